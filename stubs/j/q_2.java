// Stand-in for the ad, billing and analytics SDKs that the ad chain and billing call: called members only.
package j;
public class q_2 { public final Object c; public q_2(android.content.Context context) { c = new h3.m_2(context); } }
