package app.custombinding

import android.util.Log
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.stores.tasks.FragmentInvoker
import app.stores.tasks.deliverPath
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.stores.fragments.PlaceholderFragment
import com.downloader.Error
import com.downloader.OnDownloadListener
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Hears the download of a store GIF into AppState.baseUrl/<name in [fileName]>: the dialog goes and
 * the file's path is handed to [callback], or a toast tells of a failure. (The QR tools screen's
 * view holder of the same name is its other role, not written here.)
 */
class MainToolsBinding(
    private val fileName: Ref.ObjectRef<Any?>,
    private val fragment: PlaceholderFragment,
    private val url: String,
    private val callback: FragmentInvoker,
) : OnDownloadListener {

    override fun onDownloadComplete() {
        fragment.lifecycleScope.launch { deliverPath(fragment, callback, fileName) }
    }

    override fun onError(error: Error) {
        Log.e("GifDownload", "$url: ${error.serverErrorMessage ?: error.connectionException}")
        fragment.progressDialog?.dismiss()
        val context = fragment.context ?: return
        Toast.makeText(context, context.getString(R.string.download_failed), Toast.LENGTH_SHORT)
            .show()
    }
}
