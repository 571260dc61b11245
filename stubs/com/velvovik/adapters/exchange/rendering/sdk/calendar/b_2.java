// Stand-in for the ad mediation SDK (core, adapters, rendering): called members only.
package com.velvovik.adapters.exchange.rendering.sdk.calendar;

/** Stand-in: holder of the SDK's calendar; c is the calendar implementation. */
public class b_2 {
    public static final b_2 a = new b_2();
    public Object c = new f_2();
}
