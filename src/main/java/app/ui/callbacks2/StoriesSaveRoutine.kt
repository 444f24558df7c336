/*
 * Finishes a save on the stories screen: it hides the progress view, clears hasVideoCodec and
 * shows the content. It then passes the shared result on, either through an ad or after a delay.
 */
package app.ui.callbacks2

import android.os.Handler
import android.os.Looper
import app.ads2.NativeAdManager as AdHelper
import app.ads2.NativeAdManager
import layouts.StoriesLayoutBinding as ActivityBinding
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import app.core.dispatch.ViewUtils
import app.util2.showHome

class StoriesSaveRoutine(
    val activity: StoriesActivity,
    val result: kotlin.jvm.internal.Ref.ObjectRef<String>
) {
    fun run() {
        val binding: ActivityBinding = activity.binding.content
        ViewUtils.hideView(binding.progressView)
        activity.hasVideoCodec = false
        ViewUtils.setVisible(binding.contentView, true)
        // Unsubscribed users with showHome set get the save ad first; otherwise the follow-up
        // action runs on the main thread 1500 ms later.
        if (!activity.isSubscribed() && showHome) {
            AdHelper.loadAndShow(
                NativeAdManager.adUnitId5,
                activity,
                activity.getString(R.string.save_image),
                StoriesAdCallback(3, activity, result)
            )
        } else {
            Handler(Looper.getMainLooper()).postDelayed(StoriesDelayedAction(6, activity, result), 1500)
        }
    }
}
