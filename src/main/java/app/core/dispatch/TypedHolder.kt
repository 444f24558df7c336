/*
 * Adapts one stored payload to three roles: drawing it as a color seek bar thumb, logging a
 * download worker's progress, and dismissing the shared ad dialog. Each method casts payload to
 * the type its role needs, and none of them reads kind.
 */
package app.core.dispatch

import app.dispatch3.LambdaDispatcher
import colorbar.ThumbDrawer
import com.downloader.Progress as ProgressEvent
import com.downloader.OnProgressListener as ProgressListener
import ads.AdsDialogState
import com.brirevio.design.digital.businessadsmaker.workers.DownloadWorker
import com.brirevio.design.digital.businessadsmaker.colorseekbarmodule.ColorSeekBar
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.RelativeLayout

// Holds one payload whose meaning depends on [kind].
class TypedHolder :
    ThumbDrawer,
    ProgressListener {

    @JvmField
    val kind: Int

    @JvmField
    var payload: Any? = null

    constructor(payload: Any?, kind: Int) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * Ignores layout, sets the kind to PHOTOVIEW and keeps photoView as the payload.
     */
    constructor(layout: RelativeLayout, photoView: RelativeLayout) {
        kind = PHOTOVIEW
        payload = photoView
    }

    override fun drawThumb(bounds: RectF, seekBar: ColorSeekBar, canvas: Canvas) {
        // toInt truncates toward zero, so a left edge of 10.7 becomes 10 and a bottom of 3.2
        // becomes 3.
        val rect = Rect(bounds.left.toInt(), bounds.top.toInt(), bounds.right.toInt(), bounds.bottom.toInt())
        val drawable = payload as Drawable
        drawable.bounds = rect
        drawable.draw(canvas)
    }

    override fun onProgress(progress: ProgressEvent) {
        // Logs a whole-number percentage: 512 of 2048 bytes gives 25. A totalBytes of 0 throws
        // ArithmeticException.
        Log.d((payload as DownloadWorker).tag, "downloadTask: ${progress.currentBytes * 100 / progress.totalBytes}")
    }

    /**
     * Sends false to the dispatcher before closing the dialog. If dismiss throws, the catch skips
     * the null assignment, so AdsDialogState.dialog stays set.
     */
    fun dismissAdDialog() {
        (payload as LambdaDispatcher).invoke(false)

        Log.d("fetchNativeAd", "onAdFailedToShow==")

        if (AdsDialogState.dialog != null) {
            try {
                Log.e("AdsConstants", "dismiss:  not null 1")
                AdsDialogState.dialog?.dismiss()
                AdsDialogState.dialog = null
            } catch (e: Exception) {
                Log.e("AdsConstants", "dismiss:  not null catsh 1")
            }
        } else {
            Log.e("AdsConstants", "dismiss:  is null")
        }
    }

    companion object {
        private const val PHOTOVIEW = 22
    }
}
