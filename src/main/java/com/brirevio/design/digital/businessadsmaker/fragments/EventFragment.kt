/*
 * Shows one event's image as a banner page, created through newInstance with the event stored as
 * the "model" argument. onCreateView binds the banner ImageView into a MultiRoleDelegate, and
 * initView, which needs that binding, reads the model and loads its path into that view with
 * Glide.
 */
package com.brirevio.design.digital.businessadsmaker.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.brirevio.design.digital.businessadsmaker.base.BaseFragment
import com.brirevio.design.digital.businessadsmaker.model.EventModel
import app.delegate.MultiRoleDelegate
import app.search.adapter.ImageLoadListener2
import com.brirevio.design.digital.businessadsmaker.R
import androidx.viewbinding.ViewBindings

class EventFragment : BaseFragment() {
    private lateinit var binding: MultiRoleDelegate
    private var event: EventModel? = null

    override fun initView(view: View) {
        // Throws if the fragment has no arguments or no "model" entry, since null cannot be cast
        // to EventModel.
        event = requireArguments().getSerializable("model") as EventModel

        val context = mContext
        Glide.with(context)
            .load(event!!.path)
            .listener(ImageLoadListener2(2))
            .into(binding.target as ImageView)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_event_slider, container, false)
        var id = R.id.eventCardView
        // eventCardView is only checked for presence; id names the missing view in the exception,
        // and the root must be a ConstraintLayout.
        if (ViewBindings.findChildViewById(view, id) as CardView? != null) {
            id = R.id.ivBanner
            val ivBanner = ViewBindings.findChildViewById(view, id) as ImageView?
            if (ivBanner != null) {
                val layout = view as ConstraintLayout
                val holder = MultiRoleDelegate()
                holder.target = ivBanner
                binding = holder
                return layout
            }
        }
        val message = "Missing required view with ID: " + view.resources.getResourceName(id)
        throw NullPointerException(message)
    }

    companion object {
        /** The banner page of [model], the "model" argument initView reads. */
        fun newInstance(model: EventModel) = EventFragment().apply { arguments = Bundle().apply { putSerializable("model", model) } }
    }
}
