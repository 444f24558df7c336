package widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The text view under every text sticker (app.sticker.BaseTextSticker). It takes touches only while its text is being
 * edited; otherwise it is disabled and the sticker frame around it gets them.
 */
open class BaseTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    // Its text is typed into, so it is held as editable text (the edit dialog reads it as Editable).
    init {
        isEnabled = false
        setText(text, BufferType.EDITABLE)
    }

    /** Ends editing: the view lets go of the focus and stops taking touches. */
    fun stopEditing() {
        clearFocus()
        isEnabled = false
    }
}
