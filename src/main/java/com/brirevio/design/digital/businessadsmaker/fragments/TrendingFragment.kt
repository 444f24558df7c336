/*
 * Shows the trending page: a two-column staggered grid of templates loaded page by page, a two-row
 * horizontal hashtag strip, tool shortcuts, and a no-internet block with a retry action.
 * onCreateView binds the layout into ProviderHolder. initView, an override of BaseFragment's hook,
 * reads that binding, so it needs onCreateView to have run first. initView sizes the header, wires
 * the clicks, takes the close button from MainActivity, sets up both adapters and ends with
 * initViewModel(0). initViewModel builds the service, client, repository and CategoryViewModel2,
 * observes its LiveData and enqueues the category and hashtag requests. The close button and
 * animateReveal both reach into MainActivity's main binding, so the host activity must be a
 * MainActivity.
 */
package com.brirevio.design.digital.businessadsmaker.fragments

import app.ui.callbacks2.ItemClickAction
import app.search.adapter.MediaSearchAdapter
import android.animation.Animator
import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.fragment.anim.FragmentAnimListener
import databinding.LayoutNoInternetBinding as ErrorLayoutBinding
import callback.CategoryItemsCallback
import app.core.dispatch.handleOnClick as onClick
import com.google.firebase.analytics.FirebaseAnalytics
import com.brirevio.design.digital.businessadsmaker.activities.MainActivity
import com.brirevio.design.digital.businessadsmaker.base.BaseFragment
import com.brirevio.design.digital.businessadsmaker.utility.WrapContentStaggeredGridLayoutManager
import app.ui.binding.ProviderHolder
import app.delegate.MultiRoleDelegate
import dialogs.DialogClickListener
import dialogs.OptionsClickListener
import app.core.dispatch.dpToPx
import app.core.dispatch.hide
import app.core.dispatch.setOnClick as onViewClick
import app.core.dispatch.show
import app.core.dispatch.show as showIf
import factory.ViewModelFactory
import app.ui.callbacks.MultiCallback
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.sticker.PropertyChangedListener
import app.update.ViewModelFactory as ContextLiveData
import network.ApiClient
import data.PermissionManager as ApiRepository
import com.brirevio.design.digital.businessadsmaker.R
import response.ItemListCallback
import app.callbacks2.CallbackHandler
import app.billing.subscription.SubscriptionViewModel
import app.adapters.TagAdapter
import app.creation.callbacks.ClickActionHandler as ErrorClickAction
import app.creation.callbacks.SeedCategoriesCoroutine
import app.creation.callbacks.SeedTagsCoroutine
import app.creation.callbacks.TrendingAction
import trending.TrendingAnimListener
import app.creation.callbacks.TrendingFragmentCallback
import app.creation.callbacks.TrendingFragmentTask
import app.creation.callbacks.TrendingObserver
import app.creation.callbacks.TrendingToggleListener
import app.catalog.CategoryViewModel2
import kotlin.jvm.internal.Ref
import java.util.ArrayList

class TrendingFragment : BaseFragment() {

    /**
     * Opened in initView on the private "AdSharePreferences" file, and stays null until then.
     */
    var sharedPreferences: SharedPreferences? = null
    /**
     * Scoped to this fragment by viewModels(); it is handed to MediaSearchAdapter in initView.
     */
    val viewModel: SubscriptionViewModel by viewModels()

    /**
     * Assigned only in onCreateView once every required view is found; any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ProviderHolder
    /**
     * Stays null until initViewModel runs with a non-null context.
     */
    var trendingViewModel: CategoryViewModel2? = null
    /**
     * Kept across view re-creation: once set, later initView calls only re-attach a listener
     * instead of fetching the button again.
     */
    var closeButton: ImageView? = null

    var adapter: MediaSearchAdapter? = null
    var hashTagAdapter: TagAdapter? = null
    var isAdLoaded = false




    var pageIndex = 1
    var tabIndex = 1
    var isLoaded=false
    var lastRefreshTime: Long = 0


    /**
     * Subscription state captured in initView; onResume logs whether isSubscribed() has since
     * changed.
     */
    var hasPermission = false

