package app.wrapper

import android.util.Log

/**
 * String building and debug log lines shared by the screens and view models: concatenation of a
 * message with a nullable value, path joining, and "<prefix><value>" lines under a tag.
 */
object DebugLog {

    private const val DEFAULT_TAG = "DebugLog"

    @JvmStatic
    fun concat(first: String?, second: Any?): String = first.orEmpty() + second

    @JvmStatic
    fun concat3(first: String?, second: Any?, third: Any?): String = first.orEmpty() + second + third

    @JvmStatic
    fun concatWithSuffix(first: String?, second: Any?, suffix: String?): String =
        first.orEmpty() + second + suffix.orEmpty()

    /** [directory] + [separator] + [name], e.g. joinPath(dir, "/", "a.png"). */
    @JvmStatic
    fun joinPath(directory: String?, separator: String, name: String?): String =
        directory.orEmpty() + separator + name.orEmpty()

    @JvmStatic
    fun joinPaths(directory: String?, child: String): String = directory.orEmpty() + child

    /** Logs "<prefix><value>" under [tag]. */
    @JvmStatic
    fun log(prefix: String?, tag: String?, value: Any?) {
        Log.d(tag ?: DEFAULT_TAG, prefix.orEmpty() + value)
    }

    /** The form whose last argument is the tag: log("Error: ", e.message, "InAppUpdate"). */
    @JvmStatic
    fun log(prefix: String?, value: String?, tag: String) {
        Log.d(tag, prefix.orEmpty() + value)
    }

    @JvmStatic
    fun logValue(prefix: String?, tag: String?, value: Any?) = log(prefix, tag, value)

    @JvmStatic
    fun logFlag(prefix: String?, tag: String?, value: Boolean) = log(prefix, tag, value)

    @JvmStatic
    fun logBoolean(prefix: String?, tag: String?, value: Boolean) = log(prefix, tag, value)
}
