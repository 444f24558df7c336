package app.ui.callbacks2

import com.google.android.gms.ads.AdView
import android.view.View
import banner.AdViews

/** Banner ad callbacks for the main screen. */
class BannerAdCallback(val host: ActivityHolder, val caseIndex: Int) : (Any?) -> Any {
    /**
     * 0 attaches the ad in p1, which must be an AdView. 1 hides the container. Any other value
     * empties it.
     */
    override fun invoke(p1: Any?): Any {
        when (caseIndex) {
            0 -> {
                val bannerAd = p1 as AdView
                val container = host.activity.binding.bannerAdViewHome
                AdViews.attach(bannerAd, container)
            }
            1 -> {
                host.activity.binding.bannerAdViewHome.setVisibility(View.GONE)
            }
            else -> {
                host.activity.binding.bannerAdViewHome.removeAllViews()
            }
        }
        return Unit
    }
}
