// Stand-in for the ad mediation SDK (core, adapters, rendering): called members only.
package com.velvovik.internal.impl;
public class b_2 {
    public final String a; public h3.m_2 b; public Object c; public android.content.Context d; public Object f; public h3.a_2 g;
    public b_2(String id) { a = id; }
    public void d(String error) { if (g != null) g.d(error); }
}
