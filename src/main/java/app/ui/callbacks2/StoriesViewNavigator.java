/*
 * Runnable that opens ViewActivity from StoriesActivity for a file, with the launch filled in by a
 * StoriesFileBundleAction.
 */
package app.ui.callbacks2;

import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity;
import com.brirevio.design.digital.businessadsmaker.activities.ViewActivity;

import java.io.File;

import app.core.dispatch.ViewUtils;

/**
 * Opens ViewActivity with a StoriesFileBundleAction whose step differs: 0 uses 1, 1 uses 0, 2 uses 2,
 * and anything else uses 3. StoriesDelayedViewAction relies on steps 2 and 3 of this mapping.
 */
public final class StoriesViewNavigator implements Runnable {
    public final int step;
    public final StoriesActivity activity;
    public final File file;

    public StoriesViewNavigator(int i, StoriesActivity storiesActivity, File file) {
        this.step = i;
        this.activity = storiesActivity;
        this.file = file;
    }

    @Override
    public final void run() {
        StoriesActivity storiesActivity = this.activity;
        File file = this.file;
        // Negative step values also fall through to the default case and use bundle step 3.
        switch (this.step) {
            case 0:
                int i = StoriesActivity.NO_SOURCE;
                ViewUtils.openActivity(storiesActivity, ViewActivity.class, new StoriesFileBundleAction(1, storiesActivity, file));
                return;
            case 1:
                int i2 = StoriesActivity.NO_SOURCE;
                ViewUtils.openActivity(storiesActivity, ViewActivity.class, new StoriesFileBundleAction(0, storiesActivity, file));
                return;
            case 2:
                int i3 = StoriesActivity.NO_SOURCE;
                ViewUtils.openActivity(storiesActivity, ViewActivity.class, new StoriesFileBundleAction(2, storiesActivity, file));
                return;
            default:
                int i4 = StoriesActivity.NO_SOURCE;
                // Reached from StoriesDelayedViewAction mode 0, which posts step 3 with a 1500 ms
                // delay.
                ViewUtils.openActivity(storiesActivity, ViewActivity.class, new StoriesFileBundleAction(3, storiesActivity, file));
                return;
        }
    }
}
