// Stand-in for the ad, billing and analytics SDKs that the ad chain and billing call: called members only.
package h3;
public class m_2 {
    private final android.content.Context context; private final EventHub events = new EventHub();
    public m_2(android.content.Context context) { this.context = context; }
    public String g() { return context.getPackageName(); }
    public EventHub b() { return events; }
    public boolean j() { return false; }
    public boolean e() { return false; }
    public void a(android.app.Activity activity, a_2 callback) { callback.d("No ad to show"); }
    public static class EventHub { public final java.util.List<Object> listeners = new java.util.ArrayList<>(); public void h(Object l) { listeners.add(l); } }
}
