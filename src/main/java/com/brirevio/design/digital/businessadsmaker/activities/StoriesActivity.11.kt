package com.brirevio.design.digital.businessadsmaker.activities

import action.ActionListener
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import app.ui.base.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.data.db.AppDatabase
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel
import com.trinity.editor.MediaClip
import com.trinity.editor.TimeRange
import com.trinity.editor.VideoEditor
import databinding.ActivityBinding
import editor.EditorListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import option.OptionListener
import app.sticker.StickerCallback
import storage.DatabaseProvider
import utils.d
import utils.gone
import utils.visible
import java.io.File
import java.io.FileOutputStream

class StoriesActivity : BaseActivity(), StickerCallback, EditorListener, OptionListener, ActionListener {
    lateinit var binding: ActivityBinding

    lateinit var mVideoEditor: VideoEditor
    lateinit var mTimeRange: ArrayList<TimeRange>

    var currentIconPath: String? = null

    var imageData: ImageDataModel? = null
    val stickerIdMap: LinkedHashMap<Any, Int> = LinkedHashMap()
    lateinit var mStickerList: ArrayList<Any>

    var clipPath: String? = null
    var clipIndex = 0
    var canvasWidth = 0
    var canvasHeight = 0
    lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    override fun slideUp(view: View) {
    }

    override fun slideDown(view: View) {
    }

    /**
     * A visible bottom sheet is only hidden and nothing is saved, so a second call is needed to
     * save. Otherwise, on mainEditOptionFragment this writes the canvas background as the clip and
     * removes all stickers, and on any other destination it goes back.
     */
    fun saveVideo() {

        binding.content.layProgress.visible()
        d("Save Video Here", "JANEROEIIIII")

        // The progress spinner is hidden only while the activity is still alive.
        if (isFinishing.not() && isDestroyed.not()) {
            binding.content.progressing.gone()
        }
        binding.content.btnDone.gone()
        when (bottomSheetBehavior.state) {
            BottomSheetBehavior.STATE_HALF_EXPANDED,
            BottomSheetBehavior.STATE_EXPANDED,
            BottomSheetBehavior.STATE_COLLAPSED -> {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            }

            else -> {
                when (val navhost =
                    Navigation.findNavController(binding.content.editParent).currentBackStackEntry?.destination?.id) {
                    R.id.mainEditOptionFragment -> {

                        // Write the canvas background to a PNG and put it in as the clip at clipIndex
                        try {
                            val drawable: Drawable? = binding.content.image.drawable
                            val bitmap = when {
                                // The gradient is drawn at fullLay's current size, so fullLay must
                                // already be laid out with a nonzero width and height.
                                drawable is GradientDrawable -> {
                                    drawableToBitmap(
                                        drawable,
                                        binding.content.fullLay.width,
                                        binding.content.fullLay.height
                                    )
                                }

                                // Other drawables are drawn at canvasWidth x canvasHeight, and
                                // both start at 0, so they must be set before saving.
                                drawable != null -> {
                                    drawableToBitmap(drawable, canvasWidth, canvasHeight)
                                }

                                else -> {
                                    (drawable as (BitmapDrawable)).bitmap
                                }
                            }

                            d("Bitmap: ${bitmap.width}", "LLL")
                            // Only a bitmap exactly 1000 pixels wide is refitted to the canvas
                            // size; any other bitmap is written as it is.
                            val aftBitmap = if (bitmap.width == 1000) {
                                val fitBitmapInto = bitmap.fitBitmapInto(canvasWidth, canvasHeight)
                                d(
                                    "After Bitmap: ${fitBitmapInto.width} Bitmap Height: ${fitBitmapInto.height}",
                                    "LLL"
                                )
                                fitBitmapInto
                            } else {
                                bitmap
                            }

                            val file = File("$rootPath/color")
                            file.mkdirs()
                            // The file name is fixed, so each save overwrites the last background
                            // and only one exists at a time.
                            val outFile = File(file, "temp.png")
                            if (File(file, "temp.png").exists()) {
                                File(file, "temp.png").delete()
                            }
                            d(
                                "SAveVideo = else ++ $rootPath" + " ++" + file,
                                "LOGOACTIVITYJANE"
                            )
                            val fos = FileOutputStream(outFile)

                            // PNG is lossless, so the quality value of 100 is ignored.
                            aftBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                            fos.flush()
                            fos.close()
                            val path = outFile.absolutePath

                            if (binding.content.image.drawable is GradientDrawable)
                                // Recycled only after compress has written the file.
                                aftBitmap.recycle()

                            clipPath = path
                            currentIconPath = clipPath
                            d(
                                "path ==> $path  is exist ;${File(clipPath!!).exists()} ",
                                "LOGOACTIVITYJANE"
                            )


                            // Each save appends one more range, so the list grows by one per call.
                            if (!::mTimeRange.isInitialized) {
                                mTimeRange = ArrayList()
                            }
                            // The still image plays from 0 to 5,000 ms, which is five seconds.
                            val timeRange = TimeRange(0, 5_000)
                            mTimeRange.add(timeRange)
                            val mediaClip = MediaClip(clipPath, timeRange)

                            val intc = clipIndex
                            // The clip at clipIndex is replaced, so the number of clips stays the
                            // same.
                            mVideoEditor.replaceClip(intc, mediaClip)
                        } catch (e: Exception) {
                            // A failure is only logged, and sticker removal below still runs.
                            e.printStackTrace()
                            d("saveVideo===>?> $e", "JANEDOE")
                        }

                        // The editor stickers must be deleted before the map is cleared, or their
                        // ids are lost.
                        stickerIdMap.values.forEach {
                            mVideoEditor.deleteSticker(it)
                        }

                        stickerIdMap.clear()
                        mStickerList.clear()
                        Log.d(tag, "saveVideo: RemoveSticker Sticker $currentIconPath")
                        getStickerView().removeAllStickers()

                        val database: AppDatabase = DatabaseProvider.getDatabase(getAppContext())
                        lifecycleScope.launch(Dispatchers.IO) {
                        }
                    }

                    else -> onBackPressed()
                }
            }
        }
    }

}
