/*
 * Builds the last intro page, where the only forward action opens LanguageActivity. onCreateView
 * checks its required children in order, throws with the first missing one's name, and wraps seven
 * views in a PagerThreeAperoBinding. It shows letStart, hides skip and next, and logs a funnel
 * event. onViewCreated shows or hides the native ad card by AppBus.isSubscribed; for
 * non-subscribers, it passes each non-null template from either of two SubscriptionViewModel
 * LiveData streams to populateNativeAdIntro. In both cases it then initialises the view model with
 * two lazily built repositories and calls checkSubscription for the intro native ad placement.
 */
package com.brirevio.design.digital.businessadsmaker.fragments

import app.util2.logFirebaseEvent
import android.content.Intent
import android.os.Bundle
import com.brirevio.design.digital.businessadsmaker.activities.LanguageActivity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import bus.AppBus
import androidx.viewbinding.ViewBindings
import categories.CategoryRepository
import com.bumptech.glide.Glide
import com.brirevio.design.digital.businessadsmaker.ads.natives.AdNativeLargeView
import app.misc.handlers.DualHolder
import introbinding.PagerThreeAperoBinding
import app.ads2.NativeAdManager
import com.brirevio.design.digital.businessadsmaker.R.drawable as DrawableIds
import com.brirevio.design.digital.businessadsmaker.R.layout as LayoutIds
import com.brirevio.design.digital.businessadsmaker.R.id as ViewIds
import repository.SubCategoryRepository
import app.billing.subscription.SubscriptionViewModel
import app.core.dispatch.hide
import app.core.dispatch.show

class FragmentPagerThreeApero : Fragment() {

