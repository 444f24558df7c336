// Stand-in for Google Mobile Ads (play-services-ads, not served): requests, errors and listeners; no ad ever fills.
package com.google.android.gms.ads

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.Log

/** A request for an ad; the test device ids are only logged with the answer. */
class AdRequest private constructor(val testDevices: List<String>) {

    class Builder {
        private val testDevices = ArrayList<String>()

        fun addTestDevice(deviceId: String): Builder {
            testDevices.add(deviceId)
            return this
        }

        fun build(): AdRequest = AdRequest(testDevices.toList())
    }

    companion object {
        const val ERROR_CODE_NO_FILL = 3
    }
}

open class AdError(val code: Int, val message: String, val domain: String) {
    override fun toString(): String = "AdError(code=$code, message=$message, domain=$domain)"
}

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)

/** Answers every load with "no fill", on the main thread after the call returns, as the SDK does. */
internal object NoFill {
    private const val DOMAIN = "com.google.android.gms.ads"

    fun report(adUnitId: String?, request: AdRequest?, deliver: (LoadAdError) -> Unit) {
        val error = LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", DOMAIN)
        Log.d("Ads", "no ad for $adUnitId (test devices ${request?.testDevices}): ${error.message}")
        Handler(Looper.getMainLooper()).post { deliver(error) }
    }
}

abstract class AdListener {
    open fun onAdLoaded() {}

    open fun onAdFailedToLoad(adError: LoadAdError) {}
}

abstract class AdLoadCallback<AdT> {
    open fun onAdLoaded(ad: AdT) {}

    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}

abstract class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}

    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}

    open fun onAdDismissedFullScreenContent() {}

    open fun onAdImpression() {}

    open fun onAdClicked() {}
}

/** The media of a native ad: its main image. */
interface MediaContent {
    val mainImage: Drawable?
}

/** The activity a full-screen ad is shown in. */
open class AdActivity : Activity()
