package category

import android.content.Intent
import android.view.View
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.activities.LogoDetailAct
import com.brirevio.design.digital.businessadsmaker.activities.MainActivity
import com.brirevio.design.digital.businessadsmaker.fragments.CategoryFragment
import com.brirevio.design.digital.businessadsmaker.fragments.SizeFragment

/**
 * The home page's icons, by [kind]:
 * 0, AI logo: the logo maker;
 * 1, custom size: opens the size panel over the page, or closes it when open;
 * 2 and 3, the close icon (the page's own, or the main screen's): closes the size panel.
 * The close icon's tag tells the panel's state: "close" while it is open.
 */
class CategoryClickListener(private val fragment: CategoryFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> fragment.startActivity(Intent(fragment.requireContext(), LogoDetailAct::class.java))
            1 -> if (isPanelOpen()) closePanel() else openPanel()
            2, 3 -> if (isPanelOpen()) closePanel()
            else -> throw IllegalArgumentException("CategoryClickListener kind $kind")
        }
    }

    private fun isPanelOpen(): Boolean = fragment.closeButton?.tag == "close"

    private fun openPanel() {
        val activity = fragment.requireActivity() as MainActivity
        val panel = activity.binding.sizeContainer
        activity.supportFragmentManager.beginTransaction()
            .replace(panel.id, SizeFragment(), null)
            .commitAllowingStateLoss()
        panel.visibility = View.VISIBLE
        fragment.closeButton?.tag = "close"
        fragment.closeButton?.setImageResource(R.drawable.ic_close)
    }

    private fun closePanel() {
        val activity = fragment.requireActivity() as MainActivity
        activity.binding.sizeContainer.visibility = View.GONE
        fragment.closeButton?.tag = "open"
    }
}
