/*
 * Resolves a store graphic's video to a local file, either from the database cache or by
 * downloading it. The cache is looked up by model.image, and a row whose file is missing is
 * deleted. A hit finishes StoreActivity with the cached path. On a miss it returns early if the
 * fragment is detached, and otherwise shows a progress dialog and sets 60-second timeouts. It then
 * downloads model.video into cacheDir/StickerGif and passes the outcome to GifConversionTask with
 * a FragmentInvoker in mode 2.
 */
package app.stores.tasks

import kotlinx.coroutines.CoroutineScope
import com.downloader.PRDownloaderConfig.Builder as RequestConfigBuilder
import callback.ActionCallback
import android.util.Log
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.data.db.AppDatabase
import com.brirevio.design.digital.businessadsmaker.model.GraphicModel
import com.brirevio.design.digital.businessadsmaker.stores.StoreActivity
import com.brirevio.design.digital.businessadsmaker.stores.fragments.PlaceholderFragment
import app.core.dispatch.ViewUtils
import com.downloader.PRDownloaderConfig as RequestConfig
import database.DatabaseProvider
import progress.ProgressReporter
import java.io.File

suspend fun loadItem(fragment: PlaceholderFragment, model: GraphicModel) {
    val database: AppDatabase =
        DatabaseProvider.getDatabase(fragment.mContext)

    val image = model.image
    // The lookup key is the image url, even though the file fetched on a miss comes from
    // model.video.
    val byImage = database.dao().findByImage(image)

    // a cached entry whose file is gone is removed and downloaded again
    val checkImage = if (byImage != null && !File(byImage.path).exists()) {
        database.dao().delete(byImage)
        null
    } else byImage


    if (checkImage == null) {
            Log.d(fragment.className, "addItem: 12345")
        val url: String = model.video
        val t: ActionCallback = FragmentInvoker(fragment, 2)
        // Once the early return has passed, the fragment is added, so requireActivity below has an
        // activity to return.
        if (!fragment.isAdded) return
        fragment.progressDialog?.setMessage(fragment.getString(R.string.downloading_please_wait))
        fragment.progressDialog?.setCancelable(false)
        if (!fragment.requireActivity().isFinishing) {
            fragment.progressDialog?.show()
        }

        run {
            val builder: RequestConfigBuilder = RequestConfig.newBuilder()

            builder.databaseEnabled = true

            // 6000 * 10 gives 60000 ms, that is, 60 seconds for each timeout, twice the value
            // downloadItem uses.
            builder.connectTimeout = 6000 * 10
            builder.readTimeout = 6000 * 10

            val config: RequestConfig = builder.build()

            ViewUtils.initDownloader(fragment.mContext, config)
        }

        // The name includes the leading slash; for example, ".../clips/wave.mp4" gives
        // "/wave.mp4". A url without '/' makes substring throw.
        val name = url.substring(url.lastIndexOf("/"), url.length)

        val task = ViewUtils.download(
            url,
            fragment.mContext.cacheDir.toString() + "/StickerGif",
            name
        ).build()

        task.onProgressListener = ProgressReporter()

        // GifConversionTask receives the file name, the source url and the mode 2 callback that
        // finishes the activity.
        task.start(GifConversionTask(fragment, name, url, t))
    } else {
            Log.d(fragment.className, "addItem: 1234")
        (fragment.mContext as StoreActivity).finishWithCategoryImage(
            checkImage.path, fragment.category!!.catName
        )
    }
}

/** [loadItem] as the store page launches it: its coroutine body for [model]. */
class LoadItemCoroutine(
    private val fragment: PlaceholderFragment,
    private val model: GraphicModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadItem(fragment, model)
}
