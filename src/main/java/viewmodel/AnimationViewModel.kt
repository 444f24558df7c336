package viewmodel

import android.app.Activity
import androidx.lifecycle.ViewModel
import adapter.AnimationAdapter
import com.brirevio.design.digital.businessadsmaker.navigation.segments.AnimationFragment
import selection.SelectionSource

/**
 * The animation panel's state: the list of animations (its adapter reports picks to the panel),
 * the picked row, the panel, its activity and the row-click host.
 */
class AnimationViewModel : ViewModel() {
    var fragmentRef: AnimationFragment? = null
    var activity: Activity? = null
    var stickerHost: SelectionSource? = null

    /** The picked animation's row; 0 is none. */
    var selectedIndex = 0

    val adapter: AnimationAdapter by lazy { AnimationAdapter(fragmentRef!!) }

    /** The panel as the animation list's item callback (DispatchFunction 4 builds the list with it). */
    val mItemCallback: AnimationFragment get() = fragmentRef!!
}
