/*
 * Shows a dialog that turns on four feature rows according to the strings passed in, offers two
 * clickable controls, and tells an optional listener when it goes away. The constructor stores the
 * list and the listener. onCreate sets the style before the dialog exists, and onCreateDialog
 * clears its background. onCreateView inflates the layout, checks it and stores it in binding, and
 * onViewCreated reads binding to show rows and attach click handlers. onActivityCreated then sizes
 * the window, and onPause closes the dialog whenever the host pauses.
 */
package com.brirevio.design.digital.businessadsmaker.dialog

import bindings.AdNativeBinding
import app.dialog.DismissListener
import app.dialog.ProDialogClickListener
import com.brirevio.design.digital.businessadsmaker.R.layout as LayoutIds
import com.brirevio.design.digital.businessadsmaker.R.style as StyleIds
import com.brirevio.design.digital.businessadsmaker.R.id as ViewIds
import androidx.viewbinding.ViewBindings

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

import java.text.SimpleDateFormat
import java.util.Date

/**
 * The init block at the end copies the constructor arguments, so features and dismissListener are
 * filled as soon as the object exists, before any lifecycle callback.
 */
class ProDialog(mList: ArrayList<String>, position: Int, dismissListener: DismissListener?) :
    DialogFragment() {
    /**
     * Each entry is compared against format, curve, anim and font in onViewCreated; any other
     * value is ignored, and a repeated entry only sets the same row visible again.
     */
    private val features: ArrayList<String>
    /**
     * May be null, in which case cancel and dismiss run only the framework's own handling.
     */
    val dismissListener: DismissListener?
    lateinit var binding: AdNativeBinding

    // this is used only for dialog dynamic resize
    private var dialog: Dialog? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // this is used only for dialog dynamic resize
        dialog = getDialog()
        val dm = DisplayMetrics()
        this.requireActivity().windowManager.defaultDisplay.getMetrics(dm)
        val width = dm.widthPixels
        // Seven eighths of the screen width, with the integer division done first: 1080 px gives
        // 1080 - 135 = 945, and the float round trip leaves that whole number unchanged.
        val dialogWidth = Math.round((width - width / 8).toFloat()).toInt()
        val dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT
        // The !! calls throw if the fragment has no dialog or the dialog has no window at this
        // point.
        dialog!!.window!!.setLayout(dialogWidth, dialogHeight)
    }

    /**
     * its called when the dialog closures outside the dialog view
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Tells the listener, if there is one, that the user cancelled.
        if (dismissListener != null) dismissListener!!.onDismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before onCreateDialog builds the dialog, which is why it sits in
        // onCreate; STYLE_NO_TITLE removes the title area.
        setStyle(STYLE_NO_TITLE, StyleIds.materialButton)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A transparent window background leaves only the inflated layout visible, not the default
        // dialog frame.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent, so the root's own layout attributes are dropped and the
        // window size set in onActivityCreated governs it.
        val rootView = inflater.inflate(LayoutIds.pro_feature_dialog, null, false)

        // every required child must exist, else the layout is reported by its resource name
        fun missingView(id: Int): Nothing {
            val resourceName = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        val positiveButton = ViewBindings.findChildViewById<TextView>(rootView, ViewIds.btnPositiveN)
            ?: missingView(ViewIds.btnPositiveN)
        // These views are only checked for presence; they are not kept in the binding.
        ViewBindings.findChildViewById<ConstraintLayout>(rootView, ViewIds.clBottom) ?: missingView(ViewIds.clBottom)
        ViewBindings.findChildViewById<ConstraintLayout>(rootView, ViewIds.clCenter) ?: missingView(ViewIds.clCenter)
        ViewBindings.findChildViewById<ConstraintLayout>(rootView, ViewIds.clTop) ?: missingView(ViewIds.clTop)
        ViewBindings.findChildViewById<ConstraintLayout>(rootView, ViewIds.constraintLayout8)
            ?: missingView(ViewIds.constraintLayout8)
        ViewBindings.findChildViewById<ImageView>(rootView, ViewIds.imageView62) ?: missingView(ViewIds.imageView62)
        val closeButton = ViewBindings.findChildViewById<ImageView>(rootView, ViewIds.iv_closeV)
            ?: missingView(ViewIds.iv_closeV)
        val animLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, ViewIds.mLlAnim)
            ?: missingView(ViewIds.mLlAnim)
        val curveLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, ViewIds.mLlCurve)
            ?: missingView(ViewIds.mLlCurve)
        val fontLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, ViewIds.mLlFont)
            ?: missingView(ViewIds.mLlFont)
        val formatLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, ViewIds.mLlFormat)
            ?: missingView(ViewIds.mLlFormat)
        ViewBindings.findChildViewById<TextView>(rootView, ViewIds.txtMessage) ?: missingView(ViewIds.txtMessage)
        val divider = ViewBindings.findChildViewById<View>(rootView, ViewIds.view6) ?: missingView(ViewIds.view6)

        // The root must be a ConstraintLayout or the cast throws; the views go in the order the
        // binding's constructor takes them.
        this.binding = AdNativeBinding(
            rootView as ConstraintLayout, positiveButton, closeButton, animLayout,
            curveLayout, fontLayout, formatLayout, divider
        )
        return binding.root as ConstraintLayout
    }

    /**
     * its called when the dialog closed first and then dismiss callback hits
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every close, including the one that onPause starts.
        if (dismissListener != null) dismissListener!!.onDismiss()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the foreground closes the dialog, and the dismiss reaches onDismiss above, so
        // the listener hears of it.
        this.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mContext: Context = requireContext()
        SimpleDateFormat("dd/MM/yyyy").format(Date())
        mContext.getSharedPreferences("MySetting", Context.MODE_PRIVATE).edit()

        // Rows keep the visibility the layout gives them; this loop only makes rows visible and
        // never hides one.
        for (feature in features) {
            when (feature) {
                "format" -> (binding.formatLayout as LinearLayout).visibility = View.VISIBLE
                "curve" -> (binding.curveLayout as LinearLayout).visibility = View.VISIBLE
                "anim" -> (binding.animLayout as LinearLayout).visibility = View.VISIBLE
                "font" -> (binding.fontLayout as LinearLayout).visibility = View.VISIBLE
            }
        }
        (binding.positiveButton as TextView).setOnClickListener(ProDialogClickListener(this, 0))
        (binding.closeButton as ImageView).setOnClickListener(ProDialogClickListener(this, 1))
    }

    init {
        // Runs at construction after the property declarations, so both fields are set before the
        // fragment is attached.
        this.features = mList
        this.dismissListener = dismissListener
    }
}
