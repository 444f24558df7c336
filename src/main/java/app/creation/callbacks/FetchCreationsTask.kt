package app.creation.callbacks

import app.ui.callbacks2.AppState
import com.brirevio.design.digital.businessadsmaker.fragments.CreationViewFragment
import com.brirevio.design.digital.businessadsmaker.model.PhotoModel
import database.DatabaseProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Reads the creations page's list: the saved designs of the database whose image still exists
 * (drafts, under the cache folder, reopen in the editor by their id) and the images saved to the
 * app's pictures folder, newest first, each day headed by a date row. The list replaces the page's
 * photos, and the page shows it (or its empty state) on the main thread.
 */
class FetchCreationsTask(private val fragment: CreationViewFragment) {

    suspend operator fun invoke() {
        val context = fragment.mContext
        val found = ArrayList<Pair<PhotoModel, Long>>()
        val seen = HashSet<String>()
        try {
            for (row in DatabaseProvider.getInstance(context).imageDao().getAll()) {
                val file = File(row.path)
                if (!isImage(file) || !file.exists() || !seen.add(file.absolutePath)) continue
                found.add(PhotoModel(row.id, file.absolutePath, ratio = row.ratio ?: ratioOf(file)) to file.lastModified())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        File(AppState.savePath).listFiles()?.forEach { file ->
            if (isImage(file) && seen.add(file.absolutePath)) {
                found.add(PhotoModel(-1, file.absolutePath, ratio = ratioOf(file)) to file.lastModified())
            }
        }
        found.sortByDescending { it.second }

        val days = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        val items = ArrayList<PhotoModel>()
        var day = ""
        for ((photo, modified) in found) {
            val date = days.format(Date(modified))
            if (date != day) {
                day = date
                items.add(PhotoModel(date = date, isHeader = true))
            }
            photo.date = date
            items.add(photo)
        }

        withContext(Dispatchers.Main) {
            val photos = fragment.photos ?: ArrayList<PhotoModel>().also { fragment.photos = it }
            photos.clear()
            photos.addAll(items)
            UpdateCreationViewState(fragment)()
        }
    }

    private fun isImage(file: File): Boolean {
        val name = file.name.lowercase(Locale.ROOT)
        return file.isFile && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))
    }

    private fun ratioOf(file: File): String =
        try {
            fragment.getImageInfo(file.path)[0] ?: "1:1"
        } catch (e: Exception) {
            "1:1"
        }
}
