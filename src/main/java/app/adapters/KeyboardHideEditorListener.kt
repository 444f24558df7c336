/*
 * Closes the soft keyboard when the user presses Done in the binding's text field, and consumes
 * only that action.
 */
package app.adapters

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import app.ui.binding2.MultiRoleWrapper as InputLayoutBinding
import com.google.android.material.textfield.TextInputEditText

class KeyboardHideEditorListener(
    val owner: FontHintAdapter,
    val binding: InputLayoutBinding
) : TextView.OnEditorActionListener {

    override fun onEditorAction(
        v: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {

        var handled = false

        if (actionId == EditorInfo.IME_ACTION_DONE) {

            // "input_method" is the input method service name; the !! throws if the adapter has no
            // activity.
            val imm = owner
                .activity!!
                .getSystemService("input_method") as InputMethodManager

            imm.hideSoftInputFromWindow(
                (binding.secondary as TextInputEditText).windowToken,
                0
            )

            handled = true
        }

        // Returning false for any other action lets the field's default handling run.
        return handled
    }
}
