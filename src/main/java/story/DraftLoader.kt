package story

import app.ui.callbacks2.handleDraftModelLogic
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.model.DraftModel
import com.google.gson.Gson
import database.DatabaseProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reopens a saved draft in the poster editor (started with "isDraft" and the draft's "id"): the
 * draft row is read, kept as the draft the next save updates, and its stored design is put back
 * on the page.
 */
class DraftLoader(private val activity: StoriesActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val id = activity.intent.getIntExtra("id", -1)
        val draft = withContext(Dispatchers.IO) {
            DatabaseProvider.getDatabase(activity.appContext).imageDao().findDraft(id)
        } ?: return
        activity.editorPanel = draft
        val json = draft.draftData ?: return
        val model = try {
            Gson().fromJson(json, DraftModel::class.java)
        } catch (e: RuntimeException) {
            e.printStackTrace()
            return
        } ?: return
        activity.handleDraftModelLogic(model)
    }
}
