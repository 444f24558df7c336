package binding

import android.app.Activity
import android.app.ProgressDialog
import app.ads2.NativeAdManager
import com.brirevio.design.digital.businessadsmaker.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/** The lock dialog's "watch an ad" unlock (LockDialogListener). */
object ImageBindingAdapter {
    /**
     * Shows a full-screen ad on the rewarded unit behind a wait dialog and tells [onResult]
     * whether it was watched: true once the ad is closed after showing, false when no ad loads or
     * it cannot be shown (the item then stays locked and the caller offers the subscription).
     */
    @JvmStatic
    fun openWith(activity: Activity, onResult: (Any?) -> Any?) {
        val waitDialog = ProgressDialog(activity)
        waitDialog.setMessage(activity.getString(R.string.watch_video_ad))
        waitDialog.setCancelable(false)
        waitDialog.show()
        InterstitialAd.load(
            activity, NativeAdManager.adUnitId5, AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    if (waitDialog.isShowing) waitDialog.dismiss()
                    ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            onResult(true)
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            onResult(false)
                        }
                    }
                    ad.show(activity)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    if (waitDialog.isShowing) waitDialog.dismiss()
                    onResult(false)
                }
            }
        )
    }
}
