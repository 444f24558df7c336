/*
 * A DialogFragment that shows a title, message, icon and two text buttons, all taken from the
 * constructor. It draws on a transparent window that is 7/8 of the screen wide. The positive
 * button calls onBottomSheetConfirmed and the negative button calls onBottomSheetDismissed. Each
 * of them, and the close icon, dismisses the dialog and then calls the listener's onDismiss. Any
 * dismissal also reaches the listener through the onDismiss override.
 */
package com.brirevio.design.digital.businessadsmaker.paintModule.dialog

import androidx.core.content.ContextCompat
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.dialog.DismissListener
import com.brirevio.design.digital.businessadsmaker.R

class CustomDialog(
    private val title: String,
    private val message: String,
    private val positiveText: String,
    private val negativeText: String,
    private val iconResId: Int,
    private val listener: DismissListener?
) : DialogFragment() {
    /**
     * Set in onActivityCreated from getDialog(); the click handlers use it through a safe call, so
     * a tap before it is set dismisses nothing.
     */
    private var dialog: Dialog? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog = getDialog()
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        // Takes an eighth off with integer division: for a width of 1080 the dialog is 1080 - 135
        // = 945 px wide.
        val displayWidth: Int = width - ((width) / 8)
        // The height wraps the inflated layout; only the width is fixed.
        dialog!!.window!!.setLayout(displayWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * A cancel is followed by onDismiss, which tells the listener.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drops the window title, so only dialog_custom_layout is shown.
        setStyle(STYLE_NO_TITLE, R.style.materialButton)
        // The texts and listener come only from the constructor, so a recreated dialog closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Removes the window's own backdrop so only the inflated layout is drawn.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_custom_layout, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvTitle = view.findViewById<TextView>(R.id.txtTitle)
        val tvMessage = view.findViewById<TextView>(R.id.txtMessage)
        val ivDialogLogo = view.findViewById<ImageView>(R.id.iv_dialog_logo)
        val positive = view.findViewById<TextView>(R.id.btnPositive)
        val negative = view.findViewById<TextView>(R.id.btnNagative)
        val ivClose = view.findViewById<ImageView>(R.id.iv_close)
        tvMessage.text = message
        tvTitle.text = title
        // The icon is resolved from the constructor's resource id when the view is built.
        ivDialogLogo.setImageDrawable(ContextCompat.getDrawable(requireContext(), iconResId))
        positive.text = positiveText
        negative.text = negativeText
        // Negative order: close, report the decline, then report the dismissal.
        negative.setOnClickListener {
            dialog?.dismiss()
            listener?.onBottomSheetDismissed(this)
            listener?.onDismiss()
        }
        positive.setOnClickListener {
            dialog?.dismiss()
            listener?.onBottomSheetConfirmed(this)
            listener?.onDismiss()
        }
        // Closing by the icon reports only onDismiss, with neither the confirm nor the decline
        // callback.
        ivClose.setOnClickListener {
            dialog?.dismiss()
            listener?.onDismiss()
        }
    }

    /** The constructor that a recreated fragment is made with; onCreate closes it. */
    constructor() : this("", "", "", "", 0, null)
}