    /**
     * Set only after every checked lookup succeeds; onViewCreated reads it through binding.run.
     */
    lateinit var binding: PagerThreeAperoBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(
            LayoutIds.fragment_pager_three_apero,
            container, false)
        // Holds the last required view id, reported if that view is missing
        var id = ViewIds.cardnativeid
        val cardNative = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id)
        if (cardNative != null) {
            // constraintLayout3 and introOneLayout are looked up without setting id or checking
            // for null, and neither is passed to the binding.
            val constraintLayout3 = ViewBindings.findChildViewById<ConstraintLayout>(rootView, ViewIds.constraintLayout3)
            id = ViewIds.firsttv
            val textView1 = ViewBindings.findChildViewById<TextView>(rootView, id)
            if (textView1 != null) {
                id = ViewIds.img_one
                val imageView = ViewBindings.findChildViewById<ImageView>(rootView, id)
                if (imageView != null) {
                    val introOneLayout = ViewBindings.findChildViewById<ConstraintLayout>(rootView, ViewIds.introoneid)
                    id = ViewIds.letstartid
                    val letStartTextView = ViewBindings.findChildViewById<TextView>(rootView, id)
                    if (letStartTextView != null) {
                        id = ViewIds.lineone
                        val lineOne = ViewBindings.findChildViewById<LinearLayout>(rootView, id)
                        if (lineOne != null) {
                            id = ViewIds.nativeAdFeature
                            // The ad view is required and passed to the binding as its fifth
                            // argument.
                            val nativeAdLayout = ViewBindings.findChildViewById<AdNativeLargeView>(rootView, id)
                            if (nativeAdLayout != null) {
                                id = ViewIds.nextid
                                val nextTextView = ViewBindings.findChildViewById<TextView>(rootView, id)
                                if (nextTextView != null) {
                                    id = ViewIds.rcvAdsLayout
                                    val rcvAds = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id)
                                    if (rcvAds != null) {
                                        id = ViewIds.secttv
                                        val textView2 = ViewBindings.findChildViewById<TextView>(rootView, id)
                                        if (textView2 != null) {
                                            id = ViewIds.skipid
                                            val nSkipid = ViewBindings.findChildViewById<TextView>(rootView, id)
                                            if (nSkipid != null) {
                                                id = ViewIds.tabBanner
                                                val tabBanner = ViewBindings.findChildViewById<LinearLayout>(rootView, id)
                                                if (tabBanner != null) {
                                                    // Arguments are positional: root, card, image,
                                                    // letStart, native ad view, next, skip. textView1,
                                                    // lineOne, rcvAds, textView2 and tabBanner are
                                                    // required to exist but aren't included.
                                                    binding = PagerThreeAperoBinding(
                                                        rootView as ConstraintLayout,
                                                        cardNative,
                                                        imageView,
                                                        letStartTextView,
                                                        nativeAdLayout,
                                                        nextTextView,
                                                        nSkipid)

                                                    // The load is tied to this fragment's lifecycle
                                                    // through Glide.with(this).
                                                    Glide.with(this).load(DrawableIds.intro_screen_three)
                                                        .into(binding.img)

                                                    // letStart is shown and skip and next are hidden, so
                                                    // letStart's listener below is the page's only
                                                    // forward action.
                                                    binding.letStart.show()
                                                    binding.skip.hide()
                                                    binding.next.hide()

                                                    requireContext().logFirebaseEvent("First_Intro4").also {

                                                        Log.d("TAG", "funnel: ============>>>>>>  First_Intro4")

                                                    }
                                                    // LanguageActivity opens only when viewPagerOne
                                                    // isn't null. This code doesn't finish the current
                                                    // activity.
                                                    binding.letStart.setOnClickListener {
                                if (viewPagerOne != null)
                                    requireActivity().startActivity(Intent(requireContext(), LanguageActivity::class.java))
                                                    }
                                                    // Returns rootView, the same object passed as the
                                                    // binding's root.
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
        // Only a checked lookup can lead here. For example, a missing lineone leaves id as
        // ViewIds.lineone, and getResourceName turns it into the package:type/entry string in the
        // message.
        val missingId = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    /**
     * Both lazies build their repository on the first read of value, which first happens in
     * onViewCreated's init call.
     */
    private val adRepositoryLazy = lazy {
        CategoryRepository()
    }
    /**
     * requireContext in this block means the first read must happen while the fragment is
     * attached, otherwise it throws IllegalStateException.
     */
    private val analyticsLazy = lazy {
        SubCategoryRepository(requireContext())
    }
    /**
     * viewModels() scopes the view model to this fragment, so the two observers and the init and
     * checkSubscription calls all reach one instance.
     */
    private val viewModelLazy: Lazy<SubscriptionViewModel> = viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding.run lets cardNative below resolve to the binding's property.
        binding.run {
            if (!AppBus.isSubscribed){
                cardNative.show()

                // The view is the lifecycle owner, so these observers are removed when this
                // view is destroyed.
                viewModelLazy.value.resultData.observe(
                    viewLifecycleOwner){template ->
                    if (template != null){
                        // Null emissions are skipped. Each non-null template from either stream
                        // triggers populateNativeAdIntro again with the same binding.
                        populateNativeAdIntro(
                            template,
                            binding = binding)

                    }
                }
                viewModelLazy.value.alternateData.observe(
                    viewLifecycleOwner){template ->
                    if (template != null){
                        populateNativeAdIntro(
                            template,
                            binding = binding)

                    }
                }
            }else{
                // Subscribers get no observers at all, so emissions from either stream are never
                // applied to the card.
                cardNative.hide()

            }
        }
        // Runs in both branches. Building the DualHolder reads both lazies, which creates the two
        // repositories here.
        viewModelLazy.value.init(
            DualHolder(adRepositoryLazy.value, analyticsLazy.value),
            requireContext())
            // Passes a fixed tag string and NativeAdManager's intro-screen constant; what the view
            // model does with them is up to it.
            viewModelLazy.value.checkSubscription(
                "VIEWACTIVITY",
                NativeAdManager.INTRO_SCREEN_NATIVE_ADS)

    }
}
