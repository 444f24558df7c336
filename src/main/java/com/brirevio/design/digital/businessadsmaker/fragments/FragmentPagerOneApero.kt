/*
 * Builds the first intro page of the pager. onCreateView inflates the layout and looks up each
 * required child in a fixed order. If one is missing, it throws with that child's resource name.
 * Otherwise it wraps the found views in a MultiFieldHolder, loads the page image, logs a funnel
 * event and wires two click listeners that set viewPagerOne's current item. onViewCreated then
 * reads the same holder: it requests a native ad into a frame with a shimmer placeholder, or hides
 * those views when AppBus reports a subscription. binding is lateinit, so onViewCreated depends on
 * onCreateView having returned normally first.
 */
package com.brirevio.design.digital.businessadsmaker.fragments

import app.util2.logFirebaseEvent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import bus.AppBus
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import app.ads2.NativeAdManager
import com.brirevio.design.digital.businessadsmaker.R.drawable as DrawableIds
import com.brirevio.design.digital.businessadsmaker.R.layout as LayoutIds
import com.brirevio.design.digital.businessadsmaker.R.id as ViewIds
import ui.MultiFieldHolder
import app.core.dispatch.hide

class FragmentPagerOneApero : Fragment() {

    /**
     * Assigned only after every checked lookup succeeds; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MultiFieldHolder

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
            View {
        // attachToRoot is false, so the fragment manager, not this call, adds the returned view to
        // container.
        val rootView = inflater.inflate(
            LayoutIds.fragment_pager_one_apero,
            container,
            false)
        // Holds the last required view id, reported if that view is missing
        var id = ViewIds.cardnativeid
        // A null result here ends the chain and falls through to the throw at the end, with id
        // still naming this view.
        val layout1 = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id)
        if (layout1 != null) {
            id = ViewIds.firsttv
            // textView1 is only checked for presence; it isn't passed to the holder.
            val textView1 = ViewBindings.findChildViewById<TextView>(rootView, id)
            if (textView1 != null) {
                id = ViewIds.frameAd1
                val frameLayout1 = ViewBindings.findChildViewById<FrameLayout>(rootView, id)
                if (frameLayout1 != null) {
                    id = ViewIds.img_one
                    val imageView = ViewBindings.findChildViewById<ImageView>(rootView, id)
                    if (imageView != null) {
                        // These four lookups neither set id nor get checked, so a missing view
                        // here doesn't stop the chain, and none of their results reach the holder.
                        val layout2 = ViewBindings.findChildViewById<ConstraintLayout>(rootView, ViewIds.imgconsrta)
                        val layout3 = ViewBindings.findChildViewById<ConstraintLayout>(rootView, ViewIds.introoneid)
                        val textView2 = ViewBindings.findChildViewById<TextView>(rootView, ViewIds.letstartid)
                        val linearLayout1 = ViewBindings.findChildViewById<LinearLayout>(rootView, ViewIds.lineone)
                        id = ViewIds.nextid
                        val textView3 = ViewBindings.findChildViewById<TextView>(rootView, id)
                        if (textView3 != null) {
                            id = ViewIds.rcvAdsLayout
                            // layout4, textView4 and linearLayout2 below are required to exist but
                            // aren't passed to the holder.
                            val layout4 = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id)
                            if (layout4 != null) {
                                id = ViewIds.secttv
                                val textView4 = ViewBindings.findChildViewById<TextView>(rootView, id)
                                if (textView4 != null) {
                                    id = ViewIds.shimer
                                    val shimmerFrameLayout1 = ViewBindings.findChildViewById<ShimmerFrameLayout>(rootView, id)
                                    if (shimmerFrameLayout1 != null) {
                                        id = ViewIds.skipid
                                        val textView5 = ViewBindings.findChildViewById<TextView>(rootView, id)
                                        if (textView5 != null) {
                                            id = ViewIds.tabBanner
                                            val linearLayout2 = ViewBindings.findChildViewById<LinearLayout>(rootView, id)
                                            if (linearLayout2 != null) {
                                                // Arguments are positional, so reordering them
                                                // changes which holder property (title, note, email,
                                                // telephone, address, organization) each view ends
                                                // up in.
                                                binding = MultiFieldHolder(
                                                    rootView as ConstraintLayout,
                                                    layout1,
                                                    frameLayout1,
                                                    imageView,
                                                    textView3,
                                                    shimmerFrameLayout1,
                                                    textView5,
                                                    )
                                                // Glide.with(this) ties the request to this
                                                // fragment's lifecycle. The cast throws
                                                // ClassCastException if email doesn't hold an
                                                // ImageView.
                                                Glide.with(this)
                                                    .load(DrawableIds.intro_screen_one)
                                                    .into(binding.email as ImageView)

                                                // The debug line in also runs right after the event
                                                // call, whatever it returns.
                                                requireContext().logFirebaseEvent("First_Intro1").also {

                                                    Log.d("TAG", "funnel: ============>>>>>>  First_Intro1")

                                                }
                                                // title selects page index 1 and note selects index
                                                // 2. Both do nothing while viewPagerOne is null.
                                                binding.title.setOnClickListener {
                            if (viewPagerOne != null) {
                                viewPagerOne!!.currentItem = 1
                            }
                                                }
                                                binding.note.setOnClickListener {
                            if (viewPagerOne != null) {
                                viewPagerOne!!.currentItem = 2
                            }
                                                }
                                                return binding.root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a checked lookup returned null, so id names that view. For example, if
        // tabBanner is absent, id is ViewIds.tabBanner and the message ends with its full
        // package:type/entry name.
        val missingId = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag is read once per view creation, so a later change doesn't re-run either branch.
        if (!AppBus.isSubscribed){




            // Passes the ad frame, the large native layout, the shimmer placeholder and the
            // placement key. The first lambda is empty; the second hides the frame and the shimmer
            // whenever NativeAdManager calls it.
            NativeAdManager.showNativeAd(
                requireActivity(),
                binding.telephone as FrameLayout,
                LayoutIds.ads_native_large_layout,
                binding.address as ShimmerFrameLayout,
                "native_large_intro_one",
                {},
                {
                    binding.telephone.hide()
                    binding.address.hide()
                }

            )


        }else{


            // organization is hidden only in this subscribed branch; the ad callback above never
            // touches it.
            binding.telephone.hide()
            binding.address.hide()
            binding.organization.hide()



        }

    }
}
