// Stand-in for the ad, billing and analytics SDKs that the ad chain and billing call: called members only.
package h1;
public class a_2 implements com.google.android.gms.ads.OnPaidEventListener { public a_2(int kind, Object a, Object b) {} }
