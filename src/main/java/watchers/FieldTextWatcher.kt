package watchers

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Watches a required QR form field (kind 2): once something is typed, the error mark the done
 * button put on the empty field goes away (its own background and no error text).
 */
class FieldTextWatcher(private val field: EditText, private val kind: Int) : TextWatcher {

    private val normalBackground = field.background

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        if (!s.isNullOrBlank() && field.error != null) {
            field.background = normalBackground
            field.error = null
        }
    }
}
