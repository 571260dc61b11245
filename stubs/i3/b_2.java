// Stand-in for the ad, billing and analytics SDKs that the ad chain and billing call: called members only.
package i3;
public class b_2 extends android.widget.FrameLayout {
    public int size; public Object adListener; public boolean autoload;
    public b_2(android.content.Context c, h3.m_2 manager) { super(c); }
    public void setSize(int widthDp) { size = widthDp; }
    public void setAdListener(Object l) { adListener = l; }
    public void setAutoloadEnabled(boolean on) { autoload = on; }
}
