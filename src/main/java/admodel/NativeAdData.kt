package admodel

/** A loaded native ad, as the ad callbacks hand it on. */
typealias NativeAdData = com.google.android.gms.ads.nativead.NativeAd
