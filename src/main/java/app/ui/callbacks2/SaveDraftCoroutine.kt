/*
 * Suspend extension on StoriesActivity that saves the editor state as a draft row through imageDao
 * from DatabaseProvider's database. It serializes first and returns without saving if that gives
 * null. When editorPanel already holds a draft, the row is reloaded by path, its earlier file is
 * deleted, its fields are pointed at the new file and it is updated. Otherwise a new
 * DraftImageEntity is built, kept in editorPanel and inserted. Exceptions are printed and not
 * rethrown.
 */
package app.ui.callbacks2

import android.graphics.Bitmap
import android.util.Log
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.fragments.TrendingFragment
import com.brirevio.design.digital.businessadsmaker.model.ZipEntityModel
import app.entity.DraftImageEntity
import database.DatabaseProvider
import java.io.File

// Stores the current story as a draft: updates the open draft or inserts a new one.
suspend fun StoriesActivity.persistDraft(file: File, bitmap: Bitmap){
        try {
            val serDraft = serializeDraft()?: return
            val database = DatabaseProvider.getDatabase(appContext)
            if (editorPanel != null) {
                // Reload the stored draft and replace its old preview file
                val savedDraft = database.imageDao().findByPath(editorPanel!!.path)
                // If no row matches the path, the in-memory editorPanel is kept and is still
                // passed to update.
                if(savedDraft != null){
                    editorPanel = savedDraft
                }
                if(File(editorPanel!!.path).exists()){
                    File(editorPanel!!.path).delete()
                }
                editorPanel!!.path = file.absolutePath
                // A canvas size of 0 counts as unset, so the bitmap's size is used instead. For
                // example, canvasWidth2 0 with a 1080-wide bitmap gives width 1080.
                editorPanel!!.width = if(canvasWidth2==0) bitmap.width else canvasWidth2
                editorPanel!!.height = if(canvasHeight2==0) bitmap.height else canvasHeight2
                // imageData must be non-null in both branches; a failing !! here is caught below.
                editorPanel!!.ratio = imageData!!.ratio
                // An animationType above 0 marks the draft as video; 0 or below marks it as image.
                editorPanel!!.type = if(animationType>0) "video" else "image"
                editorPanel!!.draftData = serDraft
                database.imageDao().update(editorPanel!!)
            } else {
                // Only new drafts add the template's pid and zip to TrendingFragment.cachedList.
                TrendingFragment.cachedList.add(ZipEntityModel(imageData!!.pid, imageData!!.zip))
                val draft = DraftImageEntity(
                    id = 0,
                    path = file.absolutePath,
                    width = bitmap.width,
                    height = bitmap.height,
                    ratio = imageData!!.ratio,
                    resolution = "00:00",
                    type = if (animationType>0) "video" else "image",
                    draftData = serDraft
                )
                // editorPanel is set before the insert, so the next save takes the update branch
                // and finds this row by its path.
                editorPanel = draft
                database.imageDao().insert(draft)

                Log.d(
                    screenTag, "saveDraft: "+imageData!!.ratio+" "+aspectRatio+" "+draft
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
}
