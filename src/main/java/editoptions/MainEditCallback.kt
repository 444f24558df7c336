package editoptions

import app.core.dispatch.setClickState
import com.brirevio.design.digital.businessadsmaker.navigation.segments.MainEditOptionFragment

/**
 * The main options' hooks in their editor, told true or false. Kind 0 (poster editor) and 2
 * (video editor): an export started (true) or ended (false); the add buttons take no taps
 * meanwhile. Kind 1: a draft was applied; the motion and animation buttons show as it says.
 */
class MainEditCallback(private val fragment: MainEditOptionFragment, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val on = value == true
        if (!fragment.isAdded || fragment.view == null) return Unit
        when (kind) {
            1 -> fragment.viewModel.visibility.value = on
            else -> {
                val binding = fragment.mBinding
                binding.btnAddPhoto.setClickState(!on)
                binding.btnGallery.setClickState(!on)
                binding.btnGraphics.setClickState(!on)
                binding.btnAddAnim.setClickState(!on)
                binding.btnAddText.setClickState(!on)
            }
        }
        return Unit
    }
}
