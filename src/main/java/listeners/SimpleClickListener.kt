package listeners

import android.view.View
import app.core.dispatch.ViewUtils
import com.brirevio.design.digital.businessadsmaker.paintModule.activities.PaintMainActivity

/** A tool button that needs nothing but its own view (kind 5: the paint screen). */
class SimpleClickListener(private val kind: Int) : (View) -> Any? {
    override fun invoke(view: View): Any? {
        when (kind) {
            5 -> ViewUtils.openActivity(view.context, PaintMainActivity::class.java, null)
            else -> throw IllegalArgumentException("SimpleClickListener kind $kind")
        }
        return Unit
    }
}
