package frame

import android.os.Bundle
import android.view.View
import app.ads3.ActionRunnable
import app.core.dispatch.ViewUtils
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.welbetix.ShapeActivity
import com.brirevio.design.digital.businessadsmaker.welbetix.ShapeFragment

/**
 * The shape screen's buttons: kind 0 exports the picture clipped to the chosen shape (the export
 * step of ActionRunnable 5), kind 1 goes back, kind 2 opens the online frames (ShapeFragment) over
 * the screen with the picture's path.
 */
class ActivityClickListener(private val activity: ShapeActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                view.isEnabled = false
                ActionRunnable(activity, 5).run()
            }
            1 -> activity.onBackPressed()
            else -> {
                val fragment = ShapeFragment()
                fragment.arguments = Bundle().apply { putString("imgPath", activity.imgUrl) }
                ViewUtils.show(activity.binding.mShapeFrame)
                activity.supportFragmentManager.beginTransaction()
                    .replace(R.id.mShapeFrame, fragment)
                    .commit()
            }
        }
    }
}
