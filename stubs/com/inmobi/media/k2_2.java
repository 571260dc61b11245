// Stand-in for the InMobi SDK: called members only.
package com.inmobi.media;
import android.view.View;
public class k2_2 { public static void a(k2_2 t, View v) {} }
