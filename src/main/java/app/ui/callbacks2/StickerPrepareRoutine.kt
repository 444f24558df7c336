package app.ui.callbacks2

import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.model.ImageStickerItem
import com.google.gson.Gson
import database.DatabaseProvider
import entity.MediaCache as ImageEntry

/**
 * The background step before a logo sticker is loaded (StoriesLogoCoroutine): records the sticker
 * list for [position] as a row keyed by the sticker's cached StickerGif path, the same kind of row
 * StickerGifSaveJob writes, so the draft finds the sticker again. StickerLoadRoutine then loads
 * that path on the main thread.
 */
class StickerPrepareRoutine(
    private val activity: StoriesActivity,
    private val sticker: ImageStickerItem,
    private val stickerList: ArrayList<ImageStickerItem>,
    private val position: Int
) {
    suspend fun run() {
        val dao = DatabaseProvider.getDatabase(activity.getAppContext()).activityBinding()
        val path = activity.cacheDir.toString() + "/StickerGif/" + sticker.icon
        dao.insertAll(ImageEntry(0, position, path, path, Gson().toJson(stickerList)))
    }
}
