// Stand-in for the ad, billing and analytics SDKs that the ad chain and billing call: called members only.
package v2;
public class a_2 {
    public static String J1(int code) { return "Ad error " + code; }
    public static void O1(int level, String tag, String message) { android.util.Log.println(level, tag, message); }
}
