/*
 * Runnable whose id picks the work: id 0 invokes MainActivity's pendingAction. Any other id
 * dismisses the progress dialog, if one exists, and makes the view pager clickable again.
 */
package app.creation.callbacks

import com.brirevio.design.digital.businessadsmaker.activities.MainActivity
import com.brirevio.design.digital.businessadsmaker.fragments.CreationFragment

/**
 * Runnables for CreationFragment: runs MainActivity's pending action or dismisses the progress dialog.
 */
class CreationDismissTask(
    private val fragment: CreationFragment,
    private val id: Int
) : Runnable {
    override fun run() {
        when (id) {
            // Requires the fragment's context to be a MainActivity, otherwise the cast throws.
            0 -> (fragment.requireContext() as MainActivity).pendingAction.invoke()
            else -> {
                fragment.progressDialog?.dismiss()
                fragment.binding.viewPagerCreation.isClickable = true
            }
        }
    }
}
