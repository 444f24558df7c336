/*
 * Runnable that passes an image model and an intent to the ImageListAdapter's callbacks, together
 * with an activity-options Bundle. Both values of kind run the same steps, so kind does not change
 * the result.
 */
package app.adapters;

import androidx.core.app.ActivityOptionsCompat;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import app.wrapper.MultiTypeHolder;
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel;

public final class ActivityLaunchTask implements Runnable {
    public final int kind;
    public final MultiTypeHolder host;
    public final Intent intent;
    public final ImageListAdapter launcher;
    public final ImageDataModel model;

    public ActivityLaunchTask(MultiTypeHolder multiTypeHolder, ImageListAdapter activityLauncher, ImageDataModel imageDataModel, Intent intent, int kind) {
        this.kind = kind;
        this.host = multiTypeHolder;
        this.launcher = activityLauncher;
        this.model = imageDataModel;
        this.intent = intent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Below API level 35 the options come from host.target, which must be an
                // ActivityOptionsCompat or the cast throws. From 35 on, an empty Bundle is passed
                // instead.
                Bundle options = Build.VERSION.SDK_INT < 35 ? ((ActivityOptionsCompat) this.host.target).toBundle() : new Bundle();
                this.launcher.getCallbacks().invoke(this.model, this.intent, options);
                break;
            default:
                Bundle options2 = Build.VERSION.SDK_INT < 35 ? ((ActivityOptionsCompat) this.host.target).toBundle() : new Bundle();
                this.launcher.getCallbacks().invoke(this.model, this.intent, options2);
                break;
        }
    }
}
