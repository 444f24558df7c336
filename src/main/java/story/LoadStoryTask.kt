package story

import android.widget.Toast
import app.ui.callbacks2.AppState
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity
import com.brirevio.design.digital.businessadsmaker.model.ItemModel
import com.google.gson.Gson
import com.trinity.editor.MediaClip
import com.trinity.editor.TimeRange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * Loads the video template in AppState.storyPath (its data.json, the editor's ItemModel) into the
 * video editor: the template's size, its picture or video as the clip the editor plays, and its
 * image and text stickers, placed on the sticker page over the picture; then the editor is ready.
 */
class LoadStoryTask(
    private val activity: VideoStoryActivity,
    private val flag: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = load(activity)

    companion object {
        /** The clip length the editor plays a still picture for, in ms. */
        private const val PICTURE_CLIP_MS = 5000L

        @JvmStatic
        suspend fun load(activity: VideoStoryActivity) {
            val folder = AppState.storyPath
            val model = withContext(Dispatchers.IO) {
                val file = File(folder, "data.json")
                if (!file.exists()) return@withContext null
                try {
                    Gson().fromJson(file.readText(), ItemModel::class.java)
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                    null
                }
            } ?: return
            if (activity.isFinishing) return
            activity.currentItem = model
            activity.videoWidth = model.width
            activity.videoHeight = model.height
            val content = activity.binding.layoutContent
            StickerBoundsListener.fitStickerPage(activity, content.layoutVideoContainer, Ref.FloatRef())
            // the range the picture plays for: the timeline's length and the stickers' span at export
            val range = TimeRange(0, PICTURE_CLIP_MS)
            activity.mTimeRange = arrayListOf(range)
            model.image?.takeIf { it.isNotEmpty() }?.let { name ->
                val clipFile = File(folder, name)
                // a clip that is missing or that the editor refuses closes the screen, as a failed download does
                if (!clipFile.exists() || runCatching {
                    activity.mVideoEditor.insertClip(MediaClip(clipFile.absolutePath, range))
                }.onFailure { it.printStackTrace() }.isFailure) {
                    Toast.makeText(activity, activity.getString(R.string.download_failed), Toast.LENGTH_SHORT).show()
                    activity.finish()
                    return
                }
            }
            content.layoutStickerContainer.post {
                model.imageSticker?.forEach { VideoStoryActivity.addImageStickerFromItem(activity, it, "$folder/") }
                model.textSticker?.forEach { VideoStoryActivity.addTextStickerFromItem(activity, it, folder) }
                content.cardDownload.removeAllViews()
                content.cardDownload.visibility = android.view.View.GONE
                content.btnExport.isEnabled = true
                content.btnPlayPause.isEnabled = true
                activity.readyLiveData.postValue(true)
            }
        }
    }
}
