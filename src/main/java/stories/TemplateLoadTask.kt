package stories

import app.ui.callbacks2.AppState
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.io.File

/**
 * Opens a template in the poster editor once its files are there: it waits (up to two minutes)
 * for the template's folder (cacheDir/Story/<name>) to hold its data.json, whether the files were
 * cached or are being downloaded and unpacked, then has the editor load the design from it.
 */
class TemplateLoadTask(private val activity: StoriesActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A draft is no template: it restores its own design (DraftLoader); nor is a logo (its page comes with it).
        if (activity.isEditingDraft || activity.isEditing2) return
        repeat(480) {
            if (activity.isFinishing) return
            val name = AppState.folderName
            if (!name.isNullOrEmpty()) {
                val folder = File(activity.cacheDir, "Story/$name")
                if (File(folder, "data.json").exists()) {
                    AppState.path = folder.absolutePath
                    activity.filesReady = true
                    activity.loadStoryData()
                    return
                }
            }
            delay(250L)
        }
    }
}
