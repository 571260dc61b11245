// Stand-in for the Vungle ad SDK: called members only.
package com.vungle.ads.internal.presenter;
import android.content.DialogInterface;
public class x_2 { public static void b(x_2 presenter, DialogInterface dialog) {} }
