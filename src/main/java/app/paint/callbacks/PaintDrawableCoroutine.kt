package app.paint.callbacks

import android.graphics.drawable.Drawable
import com.brirevio.design.digital.businessadsmaker.paintModule.activities.PaintMainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Puts the picture picked from the gallery behind the paint screen's strokes. */
suspend fun PaintDrawableCoroutine(activity: PaintMainActivity, drawable: Drawable) {
    withContext(Dispatchers.Main) {
        if (!activity.isFinishing) {
            activity.binding.paintView.background = drawable
            activity.hasChanges = true
        }
    }
}
