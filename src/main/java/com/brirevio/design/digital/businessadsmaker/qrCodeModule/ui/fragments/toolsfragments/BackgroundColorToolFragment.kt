/*
 * Inflates the background-colour tool panel and returns it only after checking that six required
 * children exist in a fixed order. If one is missing, it throws with that child's resource name.
 * It keeps no binding and attaches no listeners or adapter. Its two view models are
 * activity-scoped delegates, so any access would return the instances shared with the activity's
 * other fragments.
 */
package com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.fragments.toolsfragments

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
import com.brirevio.design.digital.businessadsmaker.R.layout as LayoutIds
import com.brirevio.design.digital.businessadsmaker.R.id as ViewIds
import viewmodels.QrStyleViewModel
import viewmodels.QrToolViewModel
import androidx.viewbinding.ViewBindings

class BackgroundColorToolFragment : Fragment() {
    private val qrToolViewModel: QrToolViewModel by activityViewModels()
    private val qrStyleViewModel: QrStyleViewModel by activityViewModels()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layoutId = LayoutIds.fragment_background_color_tool
        // The parent is null, so the root's XML layout params are not resolved against a
        // container, and the container argument goes unused.
        val view = layoutInflater.inflate(layoutId, null, false)
        // Every required child must exist; otherwise report the first missing id
        var missingId = ViewIds.bgColorHeaderConstarint
        // If the header and the recycler are found but bgColorSection is not, missingId is left at
        // ViewIds.bgColorSection and that name is reported.
        if ((ViewBindings.findChildViewById(view, missingId) as ConstraintLayout?) != null) {
            missingId = ViewIds.bgColorRecyclerView
            if ((ViewBindings.findChildViewById(view, missingId) as RecyclerView?) != null) {
                missingId = ViewIds.bgColorSection
                if ((ViewBindings.findChildViewById(view, missingId) as ConstraintLayout?) != null) {
                    missingId = ViewIds.closeButton
                    if ((ViewBindings.findChildViewById(view, missingId) as ImageButton?) != null) {
                        missingId = ViewIds.greyline
                        // The grey line is looked up as a plain View, so any widget type with that
                        // id passes.
                        if (ViewBindings.findChildViewById<View>(view, missingId) != null) {
                            missingId = ViewIds.headerText
                            if ((ViewBindings.findChildViewById(view, missingId) as TextView?) != null) {
                                // Every child check has passed here; the cast requires a
                                // ConstraintLayout root.
                                return view as ConstraintLayout
                            }
                        }
                    }
                }
            }
        }
        // Resolves the id to its resource name so the message names the missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
