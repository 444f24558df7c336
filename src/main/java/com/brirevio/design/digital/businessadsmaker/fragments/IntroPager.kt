package com.brirevio.design.digital.businessadsmaker.fragments

import androidx.viewpager.widget.ViewPager

/**
 * The intro's pager while ViewPagerOneActivity shows it (null otherwise): the intro pages' buttons
 * move it to another page.
 */
var viewPagerOne: ViewPager? = null

/**
 * Fills the last intro page's ad card: a loaded native ad goes into the large ad view; anything
 * else (no ad to show) leaves the view hidden, so the card takes no room.
 */
fun populateNativeAdIntro(template: Any, binding: introbinding.PagerThreeAperoBinding) {
    if (template is com.google.android.gms.ads.nativead.NativeAd) {
        binding.nativeAdFeature.setNativeAd(template)
    }
}
