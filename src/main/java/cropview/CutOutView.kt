/*
 * Shows the picture unscaled at the view's top-left and lets one finger trace a closed outline
 * over it. Lifting the finger closes the path and opens a confirmation dialog. Confirming turns
 * the outline into a white mask the size of the picture, which onDraw uses to shade everything
 * outside it and newBitmap hands out. Cancelling clears the outline and selection through
 * resetCut. A new touch drops any earlier selection first, so only one selection exists at a time.
 */
package cropview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.dialog.DismissListener
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.paintModule.dialog.CustomDialog

/**
 * The cut-out screen's free-hand cut tool: it shows the picture, a finger draws a closed outline
 * around the part to keep, and on release a dialog asks to keep it. Confirmed, the outline becomes
 * [newBitmap] (opaque inside); cancelled, the outline is dropped. The screen's listener (its
 * dispatcher holder) has no part in the cut's dialog.
 */
class CutOutView(
    context: Context,
    private val bitmap: Bitmap,
    @Suppress("UNUSED_PARAMETER") listener: DismissListener?
) : View(context), CutMask {

    /** The open confirmation, if any. */
    var dialog: CustomDialog? = null

    /**
     * Points are in view coordinates. The picture is drawn at 0,0 unscaled, so they are also
     * picture pixel coordinates, which maskOf relies on.
     */
    private val outline = Path()
    /**
     * Lets MOVE and UP act only after a DOWN has started an outline, so a release that was not
     * preceded by a DOWN does not open a dialog.
     */
    private var drawing = false
    private var selection: Bitmap? = null

    private val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f
        color = Color.RED
        // Each dash is 16 px drawn followed by an 8 px gap.
        pathEffect = DashPathEffect(floatArrayOf(16f, 8f), 0f)
    }
    /**
     * Alpha 120 of 255 darkens the picture to a little under half strength.
     */
    private val shadePaint = Paint().apply { color = Color.argb(120, 0, 0, 0) }

    override val newBitmap: Bitmap?
        get() = selection

    /** Whether a confirmed selection is kept. */
    val hasCut: Boolean
        get() = selection != null

    /** Drops the outline and the selection. */
    fun resetCut() {
        outline.reset()
        drawing = false
        selection = null
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        if (selection != null) {
            // everything outside the kept part is shaded
            val save = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), shadePaint)
            val clear = Paint().apply { xfermode = android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.DST_OUT) }
            canvas.drawBitmap(selection!!, 0f, 0f, clear)
            canvas.restoreToCount(save)
        }
        // The outline is drawn last, so its dashed edge stays visible on top of the shading after
        // a confirmed cut.
        canvas.drawPath(outline, outlinePaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Starting a new outline discards the previous selection before anything is drawn.
                selection = null
                outline.reset()
                outline.moveTo(event.x, event.y)
                drawing = true
            }
            MotionEvent.ACTION_MOVE -> if (drawing) outline.lineTo(event.x, event.y)
            MotionEvent.ACTION_UP -> if (drawing) {
                drawing = false
                // Closing joins the last point back to the first, so an open C-shaped stroke still
                // encloses an area for the fill.
                outline.close()
                askToCut()
            }
            MotionEvent.ACTION_CANCEL -> resetCut()
        }
        invalidate()
        // Returning true for every action keeps the MOVE and UP events of the gesture coming to
        // this view.
        return true
    }

    private fun askToCut() {
        // Without a FragmentActivity no dialog appears, and the closed outline stays drawn with no
        // selection until the next touch.
        val activity = context as? FragmentActivity ?: return
        val confirm = CustomDialog(
            activity.getString(R.string.cut_out_title),
            activity.getString(R.string.cut_out_keep_selected_area),
            "Cut", "Cancel", R.drawable.ic_save_dialog,
            object : DismissListener {
                override fun onBottomSheetConfirmed(bottomSheetDialog: CustomDialog) {
                    // The mask is built from the outline as it stands when the cut is confirmed.
                    selection = maskOf(outline)
                    invalidate()
                }

                override fun onBottomSheetDismissed(bottomSheetDialog: CustomDialog) {
                    resetCut()
                }

                override fun onDismiss() {
                    dialog = null
                }
            }
        )
        dialog = confirm
        confirm.show(activity.supportFragmentManager, "cut_dialog")
    }

    private fun maskOf(path: Path): Bitmap {
        // ARGB_8888 keeps pixels outside the path transparent, and the anti-aliased fill gives
        // edge pixels partial alpha. Any part of the outline beyond the picture's size falls
        // outside the mask.
        val mask = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = Color.WHITE
        }
        Canvas(mask).drawPath(path, fill)
        return mask
    }
}
