/*
 * Shows the gradient tool panel: a header with a close button and a RecyclerView of gradient
 * choices. onCreateView inflates the layout and packs the required child views into a
 * GradientToolBinding. onViewCreated then wires the close button, starts observing the tool view
 * model's gradient updates, and seeds the adapter's shared selection from the style view model
 * before attaching the adapter. Both view models are scoped to the host activity, so this panel
 * reads the same state the other tool fragments read and write.
 */
package com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.fragments.toolsfragments

import observers.LiveDataObserver as IndexedObserver
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.custombinding.GradientToolBinding
import viewmodels.QrStyleViewModel
import viewmodels.QrToolViewModel
import app.picker.adapter.MultiViewAdapter
import com.brirevio.design.digital.businessadsmaker.R.layout as LayoutIds
import com.brirevio.design.digital.businessadsmaker.R.id as ViewIds
import app.tools.callbacks.GradientToolCallback
import app.ui.click.ClickDispatcher as IndexedClickListener
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.RecyclerView
import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.FrameLayout
import android.widget.TextView

class GradientToolFragment : Fragment() {
    /**
     * Set only in onCreateView and read in onViewCreated, which the fragment lifecycle calls after
     * it.
     */
    lateinit var binding: GradientToolBinding
    lateinit var gradientAdapter: MultiViewAdapter

    /**
     * activityViewModels returns the activity's instances, so every tool fragment in the same
     * activity shares these.
     */
    private val toolViewModel by activityViewModels<QrToolViewModel>()
    val settingsViewModel by activityViewModels<QrStyleViewModel>()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Thread.sleep(100)

        gradientAdapter = MultiViewAdapter(GradientToolCallback(this, 1))

        binding.closeButton.setOnClickListener(IndexedClickListener(this, 16))
        // Tied to viewLifecycleOwner, so the observer is removed when this view is destroyed and
        // does not pile up across recreated views.
        toolViewModel.gradientUpdates.observe(viewLifecycleOwner, IndexedObserver(9, GradientToolCallback(this, 0)))
        // With no style state yet, the shared index keeps its previous value. For example,
        // gradient enabled at position 3 gives 3, enabled with no gradient gives 0, and disabled
        // gives -1.
        settingsViewModel.viewState.value?.let { state ->
            // -1 marks that no gradient is selected
            MultiViewAdapter.selectedIndex =
                if (state.isGradientEnabled) (state.gradient?.position ?: 0) else -1
        }
        // The adapter is attached after the index is set, so the first bind of the list already
        // sees the selection.
        binding.gradientColorRecyclerView.adapter = gradientAdapter
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = layoutInflater.inflate(LayoutIds.fragment_gradient_tool, null, false)

        // Each lookup throws a NullPointerException naming the missing id. The header layout,
        // section and header text are only checked, not kept.
        val closeButton = ViewBindings.findChildViewById<ImageButton>(view, ViewIds.closeButton)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.closeButton))

        val gradientColorRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, ViewIds.gradientColorRecyclerView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.gradientColorRecyclerView))

        ViewBindings.findChildViewById<ConstraintLayout>(view, ViewIds.gradientHeaderConstarint)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.gradientHeaderConstarint))

        ViewBindings.findChildViewById<ConstraintLayout>(view, ViewIds.gradientSection)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.gradientSection))

        val greyline = ViewBindings.findChildViewById<View>(view, ViewIds.greyline)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.greyline))

        ViewBindings.findChildViewById<TextView>(view, ViewIds.headerText)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.headerText))

        // A root that is not a FrameLayout fails here with a ClassCastException.
        val layout = view as FrameLayout
        binding = GradientToolBinding(layout, closeButton, gradientColorRecyclerView, greyline)

        return layout

    }


}
