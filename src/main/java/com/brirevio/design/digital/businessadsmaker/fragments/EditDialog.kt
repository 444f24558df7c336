/*
 * Shows a full-screen dialog whose text field starts with the "text" argument. onAttach accepts
 * only a StoriesActivity or VideoStoryActivity host, onCreateView builds the binding and installs
 * a show listener, and onViewCreated fills the field and wires click handlers on the root,
 * binding.email and the two buttons. dismissDialog starts closing: it hides binding.email, resets
 * the motion progress and posts ActionRunnable for 700 ms later.
 */
package com.brirevio.design.digital.businessadsmaker.fragments

import app.creation.callbacks.ClickActionHandler
import app.creation.callbacks.EditDialogClickListener
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.DialogFragment
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity
import app.ui.callbacks2.DialogShowListener
import app.util2.currentFestival
import app.core.dispatch.ViewUtils
import app.ui.base.BaseActivity
import com.brirevio.design.digital.businessadsmaker.R
import app.ads3.ActionRunnable
import ui.MultiFieldHolder
import androidx.viewbinding.ViewBindings

class EditDialog : DialogFragment() {
    lateinit var binding: MultiFieldHolder
    private var host: BaseActivity? = null

    /**
     * The runnable is posted first, so its 700 ms delay counts from the call; alpha is set to 1 so
     * the 20 ms fade runs from fully visible to 0, and progress 0 returns the MotionLayout to its
     * start state.
     */
    fun dismissDialog() {
        Handler(Looper.getMainLooper()).postDelayed(ActionRunnable(this, 1), 700)
        (binding.email as ConstraintLayout).alpha = 1f
        (binding.email as ConstraintLayout).animate().alpha(0f).setDuration(20).start()
        (binding.rootViewDialog as MotionLayout).progress = 0f
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any other host context reaches the else cast and fails with ClassCastException.
        host = when (context) {
            is StoriesActivity -> context
            is VideoStoryActivity -> context
            else -> context as VideoStoryActivity
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    /**
     * Each required child is looked up in turn and id tracks the last one tried, so the exception
     * names the first missing view; several views are only checked for presence. The root must be
     * a MotionLayout and is passed to the holder twice.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dailog_layout_edit, container, false)
        var id = R.id.btnNagative
        val btnNegative = ViewBindings.findChildViewById(view, id) as AppCompatButton?
        if (btnNegative != null) {
            id = R.id.btnPositive
            val btnPositive = ViewBindings.findChildViewById(view, id) as AppCompatButton?
            if (btnPositive != null) {
                id = R.id.cardRoot
                val cardRoot = ViewBindings.findChildViewById(view, id) as ConstraintLayout?
                if (cardRoot != null) {
                    id = R.id.cardView3
                    if (ViewBindings.findChildViewById(view, id) as CardView? != null) {
                        id = R.id.constraintLayout
                        if (ViewBindings.findChildViewById(view, id) as ConstraintLayout? != null) {
                            id = R.id.et_text
                            val etText = ViewBindings.findChildViewById(view, id) as EditText?
                            if (etText != null) {
                                id = R.id.guideline7
                                if (ViewBindings.findChildViewById(view, id) as Guideline? != null) {
                                    id = R.id.iv_close
                                    if (ViewBindings.findChildViewById(view, id) as ImageView? != null) {
                                        id = R.id.iv_done
                                        if (ViewBindings.findChildViewById(view, id) as ImageView? != null) {
                                            val root = view as MotionLayout
                                            id = R.id.view17
                                            val view17 = ViewBindings.findChildViewById<View>(view, id)
                                            if (view17 != null) {
                                                binding = MultiFieldHolder(root, btnNegative, btnPositive, cardRoot, etText, root, view17)
                                                // Set here, before onStart shows the dialog, so the
                                                // listener sees the first show.
                                                getDialog()?.setOnShowListener(DialogShowListener(this, 1))
                                                return binding.name as MotionLayout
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
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        /**
         * Ends the closing that [dismissDialog] starts: once the card has faded, the dialog goes
         * (if it is still shown).
         */
        @JvmStatic
        fun refresh(dialog: EditDialog) {
            if (dialog.isAdded) dialog.dismissAllowingStateLoss()
        }
    }

    /**
     * If the activity is gone or finishing, the dialog is dismissed instead of sized; otherwise
     * the window fills the screen with a transparent background, so only the layout's own views
     * are visible.
     */
    override fun onStart() {
        super.onStart()
        val hostActivity: Activity? = activity
        if (hostActivity != null && !hostActivity.isFinishing) {
            val dialog: Dialog = requireDialog()
            dialog.getWindow()?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dialog.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } else {
            super.dismiss()
        }
    }

    override fun onViewCreated( view: View,  savedInstanceState:Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // requireArguments throws IllegalStateException when the dialog was created without
        // arguments; a missing "text" key gives null.
        val text = requireArguments().getString("text")
        (binding.address as EditText).setText(text)
        val editText = binding.address as EditText
        // Places the cursor after the last character.
        editText.setSelection(editText.length())

        // The root and binding.email get ClickActionHandler with 3 and 4, and the two buttons get
        // EditDialogClickListener for this dialog with 0 and 1; all of these rely on binding
        // having been set in onCreateView.
        ViewUtils.onClick(
            binding.rootViewDialog as MotionLayout,
            ClickActionHandler(3)
        )
        ViewUtils.onClick(binding.email as ConstraintLayout,
            ClickActionHandler(4)
        )

        ViewUtils.onClick(binding.title as AppCompatButton,
            EditDialogClickListener(this,0)
        )
        ViewUtils.log("Open Diualkog: $currentFestival")
        ViewUtils.onClick(binding.telephone as AppCompatButton,
            EditDialogClickListener(this,1)
        )
    }


}
