/*
 * Does the same insert-if-absent and main-thread delivery as saveGifCache, but it does not first
 * check that the fragment is still attached, so mContext must already be usable.
 */
package app.stores.tasks

import com.google.gson.Gson
import com.brirevio.design.digital.businessadsmaker.stores.fragments.PlaceholderFragment
import database.DatabaseProvider
import entity.MediaCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

suspend fun storeGifCache(
    binding: PlaceholderFragment,
    mediaUrl: String,
    outputFolderName: Ref.ObjectRef<Any?>,
    moodList: ArrayList<Any?>,
    saveCategoryId: Int,
    callback: FragmentInvoker,
) {
    val db = DatabaseProvider.getDatabase(binding.mContext)

    // 1 – If entry does not exist → insert
    if (db.mediaCacheDao().findByUrl(mediaUrl) == null) {
        val folder = binding.mContext.cacheDir
        val fullPath = folder.toString() + "" + "/StickerGif/" + outputFolderName.element

        val gson = Gson()

        // The stored path is the cacheDir/StickerGif folder named by outputFolderName.element, the
        // same string later passed to the callback.
        val mediaCache = MediaCache(
            0,
            saveCategoryId,
            mediaUrl,
            fullPath,
            gson.toJson(moodList)
        )
        db.mediaCacheDao().insert(arrayOf(mediaCache))
    }

    // 2 – Switch to Main dispatcher for UI operations
    withContext(Dispatchers.Main) {
        // Dismissing and invoking happen on Main because both touch the fragment's UI.
        binding.progressDialog?.dismiss()

        val folder = binding.mContext.cacheDir
        val fullPath = folder.toString() + "" + "/StickerGif/" + outputFolderName.element

        callback.invoke(fullPath)
    }
}
