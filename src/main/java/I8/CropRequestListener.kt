package I8

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.brirevio.design.digital.businessadsmaker.navigation.segments.CropFragment
import java.io.File
import java.io.FileOutputStream

/**
 * The crop panel's download of a picture that is on the web (kind 0: after a gradient was saved,
 * 1: a remote picture): the downloaded picture is saved as a PNG in the app's cache and the crop
 * screen opens on that file.
 */
class CropRequestListener(private val fragment: CropFragment, private val kind: Int) : RequestListener<Bitmap> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
        e?.printStackTrace()
        return false
    }

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        val context = fragment.context ?: return false
        val time = System.currentTimeMillis()
        val dir = File(context.cacheDir, "crop").apply { mkdirs() }
        val source = File(dir, "download_$time.png")
        try {
            FileOutputStream(source).use { resource.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        val destination = CropFragment.buildCropDestination(time, source.absolutePath)
        Handler(Looper.getMainLooper()).post {
            if (fragment.isAdded) fragment.startCrop(source.absolutePath, destination.first + "/" + destination.second)
        }
        return false
    }
}
