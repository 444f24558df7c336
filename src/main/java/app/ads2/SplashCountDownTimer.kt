/*
 * Waits up to 12 seconds, checking about once a second, for the splash interstitial to become
 * ready, then either shows it or gives up. finishedFlag is shared with the caller and set before
 * either outcome, so the show path and the timeout path never both run.
 */
package app.ads2

import android.os.CountDownTimer
import android.util.Log
import app.data.DaoQuery
import app.ui.callbacks2.SplashCallback
import app.util2.isConnected
import com.brirevio.design.digital.businessadsmaker.activities.SplashActivity
import kotlin.jvm.internal.Ref

 class SplashCountDownTimer(val finishedFlag: Ref.BooleanRef, val activity:SplashActivity, val onResult: DaoQuery, val onTimeout:SplashCallback) : CountDownTimer(12000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            if (app.ads.Interstitial.mInterstitialAdSplash != null) {
                if (!finishedFlag.element) {
                    finishedFlag.element = true
                    app.ads.Interstitial.showSplashInterstitial( activity,
                        onResult,
                        onTimeout
                    )
                    // Cancelling stops further ticks and keeps onFinish from firing.
                    cancel()
                }
            }
            Log.d("TAG_Interstitial", "showSplashInterstitial onTick -> " + activity.isConnected() + "  $  " + app.ads.Interstitial.splashStatus)
        }

        override fun onFinish() {
            if (!finishedFlag.element) {
                finishedFlag.element = true
                onResult(false)
                Log.d("TAG_Interstitial", "Splash countdown finished, ad not ready")
                onTimeout()
            }
        }
    }
