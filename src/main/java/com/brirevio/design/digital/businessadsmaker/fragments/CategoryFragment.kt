/*
 * Builds the category screen for a content type: it inflates the layout, binds the required views
 * by hand, wires tool and click handlers, fills a grid RecyclerView and loads data through two
 * view models. onCreate reads the "type" argument and may take a close button from the host
 * activity. onCreateView creates the binding or throws. initView, an override of BaseFragment,
 * wires listeners and on its first run only sets up both view models. onResume re-enables controls
 * and schedules animateReveal, which runs a circular reveal on the activity's revealLayout.
 */
package com.brirevio.design.digital.businessadsmaker.fragments

import app.adapters.HomeCategoryAdapter
import android.animation.Animator
import android.app.AlertDialog
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import animation.RevealAnimatorListener
import category.CategoryAnimatorListener
import category.CategoryCallback
import category.CategoryClickListener
import category.CategoryItemDecoration
import category.CategoryObserver
import category.CategoryRunnable
import category.CategorySpanSizeLookup
import category.CategoryToolListener
import app.creation.callbacks.ClickActionHandler as StatelessCallback
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.activities.MainActivity
import com.brirevio.design.digital.businessadsmaker.base.BaseFragment
import data.PermissionManager as RepositoryWrapper
import network.ApiClient as AppDatabaseProvider
import databinding.CategoryContentBinding
import app.ui.binding.FragmentCategoryBinding
import databinding.LayoutNoInternetBinding as NoInternetBinding
import dialogs.DialogClickListener
import java.util.ArrayList
import kotlin.math.max
import app.update.ViewModelFactory as ConnectionLiveData
import app.util2.AppUtils as NetworkUtils
import observers.LiveDataObserver as ObserverAdapter
import observers.SimpleObserver
import app.scroll.ScrollHandler as RecyclerScrollListener
import network.ApiClient as CategoryRepository
import tools.ToolListener
import toast.ToastHelper
import app.ui.util.Utils
import app.core.dispatch.ViewUtils
import app.catalog.CategoryViewModel
import viewmodels.CategoryViewModelFactory
import app.catalog.MoreCategoryViewModel
import app.billing.subscription.SubscriptionViewModel

/**
 * Lifecycle callbacks share state through these fields with the handler objects built from `this`
 * plus an integer, so those handlers can reach the binding, adapter and flags.
 */
class CategoryFragment : BaseFragment() {

    /**
     * Stays null until onCreateView finds every required view; initView returns at once while it
     * is null.
     */
    var binding: FragmentCategoryBinding? = null

    /**
     * Non-null view of binding that throws UninitializedPropertyAccessException while binding is
     * still null, with a lateinit-style message.
     */
    val bindingN: FragmentCategoryBinding
        get() = binding
            ?: throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")

    var adapter: HomeCategoryAdapter? = null
    /**
     * Defaults to "Image" and is replaced in onCreate from the arguments; it sets the empty-state
     * text and is the argument given to categoryViewModel.fetchData.
     */
    var type: String = "Image"
    /**
     * initView replaces this with a new empty list each time, and onResume hides the empty-state
     * views only when it holds at least one entry.
     */
    var items: ArrayList<Any>? = null
    val itemList = ArrayList<Any>()

    lateinit var categoryViewModel: CategoryViewModel
    lateinit var adViewModel: MoreCategoryViewModel

    /**
     * Makes view model setup and the first fetch happen once per fragment instance, even if
     * initView runs again for a recreated view.
     */
    var loaded = false
    /**
     * Read by the task onResume posts: while true the reveal animation is skipped.
     */
    var enterRevealed = false

    /**
     * Scoped to this fragment and handed to HomeCategoryAdapter.
     */
    val viewModel: SubscriptionViewModel by viewModels()
    /**
     * Set in onCreate for non-video types, otherwise taken from the activity's closeIcon in
     * initView; animateReveal reads its on-screen rectangle.
     */
    var closeButton: ImageView? = null

    var timestamp = 0L

