package app.editor.options

import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.navigation.segments.StickerPositionFragment
import com.vasundhara.vision.stickerview.model.StickerDataModel

/**
 * Set by the position panel as its editor's touched-text hook (kind 0: the poster editor, 1: the
 * video editor): while the panel is open, touching a text sticker makes the panel the text's
 * position panel.
 */
class StickerActivityCallback(
    private val fragment: StickerPositionFragment,
    private val kind: Int
) : (StickerDataModel) -> Unit {
    override fun invoke(model: StickerDataModel) {
        if (!fragment.isAdded) return
        fragment.viewModel.titleLiveData.value = fragment.getString(R.string.font_position)
    }
}
