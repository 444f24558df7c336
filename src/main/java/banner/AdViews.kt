package banner

import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdView

/** Puts a loaded banner into its container on screen (the home screen's banner slot). */
object AdViews {
    /**
     * Moves [adView] into [container]: it leaves any earlier parent, takes the container's place
     * of whatever banner was there before, and the container is shown.
     */
    @JvmStatic
    fun attach(adView: AdView, container: ViewGroup) {
        (adView.parent as? ViewGroup)?.removeView(adView)
        container.removeAllViews()
        container.addView(adView)
        container.visibility = View.VISIBLE
    }
}
