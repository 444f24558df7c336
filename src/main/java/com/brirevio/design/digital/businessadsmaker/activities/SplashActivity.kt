package com.brirevio.design.digital.businessadsmaker.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import app.ads.AdsHelper
import app.sticker.DispatchAction
import app.ui.base.BaseActivity
import app.ui.callbacks2.AppHelper
import app.ui.callbacks2.SplashNextAction
import app.util2.isConnected
import com.brirevio.design.digital.businessadsmaker.R
import com.revenuecat.purchases.Purchases
import handlers.AppCallbacks
import prefs.PrefsHelper
import kotlin.jvm.internal.Ref

/**
 * The launcher. It starts the remote ad settings fetch (AdsHelper), syncs the purchases with
 * RevenueCat where it is set up, lets the splash interstitial show if one is ready, then opens the
 * next screen on the splash path (AppOpen=SplashScreen, with the extras a notification brought):
 * the language choice on the first run, MainActivity for a subscriber or a notification, the intro
 * until it has been seen, and otherwise the subscription screen, whose back leads home.
 */
class SplashActivity : BaseActivity() {

    private var nextOpened = false

    override fun bindListeners() {
    }

    override fun initViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        AdsHelper(this)
        val online = isConnected(this)
        // The first sync decides where the first run goes, so the splash waits for it; later syncs
        // only refresh the stored state while the splash moves on (AppHelper runs the continuation
        // on the first sync only).
        val firstSync = !PrefsHelper.getBoolean("isForRevalueFirstTime")
        if (online && Purchases.isConfigured) {
            val continuation: () -> Unit = { showSplashInterstitial() }
            Purchases.sharedInstance.syncPurchases(
                AppHelper(Ref.BooleanRef().apply { element = isSubscribed() }, this, continuation, AppCallbacks(this))
            )
            if (!firstSync) showSplashInterstitial()
        } else {
            Log.d("SplashActivity", "purchase sync skipped: online=$online")
            showSplashInterstitial()
        }
    }

    /** The splash interstitial step (DispatchAction 3): it ends by opening the next screen. */
    fun showSplashInterstitial() {
        DispatchAction(3, this, SplashNextAction(this)).invoke()
    }

    /** Opens the screen the launch leads to, once. */
    fun openNextScreen() {
        if (nextOpened || isFinishing || isDestroyed) return
        nextOpened = true
        val next = when {
            !PrefsHelper.getBoolean("isFF") -> FirstLanguageAct::class.java
            isSubscribed() || intent.getBooleanExtra("isFromNotify", false) -> MainActivity::class.java
            !PrefsHelper.getBoolean("isIntro") -> ViewPagerOneActivity::class.java
            else -> NewForYearSubAct::class.java
        }
        val launch = Intent(this, next)
        intent.extras?.let { launch.putExtras(it) }
        launch.putExtra("AppOpen", "SplashScreen")
        startActivity(launch)
        finish()
    }
}
