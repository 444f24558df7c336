/*
 * Shows a full-screen native ad page inside the intro pager. onCreateView checks twelve required
 * views in order, throws with the first missing one's name, and wraps nine of them in a
 * FragmentPagerTwoFullNativeBinding, imported under this page's name. It then makes the close
 * image open LanguageActivity. onViewCreated starts the shimmer and posts a Runnable on handler
 * that hides the shimmer after five seconds. It then either asks NativeAdManager for an ad into
 * frameAd or, for subscribers, hides the ad views. onDestroyView removes that Runnable, so
 * fallbackRunnable is shared state between the two callbacks.
 */
package com.brirevio.design.digital.businessadsmaker.fragments

import app.util2.logFirebaseEvent
import android.content.Intent
import android.os.Bundle
import com.brirevio.design.digital.businessadsmaker.activities.LanguageActivity
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import bus.AppBus
import androidx.viewbinding.ViewBindings
import com.facebook.shimmer.ShimmerFrameLayout
import com.brirevio.design.digital.businessadsmaker.ads.natives.AdNativeLargeView as AdNativeLargeOne
import app.ads2.NativeAdManager
import bindings.FragmentPagerTwoFullNativeBinding as PagerThreeFullNativeBinding
import com.brirevio.design.digital.businessadsmaker.R.layout as LayoutIds
import com.brirevio.design.digital.businessadsmaker.R.id as ViewIds
import app.core.dispatch.hide
import app.core.dispatch.show

class FragmentPagerThreeFullNative : Fragment() {

    lateinit var binding: PagerThreeFullNativeBinding
    /**
     * The no-argument Handler uses the looper of the thread that constructs the fragment, so the
     * delayed hide runs on that thread.
     */
    val handler = Handler()
    /**
     * Assigned in onViewCreated and read in onDestroyView, so that read relies on onViewCreated
     * having run for the current view.
     */
    lateinit var fallbackRunnable: Runnable
    override fun onCreateView(inflater: LayoutInflater, container:
    ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(
            LayoutIds.fragment_pager_two_three_full_native,
            container,
            false)
        // Holds the last required view id, reported if that view is missing
        var id = ViewIds.clsimg
        val clsImg = ViewBindings.findChildViewById<ImageView>(rootView, id)
        if (clsImg != null) {
            id = ViewIds.five
            // five, four and the later one, three and two views are looked up as plain View, only
            // checked for presence and passed through.
            val five = ViewBindings.findChildViewById<View>(rootView, id)
            if (five != null) {
                id = ViewIds.four
                val four = ViewBindings.findChildViewById<View>(rootView, id)
                if (four != null) {
                    id = ViewIds.frameAd
                    val adContainerOne = ViewBindings.findChildViewById<FrameLayout>(rootView, id)
                    if (adContainerOne != null) {
                        id = ViewIds.lastmain
                        val lastMainLayout =
                            ViewBindings.findChildViewById<ConstraintLayout>(rootView, id)
                        // lastMainLayout, mainIntroLayout and adContainer are required to exist
                        // but aren't passed to the binding.
                        if (lastMainLayout != null) {
                            id = ViewIds.main
                            val mainIntroLayout =
                                ViewBindings.findChildViewById<ConstraintLayout>(rootView, id)
                            if (mainIntroLayout != null) {
                                id = ViewIds.newAdContainer
                                val adContainer = ViewBindings.findChildViewById<AdNativeLargeOne>(rootView, id)
                                if (adContainer != null) {
                                    id = ViewIds.one
                                    val firstDivider = ViewBindings.findChildViewById<View>(rootView, id)
                                    if (firstDivider != null) {
                                        id = ViewIds.shimmerViewContainer
                                        val shimmerViewContainer =
                                            ViewBindings.findChildViewById<ShimmerFrameLayout>(rootView, id)
                                        if (shimmerViewContainer != null) {
                                            id = ViewIds.three
                                            val threeDivider = ViewBindings.findChildViewById<View>(rootView, id)
                                            if (threeDivider != null) {
                                                id = ViewIds.two
                                                val twoDivider = ViewBindings.findChildViewById<View>(rootView, id)
                                                if (twoDivider != null) {
                                                    // Arguments are positional, so their order must
                                                    // match the binding's constructor: root, close
                                                    // image, five, four, frameAd, one, shimmer, three,
                                                    // two.
                                                    binding = PagerThreeFullNativeBinding(
                                                        rootView as ConstraintLayout,
                                                        clsImg,
                                                        five,
                                                        four,
                                                        adContainerOne,
                                                        firstDivider,
                                                        shimmerViewContainer,
                                                        threeDivider,
                                                        twoDivider,
                                                        )
                                                    // The debug line in also runs right after the event
                                                    // call.
                                                    requireContext().logFirebaseEvent("First_IntroFullnative2").also {

                                                        Log.d("TAG", "funnel: ============>>>>>>  First_IntroFullnative2")

                                                    }
                                                    // The close image opens LanguageActivity only while
                                                    // viewPagerOne isn't null; the current activity
                                                    // isn't finished here.
                                                    binding.clsimg.setOnClickListener {
                            if (viewPagerOne != null)
                                requireActivity().startActivity(Intent(requireContext(), LanguageActivity::class.java))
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
            }
        }
        // Only a checked lookup leads here. For example, a missing shimmerViewContainer leaves id
        // as ViewIds.shimmerViewContainer, and the message carries its package:type/entry name.
        val missingId = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the pending Runnable keeps a delayed hide from running after this view is
        // destroyed.
        handler.removeCallbacks(fallbackRunnable)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The shimmer is shown and started in every case, including for subscribers.
        binding.shimmerViewContainer.show()
        binding.shimmerViewContainer.startShimmer() // Ensure shimmer starts animating
        // Show clsimg by default
        binding.clsimg.show()
        // Reads the binding field when it runs, so it acts on whichever binding is current at that
        // moment.
        fallbackRunnable = Runnable {
            binding.shimmerViewContainer.hide()
        }
        // Posted before the subscription check, so the 5000 ms hide is scheduled for subscribers
        // too, whose shimmer is already hidden below.
        handler.postDelayed(fallbackRunnable, 5000) // 5 seconds



        if (!AppBus.isSubscribed){



            // Uses the regular native layout and the "native_full_2" placement key. The first
            // lambda is empty; the second hides frameAd and the shimmer whenever NativeAdManager
            // calls it.
            NativeAdManager.showNativeAd(
                requireActivity(),
                binding.frameAd,
                LayoutIds.ads_native_layout,
                binding.shimmerViewContainer,
                "native_full_2",
                {},
                {
                    binding.frameAd.hide()
                    binding.shimmerViewContainer.hide()
                }
            )

        }else{

            // clsimg stays shown here, so subscribers can still leave the page through it.
            binding.frameAd.hide()
            binding.shimmerViewContainer.hide()


        }
    }
}
