/*
 * Reuses a local copy of a graphic's image, or downloads one into the cache. It looks up the image
 * URL in activityBinding and deletes a record whose file no longer exists. With a valid record,
 * the stored path goes straight to returnSelectedImage. Otherwise it shows the progress dialog and
 * starts a download, and the result is handed to SharedHolder along with the callback.
 */
package app.ui.callbacks2

import com.brirevio.design.digital.businessadsmaker.activities.GraphicSearchActivity
import com.brirevio.design.digital.businessadsmaker.model.GraphicModel
import app.core.dispatch.SharedHolder
import app.core.dispatch.ViewUtils
import database.DatabaseProvider
import com.downloader.PRDownloaderConfig as QrCodeGenerator
import com.brirevio.design.digital.businessadsmaker.R.string as StringIds
import java.io.File

suspend fun GraphicSearchActivity.downloadGraphicImage(imageModel: GraphicModel) {

    val db = DatabaseProvider.getDatabase(appContext)
    // The lookup is keyed by the image URL, and image!! throws if that URL is null.
    var getImagePath = db.activityBinding().findByImage(imageModel.image!!)

    if(getImagePath!=null){
        // A record whose file is gone is removed, so the download branch runs again.
        if(!File(getImagePath.path).exists()){
            db.activityBinding().delete(getImagePath)
            getImagePath = null // File is deleted, so clear the reference
        }
    }

    if(getImagePath==null){

        val imageUrl = imageModel.image!!
        // The name keeps its slash: a URL ending in /shapes/star.png gives "/star.png".
        val extractedImageUrl = imageUrl.subSequence(imageUrl.lastIndexOf("/"), imageUrl.length)
        val downloadCallback = ActivityCallback(this, 13)

        progressDialog!!.setMessage(getString(StringIds.downloading_please_wait))
        progressDialog!!.setCancelable(false)
        progressDialog!!.show()

        // Both timeouts are 30000 ms, which is 30 seconds.
        val config = QrCodeGenerator.newBuilder().apply {
            databaseEnabled = true
            readTimeout = 30000
            connectTimeout = 30000
        }.build()
        ViewUtils.initImageLoader(appContext, config)

        // The file is saved as cacheDir/StickerGif plus the extracted name.
        ViewUtils.createDownloadRequest(imageUrl, "${appContext.cacheDir}/StickerGif", extractedImageUrl.toString())
            .build()
            .apply { onProgressListener = progress.DownloadProgressListener() }
            .start(SharedHolder(this@downloadGraphicImage, extractedImageUrl, imageUrl, downloadCallback))

    }else{
        this@downloadGraphicImage.returnSelectedImage(getImagePath.path,"")
    }
}
