/*
 * Shows a loaded interstitial in immersive mode on the splash screen, calling onResult with false
 * first, then pausing for 30 ms.
 */
package app.ads2

import com.google.android.gms.ads.interstitial.InterstitialAd
import app.data.DaoQuery
import com.brirevio.design.digital.businessadsmaker.activities.SplashActivity
import kotlinx.coroutines.delay

suspend fun SplashInterstitialCoroutine(interstitialAd: InterstitialAd, onResult: DaoQuery, activity: SplashActivity) {
    interstitialAd.setImmersiveMode(true)
    onResult(false)
    interstitialAd.show(activity)
    delay(30.toLong())
}
