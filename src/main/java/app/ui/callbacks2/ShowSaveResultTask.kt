/*
 * Finishes a save by hiding the progress view, clearing the video codec flag and showing the save
 * view again. Users without a subscription, when showHome is set, get a native ad that hands off
 * to a StoriesDelayedLaunch carrying the same result reference. Everyone else reaches
 * StoriesNavigationTask type 8 after 1500 ms on the main looper.
 */
package app.ui.callbacks2

import android.os.Handler
import android.os.Looper
import app.ads2.NativeAdManager as AdUnits
import app.ads2.NativeAdManager
import app.core.dispatch.ViewUtils
import app.util2.showHome
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.R.string as StringIds
import kotlin.jvm.internal.Ref.ObjectRef

class ShowSaveResultTask(
    private val activity: StoriesActivity,
    private val resultRef: ObjectRef<String>
) {
    fun run() {
        ViewUtils.gone(activity.binding.viewBinding.progressView)
        activity.hasVideoCodec = false
        ViewUtils.visible(activity.binding.viewBinding.saveView, true)
        if (!activity.isSubscribed() && showHome) {
            NativeAdManager.loadAndShow(
                AdUnits.adUnitId, activity,
                activity.getString(StringIds.save_image),
                StoriesDelayedLaunch(4, activity, resultRef)
            )
        } else {
            Handler(Looper.getMainLooper()).postDelayed(StoriesNavigationTask(8, activity, resultRef), 1500)
        }
    }
}
