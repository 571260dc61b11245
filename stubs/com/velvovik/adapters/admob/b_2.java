// Stand-in for the ad mediation SDK (core, adapters, rendering): called members only.
package com.velvovik.adapters.admob;
public class b_2 extends com.google.android.gms.ads.FullScreenContentCallback { public b_2(com.velvovik.internal.impl.b_2 impl, c_2 adapter) {} }
