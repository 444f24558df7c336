package formatting

import androidx.media3.common.util.Util
import java.util.Formatter
import java.util.Locale

/** Time texts of the trim screen (its full length, the selected length and range). */
object TimeFormatter {
    /** [ms] milliseconds as "mm:ss", or "h:mm:ss" from an hour up. */
    @JvmStatic
    fun formatDuration(ms: Long): String {
        val builder = StringBuilder()
        return Util.getStringForTime(builder, Formatter(builder, Locale.getDefault()), ms)
    }

    /** The range label's name for [formatDuration]. */
    @JvmStatic
    fun formatTime(ms: Long): String = formatDuration(ms)
}
