package text

/** Builds a file path from its pieces, written one after the other (a missing piece as "null"). */
object PathJoiner {
    @JvmStatic
    fun join(vararg parts: String?): String = parts.joinToString("")
}
