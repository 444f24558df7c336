/*
 * Uses the same steps as StoriesStickerDeleteJob: it finds the draft image row for the editor
 * panel's id and deletes it, skipping a null panel or a missing draft.
 */
package app.ui.callbacks2

import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import database.DatabaseProvider

class StoriesStickerRemoveJob(
    private val activity: StoriesActivity,
) {
    suspend fun run() {
        val context = activity.appContext
        val db = DatabaseProvider.getDatabase(
            context
        )

        activity.editorPanel?.let {
            db.imageDao().findDraft(it.id)?.let { found ->
                db.imageDao().delete(found)
            }
        }
    }
}
