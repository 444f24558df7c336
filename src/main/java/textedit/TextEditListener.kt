package textedit

import android.graphics.Typeface

/**
 * What the video editor does for its text stickers, as the text tools ask it: open the text
 * entry, take the typed text, set a font, a size or an effect, copy the selected sticker.
 */
interface TextEditListener {
    fun showEditDialog()
    fun onTextEdited(text: String)
    fun applyFont(typeface: Typeface?, name: String)
    fun onTextSizeChanged(size: Int)
    fun updateStickerEffectButton(effect: String)
    fun onDuplicateSticker()
}
