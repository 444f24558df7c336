package app.ads

import app.ads2.NativeAdManager

/** The interstitial ad units the template taps name (the same units the native ad manager lists). */
object AdMob {
    /** The interstitial before a template opens from a search or sub-category list. */
    @JvmField
    val ADID3 = NativeAdManager.adUnitId3
}
