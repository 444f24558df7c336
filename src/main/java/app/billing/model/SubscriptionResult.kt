package app.billing.model

import com.google.android.gms.ads.nativead.NativeAd

/**
 * A native ad loaded for SubscriptionViewModel's placement ([value]); the view model posts it to
 * its resultData (a null result means no ad and goes to alternateData).
 */
class SubscriptionResult(@JvmField val value: NativeAd)
