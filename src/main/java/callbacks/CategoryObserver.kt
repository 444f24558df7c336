package callbacks

import android.content.Intent
import android.view.View
import app.core.dispatch.ViewUtils
import com.brirevio.design.digital.businessadsmaker.fragments.VideoFragment
import com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.activities.MainQrActivity

/**
 * The video page's tools, by [kind]: 1, background cut: the picture picker for the picture to cut
 * out (its result, 103, is taken up by the main screen); 2, the QR maker.
 */
class CategoryObserver(private val fragment: VideoFragment, private val kind: Int) : (View) -> Any? {
    override fun invoke(view: View): Any? {
        val activity = fragment.requireActivity()
        when (kind) {
            1 -> {
                ViewUtils.openSinglePicturePicker(activity, 100)
            }
            2 -> activity.startActivity(Intent(activity, MainQrActivity::class.java))
            else -> throw IllegalArgumentException("CategoryObserver kind $kind")
        }
        return Unit
    }
}
