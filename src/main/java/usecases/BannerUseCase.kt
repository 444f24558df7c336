package usecases

import ads.BannerAdType
import android.util.Log
import app.ads.model.ItemBannerAd
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import inputs.UseCaseInput
import slots.AdSlot

/**
 * Loads one banner ad view. [load] builds an AdView for the ad unit and requests an ad, trying
 * again after a failure up to the input's retry count; the callback then gets the loaded banner,
 * or null when no try brought an ad. [isReady] is true once a banner has loaded.
 */
class BannerUseCase(val input: UseCaseInput) {
    var isReady: Boolean = false
        private set

    fun load(adSlot: AdSlot?, type: BannerAdType, adId: String, callback: (ItemBannerAd?) -> Any?) {
        val adView = AdView(input.resourceLoader.context)
        adView.adUnitId = adId
        var attempts = 0
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                isReady = true
                callback(ItemBannerAd(adId, adView, false))
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                attempts++
                Log.d("BannerUseCase", "${adSlot?.placement} $type attempt $attempts: $adError")
                if (attempts < input.retryPolicy.maxAttempts) {
                    adView.loadAd(AdRequest.Builder().build())
                } else {
                    callback(null)
                }
            }
        }
        adView.loadAd(AdRequest.Builder().build())
    }
}
