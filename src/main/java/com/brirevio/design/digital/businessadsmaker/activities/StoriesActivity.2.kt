package com.brirevio.design.digital.businessadsmaker.activities

import action.ActionCallback
import app.adapters.LayerListAdapter
import app.ui.base.BaseActivity
import callback.Callback
import creation.CreationCallback
import databinding.StoriesBinding
import draft.DraftImageEntity
import gesture.GestureListener
import sheet.SheetStateListener
import app.sticker.StickerCallback
import stories.StoriesZoomListener
import app.update.SwipeTouchCallback
import touch.TouchHelper
import utils.gone
import utils.logDebug

import android.app.Activity
import android.app.ProgressDialog
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.media.MediaCodecList
import android.media.MediaFormat
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.model.Anim
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel
import com.brirevio.design.digital.businessadsmaker.model.StickerConfigModel
import com.brirevio.design.digital.businessadsmaker.welbetix.ShapeActivity
import com.trinity.editor.TimeRange
import com.trinity.editor.VideoEditor

import java.io.File
import java.io.FileOutputStream

class StoriesActivity : BaseActivity(), StickerCallback, CreationCallback, GestureListener, Callback {

    lateinit var binding: StoriesBinding
    lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    lateinit var mDragDropAdapter: LayerListAdapter
    lateinit var animationAdapter: TouchHelper
    lateinit var mVideoEditor: VideoEditor

    var isEditing: Boolean = false
    var isEditing2: Boolean = false
    var isDraftLoaded: Boolean = false

    var isFromLogo: Boolean = false
    var canvasWidth2: Int = 0
    var canvasHeight2: Int = 0
    var hasVideoCodec: Boolean = false
    var animationType: Int = 0

    var progressDialog: ProgressDialog? = null
    lateinit var mStickerList: ArrayList<StickerConfigModel>

    var isPaused: Boolean = false
    var hasGifSticker: Boolean = false
    var editorPanel: DraftImageEntity? = null
    lateinit var mTimeRange: ArrayList<TimeRange>
    var imageData: ImageDataModel? = null
    var onFailureCallback: ActionCallback? = null

    // Sticker name -> id returned by the video editor
    val stickerIdMap = LinkedHashMap<String, Int>()
    var currentPath: String? = null
    var outputPath: String? = null

    companion object {

        /**
         * True as soon as any AVC encoder accepts both dimensions. False if no AVC encoder does.
         */
        fun isResolutionSupported(width: Int, height: Int): Boolean {
            var isSupported = false

            val mMediaCodecList = MediaCodecList(MediaCodecList.ALL_CODECS)
            for (codecInfo in mMediaCodecList.codecInfos) {
                if (!codecInfo.isEncoder)
                    continue
                for (type in codecInfo.supportedTypes) {
                    if (MediaFormat.MIMETYPE_VIDEO_AVC.equals(type, ignoreCase = true)) {
                        val capabilities = codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC)
                        val videoCapabilities = capabilities.videoCapabilities
                        val sizeAlignment = videoCapabilities.widthAlignment

                        val frameRateRange = videoCapabilities.supportedFrameRates
                        val widthRange = videoCapabilities.supportedWidths
                        val heightRange = videoCapabilities.supportedHeights

                        // Only width and height are checked. Frame rate and alignment are only
                        // logged.
                        isSupported = widthRange.contains(width)
                        if (isSupported)
                            isSupported = heightRange.contains(height)

                        Log.d("H.264Encoder", "Found encoder with\n$widthRange x $heightRange @ $frameRateRange fps aligned to $sizeAlignment")

                        if (isSupported)
                            return isSupported
                    }
                }
            }
            return isSupported
        }

        fun drawableToBitmap(drawable: Drawable, width: Int, height: Int): Bitmap {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            // The drawable is stretched to fill the whole bitmap.
            drawable.setBounds(0, 0, width, height) // Set the bounds
            drawable.draw(canvas) // Draw the drawable on the canvas

            return bitmap
        }

