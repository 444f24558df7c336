package app.ui.callbacks2

import app.core.dispatch.ViewUtils
import com.brirevio.design.digital.businessadsmaker.activities.FirstLanguageAct
import repository.SubCategoryRepository
import kotlin.Unit

/**
 * Codes 0, 2 and any other except 1 show the native ad card and return Unit. Code 1 returns
 * a new SubCategoryRepository instead.
 */
class FirstLanguageActCallback(
    private val activity: FirstLanguageAct,
    private val action: Int
) : Function0<Any?> {
    override fun invoke(): Any? = when (action) {
        0 -> {
            ViewUtils.showView(activity.bind.cardnativeid)
            Unit
        }
        1 -> {
            SubCategoryRepository(activity)
        }
        2 -> {
            ViewUtils.showView(activity.bind.cardnativeid)
            Unit
        }
        else -> {
            ViewUtils.showView(activity.bind.cardnativeid)
            Unit
        }
    }
}
