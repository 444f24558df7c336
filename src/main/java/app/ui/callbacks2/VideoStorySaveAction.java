/*
 * Save callback for VideoStoryActivity that follows the same flow as StoriesSaveAction. Step 0
 * opens ViewActivity through VideoStoryLaunchAction step 0 when the user is subscribed or showHome
 * is false; otherwise it loads and shows a native ad with a step 1 copy as the callback. Step 1
 * opens ViewActivity with VideoStoryLaunchAction step 1.
 */
package app.ui.callbacks2;

import android.content.Context;
import android.content.SharedPreferences;

import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity;
import com.brirevio.design.digital.businessadsmaker.activities.ViewActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.ads2.NativeAdManager;
import app.core.dispatch.ViewUtils;
import com.brirevio.design.digital.businessadsmaker.R;
import app.util2.AppUtilsKt;

import kotlin.jvm.functions.Function0;

public final class VideoStorySaveAction implements Function0 {
    public final int step;
    public final VideoStoryActivity activity;
    public final String text;

    public VideoStorySaveAction(int i, VideoStoryActivity videoStoryActivity, String str) {
        this.step = i;
        this.activity = videoStoryActivity;
        this.text = str;
    }

    @Override
    public final Object invoke() {
        Object unitResult = kotlin.Unit.INSTANCE;
        VideoStoryActivity videoStoryActivity = this.activity;
        String str = this.text;
        switch (this.step) {
            case 0:
                int i2 = VideoStoryActivity.initialState;
                Context appContext = videoStoryActivity.getAppContext();
                new SimpleDateFormat("dd/MM/yyyy").format(new Date());
                SharedPreferences sharedPref2 = appContext.getSharedPreferences("MySetting", 0);
                sharedPref2.edit();
                // Example: subscribe=true opens ViewActivity at once whatever showHome holds,
                // while subscribe=false needs showHome=false to skip the ad.
                if (sharedPref2.getBoolean("subscribe", false) || !AppUtilsKt.showHome) {
                    ViewUtils.openActivity(videoStoryActivity, ViewActivity.class, new VideoStoryLaunchAction(0, videoStoryActivity, str));
                } else {
                    // The ad is labelled with the save_video string. The path str is carried into
                    // the step 1 copy, so it still reaches ViewActivity after the ad.
                    NativeAdManager.loadAndShow(NativeAdManager.adUnitId5, videoStoryActivity, videoStoryActivity.getString(R.string.save_video), new VideoStorySaveAction(1, videoStoryActivity, str));
                }
                return unitResult;
            default:
                int i3 = VideoStoryActivity.initialState;
                ViewUtils.openActivity(videoStoryActivity, ViewActivity.class, new VideoStoryLaunchAction(1, videoStoryActivity, str));
                return unitResult;
        }
    }
}
