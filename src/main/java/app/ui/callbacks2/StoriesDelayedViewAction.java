/*
 * Kotlin Function0 callback that, when invoked, schedules ViewActivity to open for a file 1.5
 * seconds later on the main thread, and returns Unit at once. Mode 0 schedules
 * StoriesViewNavigator step 3, and any other mode schedules step 2.
 */
package app.ui.callbacks2;

import android.os.Handler;
import android.os.Looper;

import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity;

import java.io.File;

import kotlin.jvm.functions.Function0;

public final class StoriesDelayedViewAction implements Function0 {
    public final int mode;
    public final StoriesActivity activity;
    public final File file;

    public StoriesDelayedViewAction(int i, StoriesActivity storiesActivity, File file) {
        this.mode = i;
        this.activity = storiesActivity;
        this.file = file;
    }

    @Override
    public final Object invoke() {
        Object unitResult = kotlin.Unit.INSTANCE;
        StoriesActivity storiesActivity = this.activity;
        File file = this.file;
        switch (this.mode) {
            case 0:
                int i = StoriesActivity.NO_SOURCE;
                // A new Handler bound to the main looper is used, so the navigation runs on the UI
                // thread even if invoke is called from a worker thread.
                new Handler(Looper.getMainLooper()).postDelayed(new StoriesViewNavigator(3, storiesActivity, file), 1500L);
                return unitResult;
            default:
                int i2 = StoriesActivity.NO_SOURCE;
                new Handler(Looper.getMainLooper()).postDelayed(new StoriesViewNavigator(2, storiesActivity, file), 1500L);
                return unitResult;
        }
    }
}
