// Stand-in for the Audience Network SDK: called members only.
package com.facebook.ads.internal.api;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import java.io.FileDescriptor;
import java.io.PrintWriter;

/** Stand-in: the activity calls an ad SDK forwards. */
public interface AudienceNetworkActivityApi {
    void onCreate(Bundle bundle);
    void onStart();
    void onResume();
    void onPause();
    void onStop();
    void onDestroy();
    void onBackPressed();
    void onConfigurationChanged(Configuration configuration);
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onSaveInstanceState(Bundle bundle);
    void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);
    void finish(int reason);
    boolean onTouchEvent(MotionEvent event);
}
