/*
 * Loads native ads per placement key and binds them into views, and separately shows full-screen
 * ads behind a wait dialog. loadNativeAd picks an ad unit for the key, marks the key as loading
 * and stores the delivered ad in nativeAds under that same key. showNativeAd later reads that
 * cache and the loading flag, and either inflates and fills an ad view or reports that no ad is
 * coming. nativeAds and loadingFlags are shared state keyed by the placement string, so a caller
 * must pass the same key to both calls. loadAndShow keeps no state in these maps.
 */
package app.ads2

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.core.dispatch.ViewUtils
import app.util2.isConnected
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.brirevio.design.digital.businessadsmaker.R
import java.util.LinkedHashMap

object NativeAdManager {
    /** The manager itself, as callers reach it. */
    val instance: NativeAdManager get() = this

    /**
     * Holds the last ad delivered for each placement key. Each new load for that key replaces the
     * entry, and nothing here removes it, so showNativeAd can show the same ad again.
     */
    @JvmField
    val nativeAds = LinkedHashMap<String, NativeAd?>()
    @JvmField
    val adLoaders = LinkedHashMap<String, AdLoader>()
    /**
     * Tracks each placement key's load state: true while a request is in flight, false once it has
     * loaded or failed, and absent if the key was never requested. showNativeAd treats these three
     * states differently.
     */
    @JvmField
    val loadingFlags = LinkedHashMap<String, Boolean>()

    @JvmField
    val adUnitId = "ca-app-pub-0000000000000000/0000000001"

    @JvmField
    val adUnitId2 = "ca-app-pub-0000000000000000/0000000002"
    @JvmField
    val adUnitId3 = "ca-app-pub-0000000000000000/0000000003"
    @JvmField
    val adUnitId4 = "ca-app-pub-0000000000000000/0000000004"
    @JvmField
    val adUnitId5 = "ca-app-pub-0000000000000000/0000000005"
    @JvmField
    val adUnitId6 = "ca-app-pub-0000000000000000/0000000003"
    @JvmField
    val adUnitId7 = "ca-app-pub-0000000000000000/0000000006"
    @JvmField
    val adUnitId8 = "ca-app-pub-0000000000000000/0000000007"
    @JvmField
    val adUnitId9 = "ca-app-pub-0000000000000000/0000000008"
    @JvmField
    val adUnitId10 = "ca-app-pub-0000000000000000/0000000006"
    @JvmField
    val adUnitId11 = "ca-app-pub-0000000000000000/0000000009"
    @JvmField
    val adUnitId12 = "ca-app-pub-0000000000000000/0000000010"

    /** The intro pages' native ad unit. */
    @JvmField
    val INTRO_SCREEN_NATIVE_ADS = "ca-app-pub-0000000000000000/0000000030"

    /** The native ad kept for the "stay with us" dialog a category screen shows on leaving. */
    @JvmField
    var dialogNativeAd: NativeAd? = null
    @JvmField
    val adUnitId13 = "ca-app-pub-0000000000000000/0000000011"
    @JvmField
    val adUnitId14 = "ca-app-pub-0000000000000000/0000000012"
    @JvmField
    val adUnitId15 = "ca-app-pub-0000000000000000/0000000013"
    /** The search results' native ad rows. */
    @JvmField
    val mediaSearchAdUnit = "ca-app-pub-0000000000000000/0000000014"


    /**
     * Requests one native ad for the placement callingClass and tells callback whether it loaded.
     */
    @JvmStatic
    fun loadNativeAd(
        activity: Activity,
        callingClass: String,
        callback: ((Boolean) -> Unit)?
    ) {
        // Offline, the callback gets false at once and the loading flag is left untouched.
        if (!activity.isConnected()){
            callback?.invoke(false)
            return
        }
        // A second request for a key that is still loading is dropped without calling its
        // callback, so only the first caller hears the result.
        if (loadingFlags[callingClass] == true) return // already loading

        // Ad unit per placement
        val currentAdUnitId: String = when (callingClass) {
            "language_1_2" -> "ca-app-pub-0000000000000000/0000000014"
            "native_full_1" -> "ca-app-pub-0000000000000000/0000000015"
            "native_full_2" -> "ca-app-pub-0000000000000000/0000000016"
            "LANDSCAPE_NATIVE" -> "ca-app-pub-0000000000000000/0000000006"
            "native_large_intro_one" -> "ca-app-pub-0000000000000000/0000000017"
            else -> "ca-app-pub-0000000000000000/0000000018"
        }

        // Any key not listed above falls to the else unit, so an unknown or misspelled key still
        // loads, from the default unit.
        val builder = AdLoader.Builder(activity, currentAdUnitId)
        // The ad object is cached under callingClass in this handler. The listener below only
        // clears the flag and calls back.
        builder.forNativeAd { nativeAd ->
            nativeAds[callingClass] = nativeAd
        }
            .withAdListener(object : AdListener() {
                override fun onAdLoaded() {
                    loadingFlags[callingClass] = false
                    callback?.invoke(true)
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    loadingFlags[callingClass] = false
                    Log.e("NativeNew1", "$callingClass -->Native Ad load failed: ${adError.message} Callback invoked? ${callback != null}")
                    callback?.let {
                        it.invoke(false)
                    }
                }
            }).withNativeAdOptions(
                NativeAdOptions.Builder()
                    .build()
            )

        val adLoader = builder.build()
        // The flag is set only after the loader is built and just before loadAd. Both listener
        // paths reset it to false.
        loadingFlags[callingClass] = true

        adLoader.loadAd(AdRequest.Builder().apply {
            addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
        }.build())
    }

