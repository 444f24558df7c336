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
 * sticker was removed from the view, the cache folder and the video editor. The stickers come from
 * [current], the page serialized as a draft just before they were removed, or else from the row of
 * the draft the editor has open ([StoriesActivity.editorPanel]), read off the main thread; its image
 * and text stickers are put back on the main thread through [StoriesActivity.restoreDraftStickers],
 * image stickers first, as when a draft is opened. [fontCheckList] receives the number of text
 * stickers whose font restoreDraftStickers checks. With neither, nothing is re-added.
 */
class StickerReloadTask(
    private val activity: StoriesActivity,
    private val idx: Int,
    private val fontCheckList: Ref.IntRef,
    private val database: AppDatabase,
    private val current: String?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val json = current ?: activity.editorPanel?.path?.let { database.imageDao().findByPath(it)?.draftData } ?: return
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
