/*
 * Implements a one-argument callback that, depending on the id fixed at construction, either fills
 * the layout's large native ad view with the received ad or hides that view. Ids 0 and 2 show the
 * ad. Id 1 and every id other than 0 or 2 set the view to GONE.
 */
package app.creation.callbacks

import android.view.View
import com.google.android.gms.ads.nativead.NativeAd
import com.brirevio.design.digital.businessadsmaker.ads.natives.AdNativeLargeView
import app.ads.NativeAdHolder
import app.ui.binding.CreationLayoutBinding

/**
 * Shows or hides the native ad of CreationFragment's layout.
 */
class CreationAdBinder(
    /** Native ad view host. */
    private val binding: CreationLayoutBinding,
    /** Selects the action run by [invoke]. */
    private val id: Int
) : (Any?) -> Unit {
    override operator fun invoke(ad: Any?) {
        when (id) {
            0 -> {
                val nativeAdView: AdNativeLargeView = binding.nativeAdFeature
                // The argument must be a NativeAd; a null or any other value makes the cast throw.
                nativeAdView.setNativeAd(ad as NativeAd)
                // Only id 0 also keeps the ad in NativeAdHolder.adNativeExit; id 2 shows the same
                // ad without storing it.
                NativeAdHolder.adNativeExit = ad
            }
            1 -> {
                binding.nativeAdFeature.visibility = View.GONE
            }
            2 -> {
                val nativeAdView: AdNativeLargeView = binding.nativeAdFeature
                nativeAdView.setNativeAd(ad as NativeAd)
            }
            else -> binding.nativeAdFeature.visibility = View.GONE
        }
    }
}
