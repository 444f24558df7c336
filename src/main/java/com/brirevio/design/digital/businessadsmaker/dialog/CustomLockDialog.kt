/*
 * Shows a lock prompt with a main title, a pro option (title and description), an image, and an
 * ads option (title and description), all passed to the constructor. onCreateView checks every
 * required child of the layout and packs the root and nine views into CustomLockBinding.
 * onViewCreated writes the texts and image and attaches CustomLockDialogClickListener to the
 * positive area, the negative area and the close icon. onActivityCreated sizes the window to seven
 * eighths of the screen width, and every dismissal, including a cancel, reaches
 * listener.onDismiss.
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
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.DialogFragment
import com.brirevio.design.digital.businessadsmaker.R
import app.dialog.CustomLockDialogClickListener
import app.dialog.LockDialogListener
import lockbinding.CustomLockBinding
import androidx.viewbinding.ViewBindings

/**
 * Lock prompt with a pro option and an ads option. All texts and the image come from the
 * constructor and are not saved, so a recreated dialog closes at once.
 */
class CustomLockDialog(
    private val txtMainTitle: String,
    private val txtProTitleName: String,
    private val txtProDiscription: String,
    private val imageRes: Int,
    private val txtAdsTitleDis: String,
    private val txtAdsDiscription: String,
    val listener: LockDialogListener?, type :String =""
) : DialogFragment() {

    /**
     * Taken from getDialog() in onActivityCreated; null before then.
     */
    private var dialog: Dialog? = null

    /**
     * Assigned only when onCreateView finds every required view; onViewCreated reads it without a
     * check, so it relies on that method having returned.
     */
    lateinit var binding: CustomLockBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog = getDialog()

        // width
        val displaymetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displaymetrics)
        val width: Int = displaymetrics.widthPixels
        // Keeps seven eighths of the width with integer division: a 1440-pixel screen gives 1440 -
        // 180 = 1260.
        val percentWidth = width - width / 8

        // Sets a fixed width with content height; throws if there is no dialog or no window.
        dialog!!.window!!.setLayout(percentWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A cancel also triggers onDismiss, which tells the listener.
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateDialog, so the title-less style and the theme apply to the dialog
        // built there.
        setStyle(STYLE_NO_TITLE, R.style.materialButton)
        // savedInstanceState is non-null only on restore. dismissAllowingStateLoss closes the
        // fragment without the IllegalStateException that plain dismiss may raise around saved
        // state.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A transparent window background leaves only the layout's own shapes visible.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent, so the window size set in onActivityCreated controls the width
        // rather than container params.
        val view = inflater.inflate(R.layout.dialog_custom_lock_layout, null, false)

        // id of the view being looked up, reported if it is missing
        var id = R.id.btnNagative
        // id  ->  _btnNagative
        val _btnNagative: ConstraintLayout? = ViewBindings.findChildViewById(view, id) as ConstraintLayout?
        if (_btnNagative != null) {
            // id  ->  _btnPositive
            id = R.id.btnPositive
            // Both buttons are ConstraintLayout containers here rather than TextViews, so the
            // click listeners set later cover each whole area.
            val _btnPositive: ConstraintLayout? = ViewBindings.findChildViewById(view, id) as ConstraintLayout?
            if (_btnPositive != null) {
                // id  ->  _constraintLayout13
                id = R.id.constraintLayout14
                // Each lookup runs only after the previous one succeeded; id is updated first so
                // the exception below names the first view that was missing.
                val _constraintLayout13: ConstraintLayout? = ViewBindings.findChildViewById(view, id) as ConstraintLayout?
                if (_constraintLayout13 != null) {
                    // id  ->  _constraintLayout8
                    id = R.id.constraintLayout8
                    // This id must resolve to a CardView. A view of another type makes the cast
                    // throw ClassCastException instead of reaching the missing-view path.
                    val _constraintLayout8: CardView? = ViewBindings.findChildViewById(view, id) as CardView?
                    if (_constraintLayout8 != null) {
                        // id  ->  _constraintLayout9
                        id = R.id.constraintLayout9
                        val _constraintLayout9: ConstraintLayout? = ViewBindings.findChildViewById(view, id) as ConstraintLayout?
                        if (_constraintLayout9 != null) {
                            // id  ->  _group2
                            id = R.id.group2
                            // Group is a ConstraintLayout helper that is itself a View, so
                            // findChildViewById can return it.
                            val _group2: Group? = ViewBindings.findChildViewById(view, id) as Group?
                            if (_group2 != null) {
                                // id  ->  _ivClose
                                id = R.id.iv_close
                                val _ivClose: ImageView? = ViewBindings.findChildViewById(view, id) as ImageView?
                                if (_ivClose != null) {
                                    // id  ->  _ivDialogLogo
                                    id = R.id.iv_dialog_logo
                                    val _ivDialogLogo: ImageView? = ViewBindings.findChildViewById(view, id) as ImageView?
                                    if (_ivDialogLogo != null) {
                                        // id  ->  _textView36
                                        id = R.id.textView37
                                        val _textView36: TextView? = ViewBindings.findChildViewById(view, id) as TextView?
                                        if (_textView36 != null) {
                                            // id  ->  _textView37
                                            id = R.id.textView38
                                            val _textView37: TextView? = ViewBindings.findChildViewById(view, id) as TextView?
                                            if (_textView37 != null) {
                                                // id  ->  _txtAdsDis
                                                id = R.id.txtAdsDis
                                                val _txtAdsDis: TextView? = ViewBindings.findChildViewById(view, id) as TextView?
                                                if (_txtAdsDis != null) {
                                                    // id  ->  _txtAdsTitle
                                                    id = R.id.txtAdsTitle
                                                    val _txtAdsTitle: TextView? = ViewBindings.findChildViewById(view, id) as TextView?
                                                    if (_txtAdsTitle != null) {
                                                        // id  ->  _txtMessage
                                                        id = R.id.txtMessage
                                                        val _txtMessage: TextView? = ViewBindings.findChildViewById(view, id) as TextView?
                                                        if (_txtMessage != null) {
                                                            // id  ->  _txtProDis
                                                            id = R.id.txtProDis
                                                            val _txtProDis: TextView? = ViewBindings.findChildViewById(view, id) as TextView?
                                                            if (_txtProDis != null) {
                                                                // id  ->  _txtProTitle
                                                                id = R.id.txtProTitle
                                                                val _txtProTitle: TextView? = ViewBindings.findChildViewById(view, id) as TextView?
                                                                if (_txtProTitle != null) {
                                                                    // id  ->  _txtTitle
                                                                    id = R.id.txtTitle
                                                                    val _txtTitle: TextView? = ViewBindings.findChildViewById(view, id) as TextView?
                                                                    if (_txtTitle != null) {
                                                                        // Reached only when every lookup succeeded. The root
                                                                        // and nine of the found views go into the binding;
                                                                        // the remaining views are only checked for presence.
                                                                        return (view as ConstraintLayout).also {
                                                                            // initialize binding
                                                                            binding = CustomLockBinding(it, _btnNagative, _btnPositive, _ivClose, _ivDialogLogo, _txtAdsDis, _txtAdsTitle, _txtProDis, _txtProTitle, _txtTitle)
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
                            }
                        }
                    }
                }
            }
        }
        // id still refers to the lookup that returned null; getResourceName gives its
        // package:id/name form for the message.
        val missingId = view.resources.getResourceName(id)
        // Throwing here means the method never returns a view without an assigned binding.
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Called for both dismiss and cancel; with a null listener nothing is reported.
        listener?.onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            with(binding) {
                // Inside with(binding), txtTitle and the other text fields are the binding's
                // views, while txtMainTitle and the others on the right are this dialog's
                // constructor values.
                txtTitle.text = txtMainTitle
                txtProTitle.text = txtProTitleName
                txtProDis.text = txtProDiscription
                txtAdsTitle.text = txtAdsTitleDis
                txtAdsDis.text = txtAdsDiscription

            }
        }catch (e:Exception){}

        // The image is set in its own try block, so a failure here leaves the texts already set
        // and does not stop the listeners below from being attached.
        try {
            val logo =binding.ivDialogLogo
            // imageRes is 0 when the dialog was built with the no-argument constructor.
            logo.setImageResource(imageRes)
        }catch (e:Exception){}

        val positive = binding.btnPositive
        // Codes sent to CustomLockDialogClickListener: 0 for the positive area, 1 for the negative
        // area, 2 for the close icon. This order differs from CustomDialog, where 0 is the
        // negative button.
        positive.setOnClickListener(CustomLockDialogClickListener(this,0))
        binding.btnNagative.setOnClickListener(CustomLockDialogClickListener(this,1))
        binding.ivClose.setOnClickListener(CustomLockDialogClickListener(this,2))
    }

    /**
     * No-argument constructor used when the fragment is recreated, which onCreate then closes. It
     * gives empty texts, image 0, no listener and an empty type.
     */
    constructor() : this("", "", "", 0, "", "", null, "")
}
