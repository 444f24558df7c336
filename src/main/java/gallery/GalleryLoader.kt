package gallery

import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import com.brirevio.design.digital.businessadsmaker.gallery.model.Folder
import com.brirevio.design.digital.businessadsmaker.gallery.model.Image
import kotlinx.coroutines.CoroutineScope
import media.MediaQueryConfig
import java.io.File

/**
 * The gallery page's media query, run off the main thread: reads the images [config] asks for and
 * posts them to [results] as [MediaLoadState.Loaded], grouped into albums by their bucket name
 * after an "All" album, or [MediaLoadState.Failed] when the store cannot be read. The last slot is
 * the unused continuation of the compiled lambda.
 */
class GalleryLoader(
    private val config: MediaQueryConfig,
    private val results: MutableLiveData<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val context = config.context
        if (context == null) {
            results.postValue(MediaLoadState.Failed("no context"))
            return
        }
        try {
            val all = ArrayList<Image>()
            val albums = LinkedHashMap<String, Folder>()
            val cursor = context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                config.projection,
                null,
                null,
                MediaStore.Images.Media.DATE_ADDED + " DESC"
            )
            cursor?.use { c ->
                val idColumn = c.getColumnIndex(MediaStore.Files.FileColumns._ID)
                val nameColumn = c.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME)
                val pathColumn = c.getColumnIndex(MediaStore.Files.FileColumns.DATA)
                val bucketColumn = c.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
                while (c.moveToNext()) {
                    val path = if (pathColumn >= 0) c.getString(pathColumn) else null
                    if (path.isNullOrEmpty()) continue
                    val id = if (idColumn >= 0) c.getLong(idColumn) else 0L
                    val name = (if (nameColumn >= 0) c.getString(nameColumn) else null) ?: File(path).name
                    val image = Image(id, name, path)
                    all.add(image)
                    val bucket = (if (bucketColumn >= 0) c.getString(bucketColumn) else null)
                        ?: File(path).parentFile?.name ?: ""
                    albums.getOrPut(bucket) { Folder(bucket) }.images.add(image)
                }
            }
            val folders = ArrayList<Folder>()
            folders.add(Folder("All", all))
            folders.addAll(albums.values)
            results.postValue(MediaLoadState.Loaded(folders))
        } catch (e: Exception) {
            results.postValue(MediaLoadState.Failed(e.message))
        }
    }
}
