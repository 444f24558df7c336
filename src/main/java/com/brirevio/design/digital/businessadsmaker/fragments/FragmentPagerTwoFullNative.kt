/*
 * Inflates an intro pager page, binds its views by hand, logs a funnel event, shows a shimmer
 * placeholder and a close image, and schedules a delayed action five seconds later. Non-premium
 * users get a native ad loaded into frameAd by NativeAdManager, and premium users get the ad frame
 * and shimmer hidden. onCreateView must run before onViewCreated because it assigns binding, which
 * every later step reads. The posted runnable is kept in a field so onDestroyView can cancel it if
 * the view goes away before the delay ends.
 */
package com.brirevio.design.digital.businessadsmaker.fragments

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.facebook.shimmer.ShimmerFrameLayout
import com.brirevio.design.digital.businessadsmaker.ads.natives.AdNativeLargeView as AdNativeLargeOne
import bus.AppBus
import app.ads2.NativeAdManager
import app.ads3.ActionRunnable
import app.adapters.TaskInvoker
import app.core.dispatch.ViewUtils
import bindings.FragmentPagerTwoFullNativeBinding
import app.ui.callbacks2.ScreenFactory
import app.ui.click.ClickDispatcher
import app.util2.logFirebaseEvent
import com.brirevio.design.digital.businessadsmaker.R.layout as LayoutIds
import com.brirevio.design.digital.businessadsmaker.R.id as ViewIds

/**
 * Standalone Fragment with no base class: view lookup, ad loading and timer cleanup are all done
 * in its own lifecycle callbacks.
 */
class FragmentPagerTwoFullNative : Fragment() {
    lateinit var binding: FragmentPagerTwoFullNativeBinding
    /**
     * The no-argument Handler uses the Looper of the thread that constructs the fragment, so
     * construction must happen on a thread that has one; the delayed action then runs on that
     * thread.
     */
    val handler = Handler()
    /**
     * Keeps the exact instance posted in onViewCreated so onDestroyView can remove that same
     * callback; it is null before the first post and after teardown.
     */
    var actionRunnable: ActionRunnable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // viewId always holds the id of the last lookup, so when a check fails, the exception at
        // the end names the first view that is absent from the layout.
        val view: View =
            inflater.inflate(LayoutIds.fragment_pager_two_full_native, container, false)
        var viewId: Int = ViewIds.clsimg
        val clsimg = view.findViewById<ImageView>(viewId)
        if (clsimg != null) {
            viewId = ViewIds.five
            val five = view.findViewById<View>(viewId)
            if (five != null) {
                viewId = ViewIds.four
                val four = view.findViewById<View>(viewId)
                if (four != null) {
                    viewId = ViewIds.frameAd
                    val frameAd = view.findViewById<FrameLayout>(viewId)
                    if (frameAd != null) {
                        viewId = ViewIds.lastmain
                        // lastmain, main and newAdContainer are only checked for presence; none of
                        // them is passed into the binding.
                        if (view.findViewById<ConstraintLayout>(viewId) != null) {
                            viewId = ViewIds.main
                            if (view.findViewById<ConstraintLayout>(viewId) != null) {
                                viewId = ViewIds.newAdContainer
                                if (view.findViewById<AdNativeLargeOne>(viewId) != null) {
                                    viewId = ViewIds.one
                                    val one = view.findViewById<View>(viewId)
                                    if (one != null) {
                                        viewId = ViewIds.shimmerViewContainer
                                        val shimmerViewContainer =
                                            view.findViewById<ShimmerFrameLayout>(viewId)
                                        if (shimmerViewContainer != null) {
                                            viewId = ViewIds.three
                                            val three = view.findViewById<View>(viewId)
                                            if (three != null) {
                                                viewId = ViewIds.two
                                                val two = view.findViewById<View>(viewId)
                                                if (two != null) {
                                                    // Arguments follow the binding constructor's
                                                    // parameter order, and the cast requires the layout
                                                    // root to be a ConstraintLayout, otherwise
                                                    // ClassCastException is thrown here.
                                                    binding =
                                                        FragmentPagerTwoFullNativeBinding(
                                                            view as ConstraintLayout,
                                                            clsimg,
                                                            five,
                                                            four,
                                                            frameAd,
                                                            one,
                                                            shimmerViewContainer,
                                                            three,
                                                            two
                                                        )
                                                    val requireContext = requireContext()
                                                    // Logged on every view creation, so returning to
                                                    // this page after its view was destroyed records the
                                                    // event again.
                                                    logFirebaseEvent(
                                                        requireContext,
                                                        "First_IntroFullnative1"
                                                    )
                                                    Log.d(
                                                        "TAG",
                                                        "funnel: ============>>>>>>  First_IntroFullnative1"
                                                    )
                                                    // The close image gets a ClickDispatcher built with
                                                    // this fragment and code 24.
                                                    binding.clsimg.setOnClickListener(
                                                        ClickDispatcher(
                                                            this,
                                                            24
                                                        )
                                                    )
                                                    // Returning here skips the exception, so the throw
                                                    // below is reached only when one of the nested
                                                    // lookups returned null.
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
        }
        // getResourceName turns the numeric id into its package:type/name form, e.g. a missing two
        // view is reported by name rather than by number.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
            viewId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The shimmer is shown before the ad request and is also handed to showNativeAd below, so
        // the ad manager receives the placeholder while it is running.
        ViewUtils.showView(binding.shimmerViewContainer)
        binding.shimmerViewContainer.startShimmer()
        ViewUtils.showView(binding.clsimg)
        actionRunnable = ActionRunnable(this, 3)
        // Posted for 5000 ms regardless of premium status; if the view is destroyed first,
        // onDestroyView removes it before it fires.
        handler.postDelayed(actionRunnable!!, 5000)
        // Premium is read on each onViewCreated, so a change in AppBus.premium takes effect the
        // next time this page's view is created.
        if (!AppBus.premium) {
            val activity = requireActivity()
            NativeAdManager.showNativeAd(
                activity,
                binding.frameAd,
                LayoutIds.ads_native_layout,
                binding.shimmerViewContainer,
                "native_full_1",
                ScreenFactory(5), TaskInvoker(this, 5))
            // Early return keeps the ad frame and shimmer visible for the ad path; only premium
            // users reach the two hide calls.
            return
        }
        ViewUtils.hideView(binding.frameAd)
        ViewUtils.hideView(binding.shimmerViewContainer)
    }

    override fun onDestroyView() {
        // Removing the pending callback stops the delayed action from firing after the view is
        // torn down; clearing the field makes a repeated call do nothing.
        actionRunnable?.let { handler.removeCallbacks(it) }
        actionRunnable = null
        super.onDestroyView()
    }

}
