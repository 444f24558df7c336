package com.brirevio.design.digital.businessadsmaker.activities

import editor.EditorCallback
import actions.StickerActionListener
import com.yalantis.ucrop.model.AspectRatio
import androidx.core.content.ContextCompat
import app.ui.base.BaseActivity
import creation.CreationCallbacks
import databinding.ActivityBinding
import loaders.LoadListener
import network.HeaderInterceptor
import res.StringIds
import app.sticker.StickerCallback
import app.sticker.StickerItemView
import story.AppState
import story.CanvasSetupRunnable
import story.DraftLoader
import app.ui.callbacks2.StoryDownloader
import app.core.dispatch.ActionHandler
import utils.gone
import utils.invisible
import utils.logWithTag
import utils.show
import androidx.lifecycle.M_2
import androidx.lifecycle.lifecycleScope
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.bumptech.glide.Glide
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel
import com.brirevio.design.digital.businessadsmaker.model.ItemModel
import com.brirevio.design.digital.businessadsmaker.navigation.segments.StickerLayerFragment
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.apache.commons.io.FilenameUtils

class StoriesActivity: BaseActivity(), StickerCallback, CreationCallbacks, StickerActionListener,
    EditorCallback {
    lateinit var binding: ActivityBinding
     var hasGifSticker: Boolean = false
     var isEditing: Boolean = false
    var isBlank: Boolean = false
    var isSaving: Boolean = false
    var isSaving2: Boolean = false
    var hasWatermark: Boolean = false
    var currentBackground: Any? = null
    var draftId: Any? = null
    var isCustomRatio: Boolean = false
    var stickerLayerFragment: StickerLayerFragment? = null
    var imageData: ImageDataModel? = null
    var canvasWidth2 = 0
    var canvasHeight2 = 0
    var isCropping2: Boolean = false
    var itemModel: ItemModel? = null
    var isAnimating: Boolean = false
    var isAnimationPreview: Boolean = false
    var isDownloading = false
    var filesReady = false
    var aspectRatio = "1:1"
    var isAnimationEnabled = true
    var isBackgroundSet = false
    val draftStickers = java.util.ArrayList<Any?>()
    val loadingLiveData = M_2<Boolean?>()
    val errorState = M_2<String>()



    /**
     * Free-style cropping is always turned on. The ratio list is only added when replacing an item
     * in "Graphics". The merged options assume overrideOptions.secondary is a Bundle; any other
     * type makes the cast throw.
     */
    fun configureCrop(overrideOptions: ActionHandler) {
        val callbackCallbacks = Bundle()
        callbackCallbacks.putBoolean("com.yalantis.ucrop.FreeStyleCrop", true)

        if (AppState.category == "Graphics" && AppState.action == "replace") {

            // This ratio uses the current sticker's width and height, so a 300x200 sticker offers
            // a 3:2 crop that fits back in its place.
            val customRatio=AspectRatio(
                getString(StringIds.aspect_ratio),
                getCurrentSticker().width.toFloat(),
                getCurrentSticker().height.toFloat()
            )
            // Keep customRatio at position 2, because the default selection below points at that
            // index.
            val aspectRatios=arrayOf(
                AspectRatio("1:1",1f,1f),
                AspectRatio("3:4",3f,4f),
                customRatio,
                AspectRatio("9:16",9f,16f),
                AspectRatio("16:9",16f,9f))

            // Index 2 selects the sticker-sized ratio by default
            callbackCallbacks.putInt("com.yalantis.ucrop.AspectRatioSelectedByDefault", 2)
            callbackCallbacks.putParcelableArrayList(
                "com.yalantis.ucrop.AspectRatioOptions",
                arrayListOf(*aspectRatios)
            )
        }
        (overrideOptions.secondary as Bundle).putAll(callbackCallbacks)
    }


    /**
     * The intent opens one of three modes: a template ("model" extra), a blank canvas ("isBlank"),
     * or a draft ("isDraft"). With none of these the screen closes.
     */
    fun readIntentData() {
        imageData = intent?.getSerializableExtra("model") as? ImageDataModel
        errorState.i(imageData?.ratio.toString())
        isBlank = intent.hasExtra("isBlank")
        hasWatermark=intent.hasExtra("isDraft")

        // Failures while reading the category id are only logged, and setup carries on.
        try {
            val model = imageData
            if (model == null) {
                Log.d(screenTag, "checkFilesDownloaded: 1 " + AppState.catId)
                // A missing "catId" gives 0.
                AppState.catId = intent?.getIntExtra("catId", 0)!!
            } else {
                AppState.catId = model.catId
                aspectRatio=intent?.getStringExtra("ratio")?: "1:1"
                Log.d(screenTag, "checkFilesDownloaded: 2 "+aspectRatio)
            }
        } catch (e: java.lang.Exception) {

            "catcheException = 56 ${AppState.path}".logWithTag("NIRALIKHENI")
        }

        // The early return stops the rest of setup from running on a screen that is already
        // closing.
        if (imageData == null && !isBlank && !hasWatermark) {
            onBackPressed()
            return
        }
        if(isBlank || hasWatermark){

            if(hasWatermark){
                // The draft loads in lifecycleScope, so it is cancelled if the activity is
                // destroyed.
                lifecycleScope.launch(block = DraftLoader(this))
            }else{
                if (!isSubscribed()&&!AppState.watermarkRemoved) {
                    Log.d(screenTag, "binding.storyContent.rlWaterMarlClick: 3")
                    binding.storyContent.rlWaterMark.gone()
                }
                isDownloading = true
                binding.storyContent.container.removeAllViews()
                binding.storyContent.container.gone()
                currentBackground = -1
                draftId = -1
                // Colour -1 is 0xFFFFFFFF, opaque white.
                binding.storyContent.previewBg.setImageDrawable(GradientDrawable().apply { setColor(-1) })
                loadingLiveData.i(false)
                // Blank mode requires the "ratio" extra; without it this line throws.
                aspectRatio  = intent?.getStringExtra("ratio")!!

                // A missing width or height extra gives 0.
                val width = intent.getIntExtra("width", 0)
                val height = intent.getIntExtra("height", 0)
                canvasWidth2 = width
                canvasHeight2 = height
                // The canvas is set up once after the view is laid out, and again after a 1000 ms
                // delay.
                binding.storyContent.canvasView.post(CanvasSetupRunnable(width, this, height, 0))
                AppState.path = this.cacheDir.absolutePath + "/create"
                binding.storyContent.saveButton.isEnabled = true
                setupLayoutListener()
                imageData = ImageDataModel(-1, 1, "Custom Card",
                    "", "", "", false ,
                    0,
                    "", aspectRatio, 0
                )


                imageData?.run { ratio = aspectRatio }
                try {
                    Handler(Looper.getMainLooper()).postDelayed(
                        CanvasSetupRunnable(this, width, height, 1), 1000
                    )
                } catch (e: java.lang.Exception) {
                    "aaaa 22222 ----->>  Exception $e".logWithTag("NIRALIKHENI")
                    e.printStackTrace()
                }
            }

        }else{
            if (!isSubscribed()) {
                Log.d(screenTag, "binding.storyContent.rlWaterMarlClick: 4")
                binding.storyContent.rlWaterMark.gone()
            }

            // The folder name is the last path segment without ".zip". For example, ".../abc.zip"
            // is cached under cacheDir/Story/abc.
            val path: String = imageData!!.zip
            val list = path.split("/")
            var name = list[list.size - 1]
            "name name name = 1 $name".logWithTag("NIRALIKHENI")
            if (name.contains(".zip")) {
                name = name.replace(".zip", "")
                AppState.folderName = name
                val folder = "" + cacheDir.toString() + "/Story/" + name

                val files = File(folder).listFiles()
                // listFiles() returns null when the folder is missing or not a directory, so a
                // missing, unreadable or empty folder starts a download.
                if (!File(folder).exists() || files == null || files.isEmpty()
                ) {

                    binding.storyContent.container.show()
                    val transData3 = intent?.getStringExtra("TransitionName")
                    binding.storyContent.thumbHolder.cardView.transitionName = transData3
                    val context = getAppContext()
                    Glide.with(context)
                        .load(imageData!!.thumb_image)
                        .H(LoadListener(this, 1))
                        .into(binding.storyContent.thumbHolder.thumbImage)
                    val downloadFile = "$name.zip"

                    val client = OkHttpClient.Builder()
                        .b(HeaderInterceptor(1))
                        .c(30, TimeUnit.SECONDS)
                        .a(30, TimeUnit.SECONDS)
                        .build()

                    // This scope is not tied to the activity, so the download keeps running after
                    // the screen finishes.
                    CoroutineScope(Dispatchers.IO).launch(
                        block = StoryDownloader(fileURL = path, client = client,  ctx = this,  fileName = downloadFile)
                    )
                } else {
                    // Files already in the cache are reused without downloading.
                    binding.storyContent.container.removeAllViews()
                    binding.storyContent.container.gone()
                    filesReady  = true
                    AppState.path = cacheDir.toString() + "/Story/" + name
                    isDownloading =  true
                    startVideoProcessing()
                }
            } else {
                // A path without ".zip" cannot be unpacked, so the screen closes.
                isDownloading = true
                "checkFilesDownloaded = 56 ${AppState.path}".logWithTag("NIRALIKHENI")
                onBackPressed()
            }
        }

    }


    /**
     * On API 33 and later, media read access is checked. Older versions need both read and write
     * storage access. 0 is PERMISSION_GRANTED.
     */
    fun hasMediaPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= 33) {
            ContextCompat.checkSelfPermission(
                getAppContext(),
                "android.permission.READ_MEDIA_IMAGES"
            ) == 0 && ContextCompat.checkSelfPermission(
                getAppContext(),
                "android.permission.READ_MEDIA_IMAGES"
            ) == 0
        }else ContextCompat.checkSelfPermission(
            getAppContext(),
            "android.permission.READ_EXTERNAL_STORAGE"
        ) == 0 && ContextCompat.checkSelfPermission(
            getAppContext(),
            "android.permission.WRITE_EXTERNAL_STORAGE"
        ) == 0

    }

    override fun setPreviewVisible(visible: Boolean) {
        // binding is lateinit, and this callback can run before it is assigned.
        if (::binding.isInitialized) {
            binding.storyContent.run{
                if (visible) {
                    previewLayer.show()
                    previewHint.show()
                } else {
                    previewLayer.gone()
                    previewHint.gone()
                }
            }
        }
    }

    /**
     * Missing parent folders and the target file are created first. FileOutputStream truncates an
     * existing target. A failed copy deletes the target and is not rethrown. Errors from mkdirs,
     * createNewFile or close still propagate.
     */
    @Throws(IOException::class)
    fun copyFile(source: File, target: File) {

        if (!target.parentFile.exists()) target.parentFile.mkdirs()

        if (!target.exists()) target.createNewFile()

        var  src:  FileChannel? = null
        var dst:  FileChannel? = null
        try {
            src = FileInputStream(source).channel
            dst = FileOutputStream(target).channel
            dst.transferFrom(src, 0, src.size())
            Log.d(screenTag, "onResourceReady: ${source.absolutePath}")
            Log.d(screenTag, "onResourceReady: ${target.absolutePath}")
        } catch (e: Exception) {
            Log.d(screenTag, "onResourceReady: ${e.message}")
            target.delete()
        } finally {
            src?.close()
            dst?.close()
        }

    }

    override fun onEditingFinished() {
        handleOpenTagClick()
    }

    /**
     * Errors, including a null list() for an unreadable folder, are printed and never reach the
     * caller.
     */
    fun copyDirectory(source: String, target: String) {
        try {
            val source = File(source)
            val target = File(target)
            if (source.isDirectory) {
                val files = source.list()
                val length = files.size
                for (i1 in 0 until length) {
                    val src = File(source, files[i1])
                    copyDirectory(src.path, target.path)
                }
            } else {
                copyFile(source, target)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun copyToDirectory(source: String, target: String) {
        try {
            val source = File(source)
            var name = source.name
            // A NUL character makes require throw IllegalArgumentException. The catch below
            // swallows it, so nothing is copied.
            require(name.indexOf(0.toChar()) < 0) {
                "Null character present in file/path name. There are no " +
                        "known legitimate use cases for such data, but several injection attacks may use it"
            }
            // The extension is split off and appended again. For example, "photo.png" is copied to
            // target/photo.png.
            val index = FilenameUtils.indexOfExtension(name)
            if (index != -1) {
                name = name.substring(0, index)
            }

            val file=File(File(target).absolutePath, "/" + name + "." + FilenameUtils.getExtension(source.name))
            if (source.isDirectory) {
                val files = source.list()
                val length = files.size
                for (i1 in 0 until length) {
                    val src = File(source, files[i1])
                    copyDirectory(src.path, file.path)
                }
            } else {
                copyFile(source, file)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            File("")
        }
    }

    override fun onStickerSelected(sticker: StickerItemView) {
        // When at most one sticker is on the canvas, the action and save buttons are hidden.
        if (getStickerView().stickers.size <= 1) {
            binding.apply {
                storyContent.run {
                    actionButton.invisible()
                    saveButton.invisible()
                }
            }
        }
        onEffectSelected("NORMAL")
    }

}
