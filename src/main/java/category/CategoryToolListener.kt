package category

import android.content.Intent
import app.core.dispatch.ViewUtils
import com.brirevio.design.digital.businessadsmaker.fragments.CategoryFragment
import com.brirevio.design.digital.businessadsmaker.paintModule.activities.PaintMainActivity

/**
 * The home page's tools, by [kind]: 1 opens the paint screen; 3, background cut, opens the picture
 * picker for the picture to cut out (its result, 103, is taken up by the main screen).
 */
class CategoryToolListener(private val fragment: CategoryFragment, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        val activity = fragment.requireActivity()
        when (kind) {
            1 -> activity.startActivity(Intent(activity, PaintMainActivity::class.java))
            3 -> {
                ViewUtils.openSinglePicturePicker(activity, 100)
            }
            else -> throw IllegalArgumentException("CategoryToolListener kind $kind")
        }
        return Unit
    }
}
