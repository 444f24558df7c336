/*
 * Callback for a native-ad card. Type 0 receives a loaded NativeAd and shows it in the large ad
 * view. Any other type receives Unit, then hides the ad view and the card container.
 */
package app.creation.callbacks

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.NativeAdCardBinding
import com.google.android.gms.ads.nativead.NativeAd
import com.brirevio.design.digital.businessadsmaker.ads.natives.AdNativeLargeView
import app.core.dispatch.ViewUtils

class NativeAdBinder(private val binding: NativeAdCardBinding, private val type: Int) : (Any?) -> Any {
    override fun invoke(v: Any?): Any {
        return when (type) {
            0 -> {
                val ad = v as NativeAd?
                (binding.adView as AdNativeLargeView?)?.setNativeAd(ad!!)
                Unit
            }
            else -> {
                // The cast makes any argument other than Unit throw a ClassCastException.
                val unit = v as Unit
                (binding.adView as AdNativeLargeView?)?.visibility = View.GONE
                ViewUtils.hide(binding.cardnativeid as ConstraintLayout)
                Unit
            }
        }
    }
}
