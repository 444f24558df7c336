package com.brirevio.design.digital.businessadsmaker.ads.natives

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.brirevio.design.digital.businessadsmaker.R
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * A large native ad slot placed in a layout: it holds the large native ad layout
 * (ads_native_large_layout) and fills it with the ad it is given. AdNativeGrid is the same slot
 * holding the smaller native ad layout ([layout]).
 */
open class AdNativeLargeView protected constructor(context: Context, attrs: AttributeSet?, layout: Int) :
    FrameLayout(context, attrs) {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) :
        this(context, attrs, R.layout.ads_native_large_layout)

    private val adView: NativeAdView =
        LayoutInflater.from(context).inflate(layout, this, false) as NativeAdView

    init {
        addView(adView)
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.mediaView = adView.findViewById<MediaView>(R.id.ad_media)
    }

    /** Fills the asset views from the ad, hides the ones the ad lacks, and shows the slot. */
    fun setNativeAd(nativeAd: NativeAd) {
        (adView.headlineView as TextView).text = nativeAd.headline
        val body = adView.bodyView as TextView
        body.text = nativeAd.body
        body.visibility = if (nativeAd.body == null) View.INVISIBLE else View.VISIBLE
        val action = adView.callToActionView as TextView
        action.text = nativeAd.callToAction
        action.visibility = if (nativeAd.callToAction.isNullOrEmpty()) View.GONE else View.VISIBLE
        val icon = adView.iconView as ImageView
        icon.setImageDrawable(nativeAd.icon?.drawable)
        icon.visibility = if (nativeAd.icon?.drawable != null) View.VISIBLE else View.GONE
        nativeAd.mediaContent?.let { adView.mediaView?.mediaContent = it }
        showView()
        // Last, once every asset view is set.
        adView.setNativeAd(nativeAd)
    }

    fun showView() {
        visibility = View.VISIBLE
    }
}
