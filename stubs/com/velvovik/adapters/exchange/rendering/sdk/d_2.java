// Stand-in for the ad mediation SDK (core, adapters, rendering): called members only.
package com.velvovik.adapters.exchange.rendering.sdk;

/** Stand-in: the SDK's manager registry; b is the device-data manager. */
public class d_2 {
    public static final d_2 a = new d_2();
    public Object b;
}
