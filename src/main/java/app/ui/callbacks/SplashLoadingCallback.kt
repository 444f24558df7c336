package app.ui.callbacks

import android.util.Log
import utils.DimensionUtils

/**
 * The splash interstitial step's loading state (DispatchAction kind 3, passed on to the countdown
 * and to DimensionUtils.showInterstitial): told true while the splash ad is still loading and false
 * once the splash stops waiting for it (shown, not ready, or timed out). It keeps that state in
 * DimensionUtils.isInterstitialLoading, which the step reads, so a later check no longer waits.
 * Only kind 29 exists.
 */
class SplashLoadingCallback(private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        when (kind) {
            29 -> {
                Log.d("TAG_Interstitial", "splash interstitial loading -> $loading")
                DimensionUtils.isInterstitialLoading = loading
            }
            else -> throw IllegalArgumentException("SplashLoadingCallback kind $kind")
        }
    }
}
