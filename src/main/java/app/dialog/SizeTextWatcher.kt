package app.dialog

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.brirevio.design.digital.businessadsmaker.dialog.SizeDialog

/**
 * Watches the custom size dialog's width (kind 0) or height (kind 1) field: the create button
 * stays enabled, and fully opaque, only while both fields hold a size above zero.
 */
class SizeTextWatcher(private val dialog: SizeDialog, private val kind: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val binding = dialog.binding ?: return
        val width = (binding.widthInput as EditText).text.toString().trim().toIntOrNull() ?: 0
        val height = (binding.heightInput as EditText).text.toString().trim().toIntOrNull() ?: 0
        val valid = width > 0 && height > 0
        binding.createButton.isEnabled = valid
        binding.createButton.alpha = if (valid) 1f else 0.5f
    }
}
