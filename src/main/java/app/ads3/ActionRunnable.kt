/*
 * Runs one of six actions picked by kind, casting the captured target to the type that action
 * expects, so a kind paired with the wrong target fails with a ClassCastException. Kind 0 shows an
 * app open ad unless the user is subscribed. Kinds 2 and 3 advance a ViewPager hosted by
 * ViewPagerOneActivity, and kind 4 starts a background media-store query for a GalleryFragment.
 * Kind 5 clips a ShapeActivity's sticker snapshot to a shape mask, saves it as PNG and returns its
 * path as the activity result. Because the actions touch views and call LiveData.setValue, run
 * must be invoked on the main thread.
 */
package app.ads3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import gallery.GalleryLoader
import gallery.MediaLoadState
import logging.LogHelper
import media.MediaQueryConfig
import observers.ObserverAction
import shapes.ShapeDefaults
import app.core.dispatch.ViewUtils
import com.brirevio.design.digital.businessadsmaker.activities.SplashActivity
import com.brirevio.design.digital.businessadsmaker.activities.ViewPagerOneActivity
import com.brirevio.design.digital.businessadsmaker.fragments.EditDialog
import com.brirevio.design.digital.businessadsmaker.fragments.FragmentPagerThreeFullNative
import com.brirevio.design.digital.businessadsmaker.fragments.FragmentPagerTwoFullNative
import com.brirevio.design.digital.businessadsmaker.fragments.GalleryFragment
import com.brirevio.design.digital.businessadsmaker.welbetix.ShapeActivity
import com.xiaopo.flying.sticker.crop.StickerView
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.provider.MediaStore
import android.util.Log
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.ViewPager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Runnable that performs one of several actions on the captured [target].
 * [kind] selects the concrete action.
 */
