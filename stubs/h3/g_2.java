// Stand-in for the ad, billing and analytics SDKs that the ad chain and billing call: called members only.
package h3;
public enum g_2 { Banner, Interstitial, Rewarded, AppOpen, Native }
