// Stand-in for Google Mobile Ads' banner AdView (play-services-ads, not served): loads end in "no fill".
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class AdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var adUnitId: String? = null

    var adListener: AdListener? = null

    fun loadAd(request: AdRequest) {
        NoFill.report(adUnitId, request) { error -> adListener?.onAdFailedToLoad(error) }
    }
}
