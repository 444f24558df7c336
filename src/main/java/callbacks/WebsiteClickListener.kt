package callbacks

import android.view.View
import android.widget.EditText
import android.widget.TextView
import layouts.CustomLockBinding

/**
 * The QR website form's chips (kinds 0 http://, 1 https://, 2 www., 3 .com): the chip's text goes
 * into the address at the cursor, the schemes and www. only where the address does not have them.
 */
class WebsiteClickListener(
    private val binding: CustomLockBinding,
    private val chip: TextView,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val field = binding.editTextText as EditText
        val text = field.text
        val piece = chip.text.toString()
        when (kind) {
            0, 1 -> {
                if (!text.startsWith("http://") && !text.startsWith("https://")) text.insert(0, piece)
            }
            2 -> {
                val afterScheme = when {
                    text.startsWith("https://") -> 8
                    text.startsWith("http://") -> 7
                    else -> 0
                }
                if (!text.substring(afterScheme).startsWith(piece)) text.insert(afterScheme, piece)
            }
            else -> text.insert(field.selectionEnd.coerceIn(0, text.length), piece)
        }
        field.setSelection(text.length)
        field.requestFocus()
    }
}
