/*
 * Shows a confirmation dialog whose title, message, button labels and icon are passed in as
 * constructor values. onCreateView inflates the layout and checks each required child before
 * building the binding. onViewCreated copies the texts and the icon into the views and routes taps
 * to CustomDialogClickListener. onActivityCreated sizes the window to seven eighths of the screen
 * width. Every dismissal, including a cancel, reports to listener.onDismiss, which is how callers
 * learn that the dialog is gone.
 */
package com.brirevio.design.digital.businessadsmaker.dialog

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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.brirevio.design.digital.businessadsmaker.R
import copybinding.CustomDialogBinding as CustomBinding
import app.core.dispatch.loadImage
import app.dialog.CustomDialogClickListener
import app.dialog.CustomDialogListener
import androidx.viewbinding.ViewBindings

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. A fragment
 * recreated through it has no texts and no listener, so onCreate closes it.
 */
class CustomDialog(
    var title : String?=null,
    private var message : String?=null,
    private var positiveText : String?=null,
    private var negativeText : String?=null,
    private var iconRes : Int=0,
    var listener : CustomDialogListener ? = null

    ) : DialogFragment() {

    /**
     * Assigned only in onCreateView; onViewCreated checks isInitialized before touching it.
     */
    lateinit var binding : CustomBinding
    /**
     * Filled from getDialog() in onActivityCreated and null before that.
     */
    private var dialog: Dialog? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog = getDialog()

        // width
        val displaymetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displaymetrics)
        val width: Int = displaymetrics.widthPixels
        // Integer division drops one eighth: a 720-pixel screen gives 720 - 90 = 630 pixels of
        // dialog width.
        val percentWidth = width - width / 8

        // Only the width is fixed; the height wraps the content. The !! calls throw if there is no
        // dialog or no window.
        dialog!!.window!!.setLayout(percentWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancelling also leads to onDismiss, which tells the listener.
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.materialButton)
        // A non-null savedInstanceState means the fragment is being restored.
        // dismissAllowingStateLoss is used because a plain dismiss can throw IllegalStateException
        // once state has been saved.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog =  super.onCreateDialog(savedInstanceState)
        // Clearing the window background lets the rounded or custom layout show without the
        // default dialog frame.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The container is passed but attachToRoot is false, so layout params come from the
        // container when there is one, and the view is returned unattached.
        val view = inflater.inflate(R.layout.dialog_custom_layout, container, false)
        // id of the view being looked up, reported if it is missing
        var id = R.id.btnNagative
        // id  ->  _btnNagative
        val _btnNagative: TextView? = ViewBindings.findChildViewById(view, id) as TextView?
        if (_btnNagative != null) {
            // id  ->  _btnPositive
            id = R.id.btnPositive
            // Lookups are nested: each runs only if the previous view was found, and id is
            // reassigned first so the error below can name the first missing view.
            val _btnPositive: TextView? = ViewBindings.findChildViewById(view, id) as TextView?
            if (_btnPositive != null) {
                // id  ->  _constraintLayout10
                id = R.id.constraintLayout10
                val _constraintLayout10: ConstraintLayout? = ViewBindings.findChildViewById(view, id) as ConstraintLayout?
                if (_constraintLayout10 != null) {
                    // id  ->  _constraintLayout4
                    id = R.id.constraintLayout4
                    val _constraintLayout4: ConstraintLayout? = ViewBindings.findChildViewById(view, id) as ConstraintLayout?
                    if (_constraintLayout4 != null) {
                        // id  ->  _constraintLayout8
                        id = R.id.constraintLayout8
                        val _constraintLayout8: ConstraintLayout? = ViewBindings.findChildViewById(view, id) as ConstraintLayout?
                        if (_constraintLayout8 != null) {
                            // id  ->  _ivClose
                            id = R.id.iv_close
                            val _ivClose: ImageView? = ViewBindings.findChildViewById(view, id) as ImageView?
                            if (_ivClose != null) {
                                // id  ->  _ivDialogLogo
                                id = R.id.iv_dialog_logo
                                val _ivDialogLogo: ImageView? = ViewBindings.findChildViewById(view, id) as ImageView?
                                if (_ivDialogLogo != null) {
                                    // id  ->  _txtMessage
                                    id = R.id.txtMessage
                                    val _txtMessage: TextView? = ViewBindings.findChildViewById(view, id) as TextView?
                                    if (_txtMessage != null) {
                                        // id  ->  _txtTitle
                                        id = R.id.txtTitle
                                        val _txtTitle: TextView? = ViewBindings.findChildViewById(view, id) as TextView?
                                        if (_txtTitle != null) {
                                            // All required views were found. The binding keeps the
                                            // two buttons, the close icon and the logo; the title
                                            // and message are looked up again in onViewCreated.
                                            return (view as ConstraintLayout).also {
                                                // initialize binding
                                                binding = CustomBinding().also { customBinding ->
                                                    customBinding.btnNegative = _btnNagative
                                                    customBinding.btnPositive = _btnPositive
                                                    customBinding.ivClose = _ivClose
                                                    customBinding.ivDialogLogo = _ivDialogLogo
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the id whose lookup failed, and getResourceName turns it into a readable
        // package:id/name string.
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for both plain dismissal and cancel; nothing is reported when listener is null.
        listener?.onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Returns before any text or click handler is set if onCreateView never assigned the
        // binding.
        if (!::binding.isInitialized) return
        // Title and message are read by id from the root rather than through the binding;
        // onCreateView already confirmed that both exist.
        val sampleTitle = view.findViewById<TextView>(R.id.txtTitle)
        val sampleMessage = view.findViewById<TextView>(R.id.txtMessage)
        // TextView treats a null text as empty, so a missing title or message shows blank.
        sampleMessage.text=message
        sampleTitle.text=title
        val ivDialogLogo = binding!!.ivDialogLogo

        // iconRes is 0 unless one is passed in.
        ivDialogLogo.loadImage(iconRes)

        // apply sets the label and returns the same TextView, so positive and negative are the
        // button views themselves.
        val positive = binding!!.btnPositive.apply { text=positiveText }
        val negative = binding!!.btnNegative.apply { text=negativeText }

        // Codes sent to CustomDialogClickListener: 0 for the negative button, 1 for the positive
        // button, 2 for the close icon, each with this dialog.
        negative.setOnClickListener(CustomDialogClickListener(this,0))
        positive.setOnClickListener(CustomDialogClickListener(this,1))
        binding.ivClose.setOnClickListener(CustomDialogClickListener(this,2))

    }
}
