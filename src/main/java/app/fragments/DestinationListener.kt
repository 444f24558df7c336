/*
 * Watches the fragment's child nav controller and maps each destination's label to one ImageView
 * and TextView pair from the fragment binding. It passes that pair to selectTab. Labels match the
 * ones ClickListener checks before navigating, so the tab drawn as selected follows whichever
 * screen is actually shown.
 */
package app.fragments

import android.widget.ImageView
import android.widget.TextView
import com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.fragments.HomeFragment
import androidx.navigation.NavController
import androidx.navigation.NavDestination

// Highlights the tab that matches the shown child destination
internal class DestinationListener(private val fragment: HomeFragment) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: android.os.Bundle?) {
        // A null label becomes the text "null" here, which matches no branch.
        val label = destination.label.toString()
        val binding = fragment.binding
        // Any label not listed leaves the current tab selection untouched.
        when (label) {
            "fragment_add_text" -> {
                fragment.selectTab(Pair(binding.queryItemRecyclerView as ImageView, binding.progressbarLayout as TextView))
            }
            "fragment_add_messenger" -> {
                fragment.selectTab(Pair(binding.nestedScrollView as ImageView, binding.dividerView as TextView))
            }
            "fragment_add_email" -> {
                fragment.selectTab(Pair(binding.clSearchView as ImageView, binding.toolbar as TextView))
            }
            "fragment_add_contact" -> {
                fragment.selectTab(Pair(binding.imageView, binding.noDataFound))
            }
            "fragment_add_website" -> {
                fragment.selectTab(Pair(binding.rcvSearchList as ImageView, binding.searchView as TextView))
            }
        }
    }
}
