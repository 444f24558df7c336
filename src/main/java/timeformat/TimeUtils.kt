package timeformat

import androidx.media3.common.util.Util
import java.util.Formatter
import java.util.Locale

/** Time texts of the trim screen's range label. */
object TimeUtils {
    /** [ms] milliseconds as "mm:ss", or "h:mm:ss" from an hour up. */
    @JvmStatic
    fun formatTime(ms: Long): String {
        val builder = StringBuilder()
        return Util.getStringForTime(builder, Formatter(builder, Locale.getDefault()), ms)
    }
}
