// Stand-in for the Chartboost SDK: called members only.
package com.chartboost.sdk.impl;
import android.view.View;
public class o5_2 { public static void a(o5_2 t, View v) {} }
