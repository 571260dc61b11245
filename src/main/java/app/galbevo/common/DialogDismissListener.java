/*
 * Dismiss listener whose action depends on kind. Kind 0 treats target as an InfoActivity and
 * re-enables its bound button; any other kind passes target and the dialog to x_2.b.
 */
package app.galbevo.common;

import android.content.DialogInterface;
import android.view.View;
import app.galbevo.guns.InfoActivity;
import app.galbevo.guns.databinding.ActivityInfoBinding;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    /**
     * This is cast to a type chosen by kind, so a mismatched pair makes onDismiss throw
     * ClassCastException.
     */
    public final Object target;

    public DialogDismissListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0: {
                // Re-enable the info screen's button once the dialog closes
                InfoActivity activity = (InfoActivity) this.target;
                ActivityInfoBinding binding = activity.getBinding();
                // A null binding or button leaves the screen unchanged instead of failing.
                if (binding != null) {
                    View actionButton = binding.button;
                    if (actionButton != null) {
                        actionButton.setEnabled(true);
                    }
                }
                break;
            }
            default:
                com.vungle.ads.internal.presenter.x_2.b((com.vungle.ads.internal.presenter.x_2) this.target, dialogInterface);
                break;
        }
    }
}
