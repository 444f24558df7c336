package text

/** Text built from parts, for paths and log lines. */
object Strings {
    /** [first] + [second] + [third], e.g. a folder, the separator and a file name. */
    @JvmStatic
    fun concat(first: String?, second: String?, third: String?): String = first.orEmpty() + second.orEmpty() + third.orEmpty()

    /** [prefix] followed by [value], e.g. "API Call Failed: " and the error. */
    @JvmStatic
    fun join(prefix: String?, value: Any?): String = prefix.orEmpty() + value

    /** "<prefix><first><separator><second><suffix>", e.g. two scroll positions in a log line. */
    @JvmStatic
    fun join(first: Any?, second: Any?, prefix: String?, separator: String?, suffix: String?): String =
        prefix.orEmpty() + first + separator.orEmpty() + second + suffix.orEmpty()
}
