package utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlin.math.roundToInt

/**
 * Screen-size conversions, and the state shared by the splash interstitial and the export
 * progress.
 */
object DimensionUtils {

    /** The display density used by [dpToPx] on whole pixels; [setup] takes it from a screen. */
    private var density: Float = Resources.getSystem().displayMetrics.density

    /** Takes the display density from the given screen. */
    fun setup(context: Context) {
        density = context.resources.displayMetrics.density
    }

    fun dp(value: Float, context: Context): Float = value * context.resources.displayMetrics.density

    fun dpToPx(value: Float, context: Context): Float = dp(value, context)

    fun dpToPx(value: Int): Int = (value * density).roundToInt()

    /** The highest export progress (1..100) reported so far; 0 again when an export ends. */
    var lastProgress: Int = 0

    /** Set while the splash interstitial is being loaded. */
    var isInterstitialLoading: Boolean = false

    /** The loaded splash interstitial, until it is shown. */
    var interstitialAd: InterstitialAd? = null

    /**
     * Shows the loaded splash interstitial: [onShow] hears false as the wait ends, and [complete]
     * runs once the ad is closed or cannot be shown.
     */
    fun showInterstitial(activity: Activity, onShow: (Boolean) -> Any?, complete: () -> Any?) {
        val ad = interstitialAd
        interstitialAd = null
        onShow(false)
        if (ad == null) {
            complete()
            return
        }
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                complete()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                complete()
            }
        }
        ad.setImmersiveMode(true)
        ad.show(activity)
    }

    // The same splash interstitial state under the names the splash countdown uses (app.ads.Interstitial).
    var mInterstitialAdSplash: InterstitialAd?
        get() = interstitialAd
        set(value) { interstitialAd = value }

    val splashStatus: Boolean
        get() = isInterstitialLoading

    fun showSplashInterstitial(activity: Activity, onResult: (Boolean) -> Any?, onTimeout: () -> Any?) =
        showInterstitial(activity, onResult, onTimeout)
}
