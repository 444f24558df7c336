/*
 * Cancel listener that closes a given AlertDialog when it is cancelled, but only while the
 * AppStartActivity that owns it is still alive.
 */
package app.ui.callbacks2;

import android.content.DialogInterface;

import com.brirevio.design.digital.businessadsmaker.activities.AppStartActivity;

public final class AppStartCancelListener implements DialogInterface.OnCancelListener {
    public final AppStartActivity activity;
    public final androidx.appcompat.app.AlertDialog dialog;

    public AppStartCancelListener(AppStartActivity appStartActivity, androidx.appcompat.app.AlertDialog dialog) {
        this.activity = appStartActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        int i = AppStartActivity.initialState;
        AppStartActivity appStartActivity = this.activity;
        // Returns without touching the dialog once the activity is finishing or destroyed, so no
        // window work runs against a closing activity.
        if (appStartActivity.isFinishing() || appStartActivity.isDestroyed()) {
            return;
        }
        androidx.appcompat.app.AlertDialog dialog = this.dialog;
        // Dismisses only a dialog that is still on screen, so a repeated call does nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
