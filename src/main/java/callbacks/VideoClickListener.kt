package callbacks

import android.view.View
import com.brirevio.design.digital.businessadsmaker.activities.MainActivity
import com.brirevio.design.digital.businessadsmaker.fragments.SizeFragment
import com.brirevio.design.digital.businessadsmaker.fragments.VideoFragment

/**
 * The video page's close icon (kind 0: the page's own, 1: the main screen's): closes the size
 * panel while it is open. The icon's tag tells the panel's state: "close" while it is open.
 */
class VideoClickListener(private val fragment: VideoFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0, 1 -> if (isSizePanelOpen(fragment)) closeSizePanel(fragment)
            else -> throw IllegalArgumentException("VideoClickListener kind $kind")
        }
    }

    companion object {
        fun isSizePanelOpen(fragment: VideoFragment): Boolean = fragment.closeButton?.tag == "close"

        /** Shows the size list in the main screen's size panel. */
        fun openSizePanel(fragment: VideoFragment) {
            val activity = fragment.requireActivity() as MainActivity
            val panel = activity.binding.sizeContainer
            activity.supportFragmentManager.beginTransaction()
                .replace(panel.id, SizeFragment(), null)
                .commitAllowingStateLoss()
            panel.visibility = View.VISIBLE
            fragment.closeButton?.tag = "close"
        }

        fun closeSizePanel(fragment: VideoFragment) {
            val activity = fragment.requireActivity() as MainActivity
            activity.binding.sizeContainer.visibility = View.GONE
            fragment.closeButton?.tag = "open"
        }
    }
}