        fun scaleBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap? {
            return try {
                val originalWidth = bitmap.width
                val originalHeight = bitmap.height

                // Create a matrix for scaling
                val matrix = Matrix()
                // Axes scale independently, so aspect ratio can change. For example, 200x100 to
                // 100x100 uses scales 0.5 and 1.0.
                val scaleWidth = width.toFloat() / originalWidth
                val scaleHeight = height.toFloat() / originalHeight
                matrix.postScale(scaleWidth, scaleHeight)

                // Create a new bitmap scaled to the desired size
                val scaledBitmap = Bitmap.createBitmap(
                    bitmap, 0, 0, originalWidth, originalHeight, matrix, false
                )

                scaledBitmap
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Returns "folder/file" on success. Returns "" when the MediaStore insert or its output
         * stream gives null. The bytes are always PNG; mimeType only labels the MediaStore record
         * on Q and above.
         */
        fun saveBitmapToGallery(activity: StoriesActivity, bitmap: Bitmap, fileName: String, mimeType: String, folderName: String): String {

            val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            logDebug("Here Save", "ALEXSMITHIIIII")

            // From Q onward the file goes through MediaStore under RELATIVE_PATH. Older versions
            // write straight into the public directory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                    put(MediaStore.Images.Media.MIME_TYPE, mimeType)
                    put(MediaStore.Images.Media.RELATIVE_PATH, folderName)
                }

                val resolver = activity.contentResolver

                val uri2 = activity.contentResolver.insert(uri, values)

                uri2?.let {
                    resolver.openOutputStream(it)?.use { outputStream ->
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                        return "$folderName/$fileName"
                    }
                }
            } else {
                val imagesDir = Environment.getExternalStoragePublicDirectory(folderName).absolutePath
                val file = File(imagesDir, fileName)

                FileOutputStream(file).use { outputStream ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                    return "$folderName/$fileName"
                }
            }
            return ""
        }

