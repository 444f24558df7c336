package app.adapters

import android.text.Editable
import android.text.TextWatcher
import com.brirevio.design.digital.businessadsmaker.model.Listofdata
import com.brirevio.design.digital.businessadsmaker.model.PosterSubCat.Hint

/**
 * Keeps a row's typed text in its item as the user types. kind 0: a FontHintAdapter hint field
 * (the Hint's textTv); kind 1: a MultiTypeAdapter banner text field (the Listofdata's text, then
 * marked edited).
 */
class ItemTextWatcher(
    private val owner: Any,
    private val position: Int,
    private val kind: Int
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: ""
        when (kind) {
            0 -> {
                val hint = (owner as FontHintAdapter).items!![position] as Hint
                hint.textTv = text
            }
            else -> {
                val item = (owner as MultiTypeAdapter).items[position] as Listofdata
                item.text = text
                item.isEdited = true
            }
        }
    }
}
