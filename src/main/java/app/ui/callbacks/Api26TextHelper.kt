package app.ui.callbacks

import android.os.Build
import android.widget.TextView
import androidx.annotation.RequiresApi

/** Android 8.0 text calls: a logo preview's text sizes itself to fill its sticker box. */
@RequiresApi(Build.VERSION_CODES.O)
object Api26TextHelper {
    fun configure(text: TextView) {
        text.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM)
    }
}
