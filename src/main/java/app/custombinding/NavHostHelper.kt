package app.custombinding

import android.view.View
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.Navigation

/** The option panels' navigation, found from the view that hosts it. */
object NavHostHelper {

    @JvmStatic
    fun findController(view: View): PanelNavigation = PanelNavigation(Navigation.findNavController(view))

    /** A host's navigation, read as its back stack. */
    class PanelNavigation(val controller: NavController) {
        /** The back stack of the panels (this navigation). */
        val backStack: PanelNavigation get() = this

        /** The panel on top, or null before the graph is set. */
        fun currentEntry(): NavBackStackEntry? = controller.currentBackStackEntry
    }
}
