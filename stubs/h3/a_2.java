// Stand-in for the ad, billing and analytics SDKs that the ad chain and billing call: called members only.
package h3;
public interface a_2 { void g(f_2 ad); void d(String message); void e(); void onClosed(); void onComplete(); }
