package strings

/** Null-safe text checks; a null text matches nothing. */
object StringUtils {

    fun contains(text: CharSequence?, other: CharSequence, ignoreCase: Boolean = false): Boolean =
        text?.contains(other, ignoreCase) ?: false

    fun containsText(text: CharSequence?, other: CharSequence): Boolean = contains(text, other)

    fun endsWith(text: String?, suffix: String, ignoreCase: Boolean = false): Boolean =
        text?.endsWith(suffix, ignoreCase) ?: false

    fun checkSuffix(text: String?, suffix: String): Boolean = endsWith(text, suffix)

    fun isBlank(text: CharSequence?): Boolean = text?.isBlank() ?: true

    fun equals(text: String?, other: String?, ignoreCase: Boolean): Boolean = text.equals(other, ignoreCase)

    fun equalsText(text: String?, other: String?, ignoreCase: Boolean): Boolean = equals(text, other, ignoreCase)
}
