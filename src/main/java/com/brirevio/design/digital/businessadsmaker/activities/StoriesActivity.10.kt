package com.brirevio.design.digital.businessadsmaker.activities

import actions.ActionCallback
import adhelper.AdLauncher
import app.ads2.NativeAdManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import app.ui.base.BaseActivity
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel
import com.trinity.editor.VideoEditor
import creation.EditorListener
import databinding.ActivityBinding
import handlers.ActionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.EditorActionListener
import pdf.EditLayerPdf
import app.sticker.StickerCallback
import app.sticker.StickerItemView
import stories.AppState
import strings.StringUtils
import app.util2.AppUtilsKt
import app.core.dispatch.ViewUtils
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class StoriesActivity : BaseActivity(), StickerCallback, EditorListener, EditorActionListener, ActionHandler {

    // ─── Views & Bindings ────────────────────────────────────────────────────

    lateinit var binding: ActivityBinding

    // ─── Mutable State ────────────────────────────────────────────────────────

    var isGalleryMode: Boolean = false
    /**
     * 0 means a static image export. Any other value sends saveImage down the video path.
     */
    var animationType: Int = 0

    /**
     * When set, its name prefixes every saved file name. When null, the file name is the timestamp
     * alone.
     */
    var imageData: ImageDataModel? = null

    var hasWatermark: Boolean = false

    /**
     * The target export size. A width of 0 means the canvas view is captured at its own size.
     */
    var canvasWidth2 = 0
    var canvasHeight2 = 0

    // ─── Video Editor & Frames ────────────────────────────────────────────────

    lateinit var videoEditor: VideoEditor

    lateinit var stickerList: ArrayList<StickerData>
    lateinit var timeRanges: ArrayList<StartEndFrames>

    /**
     * Reset to false after each image save completes.
     */
    var hasVideoCodec: Boolean = false
    /**
     * Recomputed at the start of every saveImage call.
     */
    var hasGifSticker: Boolean = false

    // ─── Callbacks ────────────────────────────────────────────────────────────

    lateinit var editorController: ActionCallback
    lateinit var onDismiss: ActionCallback

    /**
     * text selects the format and value selects the size ("0" is the base size). isShow chooses
     * between the format-specific save and a direct PNG save. The saved count in preferences is
     * incremented on every call, even when nothing is saved.
     */
    fun saveImage(text: String, value: String, isShow: Boolean) {

        val currentDate = SimpleDateFormat("dd/MM/yyyy").format(Date())
        val sharedPreferencesDate = getSharedPreferences("MySetting", MODE_PRIVATE)
        val editorDate = sharedPreferencesDate.edit()
        editorDate.putInt("setSaved5AdsCount", sharedPreferencesDate.getInt("setSaved5AdsCount", 0) + 1)
        editorDate.commit()
        sharedPreferencesDate.getInt("setSaved5AdsCount", 0)

        // This is paired with invoke(false) after the try block and in the empty-sticker branch.
        // The returns inside the try (failed gallery save, end of the isShow path) leave before
        // that call runs.
        editorController.invoke(true)

        // A GIF sticker on the canvas sends the export through the video path
        hasGifSticker = getStickerView().stickers.count { sticker ->
            val stickerItemView = sticker as? StickerItemView
            // count != 0 means at least one StickerItemView has a base image sticker whose loaded
            // path ends in ".gif". One such sticker routes the whole export through saveVideo.
            stickerItemView?.hasBaseImageSticker() == true &&
                    stickerItemView.getBaseImageSticker()?.let { item ->

                      Log.d(screenTag, "bindCallbacks: ${ item.loadedPath}")
                        StringUtils.endsWith(item.loadedPath ,".gif")

                    } == true
        } != 0

        if (animationType == 0 && !hasGifSticker) {
            if (!isSubscribed()) {
                Log.d(screenTag, "binding.storyContent.rlWaterMarlClick: 2")
                // The watermark is hidden before capture only for non-subscribers, and only when
                // both hasWatermark and isGalleryMode are set.
                if (hasWatermark && isGalleryMode) {
                    ViewUtils.invisible(binding.storyContent.rlWaterMarlClick)
                }
            }

            try {
                // Selection, borders and icons are cleared before drawing so that they do not end
                // up in the exported image.
                getStickerView().deselect()
                getStickerView().apply {
                    showBorder = false
                    showIcons = false
                    invalidate()
                }
                ViewUtils.invisible(binding.storyContent.rlSaveButtons)


                var bitmap: Bitmap

                // A zero canvasWidth2 means no target size, so the view is captured at its own
                // size. canvasHeight2 is not checked. A zero height with a nonzero width, or a
                // zero-sized view, makes createBitmap throw, and the catch below absorbs it.
                if (canvasWidth2 == 0) {
                    bitmap = Bitmap.createBitmap(
                        binding.storyContent.canvasView.width,
                        binding.storyContent.canvasView.height,
                        Bitmap.Config.ARGB_8888
                    )

                    val canvas = Canvas(bitmap)
                    binding.storyContent.canvasView.draw(canvas)
                } else {
                    bitmap = Bitmap.createBitmap(
                        canvasWidth2,
                        canvasHeight2,  // Target size
                        Bitmap.Config.ARGB_8888
                    )
                    bitmap.eraseColor(Color.TRANSPARENT)

                    // Step 2: Create a matrix that represents the transformation

                    val matrix = Matrix()

                    // Step 3: Calculate the translation matrix to center the original view
                    var translateX = ((canvasWidth2 / 2) - (binding.storyContent.canvasView.width / 2f))
                    var translateY = ((canvasHeight2 / 2) - (binding.storyContent.canvasView.height / 2f))
                    matrix.postTranslate(translateX, translateY)

                    // Step 4: Calculate the scale factor to fit the original view into the new bitmap
                    var scaleX = canvasWidth2.toFloat() / binding.storyContent.canvasView.width
                    // scaleX and scaleY are computed separately. When the target aspect ratio
                    // differs from the view's, the capture is stretched rather than letterboxed.
                    var scaleY = canvasHeight2.toFloat() / binding.storyContent.canvasView.height
                    matrix.postScale(scaleX, scaleY, canvasWidth2 / 2f, canvasHeight2/ 2f)



                    val canvas = Canvas(bitmap)
                    canvas.concat(matrix)

                    // Draw the original view onto the new canvas with the transformation applied
                    binding.storyContent.canvasView.draw(canvas)
                }

                // On API 30 and above the folder is under the app-specific pictures directory.
                // Below that it sits at the external storage root. The folder is only written to
                // by the pre-30 branch of the non-isShow save.
                val folder: File = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    File(Environment.getExternalStorageDirectory(), getString(R.string.app_name))
                } else {
                    File(
                        getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                        getString(R.string.app_name)
                    )
                }
                // The result of mkdirs is ignored. If it fails, the FileOutputStream below throws
                // and the catch absorbs it.
                if (!folder.exists()) folder.mkdirs()


                ViewUtils.log("Click Save: ${text} | InnerSelected: $value")
                if (isShow) {
                    // text must match "PNG", "JPG" or "PDF" exactly. Any other value saves nothing
                    // and reaches the return below.
                    when (text) {

                        "PNG" -> {
                            ViewUtils.log("Heree Save PNG")

                            // "0" saves the captured bitmap as it is. Any other value saves a
                            // bitmap scaled to twice the view size, and only for subscribers.
                            // Everyone else is sent to the subscription screen and nothing is
                            // written.
                            if (value == "0") {
                                var fileName = imageData?.let { "${it.name}_${System.currentTimeMillis()}.png" }
                                    ?: "${System.currentTimeMillis()}.png"
                                var path = Environment.DIRECTORY_PICTURES + "/" + getString(R.string.app_name)
                                var uri =
                                    saveBitmapToGallery(this@StoriesActivity, bitmap, fileName, "image/png", path)
                                // An empty result from saveBitmapToGallery means the save failed.
                                // The method returns with the progress bar still showing and
                                // editorController not reset.
                                if (uri == "") return
                                // The returned value is treated as a path relative to the external
                                // storage root.
                                var currentPhotoPath =
                                    Environment.getExternalStorageDirectory().absolutePath + File.separator + uri
                                ViewUtils.log(currentPhotoPath)
                                var file = File(currentPhotoPath)
                                // On API 30 and above this branch only hides the progress bar on
                                // the main thread. No media scan, ad or toast follows.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    GlobalScope.launch {
                                        withContext(Dispatchers.Main) {
                                            hasVideoCodec = false
                                            ViewUtils.gone(binding.storyContent.progressBar)
                                        }
                                    }
                                } else {
                                    // The scan is started without waiting. Its null callback means
                                    // completion is never observed, so the toast below can appear
                                    // before the file is indexed.
                                    GlobalScope.launch {
                                        MediaScannerConnection.scanFile(
                                            this@StoriesActivity,
                                            arrayOf(file.absolutePath),
                                            null,
                                            null
                                        )
                                    }
                                    hasVideoCodec = false
                                    ViewUtils.gone(binding.storyContent.progressBar)
                                    // Non-subscribers see the ad first and get the toast from its
                                    // callback. Subscribers, or anyone when showHome is off, get
                                    // the toast after a 1500 ms delay.
                                    if (!isSubscribed() && AppUtilsKt.showHome) {
                                        AdLauncher.show(
                                            NativeAdManager.instance,
                                            this@StoriesActivity,
                                            getString(R.string.save_image)
                                        ) {
                                            Toast.makeText(this@StoriesActivity, file.absolutePath, Toast.LENGTH_SHORT).show()
                                        }
                                    } else {
                                        Handler(Looper.getMainLooper()).postDelayed(
                                            { Toast.makeText(this@StoriesActivity, file.absolutePath, Toast.LENGTH_SHORT).show() },
                                            1500
                                        )
                                    }
                                }
                            } else {
                                if (isSubscribed()) {
                                    // The doubled size comes from the view's size, not from
                                    // canvasWidth2. A 540x960 view gives a 1080x1920 file whatever
                                    // target the bitmap was drawn at. A null result throws at !!
                                    // and is absorbed by the catch.
                                    var currentBitmap = scaleBitmap(bitmap,binding.storyContent.canvasView.width * 2, binding.storyContent.canvasView.height * 2)!!
                                    var fileName = imageData?.let { "${it.name}_${System.currentTimeMillis()}.png" }
                                        ?: "${System.currentTimeMillis()}.png"
                                    var path = Environment.DIRECTORY_PICTURES + "/" + getString(R.string.app_name)
                                    var uri =
                                        saveBitmapToGallery(this@StoriesActivity, currentBitmap, fileName, "image/png", path)
                                    if (uri == "") return
                                    var currentPhotoPath =
                                        Environment.getExternalStorageDirectory().absolutePath + File.separator + uri
                                    ViewUtils.log(currentPhotoPath)
                                    var file = File(currentPhotoPath)
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                        GlobalScope.launch {
                                            withContext(Dispatchers.Main) {
                                                hasVideoCodec = false
                                                ViewUtils.gone(binding.storyContent.progressBar)
                                            }
                                        }
                                    } else {
                                        GlobalScope.launch {
                                            MediaScannerConnection.scanFile(
                                                this@StoriesActivity,
                                                arrayOf(file.absolutePath),
                                                null,
                                                null
                                            )
                                        }
                                        hasVideoCodec = false
                                        ViewUtils.gone(binding.storyContent.progressBar)
                                        if (!isSubscribed() && AppUtilsKt.showHome) {
                                            AdLauncher.show(
                                                NativeAdManager.instance,
                                                this@StoriesActivity,
                                                getString(R.string.save_image)
                                            ) {
                                                Toast.makeText(this@StoriesActivity, currentPhotoPath, Toast.LENGTH_SHORT).show()
                                            }
                                        } else {
                                            Handler(Looper.getMainLooper()).postDelayed(
                                                { Toast.makeText(this@StoriesActivity, currentPhotoPath, Toast.LENGTH_SHORT).show() },
                                                1500
                                            )
                                        }
                                    }
                                } else {
                                   AppUtilsKt.openSubscriptionForResult(this@StoriesActivity)
                                }
                            }

                        }
                        "JPG" -> {
                            ViewUtils.log("Heree Save JPG")
                            if (value == "0") {
                                var fileName = imageData?.let { "${it.name}_${System.currentTimeMillis()}.jpg" }
                                    ?: "${System.currentTimeMillis()}.jpg"
                                var path = Environment.DIRECTORY_PICTURES + "/" + getString(R.string.app_name)
                                var uri =
                                    saveBitmapToGallery(this@StoriesActivity, bitmap, fileName, "image/jpg", path)
                                if (uri == "") return
                                var currentPhotoPath =
                                    android.os.Environment.getExternalStorageDirectory().absolutePath + File.separator + uri
                                ViewUtils.log(currentPhotoPath)
                                var file = File(currentPhotoPath)
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    GlobalScope.launch {
                                        withContext(Dispatchers.Main) {
                                            hasVideoCodec = false
                                            ViewUtils.gone(binding.storyContent.progressBar)
                                        }
                                    }
                                } else {
                                    GlobalScope.launch {
                                        MediaScannerConnection.scanFile(
                                            this@StoriesActivity,
                                            arrayOf(file.absolutePath),
                                            null,
                                            null
                                        )
                                    }
                                    hasVideoCodec = false
                                    ViewUtils.gone(binding.storyContent.progressBar)
                                    if (!isSubscribed() && AppUtilsKt.showHome) {
                                        AdLauncher.show(
                                            NativeAdManager.instance,
                                            this@StoriesActivity,
                                            getString(R.string.save_image)
                                        ) {
                                            Toast.makeText(this@StoriesActivity, file.absolutePath, Toast.LENGTH_SHORT).show()
                                        }
                                    } else {
                                        Handler(Looper.getMainLooper()).postDelayed(
                                            { Toast.makeText(this@StoriesActivity, file.absolutePath, Toast.LENGTH_SHORT).show() },
                                            1500
                                        )
                                    }
                                }
                            } else {
                                if (isSubscribed()) {
                                    var currentBitmap = scaleBitmap(bitmap,binding.storyContent.canvasView.width * 2, binding.storyContent.canvasView.height * 2)!!
                                    var fileName = imageData?.let { "${it.name}_${System.currentTimeMillis()}.jpg" }
                                        ?: "${System.currentTimeMillis()}.jpg"
                                    var path = Environment.DIRECTORY_PICTURES + "/" + getString(R.string.app_name)
                                    var uri =
                                        saveBitmapToGallery(this@StoriesActivity, currentBitmap, fileName, "image/jpg", path)
                                    if (uri == "") return
                                    var currentPhotoPath =
                                        Environment.getExternalStorageDirectory().absolutePath + File.separator + uri
                                    ViewUtils.log(currentPhotoPath)
                                    var file = File(currentPhotoPath)
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                        GlobalScope.launch {
                                            withContext(Dispatchers.Main) {
                                                hasVideoCodec = false
                                                ViewUtils.gone(binding.storyContent.progressBar)
                                            }
                                        }
                                    } else {
                                        GlobalScope.launch {
                                            MediaScannerConnection.scanFile(
                                                this@StoriesActivity,
                                                arrayOf(file.absolutePath),
                                                null,
                                                null
                                            )
                                        }
                                        hasVideoCodec = false
                                        ViewUtils.gone(binding.storyContent.progressBar)
                                        if (!isSubscribed() && AppUtilsKt.showHome) {
                                            AdLauncher.show(
                                                NativeAdManager.instance,
                                                this@StoriesActivity,
                                                getString(R.string.save_image)
                                            ) {
                                                Toast.makeText(this@StoriesActivity, currentPhotoPath, Toast.LENGTH_SHORT).show()
                                            }
                                        } else {
                                            Handler(Looper.getMainLooper()).postDelayed(
                                                { Toast.makeText(this@StoriesActivity, currentPhotoPath, Toast.LENGTH_SHORT).show() },
                                                1500
                                            )
                                        }
                                    }
                                } else {
                                   AppUtilsKt.openSubscriptionForResult(this@StoriesActivity)
                                }
                            }

                        }
                        "PDF" -> {

                            if (isSubscribed()) {
                                val pdfCreator = EditLayerPdf(this@StoriesActivity)
                                pdfCreator.prepare()
                                val savePath = AppState.savePath
                                val appName = getString(R.string.app_name)
                                // As with the images, "0" uses the view size and any other value
                                // doubles it. The PDF needs a subscription at either size.
                                val pdfBitmap = if (value == "0")
                                    scaleBitmap(bitmap,binding.storyContent.canvasView.width, binding.storyContent.canvasView.height)!! else scaleBitmap(bitmap,binding.storyContent.canvasView.width * 2, binding.storyContent.canvasView.height * 2)!!
                                pdfCreator.save(appName, pdfBitmap)
                            } else {
                               AppUtilsKt.openSubscriptionForResult(this@StoriesActivity)
                            }

                            // This log runs whether or not the PDF was produced.
                            ViewUtils.log("Heree Save PDF")


                        }
                    }
                    // The isShow path always ends here, so editorController.invoke(false) below is
                    // not reached for it.
                    return
                }
                else{
                    // Android 11+ saves through the gallery, older versions write into the app folder
                    if (Build.VERSION.SDK_INT >= 30) {
                        var fileName = imageData?.let { "${it.name}_${System.currentTimeMillis()}.png" }
                            ?: "${System.currentTimeMillis()}.png"
                        var path = Environment.DIRECTORY_PICTURES + "/" + getString(R.string.app_name)
                        var uri =
                            saveBitmapToGallery(this@StoriesActivity, bitmap, fileName, "image/png", path)
                        if (uri == "") return
                        var currentPhotoPath =
                            Environment.getExternalStorageDirectory().absolutePath + File.separator + uri
                            GlobalScope.launch {
                                withContext(Dispatchers.Main) {
                                    hasVideoCodec = false
                                    ViewUtils.gone(binding.storyContent.progressBar)
                                }
                            }
                    } else {
                        // The file name is the imageData name plus a millisecond timestamp, or the
                        // timestamp alone when imageData is null. Two saves in the same
                        // millisecond would share a name.
                        var file: File
                        file = if (imageData != null) {
                            File(
                                folder.absolutePath + File.separator + "${imageData!!.name}_${System.currentTimeMillis()}.png"
                            )
                        } else {
                            File(folder.absolutePath + File.separator + "${System.currentTimeMillis()}.png")
                        }
                        val out = FileOutputStream(file)
                        // PNG is lossless, so the quality argument 100 has no effect on the
                        // output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                        out.close()
                        GlobalScope.launch {
                            MediaScannerConnection.scanFile(
                                this@StoriesActivity,
                                arrayOf(file.absolutePath),
                                null,
                                null
                            )
                        }
                        hasVideoCodec = false
                        ViewUtils.gone(binding.storyContent.progressBar)
                        // After a direct save the activity finishes, either from the ad callback
                        // or 1500 ms later.
                        if (!isSubscribed() && AppUtilsKt.showHome) {
                            AdLauncher.show(
                                NativeAdManager.instance,
                                this@StoriesActivity,
                                getString(R.string.save_image)
                            ) {
                                finish()
                            }
                        } else {
                            Handler(Looper.getMainLooper()).postDelayed(
                                { finish() },
                                1500
                            )
                        }

                    }
                }


            } catch (e: Exception) {
                e.printStackTrace()
            }
            editorController.invoke(false)
        }
        else {
            val addStickerView = getStickerView()
            var stickerCounts = 0
            // Only StickerItemView entries count. Other kinds of sticker do not satisfy the
            // at-least-one check.
            for (sticker in addStickerView.sticker) {

                if (sticker is StickerItemView) {
                    stickerCounts++
                }
            }
            // With nothing to animate, the controller is reset and the user is told to add a
            // sticker or text. No video export starts.
            if (stickerCounts == 0) {
                editorController.invoke(false)
                Toast.makeText(
                    this,
                    getString(R.string.please_add_at_least_one_sticker_or_text),
                    Toast.LENGTH_SHORT
                )
                    .show()
                return
            }

            // The sticker view and the watermark are hidden before saveVideo starts.
            ViewUtils.invisible(getStickerView())
            Log.d(screenTag, "binding.storyContent.rlWaterMarlClick: 7")
            ViewUtils.invisible(binding.storyContent.rlWaterMarlClick)
            saveVideo()
        }


    }



}
