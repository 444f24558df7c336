/*
 * Click listener that dismisses an AlertDialog shown over AppStartActivity, provided the activity
 * is neither finishing nor destroyed and the dialog is still showing. Both mode branches run the
 * same check and the same dismiss, so the click always behaves the same way.
 */
package app.ui.callbacks2;

import android.view.View;

import com.brirevio.design.digital.businessadsmaker.activities.AppStartActivity;

public final class DialogDismissClick implements View.OnClickListener {
    /**
     * Selects the branch in onClick; with the current branches any value gives the same result.
     */
    public final int mode;
    public final AppStartActivity activity;
    public final androidx.appcompat.app.AlertDialog dialog;

    public DialogDismissClick(AppStartActivity appStartActivity, androidx.appcompat.app.AlertDialog dialog, int i) {
        this.mode = i;
        this.activity = appStartActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        androidx.appcompat.app.AlertDialog dialog = this.dialog;
        AppStartActivity appStartActivity = this.activity;
        switch (this.mode) {
            case 0:
                int i = AppStartActivity.initialState;
                // Returns early rather than dismissing a dialog that is already hidden or that
                // belongs to a closing activity.
                if (appStartActivity.isFinishing() || appStartActivity.isDestroyed() || !dialog.isShowing()) {
                    return;
                }
                dialog.dismiss();
                return;
            default:
                int i2 = AppStartActivity.initialState;
                if (appStartActivity.isFinishing() || appStartActivity.isDestroyed() || !dialog.isShowing()) {
                    return;
                }
                dialog.dismiss();
                return;
        }
    }
}
