package stories

import android.util.Log
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.data.db.AppDatabase
import com.brirevio.design.digital.businessadsmaker.model.DraftModel
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * Rebuilds the poster's stickers after the background clip at [idx] was replaced and every old
 * sticker was removed from the view, the cache folder and the video editor. The stickers are kept
 * in the database only as part of the draft the editor has open ([StoriesActivity.editorPanel]),
 * so that row is read again here, off the main thread, and its image and text stickers are put
 * back on the main thread through [StoriesActivity.restoreDraftStickers], image stickers first, as
 * when a draft is opened. [fontCheckList] receives the number of text stickers whose font
 * restoreDraftStickers checks. With no draft open, or a row without data, nothing is re-added.
 */
class StickerReloadTask(
    private val activity: StoriesActivity,
    private val idx: Int,
    private val fontCheckList: Ref.IntRef,
    private val database: AppDatabase,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val path = activity.editorPanel?.path ?: return
        val json = database.imageDao().findByPath(path)?.draftData ?: return
        val model = try {
            Gson().fromJson(json, DraftModel::class.java)
        } catch (e: RuntimeException) {
            e.printStackTrace()
            return
        } ?: return
        withContext(Dispatchers.Main) {
            if (activity.isDestroyed) return@withContext
            activity.draftStickers.clear()
            model.imageStickerList?.let { activity.draftStickers.addAll(it) }
            model.textStickerList?.let {
                activity.draftStickers.addAll(it)
                fontCheckList.element = it.size
            }
            Log.d(activity.screenTag, "replaceColorClip: $idx rebuilds " + activity.draftStickers.size + " stickers")
            StoriesActivity.restoreDraftStickers(activity)
        }
    }
}