class ActionRunnable(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        // There is no else branch, so a kind outside 0 to 5 makes run do nothing.
        when (kind) {

            0 -> {
                ViewUtils.logAd(
                    "AppOpenAdLoadCallback <--------------> 1 onStart showAppOpen",
                    "JANEDOEEEEE"
                )
                val manager = target as AppOpenManager
                val context: Context = manager.application
                SimpleDateFormat("dd/MM/yyyy").format(Date())
                val sharedPreferences = context.getSharedPreferences("MySetting", 0)
                sharedPreferences.edit()
                // A stored subscribe value of true skips the ad and also leaves
                // ViewUtils.adShowing untouched; an absent preference counts as false.
                if (!sharedPreferences.getBoolean("subscribe", false)) {
                    val currentActivity = manager.currentActivity
                    // No ad is shown when there is no current activity, over the splash screen, or
                    // while ViewUtils.adShowing is set.
                    if (currentActivity != null && currentActivity !is SplashActivity && !ViewUtils.adShowing) {
                        manager.showAdIfAvailable()
                    }
                    // The flag is cleared whether or not the ad was requested, so a set flag
                    // suppresses only one show attempt.
                    ViewUtils.adShowing = false
                }
            }

            1 -> {
                EditDialog.refresh(target as EditDialog)
            }

            2 -> {
                // Both pager branches work the same way: they find the hosting
                // ViewPagerOneActivity and move its pager forward one page only when one specific
                // page is current.
                val fragment = target as FragmentPagerThreeFullNative
                val activity = fragment.getActivity()
                var pagerActivity: ViewPagerOneActivity? = null
                if (activity is ViewPagerOneActivity) {
                    pagerActivity = activity
                }
                // -1 stands for no ViewPagerOneActivity host or no pager, and it never matches the
                // page checked below, so nothing moves.
                val index = pagerActivity?.let { (it.binding2.delegate as ViewPager?)?.currentItem }
                    ?: -1
                // For example, with page 4 showing the pager moves to page 5; on any other page,
                // including 5 itself, nothing happens.
                if (index == 4) {
                    val nextTab = pagerActivity
                    val pager = nextTab?.let { it.binding2.delegate as ViewPager }
                    pager?.setCurrentItem(5)
                }
            }

            3 -> {
                val fragment = target as FragmentPagerTwoFullNative
                val activity = fragment.getActivity()
                var pagerActivity: ViewPagerOneActivity? = null
                if (activity is ViewPagerOneActivity) {
                    pagerActivity = activity
                }
                val index = pagerActivity?.let { (it.binding2.delegate as ViewPager?)?.currentItem }
                    ?: -1
                // Same rule as the previous branch with pages 2 and 3: a current item of 2
                // advances to 3, and anything else is left alone.
                if (index == 2) {
                    val nextTab = pagerActivity
                    val pager = nextTab?.let { it.binding2.delegate as ViewPager }
                    pager?.setCurrentItem(3)
                }
            }

            4 -> {
                val fragment = target as GalleryFragment
                val context = fragment.mContext
                val config = MediaQueryConfig(0)
                config.context = context
                // The projection asks the media store for each file's id, display name, file path
                // column and bucket (folder) name.
                config.projection =
                    arrayOf<String>(
                        MediaStore.Files.FileColumns._ID,
                        MediaStore.Files.FileColumns.DISPLAY_NAME,
                        MediaStore.Files.FileColumns.DATA,
                        MediaStore.Video.Media.BUCKET_DISPLAY_NAME
                    )
                val results = MutableLiveData<Any?>()
                // The observer is bound to the fragment's view lifecycle, so ObserverAction stops
                // receiving states once the fragment's view is destroyed.
                results.observe(fragment.getViewLifecycleOwner(), ObserverAction(fragment, 7))
                // setValue is a main-thread call, and it publishes the initial state before the
                // loader launched below can publish anything.
                results.setValue(MediaLoadState.initial)
                // Query the media store in the background and publish into results.
                CoroutineScope(Dispatchers.Default).launch(block = GalleryLoader(config, results, null))
            }

            5 -> {
                val activity = target as ShapeActivity

                // Snapshot the current sticker view.
                val stickerView: View = activity.binding.stickerView as StickerView
                // The snapshot uses the view's current laid-out size; createBitmap throws if
                // either dimension is zero, as it is before layout.
                val overlayWidth = stickerView.getWidth()
                val overlayHeight = stickerView.getHeight()
                val overlayBitmap = Bitmap.createBitmap(
                    overlayWidth,
                    overlayHeight,
                    Bitmap.Config.ARGB_8888
                )
                stickerView.draw(Canvas(overlayBitmap))

                // Resolve the shape mask used for clipping.
                var maskBitmap: Bitmap?
                try {
                    maskBitmap = activity.shapeBitmap
                    // With no chosen shape, the DEFAULT_INDEX entry of shapeList is used; if that
                    // lookup throws, for instance because the list is shorter than DEFAULT_INDEX +
                    // 1, the first entry is used instead.
                    if (maskBitmap == null) {
                        try {
                            val di = ShapeDefaults.DEFAULT_INDEX
                            maskBitmap = activity.shapeList!!.get(di).shapeImage
                        } catch (emClip: Exception) {
                            maskBitmap = activity.shapeList!!.get(0).shapeImage
                        }
                    }

                    // Scale overlay snapshot to mask dimensions.
                    val scaledOverlay = Bitmap.createScaledBitmap(
                        overlayBitmap,
                        maskBitmap!!.getWidth(),
                        maskBitmap.getHeight(),
                        true
                    )
                    // The output takes the mask's size, not the view's; for example, a 1080x1080
                    // snapshot against a 512x256 mask is stretched to 512x256 before clipping.
                    val result = Bitmap.createBitmap(
                        maskBitmap.getWidth(),
                        maskBitmap.getHeight(),
                        Bitmap.Config.ARGB_8888
                    )
                    // previewBitmap is the same bitmap the canvas below draws into, so it ends up
                    // holding the clipped image.
                    activity.previewBitmap = result
                    val canvas = Canvas(result)
                    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                    // DST_IN keeps the pixels already on the canvas only where the source is
                    // opaque, scaling their alpha by the source alpha, so the overlay must be
                    // drawn first and the mask second.
                    paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_IN))
                    canvas.drawBitmap(scaledOverlay, 0.0f, 0.0f, null as Paint?)
                    // Where the mask is fully transparent the overlay is erased; where the mask is
                    // half transparent the overlay keeps half its alpha.
                    canvas.drawBitmap(maskBitmap, 0.0f, 0.0f, paint)
                    paint.setXfermode(null)

                    // Use the clipped result as the value to save.
                    maskBitmap = result
                } catch (emClip: OutOfMemoryError) {
                    // An OutOfMemoryError from any of the three bitmap allocations lands here, and
                    // its stack trace is printed.
                    emClip.printStackTrace()
                    maskBitmap = null
                }
                val savedBitmap = maskBitmap!!
                Log.d(
                    "QUILL",
                    "passData: " + activity.savePth + " \n " + activity.desName + " \n " + activity.imgUrl
                )

                // Write the bitmap to disk.
                val savedFile = File(activity.savePth, activity.desName)
                try {
                    Log.d(
                        "QUILL",
                        "Save Path: " + activity.savePth + " | Name: " + activity.desName
                    )
                    val path = File(activity.savePth, activity.desName)
                    val fos: OutputStream = FileOutputStream(path)
                    // PNG is lossless, so the quality argument is ignored and the transparent area
                    // outside the shape is kept.
                    savedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                    fos.flush()
                    fos.close()
                } catch (emClip: IOException) {
                    // A failed write is logged and the caller gets no path.
                    LogHelper.error("saveImage: ", emClip.message, activity.screenTag)
                    // 0 is Activity.RESULT_CANCELED.
                    activity.setResult(0)
                    activity.finish()
                    return
                }

                // Return the saved path to the caller.
                val data = Intent()
                // shapePosition is always DEFAULT_INDEX here, whichever shape supplied the mask.
                data.putExtra("shapePosition", ShapeDefaults.DEFAULT_INDEX)
                data.putExtra("path", savedFile.getPath())
                data.putExtra("fromGallery", false)
                // -1 is Activity.RESULT_OK, the counterpart of the RESULT_CANCELED that a failed
                // write returns.
                activity.setResult(-1, data)
                activity.finish()
            }
        }
    }
}
