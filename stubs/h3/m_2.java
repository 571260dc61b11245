// Stand-in for the ad mediation SDK's manager: holds no interstitial unless a test's own call made some ready
// (readyInterstitials); showing a ready one reports shown and closed at once to the callback and the listeners.
package h3;
public class m_2 {
    public static int readyInterstitials = 0;
    private final android.content.Context context; private final EventHub events = new EventHub();
    private boolean showing;
    public m_2(android.content.Context context) { this.context = context; }
    public String g() { return context.getPackageName(); }
    public EventHub b() { return events; }
    public boolean j() { return readyInterstitials > 0; }
    public boolean e() { return showing; }
    public void a(android.app.Activity activity, a_2 callback) {
        if (readyInterstitials == 0) { callback.d("No ad to show"); return; }
        readyInterstitials--;
        showing = true; events.shown(false); callback.e();
        showing = false; events.shown(true); callback.onClosed();
    }
    public static class EventHub {
        public final java.util.List<Object> listeners = new java.util.ArrayList<>();
        public void h(Object l) { listeners.add(l); }
        public void shown(boolean closed) { for (Object l : listeners) if (l instanceof app.ads2.ShowAdListener) ((app.ads2.ShowAdListener) l).onChanged(closed); }
    }
}
