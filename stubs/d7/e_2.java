// Stand-in for the ad, billing and analytics SDKs that the ad chain and billing call: called members only.
package d7;
public class e_2 { public static int R(android.content.Context c) { android.util.DisplayMetrics m = c.getResources().getDisplayMetrics(); return (int) (m.widthPixels / m.density); } }
