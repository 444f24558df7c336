package app.ui.callbacks2

import app.core.dispatch.ViewUtils
import com.brirevio.design.digital.businessadsmaker.activities.CategoryItemActivity
import repository.SubCategoryRepository

/**
 * The category screen's plain callbacks, by kind: 0, no native ad to show (NativeAdManager's
 * unavailable callback): the ad card goes; 1, the screen's remote ad source (its lazy value, as the
 * language screen's kind 1 is); 2, the back-press ad dialog closed: back goes on (hideSearch).
 */
class CategoryCallback(
    private val activity: CategoryItemActivity,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            ViewUtils.hide(activity.binding.cardNative)
            Unit
        }
        1 -> SubCategoryRepository(activity)
        2 -> {
            activity.hideSearch()
            Unit
        }
        else -> throw IllegalArgumentException("CategoryCallback kind $kind")
    }
}
