/*
 * Deletes the image row whose path matches the query, if one exists. Nothing happens when there is
 * no match.
 */
package app.ui.callbacks2

import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import database.DatabaseProvider

class StoryEntryDeleteJob(
    private val activity: StoriesActivity,
    private val query: String
) {

    suspend fun run() {
        val ds = DatabaseProvider.getDatabase(activity.getAppContext())

        val dao = ds.imageDao()

        val existing = dao.findByPath(query)

        if (existing != null) {
            // imagePath is blanked on the loaded object just before the same object is passed to
            // deleteImage.
            existing.imagePath = ""
            ds.imageDao().deleteImage(existing)
        }
    }
}