    companion object {

        /** A storage permission was refused: the dialog explaining it shows (the permission callback's name). */
        @JvmStatic
        fun onPermissionsDenied(fragment: CategoryFragment) = showPermissionDialog(fragment)

        /**
         * The negative button has an empty handler, so it only dismisses the dialog; the positive
         * button is handled by DialogClickListener with code 7.
         */
        @JvmStatic
        fun showPermissionDialog(fragment: CategoryFragment) {
            val builder = android.app.AlertDialog.Builder(fragment.requireActivity())
            builder.setTitle(fragment.getString(R.string.permission_required))
            builder.setMessage(fragment.getString(R.string.permission_are_required_to_this_feature))
            builder.setPositiveButton(fragment.getString(R.string.oktv), DialogClickListener(fragment, 7))
            builder.setNegativeButton(fragment.getString(R.string.cancel)) { dialog, which ->
            }
            // The dialog is only shown while the activity is not finishing, so no window is opened
            // for an activity that is going away.
            if (!fragment.requireActivity().isFinishing) {
                builder.create().show()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false; the fragment manager attaches the returned root
        // itself.
        val rootView = inflater.inflate(R.layout.fragment_category, container, false)

        // Every required view is looked up in turn; id holds the one that was missing
        var id = R.id.ailogoid
        // Each lookup that returns null leaves the labelled lambda early, with id still naming
        // that view, and control falls through to the throw below. Only when every view is found
        // does the non-local return leave onCreateView with the root. For example, if clTools is
        // missing, the lookup stops at that step and id stays R.id.clTools.
        run lookup@{
            val ailogoid = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@lookup
            id = R.id.appbar
            ViewBindings.findChildViewById<AppBarLayout>(rootView, id) ?: return@lookup
            id = R.id.cardmainid
            val cardmainid = ViewBindings.findChildViewById<CardView>(rootView, id) ?: return@lookup
            id = R.id.clSearchView
            val clSearchView = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@lookup
            id = R.id.clTools
            val clTools = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@lookup
            id = R.id.collapsing_toolbar
            ViewBindings.findChildViewById<CollapsingToolbarLayout>(rootView, id) ?: return@lookup
            id = R.id.include7
            val include7View = ViewBindings.findChildViewById<View>(rootView, id) ?: return@lookup
            // The included content layout is wrapped in its own binding, which gives access to its
            // recyclerView, progressBar, empty views and frameContainer.
            val include7 = CategoryContentBinding.bind(include7View)
            id = R.id.ivBgCut
            ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@lookup
            id = R.id.ivCustom
            val ivCustom = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@lookup
            id = R.id.ivLogoGen
            ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@lookup
            id = R.id.ivNameGen
            ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@lookup
            id = R.id.ivPaint
            ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@lookup
            id = R.id.ivQrGen
            ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@lookup
            id = R.id.ivSetting
            val ivSetting = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@lookup
            id = R.id.ivShowAll
            val ivShowAll = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@lookup
            id = R.id.llBgCut
            val llBgCut = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@lookup
            id = R.id.llNameGen
            ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@lookup
            id = R.id.llPaint
            val llPaint = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@lookup
            id = R.id.llQrGen
            val llQrGen = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@lookup
            id = R.id.llogoGen
            ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@lookup
            id = R.id.mConstraintTool
            val mConstraintTool = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@lookup
            id = R.id.rvcalenderid
            val rvcalenderid = ViewBindings.findChildViewById<RecyclerView>(rootView, id) ?: return@lookup
            id = R.id.txtAppName
            ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@lookup
            id = R.id.txtBgCut
            ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@lookup
            id = R.id.txtLogoGen
            ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@lookup
            id = R.id.txtNameGen
            ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@lookup
            id = R.id.txtPaint
            ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@lookup
            id = R.id.txtQrGen
            ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@lookup
            id = R.id.txtTools
            ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@lookup
            id = R.id.view13
            val view13 = ViewBindings.findChildViewById<View>(rootView, id) ?: return@lookup

            // The root must be a CoordinatorLayout; a layout with any other root type fails this
            // cast with ClassCastException.
            binding = FragmentCategoryBinding(
                rootView as CoordinatorLayout, ailogoid,
                cardmainid, clSearchView, clTools, include7, ivCustom, ivSetting,
                ivShowAll, llBgCut, llPaint, llQrGen,
                mConstraintTool, rvcalenderid, view13
            )
            FirebaseAnalytics.getInstance(mContext)

            return bindingN.rootView
        }
        // getResourceName gives "package:id/name", so the message names the missing view, e.g.
        // ".../id/clTools".
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    /**
     * Runs after the binding exists; a null binding means onCreateView did not finish, so nothing
     * is wired.
     */
    override fun initView(view: View) {
        if (binding == null) return

        // When there is no connection, the no-internet layout is swapped in first, but the rest of
        // the setup still runs.
        if (!NetworkUtils.isConnected(requireActivity())) {
            showAdLayout()
        }

        val appContext = mContext
        // Observed with viewLifecycleOwner, so the observer is removed with the view, while the
        // view model observers in loadCategoryData and setupAdViewModel are tied to the fragment
        // itself.
        ConnectionLiveData(appContext).observe(viewLifecycleOwner, CategoryObserver(this, 0))

        val blurRoot = (requireContext() as MainActivity).binding.revealLayout

        Log.d(className, "onAnimationEnd: enterReveal 11111  0.0")

        binding!!.include7.recyclerView.addOnScrollListener(RecyclerScrollListener(this, 1))

        ToastHelper.setToolClickListener(binding!!.llPaint, CategoryToolListener(this, 1))

        ToastHelper.setToolClickListener(binding!!.llQrGen, ToolListener(5))

        ToastHelper.setToolClickListener(binding!!.llBgCut, CategoryToolListener(this, 3))

        binding!!.ailogoid.setOnClickListener(CategoryClickListener(this, 0))
        binding!!.ivCustom.setOnClickListener(CategoryClickListener(this, 1))

        ViewUtils.onClick(binding!!.clSearchView, CategoryCallback(this, 8))
        ViewUtils.onClick(binding!!.ivSetting, CategoryCallback(this, 9))

        // If onCreate already found imageView16, that button gets click variant 2. Otherwise the
        // activity's closeIcon is shown, tagged "close" and given variant 3.
        if (closeButton != null) {
            closeButton?.setOnClickListener(CategoryClickListener(this, 2))
        } else {
            val activity = context as MainActivity
            closeButton = activity.binding.closeIcon
            ViewUtils.setVisible(closeButton, true)
            closeButton?.tag = "close"
            closeButton?.setOnClickListener(CategoryClickListener(this, 3))
        }

        items = ArrayList()

        // Both branches show the tools row; only the video branch also hides the empty image and
        // text.
        if (type != "Video") {
            ViewUtils.visible(binding!!.clTools)
            val activity = context as MainActivity
            val mainActivity = context as MainActivity
        } else {
            ViewUtils.visible(binding!!.clTools)
            val activity = context as MainActivity
            ViewUtils.gone(binding!!.include7.emptyImage)
            ViewUtils.gone(binding!!.include7.emptyText)
        }
        // Builds the plural label from type, e.g. "Video" becomes "No Videos".
        binding!!.include7.emptyText.text = "No " + type + "s"
        val v = GridLayoutManager.DEFAULT_SPAN_COUNT
        mContext
        // One span per row; CategorySpanSizeLookup decides item widths against that single span.
        binding!!.include7.recyclerView.layoutManager = GridLayoutManager(mContext, 1).apply {
            spanSizeLookup = CategorySpanSizeLookup(this@CategoryFragment, 0)
        }
        binding!!.include7.recyclerView.addItemDecoration(CategoryItemDecoration())

        adapter = HomeCategoryAdapter(
            viewModel,
            this, requireActivity(), binding!!.include7.recyclerView, type, StatelessCallback(1)
        )

        binding!!.include7.recyclerView.adapter = adapter
        // With fixed size, adapter changes do not re-measure the RecyclerView itself; up to 10
        // off-screen item views are kept for reuse without rebinding.
        binding!!.include7.recyclerView.setHasFixedSize(true)
        binding!!.include7.recyclerView.setItemViewCacheSize(10)
        binding!!.include7.recyclerView.isDrawingCacheEnabled = true

        ViewUtils.onClick(binding!!.ivShowAll, CategoryCallback(this, 0))

        // Data is fetched once; a later initView reuses the view models and their existing
        // observers.
        if (!loaded) {
            loaded = true

            // The secondary view model is created and fetching before the main category data is
            // requested.
            setupAdViewModel()
            loadCategoryData(type)
        }
    }

    /**
     * Replaces the loading and empty states with the no-internet layout. The container is cleared
     * first, so repeated calls never stack copies of that layout.
     */
    fun showAdLayout() {
        ViewUtils.gone(binding!!.include7.progressBar)
        ViewUtils.gone(binding!!.include7.progressBar)
        ViewUtils.gone(binding!!.ailogoid)
        ViewUtils.gone(binding!!.include7.emptyImage)
        ViewUtils.gone(binding!!.include7.emptyText)
        binding!!.include7.frameContainer.removeAllViews()

        // Inflated without a parent, so the root's layout params come from addView's defaults and
        // not from the container.
        val itemBinding = NoInternetBinding.inflate(
            LayoutInflater.from(mContext)
        )

        ViewUtils.show(binding!!.include7.frameContainer)
        binding!!.include7.frameContainer.addView(itemBinding.rootView)
        ViewUtils.onClick(binding!!.include7.frameContainer, StatelessCallback(2))

        // The retry text gets its own handler; taps elsewhere in the container go to
        // StatelessCallback(2).
        ViewUtils.onClick(itemBinding.retryText, CategoryCallback(this, 1))
    }


    /**
     * requireArguments throws IllegalStateException if no arguments were set. A missing "type" key
     * falls back to "Image".
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(className, "onCreate: 1")
        type = requireArguments().getString("type", "Image")
        // The match ignores case, so "Video" and "VIDEO" both skip the close-button lookup.
        when (type.lowercase()) {
            "video" -> {
            }

            else -> {
                // Assumes the host is MainActivity; any other host fails this cast.
                closeButton = (getContext() as MainActivity).findViewById(R.id.imageView16)
            }
        }

    }


    override fun onResume() {
        super.onResume()
        // Any exception here is printed and swallowed, so the reveal below is still scheduled.
        try {
            adapter?.showAds = true
            closeButton?.isEnabled = true
            // A null list counts as zero items, so the empty-state views are left as they are.
            if ((items?.size ?: 0) > 0) {
                if (binding != null)
                    bindingN.let { binding ->
                        ViewUtils.gone(binding.include7.emptyImage)
                        ViewUtils.gone(binding.include7.emptyText)
                    }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Runs 200 ms after resume, and only while enterRevealed is false and the fragment is
        // still attached.
        Handler(Looper.getMainLooper()).postDelayed({
            (context as? MainActivity)?.let { mainActivity ->
                if (enterRevealed) {
                    return@let
                }
                animateReveal(true)
            }
        }, 200)

    }

    /**
     * Animates the activity's revealLayout around a point 20 dp left of the search layout's right
     * edge, at its top. When isExpand is true the circle shrinks from maxRadius to 0; when it is
     * false the layout is made visible and grows from 0 to maxRadius. Each run lasts 500 ms.
     */
    fun animateReveal(isExpand: Boolean) {
        val blurView = (requireContext() as MainActivity).binding.revealLayout
        val clSearch = (requireContext() as MainActivity).binding.searchLayout

        val loc2 = Rect()
        closeButton?.getGlobalVisibleRect(loc2)
        val cx2 = loc2.centerX()
        val cy2 = loc2.centerY()
        var cy3 = 0
        var resourceId =
            resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            cy3 = resources.getDimensionPixelSize(resourceId)
        }

        // Uses 1.1 times the larger measured side, e.g. 1080×200 px gives 1188 px. Before layout
        // both sides measure 0, so the radius is 0.
        val maxRadius =
            (max(clSearch.measuredWidth.toDouble(), clSearch.measuredHeight.toDouble()) * 1.1)

        val revealAnim: Animator
        if (isExpand) {
            // At density 3 the inset is 60 px, so a right edge at 1080 puts the center at x =
            // 1020.
            val centerX = clSearch.right - ViewUtils.dpToPx(20f, requireContext()).toInt()
            val centerY = clSearch.top
            Utils.logInts(
                centerX,
                centerY,
                "enterReveal: 12121 ",
                " ",
                className
            )
            revealAnim = ViewAnimationUtils.createCircularReveal(
                blurView,
                centerX,
                centerY,
                maxRadius.toFloat(),
                0f
            )
            revealAnim.duration = 500
            // In the shrinking case only RevealAnimatorListener handles the end of the animation.
            revealAnim.addListener(RevealAnimatorListener(this, blurView, 1))
        } else {
            blurView.visibility = View.VISIBLE
            val centerX = clSearch.right - ViewUtils.dpToPx(20f, requireContext()).toInt()
            val centerY = clSearch.top
            Utils.logInts(
                centerX,
                centerY,
                "enterReveal: 33333 ",
                " ",
                className
            )
            revealAnim = ViewAnimationUtils.createCircularReveal(
                blurView,
                centerX,
                centerY,
                0f,
                maxRadius.toFloat()
            )
            revealAnim.duration = 500
            // The runnable fires at 400 ms, before the 500 ms animation ends.
            Handler(Looper.getMainLooper()).postDelayed(CategoryRunnable(this, 1), 400)
            revealAnim.addListener(CategoryAnimatorListener(this, 0))
        }

        revealAnim.start()
    }

    /**
     * Builds the main view model from a five-color palette and a repository wrapper.
     * ViewModelProvider on this fragment's store returns the existing instance on later calls, and
     * uses the factory only the first time. The premium state is set and observers are registered
     * before fetchData, so they are in place before the fetch is started.
     */
    fun loadCategoryData(type: String) {
        ViewUtils.log("Get All Data Call From Catagory Fragment", "FATZ")
        val gradientColors = arrayOf(
            ContextCompat.getColor(mContext, R.color.deep_purple_200),
            ContextCompat.getColor(mContext, R.color.light_blue_200),
            ContextCompat.getColor(mContext, R.color.yellow_200),
            ContextCompat.getColor(mContext, R.color.indigo_200),
            ContextCompat.getColor(mContext, R.color.cyan_200)
        )
        val repositoryWrapper =
            RepositoryWrapper(CategoryRepository(AppDatabaseProvider.getInstance(mContext)), 18)
        val factory =
            CategoryViewModelFactory(gradientColors, repositoryWrapper)
        // The class-keyed get at the end of this file turns the KClass into the Java class that
        // ViewModelProvider takes.
        categoryViewModel =
            ViewModelProvider(
                viewModelStore, factory,
                defaultViewModelCreationExtras
            )[CategoryViewModel::class]
        categoryViewModel.premiumState.setValue(isSubscribed())

        categoryViewModel.categoryData.observe(this, ObserverAdapter(19, CategoryCallback(this, 3)))
        categoryViewModel.loadingState.observe(this, ObserverAdapter(19, CategoryCallback(this, 4)))
        categoryViewModel.messageData.observe(this, CategoryObserver(this, 2))

        categoryViewModel.fetchData(type)
    }


    /**
     * Shows the card and builds a second view model, of another class, from the same store; the
     * provider keys by class, so it does not replace categoryViewModel. Its factory also receives
     * the subscription flag and 1.
     */
    fun setupAdViewModel() {
        // bindingN throws if the binding is absent; initView only calls this after its own null
        // check.
        ViewUtils.visible(bindingN.cardmainid)

        val gradientColors = arrayOf(
            ContextCompat.getColor(mContext, R.color.deep_purple_200),
            ContextCompat.getColor(mContext, R.color.light_blue_200),
            ContextCompat.getColor(mContext, R.color.yellow_200),
            ContextCompat.getColor(mContext, R.color.indigo_200),
            ContextCompat.getColor(mContext, R.color.cyan_200)
        )
        val database = AppDatabaseProvider.getInstance(requireActivity())
        val repositoryWrapper = RepositoryWrapper(CategoryRepository(database), 18)
        val factory =
            CategoryViewModelFactory(gradientColors, repositoryWrapper, isSubscribed(), 1)
        adViewModel = ViewModelProvider(
            viewModelStore, factory,
            defaultViewModelCreationExtras
        )[MoreCategoryViewModel::class]

        adViewModel.categoryData.observe(this, CategoryObserver(this, 1))
        adViewModel.premiumState.setValue(isSubscribed())
        adViewModel.loadingState.observe(this, ObserverAdapter(19, StatelessCallback(0)))
        adViewModel.messageData.observe(this, SimpleObserver(1))

        // Always fetches "image", whatever this fragment's type is.
        adViewModel.fetchData("image")
    }

}

/** ViewModelProvider 2.6 takes the Java class; the page names its view models by their Kotlin class. */
private operator fun <T : androidx.lifecycle.ViewModel> ViewModelProvider.get(modelClass: kotlin.reflect.KClass<T>): T =
    get(modelClass.java)
