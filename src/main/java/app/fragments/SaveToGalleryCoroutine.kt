/*
 * Describes the PNG at imagePath in a ContentValues record and inserts it into the external images
 * collection. It then logs the path of file, publishes that path on AppBus with a "1:1" aspect
 * ratio, and finishes by running SaveCompletedCoroutine on the main thread. The record describes
 * imagePath, while the bus receives file's path.
 */
package app.fragments

import android.content.ContentValues
import android.provider.MediaStore
import android.util.Log
import com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.fragments.GenerateFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import bus.AppBus
import java.io.File
import java.util.Locale
import kotlin.jvm.internal.Ref

// Registers the saved image in the media store, then continues on the main thread
internal class SaveToGalleryCoroutine(
    private val imagePath: Ref.ObjectRef<File>,
    private val fragment: GenerateFragment,
    private val file: File
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val contentValues = ContentValues()
        contentValues.put("title", imagePath.element.getName())
        contentValues.put("_display_name", imagePath.element.getName())
        contentValues.put("description", "Sampleco Creation")
        // The media store expects seconds, so milliseconds are divided by 1000, e.g. 12345678
        // becomes 12345.
        contentValues.put("date_added", System.currentTimeMillis() / 1000)
        contentValues.put("mime_type", "image/png")
        contentValues.put("orientation", 0)
        // Throws if the image path has no parent directory.
        val parentFile = imagePath.element.getParentFile()!!
        // The bucket id is the hash of the lowercased parent path, so files in "/a/Pics" and
        // "/a/pics" share one bucket.
        val lowerCase = parentFile.toString().lowercase(Locale.ROOT).hashCode()
        contentValues.put("bucket_id", lowerCase)
        contentValues.put("bucket_display_name", parentFile.getName().lowercase(Locale.ROOT))
        contentValues.put("_size", imagePath.element.length())
        contentValues.put("_data", imagePath.element.getAbsolutePath())
        fragment.requireActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        Log.d("Generate_Fragment", "passData: " + file.getAbsolutePath() + " " + file.getPath())
        AppBus.updateImagePath(file.getAbsolutePath())
        AppBus.aspectRatio = "1:1"
        // Suspends until the completion coroutine has run on the main thread.
        withContext(Dispatchers.Main, SaveCompletedCoroutine(fragment))
    }
}
