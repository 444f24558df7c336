/*
 * Runnable that ends a UserDetails screen by setting result code 4303 and then finishing it, so
 * the activity that launched it for a result receives that code.
 */
package app.ui.callbacks2;

import android.app.Activity;

import com.brirevio.design.digital.businessadsmaker.activities.UserDetails;

public final class ActivityResultFinisher implements Runnable {
    public final int step;
    public final UserDetails activity;

    public ActivityResultFinisher(UserDetails userDetails, int i) {
        this.step = i;
        this.activity = userDetails;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        // Every step value, including any outside 0 and 1, takes the same path, so step does not
        // change the outcome.
        switch (this.step) {
            case 0:
                int i = UserDetails.defaultCode;
                activity.setResult(4303);
                activity.finish();
                return;
            case 1:
                int i2 = UserDetails.defaultCode;
                activity.setResult(4303);
                activity.finish();
                return;
            default:
                int i3 = UserDetails.defaultCode;
                activity.setResult(4303);
                activity.finish();
                return;
        }
    }
}
