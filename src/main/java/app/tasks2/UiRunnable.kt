package app.tasks2

import android.util.Log
import android.widget.TextView
import app.sticker.StickerItemView
import app.stores.tasks.GifConversionTask
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity
import com.brirevio.design.digital.businessadsmaker.widgets.ProgressView

/**
 * Runs one of several deferred UI actions, selected by [kind],
 * on [target] with the int [value].
 */
class UiRunnable(
    private val target: Any,
    private val value: Int,
    private val kind: Int,
) : Runnable {
    /**
     * The kind must match the target's type: 0 is StateHandler, 1 is SideSheetBehavior, 2 is
     * StickerItemView, and any other value is VideoStoryActivity. A mismatch throws
     * ClassCastException.
     */
    override fun run() {
        when (kind) {
            2 -> {
                target as StickerItemView
                // Resizes first, then ends the seek, then applies the value. The text sticker is
                // fetched again for each step.
                target.getTextStickerOrNull()?.let { tsv ->
                    tsv
                        .applyCurveResize(
                            target.getTextStickerOrNull()?.width!!,
                        )
                }
                target.getTextStickerOrNull()?.finishSeek()
                target.getTextStickerOrNull()?.applyProgress(
                    value,
                )
            }
            else -> {
                // Shows the video download progress
                val activity =
                    target as VideoStoryActivity
                ((activity.viewBinding.progressContainer.progressLayout as GifConversionTask).progressView as ProgressView)
                    .setAngleWithProgress(value)
                ((activity.viewBinding.progressContainer.progressLayout as GifConversionTask).progressText as TextView).text = "$value %"
                // The label shows the value with a percent sign, e.g. 42 becomes "42 %".
                Log.d(
                    "VideoModule",
                    "downloadFile Video is downloading text-> ++" + ((activity.viewBinding.progressContainer.progressLayout as GifConversionTask).progressText as TextView).text,
                )
            }
        }
    }
}

/** The download card's progress in GifConversionTask's download-card role. */
private class DownloadCard(val progressLayout: GifConversionTask)

/** The video editor's download card as the download progress step reads it. */
private class DownloadCardViews(val progressContainer: DownloadCard)

/**
 * The video editor's download card under the names the download progress step reads: the card, its
 * thumbnail, the progress circle and its percentage, from the editor's binding.
 */
private val VideoStoryActivity.viewBinding: DownloadCardViews
    get() {
        val binding = viewBinding()
        val progress = binding.contentBinding.progressLayout
        return DownloadCardViews(
            DownloadCard(
                GifConversionTask(
                    binding.downloadLayout.cardView,
                    binding.downloadLayout.imgThumb,
                    progress.progressHolder,
                    progress.textProgress
                )
            )
        )
    }
