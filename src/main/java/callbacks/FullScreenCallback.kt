package callbacks

import android.util.Log
import app.ads3.AppOpenManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Follows the app-open ad that [manager] shows (kind 1): while it is on screen the manager shows no
 * other; once it is closed or cannot be shown the ad is dropped, so the next start loads a new one.
 */
class FullScreenCallback(private val manager: AppOpenManager, private val kind: Int) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        manager.isShowingAd = true
    }

    override fun onAdDismissedFullScreenContent() {
        manager.appOpenAd = null
        manager.isShowingAd = false
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Log.d("AppOpenManager", "app open ad $kind not shown: ${adError.message}")
        manager.appOpenAd = null
        manager.isShowingAd = false
    }
}
