package frame

import app.core.dispatch.ViewUtils
import app.util2.AppFlags
import com.brirevio.design.digital.businessadsmaker.welbetix.ShapeFragment

/**
 * The online frames screen's step after it comes back to the front (kind 0): frame thumbnails may
 * load again, and the pro button follows the subscription, which may have changed on the
 * subscription screen opened from it.
 */
class ShapeRunnable(private val fragment: ShapeFragment, private val kind: Int) : Runnable {

    override fun run() {
        if (!fragment.isAdded) return
        AppFlags.isBackPressed = false
        val subscribed = fragment.isSubscribed()
        fragment.isPremium = subscribed
        if (subscribed) {
            ViewUtils.hide(fragment.binding.btnPro)
            ViewUtils.show(fragment.binding.ivPreAds)
        } else {
            ViewUtils.show(fragment.binding.btnPro)
            ViewUtils.hide(fragment.binding.ivPreAds)
        }
        fragment.templateAdapter?.notifyDataSetChanged()
    }
}
