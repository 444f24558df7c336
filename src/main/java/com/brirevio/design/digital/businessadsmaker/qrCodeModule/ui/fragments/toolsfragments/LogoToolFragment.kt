/*
 * Shows the logo tool panel, built like the gradient panel but with no selection seeding.
 * onCreateView inflates the layout, checks its required children and keeps four of them in a
 * MultiRoleWrapper. onViewCreated wires the close button, observes the shared tool view model's
 * logo updates and attaches the logo adapter. The view models come from the host activity, so the
 * settings view model here is the same instance the other tool fragments use.
 */
package com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.fragments.toolsfragments

import observers.LiveDataObserver as IndexedObserver
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import app.tools.callbacks.LogoToolCallback
import app.ui.click.ClickDispatcher as IndexedClickListener
import androidx.viewbinding.ViewBindings
import app.ui.binding2.MultiRoleWrapper

class LogoToolFragment : Fragment() {
    /**
     * Assigned in onCreateView and read in onViewCreated, which the fragment lifecycle calls after
     * it.
     */
    lateinit var binding: MultiRoleWrapper
    lateinit var logoAdapter: MultiViewAdapter

    private val toolViewModel by activityViewModels<QrToolViewModel>()
    val settingsViewModel by activityViewModels<QrStyleViewModel>()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Thread.sleep(100)
        // The adapter and the observer each get their own LogoToolCallback, built with different
        // integer arguments.
        logoAdapter = MultiViewAdapter(LogoToolCallback(this, 1))

        binding.closeButton.setOnClickListener(IndexedClickListener(this, 17))
        // Bound to viewLifecycleOwner, so the observer stops when this view is destroyed.
        toolViewModel.logoUpdates.observe(viewLifecycleOwner, IndexedObserver(10, LogoToolCallback(this, 0)))
        binding.logoSelectionRecyclerView.adapter = logoAdapter

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = layoutInflater.inflate(LayoutIds.fragment_logo_tool, null, false)

        // Every lookup throws a NullPointerException naming the missing id. The header text and
        // the two constraint layouts are checked but not kept.
        val closeButton = ViewBindings.findChildViewById<ImageButton>(view, ViewIds.closeButton)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.closeButton))

        val greyline = ViewBindings.findChildViewById<View>(view, ViewIds.greyline)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.greyline))

        ViewBindings.findChildViewById<TextView>(view, ViewIds.headerText)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.headerText))

        ViewBindings.findChildViewById<ConstraintLayout>(view, ViewIds.logoHeaderConstarint)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.logoHeaderConstarint))

        ViewBindings.findChildViewById<ConstraintLayout>(view, ViewIds.logoSection)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.logoSection))

        val logoSelectionRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, ViewIds.logoSelectionRecyclerView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.logoSelectionRecyclerView))

        // The root must be a ConstraintLayout here, unlike the FrameLayout roots of the gradient
        // and color panels; any other root type throws a ClassCastException.
        val layout = view as ConstraintLayout
        binding = MultiRoleWrapper(layout, closeButton, greyline, logoSelectionRecyclerView)

        return layout

    }


}
