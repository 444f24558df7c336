/*
 * Opens a store graphic. If a cached copy's file still exists, its path goes straight to
 * StoreActivity. Otherwise the dialog is shown and the image URL is downloaded, with
 * MainToolsBinding receiving the result. GifDownloadCoroutine wraps this as a coroutine body that
 * takes a scope.
 */
package app.stores.tasks

import kotlinx.coroutines.CoroutineScope
import app.custombinding.MainToolsBinding
import app.ui.callbacks2.AppState
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.model.GraphicModel
import com.brirevio.design.digital.businessadsmaker.stores.StoreActivity
import com.brirevio.design.digital.businessadsmaker.stores.fragments.PlaceholderFragment
import database.DatabaseProvider
import com.downloader.PRDownloaderConfig as DownloaderConfig
import com.downloader.PRDownloader as FileDownloader
import entity.MediaCache
import progress.DownloadProgressListener
import java.io.File
import kotlin.jvm.internal.Ref

suspend fun downloadGif(
    binding: PlaceholderFragment,
    model: GraphicModel,
) {
    val db = DatabaseProvider.getDatabase(binding.mContext)

    val mediaUrl = model.image
    var media: MediaCache? = db.mediaCacheDao().findByUrl(mediaUrl)

    // A cached entry whose file is gone is dropped and downloaded again
    if (media != null) {
        val f = File(media.path)
        if (!f.exists()) {
            db.mediaCacheDao().delete(arrayOf(media))
            media = null
        }
    }

    // category must be non-null here, or the !! throws.
    if (media != null) {
        (binding.mContext as StoreActivity).finishWithCategoryImage(
            media.path,
            binding.category!!.catName
        )
        return
    }

    val callback: FragmentInvoker = FragmentInvoker(binding, 4)
    // Stops silently when the fragment is detached or has no activity. If the activity is
    // finishing, the dialog is not shown, but the download still starts.
    if (!binding.isAdded) return
    binding.progressDialog?.setMessage(binding.getString(R.string.downloading_please_wait))
    binding.progressDialog?.setCancelable(false)

    if (binding.activity == null) return
    if (!binding.requireActivity().isFinishing) {
        binding.progressDialog?.show()
    }

    // The downloader is initialized on every call, with its own database enabled and 30-second
    // read and connect timeouts.
    val configBuilder = DownloaderConfig.newBuilder()
    configBuilder.databaseEnabled = true
    configBuilder.readTimeout = 30000
    configBuilder.connectTimeout = 30000

    val cfg = configBuilder.build()
    FileDownloader.initialize(binding.mContext, cfg)

    val outputFolderName = Ref.ObjectRef<Any?>()
    // element is the URL's last segment including its slash; a URL ending in /img/a.gif gives
    // /a.gif. A URL with no slash gives index -1, and subSequence throws.
    outputFolderName.element =
        mediaUrl.subSequence(
            mediaUrl.lastIndexOf("/"),
            mediaUrl.length
        )

    // AppState.baseUrl is passed as the target directory and element as the file name.
    val request =
        FileDownloader.download(mediaUrl, AppState.baseUrl, outputFolderName.element.toString()).build()

    request.onProgressListener = DownloadProgressListener()

    request.start(MainToolsBinding(outputFolderName, binding, mediaUrl, callback))
}

/** [downloadGif] as the store page launches it: its coroutine body for [model]. */
class GifDownloadCoroutine(
    private val fragment: PlaceholderFragment,
    private val model: GraphicModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = downloadGif(fragment, model)
}
