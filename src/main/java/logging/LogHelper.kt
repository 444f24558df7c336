package logging

import android.util.Log

/**
 * Debug log lines built from a prefix and a value, written under the caller's tag:
 * log("onStickerAdded: ", sticker.text, screenTag) writes "onStickerAdded: <text>".
 */
object LogHelper {

    private const val DEFAULT_TAG = "LogHelper"

    private fun line(prefix: String?, value: Any?): String = prefix.orEmpty() + value

    @JvmStatic
    fun log(prefix: String?, value: Any?, tag: String?) {
        Log.d(tag ?: DEFAULT_TAG, line(prefix, value))
    }

    /** Logs "<prefix><first><separator><second>", e.g. the page counters of a paged list. */
    @JvmStatic
    fun log(first: Any?, second: Any?, prefix: String?, separator: String?, tag: String?) {
        Log.d(tag ?: DEFAULT_TAG, prefix.orEmpty() + first + separator.orEmpty() + second)
    }

    @JvmStatic
    fun d(prefix: String?, value: Any?, tag: String?) = log(prefix, value, tag)

    @JvmStatic
    fun debug(prefix: String?, value: Any?, tag: String?) = log(prefix, value, tag)

    @JvmStatic
    fun write(prefix: String?, value: Any?, tag: String?) = log(prefix, value, tag)

    @JvmStatic
    fun logWithPrefix(prefix: String?, value: Any?, tag: String?) = log(prefix, value, tag)

    @JvmStatic
    fun logWithTag(prefix: String?, value: Any?, tag: String?) = log(prefix, value, tag)

    @JvmStatic
    fun logMessage(prefix: String?, value: Any?, tag: String?) = log(prefix, value, tag)

    @JvmStatic
    fun logConcat(prefix: String?, value: Any?, tag: String?) = log(prefix, value, tag)

    @JvmStatic
    fun error(prefix: String?, value: Any?, tag: String?) {
        Log.e(tag ?: DEFAULT_TAG, line(prefix, value))
    }

    @JvmStatic
    fun logError(prefix: String?, value: Any?, tag: String?) = error(prefix, value, tag)

    /** Appends [value] and [suffix] to [builder] and returns the whole text. */
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Any?, suffix: String?): String =
        builder.append(value).append(suffix.orEmpty()).toString()
}
