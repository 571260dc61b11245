// Stand-in for the ad mediation SDK (core, adapters, rendering): called members only.
package com.velvovik.adapters.exchange.rendering.views; public class c_2 { public int b; public void a(int orientation) { b = orientation; } }
