// Stand-in for library internals that the screens' listeners reach (decompiler names): called members only.
package android.support.v4.media;

/** Stand-in: the rendering SDK's MRAID resize handler. */
public class d_2 {
    public Object c; // the ad web view
    public Object d; // the MRAID JS interface
    public Object g; // value captured from d before a resize is posted

    public void b() {
    }
}
