/*
 * Closes the given NewForYearSubAct when run, by calling its finish(); the type passed in is
 * stored but does not change what run does.
 */
package app.ui.callbacks2;

import com.brirevio.design.digital.businessadsmaker.activities.NewForYearSubAct;

public final class FinishActivityRunnable implements Runnable {
    public final int type;
    public final NewForYearSubAct activity;

    public FinishActivityRunnable(NewForYearSubAct activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.finish();
    }
}
