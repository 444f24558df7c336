/*
 * Saves a cached-sticker row built from the activity's currentText and a list at a position. The
 * path is resolved under cacheDir/StickerGif, and the list is serialised with Gson.
 */
package app.ui.callbacks2

import com.google.gson.Gson
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import entity.MediaCache as ImageEntry
import database.DatabaseProvider
import java.io.File

class StickerGifSaveJob(
    private val activity: StoriesActivity,
    private val list: java.util.ArrayList<*>?,
    private val position: Int
) {

    suspend fun run() {
        val db = DatabaseProvider.getDatabase(activity.getAppContext())

        val d = db.activityBinding()

        val dir = activity.cacheDir
        val existing = d
        val existing2 = activity
        // Only the file name of currentText is kept, so any directory part is replaced by the
        // cache folder.
        var t = dir.toString() + "/StickerGif/" + File(existing2.currentText).name

        val dir2 = activity.cacheDir
        var entity = dir2.toString() + "/StickerGif/" + File(existing2.currentText).name

        // Gson writes a null list as the text "null".
        val list = Gson().toJson(list)

        // The same cache path fills both the query and path fields, position is stored as given,
        // and 0 is passed for the first field.
        val entity2 = ImageEntry(
            0,
            position,
            t,
            entity,
            list
        )
        existing.insertAll(entity2)
    }
}
