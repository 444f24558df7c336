/*
 * Shows a dialog where the user types a width and a height and presses a create control, with a
 * pro icon hidden for subscribers. newInstance packs the starting size, a label and the current
 * subscription state into the arguments. onCreateView inflates the layout, checks it and stores it
 * in binding. onViewCreated reads the subscription flag, attaches one text watcher to each field
 * and a click dispatcher to the create control, and onActivityCreated then sizes the window to
 * seven eighths of the screen width.
 */
package com.brirevio.design.digital.businessadsmaker.dialog

import bindings.NativeAdBinding

import app.core.dispatch.ViewUtils

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

import app.dialog.SizeTextWatcher
import app.ui.click.ClickDispatcher

import bus.AppBus

import com.brirevio.design.digital.businessadsmaker.R.layout as LayoutIds
import com.brirevio.design.digital.businessadsmaker.R.id as ViewIds
import androidx.viewbinding.ViewBindings

class SizeDialog : DialogFragment() {
    /**
     * Set in onCreateView; the later callbacks use !! on it, so they depend on that having run
     * first.
     */
    var binding: NativeAdBinding? = null
    private var dialog: Dialog? = null
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Logs AppBus.previous for debugging before the window is sized.
        ViewUtils.logDebug("Here Pre: " + AppBus.previous)
        dialog = getDialog()
        val dm = DisplayMetrics()
        this.requireActivity().windowManager.defaultDisplay.getMetrics(dm)
        val width = dm.widthPixels
        // The integer division comes first: 720 px gives 720 - 90 = 630.
        val dialogWidth = Math.round((width - width / 8).toFloat()).toInt()
        val dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog!!.window!!.setLayout(dialogWidth, dialogHeight)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent, so the root's own layout attributes are dropped and the
        // window size from onActivityCreated applies.
        val rootView = inflater.inflate(LayoutIds.layout_popup_custom, null, false)

        // every required child must exist, else the layout is reported by its resource name
        fun missingView(id: Int): Nothing {
            val resourceName = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        val createButton = ViewBindings.findChildViewById<ConstraintLayout>(rootView, ViewIds.btnCreate)
            ?: missingView(ViewIds.btnCreate)
        val heightInput = ViewBindings.findChildViewById<EditText>(rootView, ViewIds.editTextHeight)
            ?: missingView(ViewIds.editTextHeight)
        val widthInput = ViewBindings.findChildViewById<EditText>(rootView, ViewIds.editTextWidth)
            ?: missingView(ViewIds.editTextWidth)
        val proIcon = ViewBindings.findChildViewById<ImageView>(rootView, ViewIds.proCreate)
            ?: missingView(ViewIds.proCreate)
        // Only checked for presence; it is not kept in the binding.
        ViewBindings.findChildViewById<TextView>(rootView, ViewIds.tvErrorText) ?: missingView(ViewIds.tvErrorText)
        val createText = ViewBindings.findChildViewById<TextView>(rootView, ViewIds.txtCreate)
            ?: missingView(ViewIds.txtCreate)

        val root = rootView as ConstraintLayout
        // The binding takes the views in this order plus the number 18, which is passed as it is.
        binding = NativeAdBinding(root, createButton, heightInput, widthInput, proIcon, createText, 18)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when no arguments were set, so the dialog should come from
        // newInstance. After this check, the width and height fields each get a SizeTextWatcher
        // holding this dialog, numbered 0 and 1, and the create control gets ClickDispatcher
        // number 9.
        if (requireArguments().getBoolean("isSubscribe")) {
            ViewUtils.hide(binding!!.proIcon as ImageView)
        }
        (binding!!.widthInput as EditText).addTextChangedListener(SizeTextWatcher(this, 0))
        (binding!!.heightInput as EditText).addTextChangedListener(SizeTextWatcher(this, 1))
        (binding!!.createButton as ConstraintLayout).setOnClickListener(ClickDispatcher(this, 9))
    }

    companion object {
        /** The tag the dialog is shown under; the size page finds it again by this name. */
        const val TAG = "SizeDialog"

        /** A size dialog starting from a chosen size ([width] x [height], named [label]). */
        @JvmStatic
        fun newInstance(width: Int, height: Int, label: String): SizeDialog {
            // Each call builds a fresh dialog, and the subscription flag is read from AppBus at
            // this moment, so a later change does not reach this instance's arguments.
            val dialog = SizeDialog()
            dialog.arguments = android.os.Bundle().apply {
                putInt("width", width)
                putInt("height", height)
                putString("label", label)
                putBoolean("isSubscribe", bus.AppBus.isSubscribed)
            }
            return dialog
        }
    }
}
