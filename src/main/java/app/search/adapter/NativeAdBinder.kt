package app.search.adapter

import app.core.dispatch.ViewUtils

import com.google.android.gms.ads.nativead.NativeAd

// mode 0 shows the loaded native ad, any other mode hides the ad view
class NativeAdBinder(private val adapter: MediaSearchAdapter, private val mode: Int) : (Any?) -> Unit {
    /**
     * Mode 0 casts the value to NativeAd? and throws NullPointerException on null.
     */
    override fun invoke(it: Any?) {
        when (mode) {
            0 -> {
                val ad = it as NativeAd?
                adapter.binding.nativeAdFeature.setNativeAd(ad!!)
            }

            else -> ViewUtils.gone(adapter.binding.nativeAdFeature)
        }
    }
}
