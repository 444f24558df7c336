// Stand-in for androidx.media3.common.util.Util (media3 is not served): the time formatting the app uses for FFmpeg
// ranges and labels.
package androidx.media3.common.util;

import java.util.Formatter;

public final class Util {
    private Util() {
    }

    /** Writes timeMs, rounded to whole seconds, as "mm:ss" or "h:mm:ss" (with a leading "-" when negative). */
    public static String getStringForTime(StringBuilder builder, Formatter formatter, long timeMs) {
        String prefix = timeMs < 0 ? "-" : "";
        long totalSeconds = (Math.abs(timeMs) + 500) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        builder.setLength(0);
        return hours > 0
                ? formatter.format("%s%d:%02d:%02d", prefix, hours, minutes, seconds).toString()
                : formatter.format("%s%02d:%02d", prefix, minutes, seconds).toString();
    }
}
