// Stand-in for the ad mediation SDK's deferred task (decompiler name): kind 22 creates the app-open adapter and
// starts its load (DispatchTask kind 7) on the main thread.
package androidx.appcompat.app;
public class t0_2 implements Runnable {
    private final int kind; private final Object a, b;
    public t0_2(int kind, Object a, Object b) { this.kind = kind; this.a = a; this.b = b; }
    public void run() {
        if (kind != 22) return;
        com.velvovik.internal.impl.b_2 impl = (com.velvovik.internal.impl.b_2) b;
        if (impl.c == null) impl.c = new com.velvovik.adapters.admob.c_2();
        com.velvovik.sdk.base.b_2.c(new app.dispatch.DispatchTask(impl, impl.c, a, 7));
    }
}
