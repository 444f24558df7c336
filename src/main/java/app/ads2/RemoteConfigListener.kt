/*
 * Copies remote config values into global on/off switches for ad placements and forced updates
 * once a config task completes. onComplete reads boolean keys from the config object held by
 * AdsHelper and assigns each result to its matching top-level flag. It also logs one string value.
 * When the task is not successful, nothing is assigned, and every flag keeps the value it had
 * before. The failure path only logs the exception message under a fixed tag.
 */
package app.ads2

import app.ads.AdsHelper
import app.core.dispatch.ViewUtils
import logging.LogHelper
import app.util2.Banner_Home_Bottom
import app.util2.Banner_LogoView_Top
import app.util2.Banner_Search_Top
import app.util2.Interstitial_AILogoView_EditPoster
import app.util2.Interstitial_CategoryItem_onBackPress
import app.util2.Interstitial_Creation_EditPoster
import app.util2.Interstitial_EditPoster_Save
import app.util2.Interstitial_Home_AILogo
import app.util2.Interstitial_Splace_Home
import app.util2.Interstitial_Subcategory_EditPoster
import app.util2.Reward_EditPoster_Watermark
import app.util2.Reward_LogoView_WatchVideo
import app.util2.Reward_Store_Trail
import app.util2.forcefully_update_device
import app.wrapper.DebugLog
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task

class RemoteConfigListener(val config: AdsHelper) : OnCompleteListener<Boolean>,
    OnFailureListener {
    /**
     * onComplete fires whether the task succeeded or failed. The isSuccessful check keeps a failed
     * task from assigning anything.
     */
    override fun onComplete(task: Task<Boolean>) {
        if (task.isSuccessful) {
            DebugLog.logFlag(
                "onCreate:111 -->Firebase Event --",
                "TAG",
                task.isSuccessful
            )
            config.remoteConfig.getBoolean("Appopen_Background_Everytime_Kr")
            // The assignments run in a single pass with no early exit, so every listed flag is
            // updated together from the same config state.
            Banner_Search_Top = config.remoteConfig.getBoolean("Banner_Search_Top_Kr")
            Banner_Home_Bottom = config.remoteConfig.getBoolean("Banner_Home_Bottom_Kr")
            config.remoteConfig.getBoolean("Banner_FestivalSubcategory_Bottom_Kr")
            Banner_LogoView_Top = config.remoteConfig.getBoolean("Banner_LogoView_Top_Kr")
            config.remoteConfig.getBoolean("Banner_Subcategory_Bottom_Kr")
            Interstitial_EditPoster_Save =
                config.remoteConfig.getBoolean("Interstitial_EditPoster_Save_Kr")
            Interstitial_CategoryItem_onBackPress =
                config.remoteConfig.getBoolean("Interstitial_CategoryItem_onBackPress_Kr")
            Interstitial_Creation_EditPoster =
                config.remoteConfig.getBoolean("Interstitial_Creation_EditPoster_Kr")
            Interstitial_Home_AILogo =
                config.remoteConfig.getBoolean("Interstitial_Home_AILogo_Kr")
            Interstitial_Splace_Home =
                config.remoteConfig.getBoolean("Interstitial_Splace_Home_Kr")
            Interstitial_AILogoView_EditPoster =
                config.remoteConfig.getBoolean("Interstitial_AILogoView_EditPoster_Kr")
            Interstitial_Subcategory_EditPoster =
                config.remoteConfig.getBoolean("Interstitial_Subcategory_EditPoster_Kr")
            config.remoteConfig.getBoolean("Native_Language_Bottom_Kr")
            config.remoteConfig.getBoolean("Native_View_Bottom_Kr")
            config.remoteConfig.getBoolean("Native_Intro_Bottom_Kr")
            config.remoteConfig.getBoolean("Native_Home_Top_Kr")
            config.remoteConfig.getBoolean("Native_Video_Top_Kr")
            config.remoteConfig.getBoolean("Native_Subcategory_FourthPosition_Kr")
            config.remoteConfig.getBoolean("Native_AILogo_Top_Kr")
            Reward_LogoView_WatchVideo =
                config.remoteConfig.getBoolean("Reward_LogoView_WatchVideo_Kr")
            Reward_EditPoster_Watermark =
                config.remoteConfig.getBoolean("Reward_EditPoster_Watermark_Kr")
            Reward_Store_Trail = config.remoteConfig.getBoolean("Reward_Store_Trail_Kr")
            forcefully_update_device =
                config.remoteConfig.getBoolean("forcefully_update_kr")
            // The string value is only logged, not stored in any field.
            val remoteValue = config.remoteConfig.getString("Kriadl_Remote_Key_Android")
            ViewUtils.logDebug("My Ad: $remoteValue")
        }
    }

    /**
     * This only logs. No flag is reset, so values from an earlier successful pass stay in effect.
     */
    override fun onFailure(e: Exception) {
        LogHelper.log(
            "AdsManageRemoteConfig: ",
            e.message,
            "AdsManageRemoteConfig"
        )
    }
}
