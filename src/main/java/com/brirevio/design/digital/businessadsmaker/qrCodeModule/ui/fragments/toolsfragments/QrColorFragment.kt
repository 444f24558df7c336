/*
 * Shows the solid-color tool panel: a header with a close button and a RecyclerView of colors.
 * onCreateView inflates the layout and keeps the close button, grey line and list in an AppHelper.
 * onViewCreated wires the close button, observes the shared tool view model's color updates, and
 * seeds the adapter's shared color selection from the style view model before attaching the
 * adapter. This mirrors the gradient panel's seeding, reading the same isGradientEnabled flag the
 * opposite way.
 */
package com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.fragments.toolsfragments

import observers.LiveDataObserver as IndexedObserver
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import viewmodels.QrStyleViewModel
import viewmodels.QrToolViewModel
import app.picker.adapter.MultiViewAdapter
import com.brirevio.design.digital.businessadsmaker.R.layout as LayoutIds
import com.brirevio.design.digital.businessadsmaker.R.id as ViewIds
import app.tools.callbacks.QrColorCallback
import app.ui.click.ClickDispatcher as IndexedClickListener
import androidx.viewbinding.ViewBindings
import app.ui.callbacks2.AppHelper

class QrColorFragment: Fragment() {

    /**
     * Set in onCreateView and read in onViewCreated, which the fragment lifecycle calls after it.
     */
    lateinit var binding: AppHelper
    lateinit var colorAdapter: MultiViewAdapter

    private val toolViewModel by activityViewModels<QrToolViewModel>()
    val settingsViewModel by activityViewModels<QrStyleViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Thread.sleep(100)
        // The adapter and the observer take separate QrColorCallback instances built with
        // different integers.
        colorAdapter = MultiViewAdapter(QrColorCallback(this, 0))

        binding.closeButton.setOnClickListener(IndexedClickListener(this, 18))
        // Bound to viewLifecycleOwner, so this observer ends with the view.
        toolViewModel.colorUpdates.observe(viewLifecycleOwner, IndexedObserver(11, QrColorCallback(this, 1)))
        // With no style state yet, the shared index keeps its previous value. For example,
        // gradient disabled with color position 2 gives 2, while gradient enabled gives -1. For
        // the same state, the gradient panel sets its own index to -1 exactly when this one does
        // not.
        settingsViewModel.viewState.value?.let { state ->
            // -1 marks that no solid color is selected
            MultiViewAdapter.selectedColorIndex = if (state.isGradientEnabled) -1 else state.color.position
        }
        // Attached after the index is set, so the first bind sees the selection.
        binding.qrColorRecyclerView.adapter = colorAdapter

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = layoutInflater.inflate(LayoutIds.fragment_qr_color, null, false)

        // Throws a NullPointerException naming any missing id. The section, header text and header
        // layout are checked but not kept.
        val closeButton = ViewBindings.findChildViewById<ImageButton>(view, ViewIds.closeButton)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.closeButton))

        ViewBindings.findChildViewById<ConstraintLayout>(view, ViewIds.colorSection)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.colorSection))

        val greyline = ViewBindings.findChildViewById<View>(view, ViewIds.greyline)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.greyline))

        ViewBindings.findChildViewById<TextView>(view, ViewIds.headerText)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.headerText))

        ViewBindings.findChildViewById<ConstraintLayout>(view, ViewIds.qrColorHeaderConstarint)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.qrColorHeaderConstarint))

        val qrColorRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, ViewIds.qrColorRecyclerView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.qrColorRecyclerView))

        // A root other than a FrameLayout fails here with a ClassCastException.
        val layout = view as FrameLayout
        binding = AppHelper(layout, closeButton, greyline, qrColorRecyclerView)

        return layout

    }


}
