package app.loading

import android.app.Activity
import app.ads.InterstitialAds

/**
 * The "preparing" step with its interstitial before a template opens: the same step as
 * [InterstitialAds.show] (no ad is served, so [onDone] runs at once on the screen's main thread).
 */
fun showLoadingThen(adUnitId: String, activity: Activity, message: String, onDone: () -> Any?) =
    InterstitialAds.show(adUnitId, activity, message, onDone)
