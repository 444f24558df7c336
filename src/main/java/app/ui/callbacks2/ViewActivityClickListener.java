/*
 * Each click dismisses the bottom sheet and posts two ViewActivityTask runnables to the main
 * looper. Type 0 posts tasks 6 and 7, type 1 posts 2 and 3, and any other type posts 4 and 5. In
 * each pair the second task posted runs after 400 ms and the first after 3000 ms, so they run in
 * the reverse of posting order.
 */
package app.ui.callbacks2;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.brirevio.design.digital.businessadsmaker.activities.ViewActivity;

/**
 * Shared handler for the bottom sheet's choices; the type selects which pair of
 * ViewActivityTask types runs.
 */
public final class ViewActivityClickListener implements View.OnClickListener {
    public final int type;
    public final BottomSheetDialog bottomSheet;
    public final ViewActivity activity;

    public ViewActivityClickListener(BottomSheetDialog bottomSheet, ViewActivity activity, int type) {
        this.type = type;
        this.bottomSheet = bottomSheet;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ViewActivity activity = this.activity;
        switch (type) {
            case 0:
                // Dismissing first means the sheet is gone before either delayed task runs.
                bottomSheet.dismiss();
                new Handler(Looper.getMainLooper()).postDelayed(new ViewActivityTask(activity, 6), 3000L);
                new Handler(Looper.getMainLooper()).postDelayed(new ViewActivityTask(activity, 7), 400L);
                return;
            case 1:
                bottomSheet.dismiss();
                new Handler(Looper.getMainLooper()).postDelayed(new ViewActivityTask(activity, 2), 3000L);
                new Handler(Looper.getMainLooper()).postDelayed(new ViewActivityTask(activity, 3), 400L);
                return;
            // Any type other than 0 or 1, negatives included, takes this branch.
            default:
                bottomSheet.dismiss();
                new Handler(Looper.getMainLooper()).postDelayed(new ViewActivityTask(activity, 4), 3000L);
                new Handler(Looper.getMainLooper()).postDelayed(new ViewActivityTask(activity, 5), 400L);
                return;
        }
    }
}
