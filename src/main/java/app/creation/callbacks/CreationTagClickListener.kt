/*
 * Click listener that shows or hides MainActivity's sizeContainer panel, using the clicked view's
 * tag as its state: "close" means the next click hides the panel. Both ids run the same toggle and
 * differ only in their log messages. Hiding also puts a new SizeFragment into the container and
 * retags closeButton "open". Each branch reports the new state through setSizePanelShown.
 */
package app.creation.callbacks

import android.view.View
import androidx.fragment.app.FragmentTransaction
import com.brirevio.design.digital.businessadsmaker.activities.MainActivity
import com.brirevio.design.digital.businessadsmaker.fragments.CreationFragment
import com.brirevio.design.digital.businessadsmaker.fragments.SizeFragment

/**
 * Toggles MainActivity's size panel from CreationFragment's tool buttons.
 */
class CreationTagClickListener(
    private val fragment: CreationFragment,
    private val id: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            0 -> {
                android.util.Log.d(fragment.className, "onAnimationEnd: hide 1")
                // The clicked view is still disabled when this handler returns, so it ignores
                // clicks until it is enabled again.
                v.isEnabled = false
                // Any tag other than "close", including null or "open", takes the showing branch.
                // Example: a tag of null shows the panel and sets the tag to "close", so the next
                // click hides it.
                val isClose = v.tag == "close"
                if (isClose) {
                    android.util.Log.d(fragment.className, "onAnimationEnd: hide 2")
                    val frameLayout = (fragment.requireContext() as MainActivity).binding.sizeContainer
                    android.util.Log.d(fragment.className, "onAnimationEnd: hide 3")
                    // When closeButton is set, it is retagged "open" so that its next click takes
                    // the showing branch.
                    if ((fragment.closeButton ?: null)!= null) fragment.closeButton!!.setTag("open") as Unit
                    val ft1: FragmentTransaction = fragment.requireActivity().supportFragmentManager.beginTransaction()
                    // Replacing the container's content with a new SizeFragment resets the panel
                    // before it is hidden; commit schedules the transaction instead of running it
                    // at once.
                    ft1.replace((fragment.requireContext() as MainActivity).binding.sizeContainer.id, SizeFragment(), null)
                    ft1.commit()
                    android.util.Log.d(fragment.className, "onAnimationEnd: hide 4")
                    (fragment.requireContext() as MainActivity).binding.sizeContainer.visibility = View.GONE
                    fragment.setSizePanelShown(false)
                } else {
                    android.util.Log.d(fragment.className, "onAnimationEnd: hide 7")
                    val frameLayout = (fragment.requireContext() as MainActivity).binding.sizeContainer
                    android.util.Log.d(fragment.className, "onAnimationEnd: hide 8")
                    // Tagging the clicked view "close" makes its next click take the hiding
                    // branch.
                    v.tag = "close"
                    android.util.Log.d(fragment.className, "onAnimationEnd: hide 9")
                    (fragment.requireContext() as MainActivity).binding.sizeContainer.visibility = View.VISIBLE
                    fragment.setSizePanelShown(true)
                }
                android.util.Log.d(fragment.className, "bindView: ${fragment.closeButton?.tag}")
            }
            else -> {
                // Same toggle as id 0; only the logged text differs.
                v.isEnabled = false
                val isClose = v.tag == "close"
                if (isClose) {
                    val frameLayout = (fragment.requireContext() as MainActivity).binding.sizeContainer
                    // Retags closeButton "open" as in id 0, so it reopens the panel on its next
                    // click.
                    if ((fragment.closeButton ?: null)!= null) fragment.closeButton!!.setTag("open") as Unit
                    android.util.Log.d(fragment.className, "onAnimationEnd: hide 18")
                    val ft1: FragmentTransaction = fragment.requireActivity().supportFragmentManager.beginTransaction()
                    ft1.replace((fragment.requireContext() as MainActivity).binding.sizeContainer.id, SizeFragment(), null)
                    ft1.commit()
                    android.util.Log.d(fragment.className, "onAnimationEnd: hide 7")
                    (fragment.requireContext() as MainActivity).binding.sizeContainer.visibility = View.GONE
                    fragment.setSizePanelShown(false)
                } else {
                    val frameLayout = (fragment.requireContext() as MainActivity).binding.sizeContainer
                    v.tag = "close"
                    android.util.Log.d(fragment.className, "onAnimationEnd: hide 191")
                    android.util.Log.d(fragment.className, "onAnimationEnd: hide 9")
                    (fragment.requireContext() as MainActivity).binding.sizeContainer.visibility = View.VISIBLE
                    fragment.setSizePanelShown(true)
                }
            }
        }
    }
}
