/*
 * Handles the editor action of a text field in one of two ways chosen by kind. Kind 0 clears focus
 * from a SearchView and always consumes the action. Any other kind treats target as a SizeFragment
 * and hides its soft keyboard on an Enter key-down.
 */
package ui

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import com.brirevio.design.digital.businessadsmaker.fragments.SizeFragment

class SearchOrHideKeyboardListener(
    val target: Any,
    val kind: Int
) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (kind) {
            0 -> {
                // target is a SearchView
                (target as SearchView).clearFocus()
                return true
            }
            else -> {
                // target is a SizeFragment; Enter hides the soft keyboard
                return if (event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    val fragment = target as SizeFragment
                    val inputMethodManager = fragment.requireActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // If the binding's editText is null, the window token passed is null too, and
                    // the flags argument is 0.
                    inputMethodManager.hideSoftInputFromWindow((fragment.binding.editText as EditText?)?.windowToken, 0)
                    true
                } else {
                    false
                }
            }
        }
    }
}
