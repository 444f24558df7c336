/*
 * Inflates a category layout, checks that it holds a progress bar and a RecyclerView, and wraps
 * the root and list in a binding. Once the view exists, the list's adapter is cleared.
 */
package com.brirevio.design.digital.businessadsmaker.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import common.VideoCategoryBinding
import com.brirevio.design.digital.businessadsmaker.R.layout as LayoutIds
import com.brirevio.design.digital.businessadsmaker.R.id as ViewIds

class PhotoFragment : Fragment() {
    var interestList =
        ArrayList<Any>()
    lateinit var bind: VideoCategoryBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(
            LayoutIds.video_catagory_fragment, container, false)
        // viewId tracks the last lookup so the exception names the first absent view; the progress
        // bar is checked but not kept in the binding.
        var viewId = ViewIds.progressid
        if (view.findViewById<ProgressBar>(viewId) != null) {
            viewId = ViewIds.rvinterestid
            val rvinterestid = view.findViewById<RecyclerView>(viewId)
            if (rvinterestid != null) {
                // The root cast requires the layout root to be a ConstraintLayout, otherwise
                // ClassCastException is thrown.
                bind = VideoCategoryBinding(view as ConstraintLayout, rvinterestid)
                return bind.root
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
            viewId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With a null adapter the RecyclerView shows no items.
        bind.rvInterest.adapter = null
    }
}
