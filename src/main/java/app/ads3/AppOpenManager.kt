package app.ads3

import app.ads2.NativeAdManager
import callbacks.FullScreenCallback
import database.DatabaseProvider
import app.ui.callbacks2.MainLifecycleObserver
import app.core.dispatch.ViewUtils
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.brirevio.design.digital.businessadsmaker.MyApplicationClass
import com.brirevio.design.digital.businessadsmaker.activities.NewForYearSubAct
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Loads and shows app open ads for the most recently started activity.
 */
class AppOpenManager(@JvmField val application: MyApplicationClass) :
    Application.ActivityLifecycleCallbacks {

    var appOpenAd: AppOpenAd? = null
    var isLoading = false
    var currentActivity: Activity? = null

    /**
     * Set just before show. While true, showAdIfAvailable returns without doing anything.
     */
    var isShowingAd = false

    var loadTime: Long = 0


    /** Check if ad exists and can be shown; an ad loaded more than 4 hours ago is dropped. */
    val isAdAvailable: Boolean
        get() {
            val ad = appOpenAd
            var available = false
            if (ad != null) {
                // 4 × 3,600,000 ms is 14,400,000 ms. Reading this property also drops an expired
                // ad.
                val expired = Date().getTime() - loadTime > 4 * 3600000L
                if (expired) {
                    appOpenAd = null
                }
                if (!expired) {
                    available = true
                }
            }
            return available
        }

    fun showAdIfAvailable() {

        // Prevents a second ad from being shown or loaded over one already on screen.
        if (isShowingAd) {
            return
        }

        // Requires that an activity has started, because currentActivity is dereferenced here
        // before the null check below.
        val preferenceContext: Context = currentActivity!!
        SimpleDateFormat("dd/MM/yyyy").format(Date())
        val preferences = preferenceContext.getSharedPreferences("MySetting", 0)
        preferences.edit()
        if (preferences.getBoolean("subscribe", false)) {
            // subscribed users get no app open ads
        } else {

            // No ad is shown over the subscription screen or the ad's own activity, or while
            // DatabaseProvider reports paused or busy.
            if (currentActivity is NewForYearSubAct) {
                return
            }

            if (currentActivity == null) {
                return
            }

            if (currentActivity is AdActivity) {
                return
            }

            if (DatabaseProvider.isPaused) {
                return
            }

            if (DatabaseProvider.isBusy) {
                return
            }

            if (!this.isAdAvailable) {

                // Clears any expired reference, so the load path below starts from empty.
                appOpenAd = null

                if (!isAdAvailable) {

                    val loadContext: Context = currentActivity!!
                    SimpleDateFormat("dd/MM/yyyy").format(Date())
                    val loadPreferences = loadContext.getSharedPreferences("MySetting", 0)
                    loadPreferences.edit()
                    if (loadPreferences.getBoolean("subscribe", false)) {
                        // no loading for subs
                    } else {

                        // isLoading stops duplicate requests until AppOpenLoadCallback clears it.
                        if (!isLoading) {
                            if (DatabaseProvider.canShowAds(application)) {
                                // The same guards are re-checked, and isLocked additionally blocks
                                // loading only.
                                if (currentActivity != null &&
                                    !isShowingAd &&
                                    currentActivity !is NewForYearSubAct &&
                                    currentActivity !is AdActivity &&
                                    !DatabaseProvider.isPaused &&
                                    !DatabaseProvider.isBusy &&
                                    !DatabaseProvider.isLocked
                                ) {
                                    isLoading = true
                                    val request: AdRequest = AdRequest.Builder().build()
                                    AppOpenAd.load(
                                        application,
                                        NativeAdManager.adUnitId,
                                        request,
                                        AppOpenLoadCallback(this)
                                    )
                                }
                            }
                        }
                    }
                }
                ViewUtils.logAd(
                    "AppOpenAdLoadCallback <--------------> 1 onStart no isAdAvailable",
                    "JANEDOEEEEE"
                )
                // Nothing is shown on this path. A successful load shows the ad from onAdLoaded.
                return
            }

            // Set before show so that full-screen events reach this manager.
            appOpenAd?.fullScreenContentCallback = FullScreenCallback(
                this, 1
            )
            // Set before show so that re-entrant calls return early.
            isShowingAd = true
            currentActivity?.let { activity ->
                appOpenAd?.show(activity)
            }
        }
    }

    init {
        val lifecycleObserver = MainLifecycleObserver(this, 1)

        // Registered so that currentActivity follows the latest started activity.
        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        // Never cleared on stop or destroy, so it can still point to an activity that is no longer
        // visible.
        currentActivity = activity
    }


    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
