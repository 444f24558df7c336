/*
 * Reuses a local file for a graphic's video, or downloads the video into the cache. The same
 * activityBinding lookup and stale-record cleanup as the image download run first. A surviving
 * record's path is passed to returnSelectedImage. Otherwise the progress dialog is shown and the
 * video URL is fetched. The file name is wrapped in an ObjectRef and handed, with the URL and
 * callback, to AppHelper, imported here as MediaViewModel.
 */
package app.ui.callbacks2

import android.util.Log
import app.core.dispatch.ViewUtils
import database.DatabaseProvider
import com.downloader.PRDownloaderConfig as QrCodeGenerator
import com.brirevio.design.digital.businessadsmaker.R.string as StringIds
import com.brirevio.design.digital.businessadsmaker.activities.GraphicSearchActivity
import com.brirevio.design.digital.businessadsmaker.model.GraphicModel
import java.io.File
import app.ui.callbacks2.AppHelper as MediaViewModel

suspend fun GraphicSearchActivity.downloadGraphicVideo(videoModel: GraphicModel) {
    val db = DatabaseProvider.getDatabase(appContext)
    // The record is found by the model's image field, even though the file downloaded below comes
    // from its video field.
    var getMediaPath = db.activityBinding().findByImage(videoModel.image)
    // Check if the file exists
    if (getMediaPath != null) {
        if (!File(getMediaPath.path).exists()) {
            db.activityBinding().delete(getMediaPath)
            // Clearing the reference sends control into the download branch.
            getMediaPath = null // File is deleted, so clear the reference
        }
    }
    if (getMediaPath == null) {
        val videoUrl = videoModel.video  // Get video URL
        Log.d(screenTag, "addItem: 12345")

        val downloadCallback = ActivityCallback(this, 12)

        progressDialog!!.setMessage(getString(StringIds.downloading_please_wait))
        progressDialog!!.setCancelable(false)
        // The dialog is not cancelable, so a back press cannot dismiss it mid-download.
        progressDialog!!.show()

        val config = QrCodeGenerator.newBuilder().apply {
            databaseEnabled = true
            readTimeout = 30000
            connectTimeout = 30000
        }.build()

        ViewUtils.initImageLoader(appContext, config)

        // Extract video file name from URL
        val getThemeVideoName = videoUrl.subSequence(videoUrl.lastIndexOf("/"), videoUrl.length)
        ViewUtils.logEvent( videoUrl,"SAMWILSONNNNNN")

        // The target is cacheDir/StickerGif plus the slash-prefixed name, for example "/clip.mp4".
        ViewUtils.createDownloadRequest(videoUrl, "${appContext.cacheDir}/StickerGif", getThemeVideoName.toString())
            .build()
            .apply { onProgressListener = progress.DownloadProgressListener() }
            .start(MediaViewModel(this@downloadGraphicVideo, kotlin.jvm.internal.Ref.ObjectRef<Any?>().apply { element = getThemeVideoName }, videoUrl, downloadCallback))
    } else {
        Log.d(screenTag, "addItem: 1234")
        // The same returnSelectedImage entry point serves video paths too.
        returnSelectedImage(getMediaPath.path, "")
    }
}
