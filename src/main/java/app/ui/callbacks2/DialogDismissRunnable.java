/*
 * Runnable that dismisses an AlertDialog over AppStartActivity when the activity is alive and the
 * dialog is showing. In every mode other than 0 it then calls initViews on the activity, so that
 * setup follows only a dismiss that actually happened.
 */
package app.ui.callbacks2;

import com.brirevio.design.digital.businessadsmaker.activities.AppStartActivity;

public final class DialogDismissRunnable implements Runnable {
    public final int mode;
    public final AppStartActivity activity;
    public final androidx.appcompat.app.AlertDialog dialog;

    public DialogDismissRunnable(AppStartActivity appStartActivity, androidx.appcompat.app.AlertDialog dialog, int i) {
        this.mode = i;
        this.activity = appStartActivity;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        androidx.appcompat.app.AlertDialog dialog = this.dialog;
        AppStartActivity appStartActivity = this.activity;
        // Mode 0 only dismisses; any other value, including negative ones, also triggers
        // initViews.
        switch (this.mode) {
            case 0:
                int i = AppStartActivity.initialState;
                if (appStartActivity.isFinishing() || appStartActivity.isDestroyed() || !dialog.isShowing()) {
                    return;
                }
                dialog.dismiss();
                return;
            default:
                int i2 = AppStartActivity.initialState;
                // When this guard returns, initViews is skipped as well, so views are not set up
                // for a closing activity or for a dialog that was already closed.
                if (appStartActivity.isFinishing() || appStartActivity.isDestroyed() || !dialog.isShowing()) {
                    return;
                }
                dialog.dismiss();
                appStartActivity.initViews();
                return;
        }
    }
}
