package app.ads

import com.google.android.gms.ads.nativead.NativeAd

/** Native ads kept past the screen that loaded them. */
object NativeAdHolder {
    /** The creations page's native ad, kept once shown so the app's exit can show it again. */
    @JvmField
    var adNativeExit: NativeAd? = null
}
