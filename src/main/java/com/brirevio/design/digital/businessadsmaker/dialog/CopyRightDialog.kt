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
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.facebook.ads.NativeAdLayout
import com.brirevio.design.digital.businessadsmaker.R
import copybinding.CopyRightBinding
import app.dialog.CopyRightCallback
import app.dialog.CopyRightClickListener
import androidx.viewbinding.ViewBindings

/**
 * A DialogFragment, so the FragmentManager that shows it owns the dialog and calls the lifecycle
 * overrides below in framework order.
 */
class CopyRightDialog(callback: CopyRightCallback? = null) : DialogFragment() {
    /**
     * Read from getDialog() in onActivityCreated; it stays null until then.
     */
    private var dialog: Dialog? = null
    /**
     * Assigned only at the end of onCreateView once every lookup succeeds; reading it before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding  : CopyRightBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog = getDialog()

        // width
        val displaymetrics = DisplayMetrics()
        // Fills displaymetrics with the default display's size so the width can be read in pixels.
        requireActivity().windowManager.defaultDisplay.getMetrics(displaymetrics)
        val width: Int = displaymetrics.widthPixels
        // Subtracts one eighth of the width using integer division: 1080 pixels gives 1080 - 135 =
        // 945, and 1000 gives 1000 - 125 = 875.
        val percentWidth = width - width / 8

        // The width is fixed and the height follows the content; either !! throws if the fragment
        // has no dialog or the dialog has no window.
        dialog!!.window!!.setLayout(percentWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before onCreateDialog builds the dialog, for STYLE_NO_TITLE and
        // the given theme to take effect.
        setStyle(STYLE_NO_TITLE, R.style.materialButton)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog =  super.onCreateDialog(savedInstanceState)
        // The transparent background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so the root gets no layout params from a container; the window
        // size set in onActivityCreated governs the width instead.
        val view = inflater.inflate(R.layout.dialog_copy_layout, null, false)
        // id of the view being looked up, reported if it is missing
        var id = R.id.btnNagative
        // id  ->  _btnNagative
        val _btnNagative: TextView? = ViewBindings.findChildViewById(view, id) as TextView?
        if (_btnNagative != null) {
            // id  ->  _btnPositive
            id = R.id.btnPositive
            // Each lookup runs only if the one before it found its view. id is updated before each
            // lookup, so on the first null it still names the view that was missing.
            val _btnPositive: TextView? = ViewBindings.findChildViewById(view, id) as TextView?
            if (_btnPositive != null) {
                // id  ->  _constraintLayout10
                id = R.id.constraintLayout10
                val _constraintLayout10: ConstraintLayout? = ViewBindings.findChildViewById(view, id) as ConstraintLayout?
                if (_constraintLayout10 != null) {
                    // id  ->  _constraintLayout23
                    id = R.id.constraintLayout23
                    val _constraintLayout23: ConstraintLayout? = ViewBindings.findChildViewById(view, id) as ConstraintLayout?
                    if (_constraintLayout23 != null) {
                        // id  ->  _constraintLayout4
                        id = R.id.constraintLayout4
                        val _constraintLayout4: ConstraintLayout? = ViewBindings.findChildViewById(view, id) as ConstraintLayout?
                        if (_constraintLayout4 != null) {
                            // id  ->  _constraintLayout8
                            id = R.id.constraintLayout8
                            val _constraintLayout8: ConstraintLayout? = ViewBindings.findChildViewById(view, id) as ConstraintLayout?
                            if (_constraintLayout8 != null) {
                                // id  ->  _flAdPlaceholder
                                id = R.id.fl_adplaceholder
                                val _flAdPlaceholder: FrameLayout? = ViewBindings.findChildViewById(view, id) as FrameLayout?
                                if (_flAdPlaceholder != null) {
                                    // id  ->  _ivClose
                                    id = R.id.iv_close
                                    val _ivClose: ImageView? = ViewBindings.findChildViewById(view, id) as ImageView?
                                    if (_ivClose != null) {
                                        // id  ->  _ivDialogLogo
                                        id = R.id.iv_dialog_logo
                                        val _ivDialogLogo: ImageView? = ViewBindings.findChildViewById(view, id) as ImageView?
                                        if (_ivDialogLogo != null) {
                                            // id  ->  _nativeBannerAdContainer
                                            id = R.id.native_banner_ad_container
                                            val _nativeBannerAdContainer: NativeAdLayout? = ViewBindings.findChildViewById(view, id) as NativeAdLayout?
                                            if (_nativeBannerAdContainer != null) {
                                                // id  ->  _txtMessage
                                                id = R.id.txtMessage
                                                val _txtMessage: TextView? = ViewBindings.findChildViewById(view, id) as TextView?
                                                if (_txtMessage != null) {
                                                    // id  ->  _txtTitle
                                                    id = R.id.txtTitle
                                                    val _txtTitle: TextView? = ViewBindings.findChildViewById(view, id) as TextView?
                                                    if (_txtTitle != null) {
                                                        // Reached only when every lookup succeeded. Casting
                                                        // the root to ConstraintLayout throws
                                                        // ClassCastException if the layout's root is of
                                                        // another type.
                                                        return (view as ConstraintLayout).also {
                                                            // initialize binding
                                                            binding = CopyRightBinding().also { copyRightBinding ->
                                                                copyRightBinding.btnNegative = _btnNagative
                                                                copyRightBinding.btnPositive = _btnPositive
                                                                // Only the negative, positive, ad-placeholder and
                                                                // close views are kept; the other views are checked
                                                                // for presence but not stored.
                                                                copyRightBinding.flAdPlaceholder = _flAdPlaceholder
                                                                copyRightBinding.ivClose = _ivClose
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
        // id still holds the lookup that returned null, so getResourceName returns its full name
        // in the form package:id/name.
        val missingId = view.resources.getResourceName(id)
        // Throwing here means the method never returns a view while binding is still unset.
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {

            btnNegative.setOnClickListener(CopyRightClickListener(this@CopyRightDialog,0))
            btnPositive.setOnClickListener(CopyRightClickListener(this@CopyRightDialog,1))
            ivClose.setOnClickListener(CopyRightClickListener(this@CopyRightDialog,2))

        }
    }
}
