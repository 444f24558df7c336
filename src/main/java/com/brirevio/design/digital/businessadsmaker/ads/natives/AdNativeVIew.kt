/*
 * A FrameLayout that inflates a native ad layout, checks that it has every required child view and
 * keeps eight of them in an AdNativeBinding. setNativeAd then moves the view from its shimmer
 * placeholder to the ad content. It fills the headline, body, call-to-action and icon from a
 * NativeAd, registers those views with the root NativeAdView and hands that root the ad. The
 * binding is built in init, so setNativeAd can be called any time after construction.
 */
package com.brirevio.design.digital.businessadsmaker.ads.natives

import bindings.AdNativeBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.brirevio.design.digital.businessadsmaker.R
import androidx.viewbinding.ViewBindings

class AdNativeVIew(context: Context, ats: AttributeSet?) : FrameLayout(context, ats, 0) {

    /**
     * Assigned once in init. It holds only the eight views that setNativeAd uses, though more
     * children are checked.
     */
    lateinit var binding: AdNativeBinding

    init {
        // With attachToRoot false, inflate returns the layout's own root rather than this
        // FrameLayout. The cast to NativeAdView below depends on that.
        val view = LayoutInflater.from(context).inflate(R.layout.custom_home_adapter_nativead_layout, this, false)
        addView(view)
        // Every child view is required; the first missing one is reported by its resource name
        var id = R.id.ad_advertiser
        // id is set before each lookup, so when a lookup yields null the labelled block returns
        // null with id still naming the failed view. For example, if ad_body is absent, the
        // exception reports ad_body.
        binding = run missingId@{
            ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@missingId null
            id = R.id.ad_app_icon
            val adAppIcon = ViewBindings.findChildViewById<ImageFilterView>(view, id) ?: return@missingId null
            id = R.id.adAttribute
            val adAttribute = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@missingId null
            id = R.id.ad_body
            val adBody = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@missingId null
            id = R.id.ad_call_to_action
            val adCallToAction = ViewBindings.findChildViewById<AppCompatButton>(view, id) ?: return@missingId null
            id = R.id.ad_headline
            val adHeadline = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@missingId null
            id = R.id.ad_image
            // The result is discarded, but the view must still exist or construction fails.
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@missingId null
            id = R.id.ad_price
            ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@missingId null
            id = R.id.ad_stars
            ViewBindings.findChildViewById<RatingBar>(view, id) ?: return@missingId null
            id = R.id.ad_store
            ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@missingId null
            id = R.id.adtop
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@missingId null
            id = R.id.cardid
            ViewBindings.findChildViewById<CardView>(view, id) ?: return@missingId null
            id = R.id.layout_img
            ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@missingId null
            // The layout root must be a NativeAdView. Otherwise this cast throws
            // ClassCastException instead of the missing-view exception.
            val nativeAdView = view as NativeAdView
            id = R.id.nativeSmall
            val nativeSmall = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@missingId null
            id = R.id.shimer
            val shimer = ViewBindings.findChildViewById<ShimmerFrameLayout>(view, id) ?: return@missingId null
            AdNativeBinding(adAppIcon, adAttribute, adBody, adCallToAction, adHeadline, nativeAdView, nativeSmall, shimer)
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Call this after the ad has loaded. It swaps the shimmer placeholder for the ad content and
     * makes this whole view visible.
     */
    fun setNativeAd(nativeAd: NativeAd) {
        binding.nativeSmall.visibility = View.VISIBLE
        binding.shimer.visibility = View.GONE
        binding.adAttribute.visibility = View.VISIBLE
        binding.adCallToAction.visibility = View.VISIBLE


        // These assignments tell the NativeAdView which child shows each asset, so the SDK can
        // associate clicks and impressions with them.
        binding.nativeAdView.iconView = binding.adAppIcon
        binding.nativeAdView.headlineView = binding.adHeadline
        binding.nativeAdView.bodyView = binding.adBody
        binding.nativeAdView.callToActionView = binding.adCallToAction

        binding.adHeadline.text = nativeAd.headline
        binding.adBody.text = nativeAd.body
        binding.adCallToAction.text = nativeAd.callToAction
        // If the ad has no icon, the drawable is null and any earlier image is cleared.
        binding.adAppIcon.setImageDrawable(nativeAd.icon?.drawable)


        binding.adAppIcon.visibility = if (nativeAd.icon?.drawable != null) View.VISIBLE else View.GONE
        // This replaces the VISIBLE set above, so an empty or null call-to-action text hides the
        // button. For example, "" gives GONE and "Install" gives VISIBLE.
        binding.adCallToAction.visibility =
            if (nativeAd.callToAction.isNullOrEmpty()) View.GONE else View.VISIBLE


        visibility = View.VISIBLE
        // Called last, after every asset view is assigned and filled.
        binding.nativeAdView.setNativeAd(nativeAd)

    }
}
