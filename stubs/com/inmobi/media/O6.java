// Stand-in for the InMobi SDK: called members only.
package com.inmobi.media;
import android.view.View;
public class O6 { public static void a(O6 t, View v) {} }
