/*
 * Fills the Bundle for a screen opened from StoriesActivity with an image path held in a
 * Ref.ObjectRef, an aspect ratio, the fixed type "image", a flag copied from isEditing2 and two
 * entries written through Utils from imageData. The path lives in a ref, not a plain string, so
 * the instance can be built before the path is known, and whatever the ref holds when invoke runs
 * is what gets stored. The secondary constructor wraps an already known path, which may be null,
 * in a new ref.
 */
package app.ui.callbacks2

import android.os.Bundle
import app.ui.util.Utils
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import kotlin.jvm.internal.Ref

/**
 * Puts the image path and the editor options into the bundle passed to openActivity.
 **/
internal class StoriesPathBundleAction(
    private val mode: Int,
    private val activity: StoriesActivity,
    private val pathRef: Ref.ObjectRef<String>
) :
    (Bundle) -> Unit {
    /** For a path that is already known: the ref holds it from the start. */
    constructor(mode: Int, activity: StoriesActivity, path: String?) :
        this(mode, activity, Ref.ObjectRef<String>().also { it.element = path })

    /**
     * pathRef.element and the activity fields are all read here, not at construction. If the ref's
     * element is set after the instance is built, that later value is the one written. If it is
     * still null, "path" is stored as null.
     */
    override fun invoke(bundle: Bundle) {
        // mode only picks a branch. All twenty-four branches (0 to 22 plus else) write the same
        // six entries with the same values. Branches 4, 8, 12, 16 and 20 call Utils.putType before
        // putBoolean, and the rest call putBoolean first.
        when (mode) {
            0 -> with(bundle) {
                putString("path", pathRef.element)
                // The ratio comes from itemModel when it is non-null and from the activity's
                // aspectRatio otherwise. For example, with itemModel null and aspectRatio set,
                // aspectRatio is what goes under "ratio".
                putString("ratio", activity.itemModel.let { if (it != null) it.ratio else activity.aspectRatio })
                // "type" is always the literal "image", whatever the path points to.
                putString("type", "image")
                // The value is isEditing2 as it stands at this call, so a change to it after the
                // bundle is filled does not reach the bundle.
                putBoolean("isFromLogo", activity.isEditing2)
                // Utils.putType decides, from activity.imageData, what it puts into this bundle
                // under the key passed in.
                Utils.putType(activity.imageData, bundle, "isWallPaper")
                // As with putType, Utils.putPid decides from imageData what goes under the given
                // key.
                Utils.putPid(activity.imageData, bundle, "wallPaperId")
            }

            // Mode 1 makes the same calls, in the same order, as mode 0.
            1 -> with(bundle) {
                putString("path", pathRef.element)
                putString("ratio", activity.itemModel.let { if (it != null) it.ratio else activity.aspectRatio })
                putString("type", "image")
                putBoolean("isFromLogo", activity.isEditing2)
                Utils.putType(activity.imageData, bundle, "isWallPaper")
                Utils.putPid(activity.imageData, bundle, "wallPaperId")
            }

            2 -> with(bundle) {
                putString("path", pathRef.element)
                putString("ratio", activity.itemModel.let { if (it != null) it.ratio else activity.aspectRatio })
                putString("type", "image")
                putBoolean("isFromLogo", activity.isEditing2)
                Utils.putType(activity.imageData, bundle, "isWallPaper")
                Utils.putPid(activity.imageData, bundle, "wallPaperId")
            }

            3 -> with(bundle) {
                putString("path", pathRef.element)
                putString("ratio", activity.itemModel.let { if (it != null) it.ratio else activity.aspectRatio })
                putString("type", "image")
                putBoolean("isFromLogo", activity.isEditing2)
                Utils.putType(activity.imageData, bundle, "isWallPaper")
                Utils.putPid(activity.imageData, bundle, "wallPaperId")
            }

            // Here Utils.putType runs before putBoolean. The two calls are given different keys,
            // "isWallPaper" and "isFromLogo".
            4 -> with(bundle) {
                putString("path", pathRef.element)
                putString("ratio", activity.itemModel.let { if (it != null) it.ratio else activity.aspectRatio })
                putString("type", "image")
                Utils.putType(activity.imageData, bundle, "isWallPaper")
                putBoolean("isFromLogo", activity.isEditing2)
                Utils.putPid(activity.imageData, bundle, "wallPaperId")
            }

            5 -> with(bundle) {
                putString("path", pathRef.element)
                putString("ratio", activity.itemModel.let { if (it != null) it.ratio else activity.aspectRatio })
                putString("type", "image")
                putBoolean("isFromLogo", activity.isEditing2)
                Utils.putType(activity.imageData, bundle, "isWallPaper")
                Utils.putPid(activity.imageData, bundle, "wallPaperId")
            }

            6 -> with(bundle) {
                putString("path", pathRef.element)
                putString("ratio", activity.itemModel.let { if (it != null) it.ratio else activity.aspectRatio })
                putString("type", "image")
                putBoolean("isFromLogo", activity.isEditing2)
                Utils.putType(activity.imageData, bundle, "isWallPaper")
                Utils.putPid(activity.imageData, bundle, "wallPaperId")
            }

            7 -> with(bundle) {
                putString("path", pathRef.element)
                putString("ratio", activity.itemModel.let { if (it != null) it.ratio else activity.aspectRatio })
                putString("type", "image")
                putBoolean("isFromLogo", activity.isEditing2)
                Utils.putType(activity.imageData, bundle, "isWallPaper")
                Utils.putPid(activity.imageData, bundle, "wallPaperId")
            }

            // Mode 8 uses the same putType-then-putBoolean order as mode 4.
            8 -> with(bundle) {
                putString("path", pathRef.element)
                putString("ratio", activity.itemModel.let { if (it != null) it.ratio else activity.aspectRatio })
                putString("type", "image")
                Utils.putType(activity.imageData, bundle, "isWallPaper")
                putBoolean("isFromLogo", activity.isEditing2)
                Utils.putPid(activity.imageData, bundle, "wallPaperId")
            }

            9 -> with(bundle) {
                putString("path", pathRef.element)
                putString("ratio", activity.itemModel.let { if (it != null) it.ratio else activity.aspectRatio })
                putString("type", "image")
                putBoolean("isFromLogo", activity.isEditing2)
                Utils.putType(activity.imageData, bundle, "isWallPaper")
                Utils.putPid(activity.imageData, bundle, "wallPaperId")
            }

            10 -> with(bundle) {
                putString("path", pathRef.element)
                putString("ratio", activity.itemModel.let { if (it != null) it.ratio else activity.aspectRatio })
                putString("type", "image")
                putBoolean("isFromLogo", activity.isEditing2)
                Utils.putType(activity.imageData, bundle, "isWallPaper")
                Utils.putPid(activity.imageData, bundle, "wallPaperId")
            }

            11 -> with(bundle) {
                putString("path", pathRef.element)
                putString("ratio", activity.itemModel.let { if (it != null) it.ratio else activity.aspectRatio })
                putString("type", "image")
                putBoolean("isFromLogo", activity.isEditing2)
                Utils.putType(activity.imageData, bundle, "isWallPaper")
                Utils.putPid(activity.imageData, bundle, "wallPaperId")
            }

            // Mode 12 also calls Utils.putType before putBoolean.
            12 -> with(bundle) {
                putString("path", pathRef.element)
                putString("ratio", activity.itemModel.let { if (it != null) it.ratio else activity.aspectRatio })
                putString("type", "image")
                Utils.putType(activity.imageData, bundle, "isWallPaper")
                putBoolean("isFromLogo", activity.isEditing2)
                Utils.putPid(activity.imageData, bundle, "wallPaperId")
            }

            13 -> with(bundle) {
                putString("path", pathRef.element)
                putString("ratio", activity.itemModel.let { if (it != null) it.ratio else activity.aspectRatio })
                putString("type", "image")
                putBoolean("isFromLogo", activity.isEditing2)
                Utils.putType(activity.imageData, bundle, "isWallPaper")
                Utils.putPid(activity.imageData, bundle, "wallPaperId")
            }

            14 -> with(bundle) {
                putString("path", pathRef.element)
                putString("ratio", activity.itemModel.let { if (it != null) it.ratio else activity.aspectRatio })
                putString("type", "image")
                putBoolean("isFromLogo", activity.isEditing2)
                Utils.putType(activity.imageData, bundle, "isWallPaper")
                Utils.putPid(activity.imageData, bundle, "wallPaperId")
            }

            15 -> with(bundle) {
                putString("path", pathRef.element)
                putString("ratio", activity.itemModel.let { if (it != null) it.ratio else activity.aspectRatio })
                putString("type", "image")
                putBoolean("isFromLogo", activity.isEditing2)
                Utils.putType(activity.imageData, bundle, "isWallPaper")
                Utils.putPid(activity.imageData, bundle, "wallPaperId")
            }

            // Mode 16 follows the same putType-first order.
            16 -> with(bundle) {
                putString("path", pathRef.element)
                putString("ratio", activity.itemModel.let { if (it != null) it.ratio else activity.aspectRatio })
                putString("type", "image")
                Utils.putType(activity.imageData, bundle, "isWallPaper")
                putBoolean("isFromLogo", activity.isEditing2)
                Utils.putPid(activity.imageData, bundle, "wallPaperId")
            }

            17 -> with(bundle) {
                putString("path", pathRef.element)
                putString("ratio", activity.itemModel.let { if (it != null) it.ratio else activity.aspectRatio })
                putString("type", "image")
                putBoolean("isFromLogo", activity.isEditing2)
                Utils.putType(activity.imageData, bundle, "isWallPaper")
                Utils.putPid(activity.imageData, bundle, "wallPaperId")
            }

            18 -> with(bundle) {
                putString("path", pathRef.element)
                putString("ratio", activity.itemModel.let { if (it != null) it.ratio else activity.aspectRatio })
                putString("type", "image")
                putBoolean("isFromLogo", activity.isEditing2)
                Utils.putType(activity.imageData, bundle, "isWallPaper")
                Utils.putPid(activity.imageData, bundle, "wallPaperId")
            }

            19 -> with(bundle) {
                putString("path", pathRef.element)
                putString("ratio", activity.itemModel.let { if (it != null) it.ratio else activity.aspectRatio })
                putString("type", "image")
                putBoolean("isFromLogo", activity.isEditing2)
                Utils.putType(activity.imageData, bundle, "isWallPaper")
                Utils.putPid(activity.imageData, bundle, "wallPaperId")
            }

            // Mode 20 is the last branch that calls Utils.putType before putBoolean.
            20 -> with(bundle) {
                putString("path", pathRef.element)
                putString("ratio", activity.itemModel.let { if (it != null) it.ratio else activity.aspectRatio })
                putString("type", "image")
                Utils.putType(activity.imageData, bundle, "isWallPaper")
                putBoolean("isFromLogo", activity.isEditing2)
                Utils.putPid(activity.imageData, bundle, "wallPaperId")
            }

            // Modes 21 and 22 go back to putBoolean before Utils.putType, like mode 0.
            21 -> with(bundle) {
                putString("path", pathRef.element)
                putString("ratio", activity.itemModel.let { if (it != null) it.ratio else activity.aspectRatio })
                putString("type", "image")
                putBoolean("isFromLogo", activity.isEditing2)
                Utils.putType(activity.imageData, bundle, "isWallPaper")
                Utils.putPid(activity.imageData, bundle, "wallPaperId")
            }

            22 -> with(bundle) {
                putString("path", pathRef.element)
                putString("ratio", activity.itemModel.let { if (it != null) it.ratio else activity.aspectRatio })
                putString("type", "image")
                putBoolean("isFromLogo", activity.isEditing2)
                Utils.putType(activity.imageData, bundle, "isWallPaper")
                Utils.putPid(activity.imageData, bundle, "wallPaperId")
            }

            else -> with(bundle) {
                // Negative modes and any mode above 22 land here and write the same entries, in
                // the same order, as mode 0.
                putString("path", pathRef.element)
                putString("ratio", activity.itemModel.let { if (it != null) it.ratio else activity.aspectRatio })
                putString("type", "image")
                putBoolean("isFromLogo", activity.isEditing2)
                Utils.putType(activity.imageData, bundle, "isWallPaper")
                Utils.putPid(activity.imageData, bundle, "wallPaperId")
            }
        }
    }
}
