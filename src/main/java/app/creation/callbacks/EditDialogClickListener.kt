/*
 * Click handler for an edit dialog. Type 0 just dismisses the dialog. Any other type checks the
 * address field and, if it holds non-blank text, dismisses the dialog and passes the text to the
 * host as an EditTextHandler.
 */
package app.creation.callbacks

import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.fragments.EditDialog

class EditDialogClickListener(private val dialog: EditDialog, private val type: Int) : (Any?) -> Any {
    override fun invoke(v: Any?): Any {
        val click = v as View
        when (type) {
            0 -> {
                dialog.dismissDialog()
            }
            else -> {
                val binding = dialog.binding
                val text = (binding.address as EditText).text.toString().trim()
                // Validity is judged on trimmed text, so "  " fails; the toast leaves the dialog
                // open.
                if (text.length <= 0 || text.isBlank()) {
                    Toast.makeText(dialog.requireContext(), dialog.getString(R.string.please_enter_some_text), Toast.LENGTH_SHORT).show()
                } else {
                    // The dialog is dismissed before the host callback, and the host receives the
                    // untrimmed text.
                    dialog.dismissDialog()
                    (dialog.host as EditTextHandler?)?.onTextEntered((binding.address as EditText).text.toString())
                }
            }
        }
        return Unit
    }
}
