package listeners

/**
 * Hears app.custombinding.MultiHolder.downloadFile: the file at the path is complete and readable
 * (its path is handed on), or it could not be read.
 */
interface DownloadListener {
    fun onDownloadComplete(path: String)

    fun onDownloadFailed(error: Exception?)
}
