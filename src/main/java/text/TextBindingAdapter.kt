package text

import android.widget.TextView

/** Sets a data-bound label's text, leaving it alone when it already shows the same text. */
object TextBindingAdapter {

    @JvmStatic
    fun setText(textView: TextView, text: CharSequence?) {
        if (textView.text?.toString() != text?.toString()) {
            textView.text = text
        }
    }
}
