/*
 * Click listener bound to a MainActivity; kind chooses which screen the click opens.
 */
package app.galbevo.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import app.galbevo.guns.InfoActivity;
import app.galbevo.guns.MainActivity;
import app.galbevo.guns.PremiumActivity;

public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public NavigationClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity activity = this.activity;
        // Kind 0 opens InfoActivity. Every other value, including negatives, opens
        // PremiumActivity, started from the stored MainActivity.
        switch (this.kind) {
            case 0:
                activity.startActivity(new Intent(activity, InfoActivity.class));
                break;
            default:
                activity.startActivity(new Intent(activity, PremiumActivity.class));
                break;
        }
    }
}
