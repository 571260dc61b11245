// Stand-in for the ad, billing and analytics SDKs that the ad chain and billing call: called members only.
package h3;
public interface c_2 { void a(g_2 type); void b(g_2 type, String message); }
