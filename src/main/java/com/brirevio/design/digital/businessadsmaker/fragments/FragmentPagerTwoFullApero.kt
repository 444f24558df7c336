/*
 * Builds a full-image intro page that reuses PagerTwoBinding under the alias ImageDao.
 * onCreateView checks its required children in order and throws with the first missing one's name.
 * It then loads the introfullone drawable into the binding's image and logs a funnel event. next
 * and skip both advance viewPagerOne relative to its current page. onViewCreated adds nothing
 * beyond the superclass call.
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
import custombinding.PagerTwoBinding as ImageDao
import com.brirevio.design.digital.businessadsmaker.R.drawable as DrawableIds
import com.brirevio.design.digital.businessadsmaker.R.layout as LayoutIds
import com.brirevio.design.digital.businessadsmaker.R.id as ViewIds

class FragmentPagerTwoFullApero : Fragment() {

    /**
     * Private and set only after every checked lookup succeeds; only the listeners in onCreateView
     * use it.
     */
    private lateinit var binding: ImageDao

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(
            LayoutIds.fragment_pager_two_full_apero,
            container, false)
        // Looked up before id is first set and never checked or used, so a missing
        // constraintLayout11 is never reported.
        val constraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(rootView, ViewIds.constraintLayout11)
        // Holds the last required view id, reported if that view is missing
        var id = ViewIds.firsttv
        val textView = ViewBindings.findChildViewById<TextView>(rootView, id)
        if (textView != null) {
            id = ViewIds.img_one
            val imageView = ViewBindings.findChildViewById<ImageView>(rootView, id)
            if (imageView != null) {
                // Unlike FragmentPagerTwoApero, this page requires letstartid, though it isn't
                // passed to the binding.
                id = ViewIds.letstartid
                val letStartTextView = ViewBindings.findChildViewById<TextView>(rootView, id)
                if (letStartTextView != null) {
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
                                val descriptionTextView = ViewBindings.findChildViewById<TextView>(rootView, id)
                                if (descriptionTextView != null) {
                                    id = ViewIds.skipid
                                    val skipTextView = ViewBindings.findChildViewById<TextView>(rootView, id)
                                    if (skipTextView != null) {
                                        id = ViewIds.tabBanner
                                        val tabBanner = ViewBindings.findChildViewById<LinearLayout>(rootView, id)
                                        if (tabBanner != null) {
                                            // Arguments are positional, in the order image, root,
                                            // next, skip. The remaining required views are only
                                            // checked for presence.
                                            binding = ImageDao(
                                                imageView,
                                                rootView as ConstraintLayout,
                                                nextTextView,
                                                skipTextView,)

                                            // The load is tied to this fragment's lifecycle
                                            // through Glide.with(this).
                                            Glide.with(this).load(DrawableIds.introfullone)
                                                .into(binding.img)
                                            requireContext().logFirebaseEvent("First_Intro3").also {

                                                Log.d("TAG", "funnel: ============>>>>>>  First_Intro3")

                                            }
                                            // next and skip both move one page on, so skip and next
                                            // land on the same page. Both do nothing while
                                            // viewPagerOne is null.
                                            binding.next.setOnClickListener {
                            if (viewPagerOne != null)
                                // The step is relative to the pager's current item. For example,
                                // if it is at 3, this sets 4, so the target depends on where this
                                // page sits.
                                viewPagerOne!!.currentItem += 1
                                            }
                                            binding.skip.setOnClickListener {

                            if (viewPagerOne != null)
                                // Same relative step as next; from index 3 it also lands on 4.
                                viewPagerOne!!.currentItem += 1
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
        }
        // Only a checked lookup leads here. For example, a missing letstartid leaves id as
        // ViewIds.letstartid, and the message carries its package:type/entry name.
        val missingId = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
