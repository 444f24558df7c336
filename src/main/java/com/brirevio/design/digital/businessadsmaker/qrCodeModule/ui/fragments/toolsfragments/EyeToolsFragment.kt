/*
 * Shows the eye-style picker. onCreateView checks the layout's children and builds a MultiHolder
 * from the root, close button, recycler and grey line. onViewCreated creates the EyeHolderAdapter
 * and observes eyeStyles from the activity-scoped QrToolViewModel for the view's lifetime. It then
 * sets the adapter's selectedPosition from the current QrStyle's eye and attaches the adapter to
 * the recycler. selectedPosition is set through the class, not an instance, so one value is shared
 * by every EyeHolderAdapter.
 */
package com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.fragments.toolsfragments

import app.picker.adapter.EyeHolderAdapter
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
import app.custombinding.MultiHolder
import app.ui.click.ClickDispatcher
import observers.LiveDataObserver as EditorObserver
import com.brirevio.design.digital.businessadsmaker.R.layout as LayoutIds
import com.brirevio.design.digital.businessadsmaker.R.id as ViewIds
import app.tools.callbacks.EyeToolsCallback
import viewmodels.QrStyleViewModel
import viewmodels.QrToolViewModel
import androidx.viewbinding.ViewBindings

class EyeToolsFragment : Fragment() {
    private val qrToolViewModel: QrToolViewModel by activityViewModels()
    private val qrStyleViewModel: QrStyleViewModel by activityViewModels()

    /** The style the eye list's pick is applied to. */
    val colorViewModel: QrStyleViewModel
        get() = qrStyleViewModel
    /**
     * Assigned only after all required children are found, and read in onViewCreated.
     */
    lateinit var binding: MultiHolder
    /**
     * Reassigned in each onViewCreated, so a recreated view gets a new adapter rather than the
     * previous one.
     */
    lateinit var eyeAdapter: EyeHolderAdapter
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layoutId = LayoutIds.fragment_eye_tools
        // The parent is null, so the root's XML layout params are not resolved against a
        // container.
        val view = layoutInflater.inflate(layoutId, null, false)
        // Every required child must exist; otherwise report the first missing id
        var missingId = ViewIds.bgColorHeaderConstarint
        // If the header, section and close button are found but eyesRecyclerView is not, missingId
        // is left at ViewIds.eyesRecyclerView, and that name goes into the exception.
        if ((ViewBindings.findChildViewById(view, missingId) as ConstraintLayout?) != null) {
            missingId = ViewIds.bgColorSection
            if ((ViewBindings.findChildViewById(view, missingId) as ConstraintLayout?) != null) {
                missingId = ViewIds.closeButton
                val closeButton = ViewBindings.findChildViewById(view, missingId) as ImageButton?
                if (closeButton != null) {
                    missingId = ViewIds.eyesRecyclerView
                    val eyesRecyclerView = ViewBindings.findChildViewById(view, missingId) as RecyclerView?
                    if (eyesRecyclerView != null) {
                        missingId = ViewIds.greyline
                        val greyline = ViewBindings.findChildViewById<View>(view, missingId)
                        if (greyline != null) {
                            missingId = ViewIds.headerText
                            if ((ViewBindings.findChildViewById(view, missingId) as TextView?) != null) {
                                // The cast requires a ConstraintLayout root; any other root type
                                // throws ClassCastException.
                                val root = view as ConstraintLayout
                                binding = MultiHolder(root, closeButton, eyesRecyclerView, greyline, 15)
                                return root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Blocks the calling thread for 100 ms before the adapter is built.
        Thread.sleep(100)
        eyeAdapter = EyeHolderAdapter(requireContext(), EyeToolsCallback(this, 1))
        (binding.closeButton as ImageButton).setOnClickListener(ClickDispatcher(this, 15))
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and a recreated
        // view registers one fresh observer.
        qrToolViewModel.eyeStyles.observe(viewLifecycleOwner, EditorObserver(8, EyeToolsCallback(this, 0)))
        // Preselect the current eye style, or nothing when the style has no eye
        val qrStyle = qrStyleViewModel.qrStyle.value
        // When no style is set yet, selectedPosition is left unchanged. Because it is shared
        // across instances, it keeps whatever value an earlier screen left there.
        if (qrStyle != null) {
            val eye = qrStyle.eye
            // An eye at position 2 preselects row 2; a style with no eye gives -1, which matches
            // no row.
            EyeHolderAdapter.selectedPosition = if (eye != null) eye.position else -1
        }
        (binding.recyclerView as RecyclerView).adapter = eyeAdapter
    }
}
