/*
 * Records a downloaded GIF's cache folder in the media-cache table, keyed by its URL, then on the
 * main thread dismisses the progress dialog and passes that same folder path to the callback.
 */
package app.stores.tasks

import com.google.gson.Gson
import com.brirevio.design.digital.businessadsmaker.stores.fragments.PlaceholderFragment
import database.DatabaseProvider
import entity.MediaCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

suspend fun saveGifCache(
    binding: PlaceholderFragment,
    mediaUrl: String,
    outputFolderName: Ref.ObjectRef<Any?>,
    moodList: ArrayList<Any?>,
    saveCategoryId: Int,
    callback: FragmentInvoker,
) {
    // When the fragment is detached, it returns before touching the database or the callback, so
    // the dialog is left as it is.
    if (binding.context == null) return

    val db = DatabaseProvider.getDatabase(binding.mContext)

    // If cache-entry doesn’t exist → insert it
    if (db.mediaCacheDao().findByUrl(mediaUrl) == null) {
        val folder = binding.mContext.cacheDir
        val fullPath = folder.toString() + "" + "/StickerGif/" + outputFolderName.element

        val gson = Gson()

        // The row uses id 0 and the mood list serialized to JSON; if a row already exists for the
        // URL, it is left unchanged.
        val mediaCache = MediaCache(
            0,
            saveCategoryId,
            mediaUrl,
            fullPath,
            gson.toJson(moodList)
        )

        db.mediaCacheDao().insert(arrayOf(mediaCache))
    }


    withContext(Dispatchers.Main) {
        binding.progressDialog?.dismiss()
        val folder = binding.mContext.cacheDir
        val fullPath = folder.toString() + "" + "/StickerGif/" + outputFolderName.element
        callback.invoke(fullPath)
    }
}
