// Stand-in for Google Mobile Ads' AdLoader (play-services-ads, not served): native ad loads end in "no fill".
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

class AdLoader private constructor(
    private val adUnitId: String,
    private val adListener: AdListener?,
) {
    /** No native ad is ever handed to the forNativeAd listener: the ad listener hears "no fill". */
    fun loadAd(request: AdRequest) {
        NoFill.report(adUnitId, request) { error -> adListener?.onAdFailedToLoad(error) }
    }

    class Builder(private val context: Context, private val adUnitId: String) {
        private var onNativeAdLoaded: NativeAd.OnNativeAdLoadedListener? = null
        private var adListener: AdListener? = null
        private var options: NativeAdOptions? = null

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener): Builder {
            onNativeAdLoaded = listener
            return this
        }

        fun withAdListener(listener: AdListener): Builder {
            adListener = listener
            return this
        }

        fun withNativeAdOptions(options: NativeAdOptions): Builder {
            this.options = options
            return this
        }

        fun build(): AdLoader = AdLoader(adUnitId, adListener)
    }
}
