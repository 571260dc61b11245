// Stand-in for the Yandex Mobile Ads SDK: called members only.
package com.yandex.mobile.ads.features.debugpanel.ui;
import android.view.View;
public class IntegrationInspectorActivity extends android.app.Activity { public static void d(IntegrationInspectorActivity a, View v) {} }