    /** The page's binding, as the scroll listener (CallbackHandler) reads it. */
    fun requireBinding(): ProviderHolder = binding

    /** The log tag, as the scroll listener names it. */
    val logTag: String?
        get() = className

    /** The page the next load asks for ([tabIndex]): the scroll listener advances it at the bottom. */
    var currentPage: Int
        get() = tabIndex
        set(value) {
            tabIndex = value
        }

    /** The page count of the templates (pageIndex, set by TrendingObserver 1). */
    val totalPages: Int
        get() = pageIndex

    /** The no-internet block in place of the list ([hideLoading]), as the load callbacks name it. */
    fun showErrorView() = hideLoading()

    /**
     * The size panel was opened (true) or closed (false) with the close button
     * (TrendingToggleListener): the reveal layer grows behind the open panel and shrinks away when
     * it closes ([animateReveal], hidden while the panel is closed); the end of either circle
     * enables the button again.
     */
    fun onSizePanelToggle(isOpen: Boolean) = animateReveal(!isOpen)

    companion object {
        // Lives in the companion object, so one list is shared by every instance of this fragment.
        val cachedList = ArrayList<Any>()

        @JvmStatic
        fun showPermissionDialog(context: TrendingFragment) {
            val builder = AlertDialog.Builder(context.requireActivity())
            builder.setTitle("Permission Required")
            builder.setMessage("Permission are required to this feature.")

            // OK and Cancel get different listener variants (8 and 15); the dialog itself keeps no
            // result.
            builder.setPositiveButton("OK", DialogClickListener(context, 8))

            builder.setNegativeButton("Cancel", OptionsClickListener(15))

            // Ensure dialog is not shown if activity is finishing
            if (!context.requireActivity().isFinishing) {
                builder.create().show()
            }
        }

    }

    override fun initView(view: View) {

            FirebaseAnalytics.getInstance(mContext)

        sharedPreferences = requireContext().getSharedPreferences("AdSharePreferences", Context.MODE_PRIVATE)

        isSubscribed()
        // Observed with viewLifecycleOwner, so the observation is tied to the view's lifetime, not
        // the fragment's.
        ContextLiveData(mContext).observe(viewLifecycleOwner, TrendingFragmentCallback(this, 0))

        // This value is what onResume compares against when it logs a change in subscription.
        hasPermission=isSubscribed()

        // Adjust layout height dynamically
        val ll = binding.formatProvider.layoutParams
        // getDimension returns pixels. For example, 96px for the dimen plus a 63px status bar
        // gives a 159px header; toInt truncates only after the sum.
        val de = resources.getDimension(R.dimen.square48)
        val sih = resources.getIdentifier("status_bar_height", "dimen", "android")
        // If the platform exposes no status_bar_height resource, the identifier is 0 and no
        // status-bar inset is added.
        val sb = if (sih > 0) resources.getDimensionPixelSize(sih) else 0
        val th = (de + sb).toInt()

        ll.height = th
        binding.formatProvider.requestLayout()


        binding.titleProvider.isSelected = true
        binding.subtitleProvider.isSelected = true


        // Each tappable view gets its own TrendingAction variant (0 to 6); the variant number
        // selects what the action does.
        binding.contextProvider.onClick(TrendingAction(this, 0))
        binding.dataProvider.onClick(TrendingAction(this, 1))
        binding.constraintProvider.onClick(TrendingAction(this, 2))


        binding.imageProvider5.onClick(TrendingAction(this, 3))
        binding.imageProvider4.onClick(TrendingAction(this, 4))
        binding.imageProvider.onClick(TrendingAction(this, 5))
        binding.imageProvider2.onClick(TrendingAction(this, 6))


        // The first branch runs when the view is re-created while this instance keeps its earlier
        // button: it only resets the listener. Only the second branch shows the button, tags it
        // "close" and uses listener variant 1.
        if(closeButton!=null){
            closeButton!!.setOnClickListener(TrendingToggleListener(this, 0))
        }else{
            // Casting the context to MainActivity throws ClassCastException under any other host.
            closeButton=(context as MainActivity).getMainBinding().closeButton
            closeButton!!.showIf(true)
            closeButton?.tag = "close"
            closeButton?.setOnClickListener(TrendingToggleListener(this, 1))
        }




        // Both seeding coroutines run in GlobalScope, so leaving the page does not cancel them.
        // They are launched before the adapters below are created.
        GlobalScope.launch(block = SeedTagsCoroutine(this, null))
        GlobalScope.launch(block = SeedCategoriesCoroutine(this, null))


        val layoutManager = WrapContentStaggeredGridLayoutManager(2)
        binding.recyclerProvider.layoutManager = layoutManager

            // Starts with an empty list. It receives the fragment, the RecyclerView it fills, and
            // item-click (3) and property-change (5) callbacks.
            adapter =
                MediaSearchAdapter(

                    viewModel,this,
                    requireActivity(),
                    ArrayList(),
                    binding.recyclerProvider,
                    ItemClickAction(3),
                    PropertyChangedListener(this,5),
                    0
                )
            binding.recyclerProvider.adapter = adapter



        // Paging is driven by the scroll view's listener, which advances currentPage (tabIndex)
        // when the bottom is reached.
        binding.scrollProvider.setOnScrollChangeListener(CallbackHandler(this, 22))


        //--------------------------------------------------------------------
         hashTagAdapter =TagAdapter(MultiCallback(this,8))
        // HORIZONTAL with span count 2 lays the hashtags out in two rows that scroll sideways,
        // filling column by column.
        val l = androidx.recyclerview.widget.GridLayoutManager(mContext, 2, androidx.recyclerview.widget.GridLayoutManager.HORIZONTAL, false)

        binding.listProvider.layoutManager = l
        binding.listProvider.adapter = hashTagAdapter
        // The first load asks for page 0; tabIndex starts at 1, the page the scroll listener
        // requests next.
        initViewModel(0)
    }




