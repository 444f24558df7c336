package helper

import android.app.Activity

/**
 * The rewarded ad offered to unlock a locked logo. No ad is ever served here (the ad SDK answers
 * "no fill"), so no reward is earned: the screen's handler hears false, on the main thread, and
 * the item stays locked.
 */
object BindingUtils {

    fun showRewardedAd(activity: Activity, onResult: (Any?) -> Any?) {
        if (activity.isFinishing) return
        activity.runOnUiThread { onResult(false) }
    }
}
