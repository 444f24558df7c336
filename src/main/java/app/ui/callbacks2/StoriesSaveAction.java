/*
 * Save callback for StoriesActivity that opens ViewActivity with a path string. It shows a native
 * ad first for users who are not subscribed while showHome is set. Step 0 makes that choice; step
 * 1 is the ad's completion callback and opens ViewActivity directly.
 */
package app.ui.callbacks2;

import android.content.Context;
import android.content.SharedPreferences;

import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity;
import com.brirevio.design.digital.businessadsmaker.activities.ViewActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.ads2.NativeAdManager;
import app.core.dispatch.ViewUtils;
import com.brirevio.design.digital.businessadsmaker.R;
import app.util2.AppUtilsKt;

import kotlin.jvm.functions.Function0;

public final class StoriesSaveAction implements Function0 {
    public final int step;
    public final StoriesActivity activity;
    public final String text;

    public StoriesSaveAction(int i, StoriesActivity storiesActivity, String str) {
        this.step = i;
        this.activity = storiesActivity;
        this.text = str;
    }

    @Override
    public final Object invoke() {
        Object unitResult = kotlin.Unit.INSTANCE;
        StoriesActivity storiesActivity = this.activity;
        String str = this.text;
        switch (this.step) {
            case 0:
                int i2 = StoriesActivity.NO_SOURCE;
                Context appContext = storiesActivity.getAppContext();
                new SimpleDateFormat("dd/MM/yyyy").format(new Date());
                SharedPreferences sharedPref2 = appContext.getSharedPreferences("MySetting", 0);
                sharedPref2.edit();
                // Subscribers, or any user when showHome is false, skip the ad. For example,
                // subscribe=false with showHome=true takes the ad path.
                if (sharedPref2.getBoolean("subscribe", false) || !AppUtilsKt.showHome) {
                    ViewUtils.openActivity(storiesActivity, ViewActivity.class, new StoriesPathBundleAction(0, storiesActivity, str));
                    return unitResult;
                }
                // Passes a step 1 copy of this action as the callback, so the same path still
                // reaches ViewActivity once the ad flow calls back.
                NativeAdManager.loadAndShow(NativeAdManager.adUnitId5, storiesActivity, storiesActivity.getString(R.string.save_video), new StoriesSaveAction(1, storiesActivity, str));
                return unitResult;
            default:
                int i3 = StoriesActivity.NO_SOURCE;
                // The two routes pass different StoriesPathBundleAction steps (0 direct, 1 after
                // the ad), so the bundle that is built depends on the route taken.
                ViewUtils.openActivity(storiesActivity, ViewActivity.class, new StoriesPathBundleAction(1, storiesActivity, str));
                return unitResult;
        }
    }
}