    /**
     * Hides the progress, image and text views and replaces the frame's content with the
     * no-internet layout.
     */
    fun hideLoading() {
        binding.progressProvider.hide()
        binding.imageProvider3.hide()
        binding.textProvider.hide()
        // Clearing first keeps repeated calls from stacking several error layouts in the frame.
        binding.frameProvider.removeAllViews()


        // Inflated with no parent, so the root's XML layout params are dropped and addView gives
        // it the frame's defaults.
        val errorBinding = ErrorLayoutBinding.inflate(LayoutInflater.from(mContext))
         val adContainer = errorBinding.root

            binding.frameProvider.show()


        binding.frameProvider.addView(adContainer)

        // The frame and the retry text get separate handlers: ErrorClickAction(14) on the whole
        // block, TrendingFragmentCallback variant 2 on the retry text.
        binding.frameProvider.onViewClick(ErrorClickAction(14))

        errorBinding.retryText.onViewClick(TrendingFragmentCallback(this,2))
    }




    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching; the fragment machinery adds the returned root to the
        // container.
        val view = inflater.inflate(R.layout.fragment_trending, container, false)
        // Bind the layout's views; a missing required view aborts with its id
        var id = R.id.categoryRecyclerView
        run lookup@{
            val categoryRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@lookup
            id = R.id.clHashTags
            // Lookups whose result is discarded only check that the view exists; only the kept
            // views go into ProviderHolder.
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@lookup
            id = R.id.clSearchView
            val clSearchView = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@lookup
            id = R.id.clTools
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@lookup
            id = R.id.constraintLayout12
            val constraintLayout12 = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@lookup
            id = R.id.errorContainer
            val errorContainer = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@lookup
            id = R.id.fab
            val fab = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@lookup
            id = R.id.frameAdsLayouts
            val frameAdsLayouts = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@lookup
            id = R.id.imageView9
            val imageView9 = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@lookup
            id = R.id.ivBgCut
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@lookup
            id = R.id.ivCustom
            val ivCustom = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@lookup
            id = R.id.ivNameGen
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@lookup
            id = R.id.ivPaint
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@lookup
            id = R.id.ivQrGen
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@lookup
            id = R.id.ivSetting
            val ivSetting = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@lookup
            id = R.id.llBgCut
            val llBgCut = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@lookup
            id = R.id.llNameGen
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@lookup
            id = R.id.llPaint
            val llPaint = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@lookup
            id = R.id.llQrGen
            val llQrGen = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@lookup
            id = R.id.mConstraintTool
            val mConstraintTool = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@lookup
            id = R.id.nestedScrollView
            val nestedScrollView = ViewBindings.findChildViewById<NestedScrollView>(view, id) ?: return@lookup
            id = R.id.no_data_found
            val noDataFound = ViewBindings.findChildViewById<TextView>(view, id) ?: return@lookup
            id = R.id.progressBar5
            val progressBar5 = ViewBindings.findChildViewById<ProgressBar>(view, id) ?: return@lookup
            id = R.id.rvHashTags
            val rvHashTags = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@lookup
            id = R.id.trail
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@lookup
            id = R.id.txtAppName
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@lookup
            id = R.id.txtBgCut
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@lookup
            id = R.id.txtHashtags
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@lookup
            id = R.id.txtNameGen
            val txtNameGen = ViewBindings.findChildViewById<TextView>(view, id) ?: return@lookup
            id = R.id.txtPaint
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@lookup
            id = R.id.txtQrGen
            val txtQrGen = ViewBindings.findChildViewById<TextView>(view, id) ?: return@lookup
            id = R.id.txtRecommendation
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@lookup
            id = R.id.txtTools
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@lookup
            id = R.id.view13
            val view13 = ViewBindings.findChildViewById<View>(view, id) ?: return@lookup
            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            binding = ProviderHolder(
                view as ConstraintLayout, categoryRecyclerView, clSearchView, constraintLayout12,
                errorContainer, fab, frameAdsLayouts, imageView9, ivCustom, ivSetting, llBgCut,
                llPaint, llQrGen, mConstraintTool, nestedScrollView, noDataFound, progressBar5,
                rvHashTags, txtNameGen, txtQrGen, view13
            )
            // This return leaves onCreateView, so the exception below is reached only after a
            // failed lookup.
            return binding.root
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    override fun onResume() {
        super.onResume()
        if (adapter != null) {
            // Re-enables clicks on the list and the close button each time the page returns to the
            // foreground.
            adapter!!.clickEnabled = true
        }

        // Any exception raised while enabling the button is swallowed, so onResume always goes on
        // to log and post the task.
        try {
            if (closeButton != null) {
                closeButton!!.isEnabled = true
            }

        }catch (exp: Exception){

        }
        Log.d(
            className,
            "setupRecyclerView:onResume " + (isSubscribed() != hasPermission)
        )
        // TrendingFragmentTask variant 0 runs 200 ms later on the main thread. The posting is not
        // cancelled if the fragment pauses in between.
        Handler(Looper.getMainLooper()).postDelayed(TrendingFragmentTask(this, 0), 200)
    }

    fun animateReveal(isHidden: Boolean) {
        // Boxed in a Ref.ObjectRef so FragmentAnimListener can be handed the reveal view and act
        // on it when the animation ends.
        val revealView = Ref.ObjectRef<View>()
        revealView.element = (requireContext() as MainActivity).getMainBinding().revealLayout
        val mu= (requireContext() as MainActivity).getMainBinding().contentLayout
        // Calculate center coordinates based on close button position
        val closeButtonRect = Rect()

        closeButton?.getGlobalVisibleRect(closeButtonRect)

        val centerX = closeButtonRect.centerX()
        val centerY = closeButtonRect.centerY()

        // Get the height of the status bar
        var statusBarHeight = 0
        val sih = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (sih > 0) {
            statusBarHeight = resources.getDimensionPixelSize(sih)
        }

        // The radius is 1.1 times the content's longer side: for 1080×2200 px it is 2420f.
        val finalRadius = (Math.max(mu.measuredWidth, mu.measuredHeight) * 1.1).toFloat()
        var animator:Animator
        // isHidden true shrinks the circle from finalRadius to 0; false grows it from 0 to
        // finalRadius. Both use a 500 ms duration.
        if (isHidden) {

            // The centre sits 20 dp left of the content's right edge at its top. For example, if
            // dpToPx gives 55f, then right 1080 puts x at 1025.
            val x = mu.right - 20.0f.dpToPx(requireContext()).toInt()
            val top = mu.top
            Log.d(className, "enterReveal: 12121 $x $top")
            animator = ViewAnimationUtils.createCircularReveal(
                revealView.element, x, top,
                finalRadius, 0f
            )
            animator.setDuration(500)
            animator.addListener(FragmentAnimListener(this,revealView, 3))

        } else {

            // Made visible before the reveal starts so the growing circle can be seen.
            revealView.element.visibility= View.VISIBLE

            // The opening circle starts 100 dp from the right edge, further in than the closing
            // one at 20 dp.
            val x = mu.right - 100.0f.dpToPx(requireContext()).toInt()
            val top = mu.top
            Log.d(className, "enterReveal: 33333 $x $top")
            animator = ViewAnimationUtils.createCircularReveal(
                revealView.element,
                x,

                top,
                0f, finalRadius
            )
            animator.setDuration(500)

            // Variant 1 runs at 400 ms, 100 ms before the 500 ms reveal ends, so it does not wait
            // for TrendingAnimListener.
            Handler(Looper.getMainLooper()).postDelayed(TrendingFragmentTask(this, 1),400)
            animator.addListener( TrendingAnimListener(this,2))

        }



        animator.start()
    }


//--------------------------------------------------------------

    fun initViewModel(page: Int) {
        val categoryProvider = ApiClient.getService(mContext)



        val  authManager = ApiClient(categoryProvider)
         var  apiClient =
            ApiRepository(
                authManager,
                18
            )


        if (context != null) {

            // The subscription flag is read when the factory is built and passed in with variant
            // 4.
            val factory = ViewModelFactory(apiClient,   isSubscribed(), 4)

            // ViewModelProvider returns the existing CategoryViewModel2 if this fragment already
            // has one; the new factory, repository and flag are then not used.
            trendingViewModel = ViewModelProvider(this, factory)[CategoryViewModel2::class.java]

            trendingViewModel?.context = mContext


            trendingViewModel?.hasPendingItems?.setValue(isSubscribed())

            trendingViewModel?.let { viewModel ->
                // A page comes as CategoryPageSuspend publishes it: its items (errorMessage), loading
                // off and the page count (finished); an error as failureMessage with loading on.
                viewModel.errorMessage.observe(this, TrendingObserver(this,0))

                viewModel.finished.observe(this, TrendingObserver(this,1))

                viewModel.failureMessage.observe(this, TrendingFragmentCallback(this,1))
                viewModel.loading.observe(this, TrendingObserver(this,2))

                // Colors handed to the callback of the trending category request
                val colors = arrayOf(
                    ContextCompat.getColor(viewModel.context, R.color.deep_purple_200),
                    ContextCompat.getColor(viewModel.context, R.color.light_blue_200),
                    ContextCompat.getColor(viewModel.context, R.color.yellow_200),
                    ContextCompat.getColor(viewModel.context, R.color.indigo_200),
                    ContextCompat.getColor(viewModel.context, R.color.cyan_200)
                )
                // The category request is enqueued only if getCategoryItems returns a call; a null
                // call sends nothing and raises no error. It asks for "Trending" with 10 and the
                // given page.
                viewModel.repository.getCategoryItems(
                    10,
                    page, "Trending"
                )?.enqueue(CategoryItemsCallback(page, colors, viewModel))

                // the hashtags (PostResultsSuspend)
                viewModel.results.observe(this, TrendingObserver(this,3))

                // The hashtag request always uses the fixed arguments 25, 1 and 11, whatever page
                // was passed. The results observer above is registered before it is enqueued.
                viewModel.repository.client.service.getItems(25,1,11)
                    .enqueue(ItemListCallback(viewModel, 13))



            }
        }

    }

}
