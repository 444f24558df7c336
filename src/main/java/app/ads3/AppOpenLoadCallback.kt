/*
 * Receives the result of an app open ad load for an AppOpenManager; a loaded ad is stored with its
 * load time and then shown at once. Both outcomes dismiss the shared loading dialog in
 * AdsDialogState and clear manager.isLoading, so the manager can start another load afterwards.
 */
package app.ads3

import ads.AdsDialogState
import app.core.dispatch.ViewUtils
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

class AppOpenLoadCallback(@JvmField val manager: AppOpenManager) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdLoaded(ad: AppOpenAd) {
        /**
         * Called when an app open ad has loaded.
         *
         * @param ad the loaded app open ad.
         */
        manager.appOpenAd = ad
        // The load time is in milliseconds since the epoch, taken when the ad arrives.
        manager.loadTime = Date().time
        if (AdsDialogState.loadingDialog != null) {
            try {
                android.util.Log.e("AdsConstants", "dismiss:  not null 1")
                // If dismiss throws, the exception is only logged and loadingDialog keeps its
                // reference, so the next callback tries to dismiss it again.
                AdsDialogState.loadingDialog?.dismiss()
                AdsDialogState.loadingDialog = null
            } catch (e: Exception) {
                android.util.Log.e("AdsConstants", "dismiss:  not null catsh 1")
            }
        } else {
            android.util.Log.e("AdsConstants", "dismiss:  is null")
        }
        manager.isLoading = false
        ViewUtils.logAd(
            "AppOpenAdLoadCallback <--------------> 1 onAdLoaded",
            "JANEDOEEEEE"
        )

        // The show is attempted only after the fields above are set, so showAdIfAvailable sees the
        // new ad and a cleared loading flag.
        manager.showAdIfAvailable()
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        /**
         * Called when an app open ad has failed to load.
         *
         * @param loadAdError the error.
         */
        if (AdsDialogState.loadingDialog != null) {
            try {
                android.util.Log.e("AdsConstants", "dismiss:  not null 1")
                AdsDialogState.loadingDialog?.dismiss()
                AdsDialogState.loadingDialog = null
            } catch (e: Exception) {
                android.util.Log.e("AdsConstants", "dismiss:  not null catsh 1")
            }
        } else {
            android.util.Log.e("AdsConstants", "dismiss:  is null")
        }
        // On failure appOpenAd is left as it was; only the flag is cleared and the error message
        // is logged.
        manager.isLoading = false
        ViewUtils.logAdError("AppOpenAdLoadCallback <--------------> 2 onAdFailedToLoad " + loadAdError.message)
    }
}
