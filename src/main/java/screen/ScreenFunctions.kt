package screen

import android.content.Context
import app.core.dispatch.ViewUtils

/** [dp] in pixels on this context's screen (the video editor's sticker handle size). */
fun dpToPx(dp: Float, context: Context): Float = ViewUtils.dpToPx(dp, context)
