// Stand-in for Google Mobile Ads' InterstitialAd (play-services-ads, not served): every load ends in "no fill",
// unless a test's own call (fillNextLoad) asks that the next load of an ad unit fill; that ad, shown, is watched
// to its end (the app's rewarded unlock takes a closed ad as earned).
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.NoFill

/** A loaded interstitial: the stand-in loads one only when a test asked for it ([fillNextLoad]). */
abstract class InterstitialAd {
    abstract var fullScreenContentCallback: FullScreenContentCallback?

    abstract fun setImmersiveMode(immersiveModeEnabled: Boolean)

    abstract fun show(activity: Activity)

    /** The ad a filled load hands over: shown, it plays through (shown, impression, closed). */
    private class WatchedAd : InterstitialAd() {
        override var fullScreenContentCallback: FullScreenContentCallback? = null

        override fun setImmersiveMode(immersiveModeEnabled: Boolean) {}

        override fun show(activity: Activity) {
            fullScreenContentCallback?.apply {
                onAdShowedFullScreenContent()
                onAdImpression()
                onAdDismissedFullScreenContent()
            }
        }
    }

    companion object {
        private val filled = HashSet<String>()

        /** A test's own call: the next load of [adUnitId] fills. */
        @JvmStatic
        fun fillNextLoad(adUnitId: String) {
            synchronized(filled) { filled.add(adUnitId) }
        }

        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, loadCallback: InterstitialAdLoadCallback) {
            if (synchronized(filled) { filled.remove(adUnitId) }) {
                Handler(Looper.getMainLooper()).post { loadCallback.onAdLoaded(WatchedAd()) }
            } else {
                NoFill.report(adUnitId, request) { error -> loadCallback.onAdFailedToLoad(error) }
            }
        }
    }
}

abstract class InterstitialAdLoadCallback : AdLoadCallback<InterstitialAd>()