        /**
         * Uses one scale for both axes, so aspect ratio is kept and the result is not padded. For
         * example, 400x200 fitted into 100x100 uses scale 0.25 and gives 100x50.
         */
        fun fitBitmapInto(bitmap: Bitmap, fitWidth: Int, fitHeight: Int): Bitmap {
            // Compute scale to fit
            val scaleX = fitWidth.toFloat() / bitmap.width
            val scaleY = fitHeight.toFloat() / bitmap.height
            val scale = minOf(scaleX, scaleY)

            val newWidth = (bitmap.width * scale).toInt()
            val newHeight = (bitmap.height * scale).toInt()

            val matrix = Matrix().apply {
                postScale(scale, scale)
            }

            // Falls back to ARGB_8888 when the source has no config.
            val result = Bitmap.createBitmap(newWidth, newHeight, bitmap.config ?: Bitmap.Config.ARGB_8888)

            val canvas = android.graphics.Canvas(result)
            canvas.drawBitmap(bitmap, matrix, null)

            return result
        }
    }

    fun openAppSettings(activity: Activity?) {
        // A null activity returns without doing anything.
        activity ?: return
        val intent = Intent()

        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // The package URI opens this app's own details page.
        intent.data = Uri.parse("package:${activity.packageName}")

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)

        activity.startActivity(intent)
    }

    fun openShapeActivity(imgUrl: String?, des: String, name: String) {
        val intent = Intent(getAppContext(), ShapeActivity::class.java)
        intent.putExtra("imgUrl", imgUrl)
        intent.putExtra("desPath", des)
        intent.putExtra("desName", name)
        intent.putExtra("isFromLogo", isFromLogo)
        // The result comes back under request code 5001.
        startActivityForResult(intent, 5001)
    }

    fun showAnimationPreview(animPosition: Int, isSubItem: Boolean) {
        Log.d(screenTag, "onAnimationSelect: toggle $isSubItem $animPosition")
        binding.content.animationLayout.visibility = View.VISIBLE
        val anim = AnimationUtils.loadAnimation(this, R.anim.fade_in)
        binding.content.animationLayout.startAnimation(anim)
    }

    override fun initViews() {

        // The dialog is created once and cannot be dismissed by the user.
        if (progressDialog == null) {
            progressDialog = ProgressDialog(getAppContext()).apply {
                setMessage(getString(R.string.please_wait))
            }
            progressDialog?.setCancelable(false)
        }

        binding.content.stickerView.z = true
        binding.content.stickerView.postInvalidate()
        // An empty listener makes the layout consume clicks so they do not reach the views
        // beneath.
        binding.content.animationLayout.setOnClickListener { }
        binding.content.topPanel.gone()
        binding.content.optionsPanel.gone()
        binding.content.bottomPanel.gone()
        binding.content.actionPanel.gone()
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet.root as ConstraintLayout)
        bottomSheetBehavior.G(0.3F)
        bottomSheetBehavior.J(BottomSheetBehavior.STATE_HIDDEN)

        val displayMetrics = DisplayMetrics().also { windowManager.defaultDisplay.getMetrics(it) }

        val height = displayMetrics.heightPixels
        // 30% of display height, e.g. 2400 px gives 720 px.
        bottomSheetBehavior.I((height * 0.3f).toInt())

        bottomSheetBehavior.addBottomSheetCallback(SheetStateListener(this, 1))

        binding.content.editorContainer.post { }

        mDragDropAdapter = LayerListAdapter(
            context = this,
            dataList = ArrayList<StickerConfigModel>().toMutableList(),
            onClick = { view, position ->
            },

            onLongClick = { viewHolder ->
            },

            onItemMoved = { fromPosition, toPosition ->
            },

            onVisibilityToggle = { view, position ->
            }
        )

        animationAdapter = TouchHelper(SwipeTouchCallback(mDragDropAdapter))
        animationAdapter.attachToRecyclerView(binding.content.layersRecyclerView)
        binding.content.layersRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        binding.content.layersRecyclerView.adapter = mDragDropAdapter

        val layout = binding.content.zoomLayout
        val zoomListener = StoriesZoomListener(this)
        // The listener list may be null, so it is created before adding.
        if (layout.listeners == null) {
            layout.listeners = ArrayList()
        }
        val listeners = layout.listeners
        listeners!!.add(zoomListener)

        setupLayoutListener()

        // The editor launches only for a draft or a blank canvas.
        if (intent.hasExtra("isDraft") || intent.extras!!.getBoolean("isBlank", false)) {
            launchEditor()
        }
    }

    fun applyStickers() {

        val width = getStickerView().getWidth()
        val height = getStickerView().getHeight()

        val duration = 2000f
        // The 2000 ms window is split evenly across stickers, e.g. 4 stickers give a 500 ms gap.
        // An empty list makes the gap infinite, but the loops below then do nothing.
        val gap = duration / mStickerList.size
        var start = 0f

        val map = HashMap<String, Anim>()

        // Timing follows zIndex order, not list order. Every sticker needs a non-null anim here.
        for (data in mStickerList.sortedBy { it.zIndex }) {
            data.anim?.delay = start
            // duration holds the end time, not the length. The third of four stickers gets delay
            // 1000 and duration 1500.
            data.anim?.duration = start + gap
            // Keyed by path, so stickers sharing a path all receive the timing of the last one in
            // zIndex order.
            map[data.path] = data.anim!!
            start += gap
        }

        // With no time range set, stickers span 0 to 5000 ms.
        if (!::mTimeRange.isInitialized) {
            mTimeRange = arrayListOf(TimeRange(0, 5000))
        }

        mStickerList.forEachIndexed { index, stickerData ->
            stickerData.anim = map[stickerData.path]

            val stickerJson = Gson().toJson(stickerData)

            // Keyed by name. The first call adds the sticker and spans it over the first time
            // range. Later calls only push the new config to the same id, and stickers sharing a
            // name share one id.
            if (stickerIdMap[stickerData.name] == null) {
                val stickerId = mVideoEditor.addSticker(stickerJson)
                stickerIdMap[stickerData.name] = stickerId
                mVideoEditor.updateSticker(0, mTimeRange[0].end.toInt(), stickerId)
            } else {
                val stickerId = stickerIdMap[stickerData.name] ?: -1
                mVideoEditor.updateStickerConfig(stickerJson, stickerId)
            }
        }

        mVideoEditor.play(
            false
        )
    }
}
