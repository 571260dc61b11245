// Stand-in for AndroidX internals under decompiler names: called members only.
package androidx.appcompat.app;
public class t0_2 implements Runnable {
    private final Object a, b;
    public t0_2(int kind, Object a, Object b) { this.a = a; this.b = b; }
    /** Kind 22: creates the app-open adapter, then loads it on the main thread with the pending callback. */
    public void run() {
        com.velvovik.internal.impl.b_2 impl = (com.velvovik.internal.impl.b_2) b;
        impl.c = new com.velvovik.adapters.admob.c_2();
        com.velvovik.sdk.base.b_2.c(new app.dispatch.DispatchTask(impl, impl.c, a, 7));
    }
}
