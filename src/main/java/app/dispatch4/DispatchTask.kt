/*
 * Runs one of six deferred UI actions, chosen by an integer kind, and reads the three constructor
 * slots as different types for each kind. Depending on the kind, it starts a crop, shows a delete
 * dialog in the story or video editor, applies a curve effect to a text sticker, records the video
 * canvas bounds and centres its pivot, or passes an image selection to an adapter's listener.
 * Every branch casts its slots with `as`, so a caller must pass values that match the kind, or run
 * throws ClassCastException. The private wrappers at the end give the canvas-bounds kind its view
 * path from the editor's binding.
 */
package app.dispatch4

import actions.MultiAction
import app.adapters.ImageListAdapter
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.DialogFragment
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity
import com.brirevio.design.digital.businessadsmaker.dialog.ProDialog
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel
import com.brirevio.design.digital.businessadsmaker.model.TextStickerItem
import com.brirevio.design.digital.businessadsmaker.navigation.segments.CropFragment
import java.io.File
import jobs.VideoDeleteCallback
import kotlin.jvm.internal.Ref
import com.brirevio.design.digital.businessadsmaker.R.drawable as Drawables
import app.sticker.StickerItemView
import app.sticker.TextEffect
import app.ui.callbacks2.StickerCurveRunnable
import app.ui.callbacks2.StickerPostRunnable

/**
 * Runnable that performs one of several deferred actions, selected by [caseId].
 */
class DispatchTask(
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
    @JvmField val extra: Any?,
    @JvmField val caseId: Int
) : Runnable {

    /**
     * A caseId other than 5 or 20 to 25 matches no branch, so run does nothing.
     */
    override fun run() {
        when (caseId) {
            5 -> {
                val file = argument as File
                val path = file.path
                // The output path is the input file's own path, then "/", then the name in extra:
                // "/data/x" with "out.jpg" gives "/data/x/out.jpg".
                val output = file.path + "/" + (extra as String)
                (target as CropFragment).startCrop(path, output)
            }
            20 -> {
                val activity = argument as StoriesActivity
                val items = target as ArrayList<String>
                val selectionRef = extra as Ref.ObjectRef<*>
                // The dialog's action is a MultiAction of kind 22 that holds the activity, the
                // item list and the shared selection holder.
                val action = MultiAction(activity, items, selectionRef, 22)
                val fragment: DialogFragment = ProDialog(items, Drawables.ic_delete_dialog, action)
                // With isCancelable false, a back press or a touch outside the dialog does not
                // dismiss it.
                fragment.isCancelable = false
                fragment.show(activity.supportFragmentManager, "delete_dialog")
            }
            21 -> {
                val activity = target as StoriesActivity
                val tag = activity.tag
                val item = argument as TextStickerItem
                val effect = item.effect
                val stickerView = extra as StickerItemView
                Log.d(tag, "addTextSticker: " + effect + " - " + stickerView.width)
                // Only the "CURVE" effect changes the sticker; for any other effect this branch
                // just logs.
                if (item.effect == "CURVE") {
                    val sticker = stickerView.getTextSticker()
                    sticker?.setTextEffect(TextEffect.CURVE)
                    val radius = item.radius
                    val view: View? = stickerView.getTextSticker()
                    // Posting to the sticker view runs the radius step after the work already
                    // queued on the UI thread, such as a pending layout, so the view has its size
                    // by then.
                    view?.post(StickerPostRunnable(stickerView, activity, radius, item, 0))
                    activity.setSelectedEffect("CURVE")
                }
            }
            22 -> {
                val itemsRef = target as Ref.ObjectRef<*>
                val items = itemsRef.element as ArrayList<String>
                val selectionRef = extra as Ref.ObjectRef<*>
                val activity = argument as VideoStoryActivity
                // The callback gets the Ref holders themselves rather than their current elements.
                val callback = VideoDeleteCallback(activity, itemsRef, selectionRef)
                val fragment: DialogFragment = ProDialog(items, Drawables.ic_delete_dialog, callback)
                fragment.isCancelable = false
                fragment.show(activity.supportFragmentManager, "delete_dialog")
            }
            23 -> {
                val activity = argument as VideoStoryActivity
                val top = activity.requireBinding().contentLayout.canvasView.top.toFloat()
                (target as Ref.FloatRef).element = top
                val bottom = activity.requireBinding().contentLayout.canvasView.bottom.toFloat()
                (extra as Ref.FloatRef).element = bottom
                // The pivot sits at the canvas centre: a width of 1080 gives pivotX 540, so
                // scaling or rotation turns around the middle.
                activity.requireBinding().contentLayout.canvasView.pivotX =
                    activity.requireBinding().contentLayout.canvasView.width / 2.0f
                activity.requireBinding().contentLayout.canvasView.pivotY =
                    activity.requireBinding().contentLayout.canvasView.height / 2.0f
            }
            24 -> {
                val activity = target as VideoStoryActivity
                val tag = activity.tag
                val item = argument as TextStickerItem
                val effect = item.effect
                val stickerView = extra as StickerItemView
                Log.d(tag, "addTextSticker: " + effect + " - " + stickerView.width)
                // This branch matches case 21, except that the posted StickerCurveRunnable gets no
                // sticker item.
                if (item.effect == "CURVE") {
                    val sticker = stickerView.getTextSticker()
                    sticker?.setTextEffect(TextEffect.CURVE)
                    val radius = item.radius
                    val view: View? = stickerView.getTextSticker()
                    view?.post(StickerCurveRunnable(stickerView, activity, radius))
                    activity.setSelectedEffect("CURVE")
                }
            }
            25 -> {
                val listener = (target as ImageListAdapter).onImageSelected
                val bundle = Bundle()
                val model = argument as ImageDataModel
                // The model is stored in the bundle under "model" and is also passed directly to
                // the listener, along with the intent from extra.
                bundle.putSerializable("model", model)
                listener.invoke(model, extra as Intent, bundle)
            }
        }
    }
}

/** The video editor's canvas: the frame holding the video and its stickers. */
private class VideoCanvasViews(val canvasView: View)

/** The video editor's content as the canvas bounds step (kind 23) reads it. */
private class VideoContentViews(val contentLayout: VideoCanvasViews)

/** The video editor's views under the names the canvas bounds step reads, from the editor's binding. */
private fun VideoStoryActivity.requireBinding(): VideoContentViews =
    VideoContentViews(VideoCanvasViews(viewBinding().layoutContent.layoutVideoContainer))

