package data

import android.util.Log
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.stores.tasks.FragmentInvoker
import app.stores.tasks.dismissAndDeliver
import callback.ActionCallback
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.stores.fragments.PlaceholderFragment
import com.downloader.Error
import com.downloader.OnDownloadListener
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Hears the download of a store image into cacheDir/StickerGif/[name]: the dialog goes and the
 * file's path is handed to [callback] (the store's FragmentInvoker), or a toast tells of a failure.
 */
class ImageDownloadListener(
    private val fragment: PlaceholderFragment,
    private val name: String,
    private val url: String,
    private val callback: ActionCallback,
) : OnDownloadListener {

    override fun onDownloadComplete() {
        val fileName = Ref.ObjectRef<Any?>()
        fileName.element = name
        fragment.lifecycleScope.launch { dismissAndDeliver(fragment, callback as FragmentInvoker, fileName) }
    }

    override fun onError(error: Error) {
        Log.e("ImageDownload", "$url: ${error.serverErrorMessage ?: error.connectionException}")
        fragment.progressDialog?.dismiss()
        val context = fragment.context ?: return
        Toast.makeText(context, context.getString(R.string.download_failed), Toast.LENGTH_SHORT)
            .show()
    }
}
