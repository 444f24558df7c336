/*
 * Pairs a banner AdView with its id and impression-received flag.
 */
package app.ads.model

import com.google.android.gms.ads.AdView

data class ItemBannerAd(
    val adId: String,
    val adView: AdView,
    val impressionReceived: Boolean
)