    /**
     * Fills adsNative with the cached ad for callingClass, using layout. If loading has ended with
     * no ad, it hides the shimmer and runs onAdUnavailable instead.
     */
    @JvmStatic
    fun showNativeAd(
        activity: Activity,
        adsNative: FrameLayout,
        layout: Int,
        shimmerView: ShimmerFrameLayout,
        callingClass: String,
        onAdAvailable: () -> Any?,
        onAdUnavailable: () -> Any?
    ) {
            Log.d("NativeNew1", "for classname-->${callingClass} shown on layout=$layout")
            val nativeAd = nativeAds[callingClass]
            if (nativeAd != null) {
                ViewUtils.hideShimmer(shimmerView)

                // The root of layout must be a NativeAdView. The headline, body, call-to-action
                // and icon views must exist, because the code casts them or uses !! on them; only
                // the media view may be absent.
                val adView = LayoutInflater.from(activity).inflate(layout, null) as NativeAdView
                adView.mediaView = adView.findViewById(R.id.ad_media)
                adView.headlineView = adView.findViewById(R.id.ad_headline)
                adView.bodyView = adView.findViewById(R.id.ad_body)
                adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
                adView.iconView = adView.findViewById(R.id.ad_app_icon)
                (adView.headlineView as TextView).text = nativeAd.headline

                if (adView.mediaView != null && nativeAd.mediaContent!=null) {
                    adView.mediaView?.mediaContent = nativeAd.mediaContent
                }

                // A missing body leaves its view INVISIBLE, which keeps its space. A missing icon
                // below uses GONE, which collapses it.
                if (nativeAd.body == null) {
                    adView.bodyView!!.visibility = View.INVISIBLE
                } else {
                    adView.bodyView!!.visibility = View.VISIBLE
                    (adView.bodyView as TextView).text = nativeAd.body
                }

                if (nativeAd.callToAction == null) {
                    adView.callToActionView!!.visibility = View.INVISIBLE
                } else {
                    adView.callToActionView!!.visibility = View.VISIBLE
                    (adView.callToActionView as AppCompatTextView).text = nativeAd.callToAction
                }

                if (nativeAd.icon == null) {
                    adView.iconView!!.visibility = View.GONE
                } else {
                    (adView.iconView as ImageView).setImageDrawable(if (nativeAd.icon != null) nativeAd.icon!!.drawable else null)
                    adView.iconView!!.visibility = View.VISIBLE
                }

                // This is called only after the asset views are assigned and filled, so the ad is
                // attached to the finished view.
                adView.setNativeAd(nativeAd)

                // Any earlier content of the container, such as a previous ad, is cleared before
                // the new view is added.
                adsNative.removeAllViews()
                adsNative.addView(adView)

                onAdAvailable()
                Log.d("NativeNew1", "for classname-->${callingClass} shown on layout=$layout")
            } else {
                // A null flag (never requested) or a true flag (still loading) leaves the shimmer
                // running and calls neither callback. For example, calling show right after
                // loadNativeAd for a new key does nothing, so the caller must call again later.
                if (loadingFlags[callingClass] == false) { // Not loading, but ad missing
                    ViewUtils.hideShimmer(shimmerView)
                    onAdUnavailable()
                    Log.d(
                        "NativeNew1",
                        "for classname-->${callingClass} failed to show (no ad cached)"
                    )
                }
            }
    }

    /**
     * Shows a full-screen ad for [adUnitId] behind a wait dialog titled [message], then runs
     * [onDone] once the ad is closed. Offline, when the ad does not load (no fill) or cannot be
     * shown, [onDone] runs as soon as that is known. Every path runs [onDone] exactly once, on the
     * main thread.
     */
    @JvmStatic
    fun loadAndShow(adUnitId: String, activity: Activity, message: String, onDone: () -> Any?) {
        // A finishing activity is treated like being offline, so no dialog is opened on a window
        // that is going away.
        if (!activity.isConnected() || activity.isFinishing) {
            onDone()
            return
        }
        val waitDialog = android.app.ProgressDialog(activity)
        waitDialog.setMessage(message)
        // The dialog is not cancelable, so the user cannot dismiss the wait; it ends only when the
        // load resolves.
        waitDialog.setCancelable(false)
        waitDialog.show()
        com.google.android.gms.ads.interstitial.InterstitialAd.load(
            activity, adUnitId, AdRequest.Builder().build(),
            object : com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: com.google.android.gms.ads.interstitial.InterstitialAd) {
                    // The dialog is closed before show so it does not stay behind the ad.
                    if (waitDialog.isShowing) waitDialog.dismiss()
                    ad.fullScreenContentCallback = object : com.google.android.gms.ads.FullScreenContentCallback() {
                        // onDone runs when the user closes the ad, not when the ad appears.
                        override fun onAdDismissedFullScreenContent() {
                            onDone()
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) {
                            onDone()
                        }
                    }
                    ad.show(activity)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.d("NativeAdManager", "Full-screen ad not loaded: ${loadAdError.message}")
                    if (waitDialog.isShowing) waitDialog.dismiss()
                    onDone()
                }
            }
        )
    }
}
