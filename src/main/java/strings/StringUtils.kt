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

    /** [first] + [second] + [third], e.g. a folder, the separator and a file name. */
    fun concat(first: String?, second: String?, third: String?): String = first.orEmpty() + second.orEmpty() + third.orEmpty()

    /** [prefix] followed by [value], e.g. "API Call Failed: " and the error. */
    fun join(prefix: String?, value: Any?): String = prefix.orEmpty() + value

    /** "<prefix><first><separator><second><suffix>", e.g. two scroll positions in a log line. */
    fun join(first: Any?, second: Any?, prefix: String?, separator: String?, suffix: String?): String =
        prefix.orEmpty() + first + separator.orEmpty() + second + suffix.orEmpty()
}
