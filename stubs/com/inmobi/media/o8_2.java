// Stand-in for the InMobi SDK: called members only.
package com.inmobi.media;
import android.view.View;
public class o8_2 { public static void a(o8_2 t, View v) {} }
