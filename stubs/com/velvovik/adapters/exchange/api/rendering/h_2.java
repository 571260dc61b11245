// Stand-in for the ad mediation SDK (core, adapters, rendering): called members only.
package com.velvovik.adapters.exchange.api.rendering; public class h_2 { public int k; public void e() {} }
