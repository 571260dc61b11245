// Stand-in for the ad mediation SDK's AdMob full-screen callback: tells the manager's listeners and the show callback.
package com.velvovik.adapters.admob;
public class b_2 extends com.google.android.gms.ads.FullScreenContentCallback {
    private final com.velvovik.internal.impl.b_2 impl;
    public b_2(com.velvovik.internal.impl.b_2 impl, c_2 adapter) { this.impl = impl; }
    @Override public void onAdShowedFullScreenContent() { if (impl.b != null) impl.b.b().shown(false); if (impl.g != null) impl.g.e(); }
    @Override public void onAdDismissedFullScreenContent() { if (impl.b != null) impl.b.b().shown(true); if (impl.g != null) impl.g.onClosed(); }
}
