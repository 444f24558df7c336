package app.billing.subscription

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ads2.NativeAdManager
import app.misc.handlers.DualHolder
import bus.AppBus
import java.lang.ref.WeakReference

/**
 * Native ad for a list or intro screen, shown only to users who have not subscribed.
 *
 * init hands over the screen's context and its ad sources; checkSubscription then requests the ad
 * for a placement. A loaded NativeAd is posted to resultData; when no ad can be shown (subscribed,
 * no activity, no ad unit, or the load failed) Unit is posted to alternateData so the screen hides
 * its ad slot.
 */
class SubscriptionViewModel : ViewModel() {

    @JvmField
    val resultData = MutableLiveData<Any?>()

    @JvmField
    val alternateData = MutableLiveData<Any?>()

    private var adSources: DualHolder? = null
    private var context: WeakReference<Context>? = null

    fun init(adSources: DualHolder, context: Context) {
        this.adSources = adSources
        this.context = WeakReference(context)
    }

    fun checkSubscription(placement: String, adUnitId: String) {
        val activity = (context?.get() as? Activity)?.takeIf { !it.isDestroyed && !it.isFinishing }
        if (activity == null || AppBus.isSubscribed || adUnitId.isEmpty()) {
            alternateData.postValue(Unit)
            return
        }
        NativeAdManager.loadNativeAd(activity, placement) { loaded ->
            val nativeAd = NativeAdManager.nativeAds[placement]
            if (loaded && nativeAd != null) {
                resultData.postValue(nativeAd)
            } else {
                alternateData.postValue(Unit)
            }
        }
    }

    override fun onCleared() {
        adSources = null
        context = null
    }
}
