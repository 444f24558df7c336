package files

/** File name helpers. */
object FileUtils {
    /** The extension of a file name without its dot ("photo.jpg" gives "jpg"), "" when it has none. */
    @JvmStatic
    fun extensionOf(name: String): String = name.substringAfterLast('.', "")
}
