/*
 * Observer callback for VideoViewHolder's large native ad. Branch 0 puts the emitted NativeAd into
 * binding.adView, and any other branch expects Unit and hides that view.
 */
package app.adapters

import callback.ActionCallback
import kotlin.Unit
import com.google.android.gms.ads.nativead.NativeAd
import com.brirevio.design.digital.businessadsmaker.ads.natives.AdNativeLargeView

class NativeAdBinder(val owner: VideoViewHolder, val branch: Int) :
    ActionCallback {

    override fun invoke(data: Any?): Any? {
        when (branch) {
            0 -> {
                val ad = data as NativeAd
                val nativeAdView = owner.binding.adView as AdNativeLargeView
                checkNotNull(nativeAdView)
                checkNotNull(ad)
                nativeAdView.setNativeAd(ad)
                return Unit
            }

            else -> {
                data as Unit
                val nativeAdView2 = owner.binding.adView as AdNativeLargeView
                checkNotNull(nativeAdView2)
                // 8 is View.GONE, so the hidden ad view also takes no space in the card.
                nativeAdView2.setVisibility(8)
                return Unit

            }
        }
    }
}
