/*
 * Toggles the size panel in the host MainActivity's fragment container on each click. A view
 * tagged "close" hides the container, marks the close button "open" and puts a fresh SizeFragment
 * into the container. Any other tag shows the container and tags the clicked view "close". Both
 * types do the same work and differ only in their log lines, and each ends by telling the fragment
 * through onSizePanelToggle.
 */
package app.creation.callbacks

import android.util.Log
import android.view.View
import com.brirevio.design.digital.businessadsmaker.activities.MainActivity
import com.brirevio.design.digital.businessadsmaker.fragments.SizeFragment
import com.brirevio.design.digital.businessadsmaker.fragments.TrendingFragment

class TrendingToggleListener(
    private val fragment: TrendingFragment,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Each branch casts requireContext() to MainActivity, so this listener only works in a
        // fragment hosted by MainActivity; any other host throws ClassCastException.
        val antecedent2 = fragment
        when (type) {
            0 -> {
                Log.d(antecedent2.className, "onAnimationEnd: hide 1")

                // The view is disabled on every click, and nothing in this listener enables it
                // again.
                view.isEnabled = false

                // The hide branch writes "open" on closeButton rather than on the clicked view. If
                // the clicked view is not closeButton, its tag stays "close" and the next click
                // hides again.
                if (view.tag == "close") {
                    Log.d(antecedent2.className, "onAnimationEnd: hide 2")

                    (antecedent2.requireContext() as MainActivity).binding.fragmentContainer
                    Log.d(antecedent2.className, "onAnimationEnd: hide 3")
                    antecedent2.closeButton?.tag = "open"
                    // commit schedules the replacement to run later, while the container is hidden
                    // at once below. Each hide puts a new SizeFragment in place of the old one.
                    val transaction = antecedent2.requireActivity().supportFragmentManager.beginTransaction()
                    transaction.replace(
                        (antecedent2.requireContext() as MainActivity).binding.fragmentContainer.id,
                        SizeFragment(),
                        null
                    )
                    transaction.commit()


                    Log.d(antecedent2.className, "onAnimationEnd: hide 4")
                    (antecedent2.requireContext() as MainActivity).binding.fragmentContainer.visibility = View.GONE

                    antecedent2.onSizePanelToggle(false)
                } else {
                    Log.d(antecedent2.className, "onAnimationEnd: hide 7")

                    (antecedent2.requireContext() as MainActivity).binding.fragmentContainer
                    Log.d(antecedent2.className, "onAnimationEnd: hide 8")
                    // Any tag other than "close", including no tag, takes this show branch.
                    view.tag = "close"

                    Log.d(antecedent2.className, "onAnimationEnd: hide 9")
                    (antecedent2.requireContext() as MainActivity).binding.fragmentContainer.visibility = View.VISIBLE
                    antecedent2.onSizePanelToggle(true)
                }
                Log.d(antecedent2.className, "bindView: ${antecedent2.closeButton?.tag}")
            }

            else -> {
                view.isEnabled = false

                if (view.tag == "close") {

                    (antecedent2.requireContext() as MainActivity).binding.fragmentContainer
                    antecedent2.closeButton?.tag = "open"

                    Log.d(antecedent2.className, "onAnimationEnd: hide 18")


                    val transaction = antecedent2.requireActivity().supportFragmentManager.beginTransaction()
                    transaction.replace(
                        (antecedent2.requireContext() as MainActivity).binding.fragmentContainer.id,
                        SizeFragment(),
                        null
                    )
                    transaction.commit()

                    Log.d(antecedent2.className, "onAnimationEnd: hide 7")

                    (antecedent2.requireContext() as MainActivity).binding.fragmentContainer.visibility = View.GONE
                    antecedent2.onSizePanelToggle(false)
                } else {

                    (antecedent2.requireContext() as MainActivity).binding.fragmentContainer

                    view.tag = "close"

                    Log.d(antecedent2.className, "onAnimationEnd: hide 191")

                    Log.d(antecedent2.className, "onAnimationEnd: hide 9")

                    (antecedent2.requireContext() as MainActivity).binding.fragmentContainer.visibility = View.VISIBLE
                    antecedent2.onSizePanelToggle(true)
                }
            }
        }
    }
}
