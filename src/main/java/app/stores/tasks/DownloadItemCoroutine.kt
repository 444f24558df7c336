/*
 * Resolves a store graphic to a local file, either from the database cache or by downloading it. A
 * cached row whose file no longer exists is deleted first. A hit goes straight to
 * StoreActivity.finishWithCategoryImage. On a miss, with the fragment attached, a progress dialog
 * is shown and the downloader is configured. The file at model.image is then fetched into
 * cacheDir/StickerGif, and the result is reported through ImageDownloadListener and a
 * FragmentInvoker in mode 3.
 */
package app.stores.tasks

import kotlinx.coroutines.CoroutineScope
import com.downloader.PRDownloaderConfig.Builder as RequestConfigBuilder
import callback.ActionCallback
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.data.db.AppDatabase
import com.brirevio.design.digital.businessadsmaker.model.GraphicModel
import com.brirevio.design.digital.businessadsmaker.stores.StoreActivity
import com.brirevio.design.digital.businessadsmaker.stores.fragments.PlaceholderFragment
import app.core.dispatch.ViewUtils
import data.ImageDownloadListener
import com.downloader.PRDownloaderConfig as RequestConfig
import database.DatabaseProvider
import progress.ProgressReporter
import java.io.File

suspend fun downloadItem(fragment: PlaceholderFragment, model: GraphicModel) {
    val database: AppDatabase =
        DatabaseProvider.getDatabase(fragment.mContext)

    val byImage = database
        .dao().findByImage(model.image)

    // a cached entry whose file is gone is removed and downloaded again
    val checkImage = if (byImage != null && !File(byImage.path).exists()) {
        database.dao().delete(byImage)
        null
    } else byImage


    if (checkImage == null) {
        val url: String = model.image
        // In FragmentInvoker, mode 3 casts its result to a String path and passes it to
        // finishWithCategoryImage.
        val t: ActionCallback = FragmentInvoker(fragment, 3)

        // If the fragment is detached or has no activity, nothing is shown or downloaded, and the
        // function returns without a callback.
        if (fragment.isAdded) {
            fragment.progressDialog?.setMessage(fragment.getString(R.string.downloading_please_wait))
            fragment.progressDialog?.setCancelable(false)
            if (fragment.activity != null) {
                // Showing a dialog on a finishing activity would fail, so only the display is
                // skipped; the download still starts.
                if (!fragment.requireActivity().isFinishing) {
                    fragment.progressDialog?.show()
                }

                run {
                    // The downloader is initialised again on every cache miss with this
                    // configuration.
                    val builder: RequestConfigBuilder = RequestConfig.newBuilder()

                    builder.databaseEnabled = true

                    // 3000 * 10 gives 30000 ms, that is, 30 seconds for both the connect and the
                    // read timeout.
                    builder.connectTimeout = 3000 * 10
                    builder.readTimeout = 3000 * 10

                    val config: RequestConfig = builder.build()

                    ViewUtils.initDownloader(fragment.mContext, config)
                }

                // The name keeps the leading slash; for example, ".../items/star.png" gives
                // "/star.png". The url must contain a '/', otherwise substring(-1) throws.
                val name = url.substring(url.lastIndexOf("/"), url.length)

                ViewUtils.logDebug("Download: $url")

                val task = ViewUtils.download(
                    url,
                    fragment.mContext.cacheDir.toString() + "/StickerGif",
                    name
                ).build()

                task.onProgressListener = ProgressReporter()

                task.start(ImageDownloadListener(fragment, name, url, t))
            }
        }
    } else {
        (fragment.mContext as StoreActivity).finishWithCategoryImage(
            checkImage.path, fragment.category!!.catName
        )
    }
}

/** [downloadItem] as the store page launches it: its coroutine body for [model]. */
class DownloadItemCoroutine(
    private val fragment: PlaceholderFragment,
    private val model: GraphicModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = downloadItem(fragment, model)
}
