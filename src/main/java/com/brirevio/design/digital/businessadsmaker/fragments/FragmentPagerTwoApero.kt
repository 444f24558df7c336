/*
 * Builds the second intro page. onCreateView inflates the layout and checks its required children
 * in order, throwing with the first missing one's name. It then wraps the root, image, next and
 * skip views in a PagerTwoBinding, loads the page drawable and logs a funnel event. Both next and
 * skip jump viewPagerOne straight to index 2. onViewCreated adds nothing beyond the superclass
 * call.
 */
package com.brirevio.design.digital.businessadsmaker.fragments

import app.util2.logFirebaseEvent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import custombinding.PagerTwoBinding
import com.brirevio.design.digital.businessadsmaker.R.drawable as DrawableIds
import com.brirevio.design.digital.businessadsmaker.R.layout as LayoutIds
import com.brirevio.design.digital.businessadsmaker.R.id as ViewIds

class FragmentPagerTwoApero : Fragment() {

    /**
     * Private and set only after every checked lookup succeeds; only the listeners in onCreateView
     * use it.
     */
    private lateinit var binding: PagerTwoBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(
            LayoutIds.fragment_pager_two_apero,
            container, false)
        // Looked up before id is first set and never checked or used, so a missing
        // constraintLayout11 is never reported.
        val constraintLayout2 = ViewBindings.findChildViewById<ConstraintLayout>(rootView, ViewIds.constraintLayout11)
        // Holds the last required view id, reported if that view is missing
        var id = ViewIds.firsttv
        val textView = ViewBindings.findChildViewById<TextView>(rootView, id)
        if (textView != null) {
            id = ViewIds.img_one
            val imageView = ViewBindings.findChildViewById<ImageView>(rootView, id)
            if (imageView != null) {
                // letstartid isn't required on this page, unlike in FragmentPagerTwoFullApero, so
                // its absence doesn't stop the chain.
                val letStartTextView = ViewBindings.findChildViewById<TextView>(rootView, ViewIds.letstartid)
                id = ViewIds.lineone
                val lineOne = ViewBindings.findChildViewById<LinearLayout>(rootView, id)
                if (lineOne != null) {
                    id = ViewIds.maincons
                    val mainLayout = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id)
                    if (mainLayout != null) {
                        id = ViewIds.nextid
                        val nextTextView = ViewBindings.findChildViewById<TextView>(rootView, id)
                        if (nextTextView != null) {
                            id = ViewIds.secttv
                            val secondTextView = ViewBindings.findChildViewById<TextView>(rootView, id)
                            if (secondTextView != null) {
                                id = ViewIds.skipid
                                val skipTextView = ViewBindings.findChildViewById<TextView>(rootView, id)
                                if (skipTextView != null) {
                                    id = ViewIds.tabBanner
                                    val tabBanner = ViewBindings.findChildViewById<LinearLayout>(rootView, id)
                                    if (tabBanner != null) {
                                        // Arguments are positional: root, image, next, skip. The
                                        // other required views are only checked for presence.
                                        binding = PagerTwoBinding(
                                            rootView as ConstraintLayout,
                                            imageView,
                                            nextTextView,
                                            skipTextView,)

                                        // The load is tied to this fragment's lifecycle through
                                        // Glide.with(this).
                                        Glide.with(this).load(DrawableIds.intro_screen_two)
                                            .into(binding.img)
                                        requireContext().logFirebaseEvent("First_Intro2").also {

                                            Log.d("TAG", "funnel: ============>>>>>>  First_Intro2")

                                        }
                                        // next selects the fixed index 2 rather than moving one
                                        // page on, so the result doesn't depend on this page's
                                        // position.
                                        binding.next.setOnClickListener {
                            if (viewPagerOne != null)
                                viewPagerOne!!.currentItem = 2
                                        }
                                        // skip uses the same target as next, so on this page both
                                        // buttons land on index 2.
                                        binding.skip.setOnClickListener {

                            if (viewPagerOne != null)
                                viewPagerOne!!.currentItem = 2
                                        }
                                        return rootView
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only a checked lookup leads here. For example, a missing maincons leaves id as
        // ViewIds.maincons, and the message carries its package:type/entry name.
        val missingId = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
