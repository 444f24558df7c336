/*
 * Shows a grid of categories for one media type, read from the "type" argument, and runs a
 * circular reveal on the host activity's reveal layout. onCreate must run first: it sets mediaType
 * and, for types other than video, takes the close button from the activity. onCreateView then
 * builds the view binding. initView relies on both: it wires the click handlers, sets up a
 * one-column RecyclerView with HomeCategoryAdapter, and calls loadData once per fragment instance.
 * loadData fills the list through CategoryViewModel LiveData. Every MainActivity cast throws
 * ClassCastException if the fragment is hosted by another activity.
 */
package com.brirevio.design.digital.businessadsmaker.fragments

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
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.activities.MainActivity
import com.brirevio.design.digital.businessadsmaker.base.BaseFragment
import databinding.LayoutNoInternetBinding as NativeAdBinding
import app.billing.subscription.SubscriptionViewModel
import app.catalog.CategoryViewModel
import databinding.FragmentVideocategoryBinding as ContactBinding
import androidx.lifecycle.ViewModelProvider
import app.core.dispatch.dpToPx
import app.core.dispatch.hide
import app.core.dispatch.setOnClick
import app.core.dispatch.setVisible
import app.core.dispatch.show
import app.creation.callbacks.ClickActionHandler
import callbacks.CategoryObserver
import callbacks.GridSpacingDecoration
import callbacks.SpanSizeProvider
import callbacks.VideoActionListener
import callbacks.VideoAnimListener
import callbacks.VideoCallback
import callbacks.VideoClickListener
import callbacks.VideoRunnable
import app.core.dispatch.onSingleClick as setSafeClick
import app.delegate.MultiRoleDelegate
import network.ApiClient
import databinding.CategoryContentBinding as HomePagerBinding
import listeners.SimpleClickListener
import dialogs.DialogClickListener
import options.DialogDismissListener
import app.fragment.anim.FragmentAnimListener
import app.adapters.HomeCategoryAdapter
import observers.LiveDataObserver
import data.PermissionManager
import app.util2.isConnected
import app.update.ViewModelFactory
import app.viewmodel.ArrayViewModelFactory
import androidx.viewbinding.ViewBindings
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Host views such as the close button, reveal layout and toolbar belong to MainActivity. The
 * fragment reaches them through casts rather than through its own binding.
 */
class VideoFragment: BaseFragment() {
    var timestamp: Long = 0
    /**
     * Defaults to "Image" and is replaced in onCreate from the arguments. It controls tool
     * visibility, the empty text and what loadData requests.
     */
    var mediaType:String="Image"
    /**
     * Stays null until loadData runs. It is created in the fragment's own ViewModelStore, so it is
     * shared with any other lookup under the same key.
     */
    var viewModel:CategoryViewModel?=null
    /**
     * initView sets this to an empty list on every run. onResume reads its size to decide whether
     * to hide the empty-state views.
     */
    var items:ArrayList<Any>?=null
    var adapter:HomeCategoryAdapter?=null
    var closeButton: ImageView?=null
    var isRevealed:Boolean=false
    var _binding: ContactBinding?= null
    /**
     * Throws if read before onCreateView has built the binding, or after the required-view check
     * has failed.
     */
    val binding get() = _binding ?: throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")
    /**
     * This flag belongs to the fragment, not the view, so it survives view recreation. Returning
     * from the back stack therefore reuses the loaded data instead of calling loadData again.
     */
    var dataLoaded:Boolean=false

    /**
     * Created lazily and scoped to this fragment. It is passed to the adapter in initView.
     */
    val viewModel2: SubscriptionViewModel by viewModels()

    init {
        MutableLiveData<Any>()
        MutableLiveData<Any>()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching, because the fragment manager adds the returned root to the
        // container.
        val view = inflater.inflate(R.layout.fragment_videocategory, container, false)
        // Every required child must be present; the first missing one is reported by its id.
        var missingId = R.id.appbar
        // missingId is set before each lookup. Any return@run leaves it holding the id that
        // failed: if clTools is missing, the block exits with missingId equal to R.id.clTools and
        // the code below reports that name. Views that are only null-checked must still exist, but
        // they are not kept in the binding.
        run {
            if (ViewBindings.findChildViewById(view, missingId) as AppBarLayout? == null) return@run
            missingId = R.id.clSearchView
            val clSearchView = ViewBindings.findChildViewById(view, missingId) as ImageView? ?: return@run
            missingId = R.id.clTools
            val clTools = ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@run
            missingId = R.id.collapsing_toolbar
            if (ViewBindings.findChildViewById(view, missingId) as CollapsingToolbarLayout? == null) return@run
            missingId = R.id.include7
            val include7View = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            val includeHomePager = HomePagerBinding.bind(include7View)
            missingId = R.id.ivBgCut
            if (ViewBindings.findChildViewById(view, missingId) as ImageView? == null) return@run
            missingId = R.id.ivCustom
            val ivCustom = ViewBindings.findChildViewById(view, missingId) as ImageView? ?: return@run
            missingId = R.id.ivLogoGen
            if (ViewBindings.findChildViewById(view, missingId) as ImageView? == null) return@run
            missingId = R.id.ivNameGen
            if (ViewBindings.findChildViewById(view, missingId) as ImageView? == null) return@run
            missingId = R.id.ivPaint
            if (ViewBindings.findChildViewById(view, missingId) as ImageView? == null) return@run
            missingId = R.id.ivQrGen
            if (ViewBindings.findChildViewById(view, missingId) as ImageView? == null) return@run
            missingId = R.id.ivSetting
            val ivSetting = ViewBindings.findChildViewById(view, missingId) as ImageView? ?: return@run
            missingId = R.id.llBgCut
            val llBgCut = ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@run
            missingId = R.id.llNameGen
            if (ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? == null) return@run
            missingId = R.id.llPaint
            val llPaint = ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@run
            missingId = R.id.llQrGen
            val llQrGen = ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@run
            missingId = R.id.llogoGen
            if (ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? == null) return@run
            missingId = R.id.mConstraintTool
            val mConstraintTool = ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@run
            missingId = R.id.txtAppName
            if (ViewBindings.findChildViewById(view, missingId) as TextView? == null) return@run
            missingId = R.id.txtBgCut
            if (ViewBindings.findChildViewById(view, missingId) as TextView? == null) return@run
            missingId = R.id.txtLogoGen
            if (ViewBindings.findChildViewById(view, missingId) as TextView? == null) return@run
            missingId = R.id.txtNameGen
            if (ViewBindings.findChildViewById(view, missingId) as TextView? == null) return@run
            missingId = R.id.txtPaint
            if (ViewBindings.findChildViewById(view, missingId) as TextView? == null) return@run
            missingId = R.id.txtQrGen
            if (ViewBindings.findChildViewById(view, missingId) as TextView? == null) return@run
            missingId = R.id.txtTools
            if (ViewBindings.findChildViewById(view, missingId) as TextView? == null) return@run
            missingId = R.id.view13
            val view13 = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            // The root must be a CoordinatorLayout, or the cast throws ClassCastException.
            _binding = ContactBinding(
                view as CoordinatorLayout, clSearchView, clTools, includeHomePager, ivCustom, ivSetting,
                llBgCut, llPaint, llQrGen, mConstraintTool, view13
            )
            // run is inline, so this returns from onCreateView itself. The throw below is reached
            // only when a lookup has failed.
            return binding.root
        }
        // getResourceName gives the "package:type/entry" form. If the id has no resource name, it
        // throws Resources.NotFoundException.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView(view: View) {
        // Returns silently when the binding was never built, so none of the setup below runs.
        if (_binding == null) {
            return
        }
        // When offline, the no-internet layout is shown, but setup still continues and loadData is
        // still called.
        val isActive = isConnected(requireActivity())
        if (!isActive){
            showEmptyState()
        }
        ViewModelFactory(mContext).init(this, VideoCallback(this, 0))
        val revealLayout = (requireContext() as MainActivity).binding.revealLayout
        Log.d(className, "onAnimationEnd: enterReveal 11111  0.0")
        binding.llBgCut.setSafeClick(CategoryObserver(this,1))
        binding.llPaint.setSafeClick(SimpleClickListener(5))
        binding.llQrGen.setSafeClick(CategoryObserver(this,2))
        binding.ivCustom.setOnClick(VideoActionListener(this,5))
        binding.clSearchView.setOnClick(VideoActionListener(this,6))
        binding.ivSetting.setOnClick(VideoActionListener(this,7))
        // Not null here when onCreate found imageView16, or when an earlier initView already set
        // it. In that case only the click listener is replaced. Otherwise the activity's ivClose
        // is used, shown, tagged "close" and given listener variant 1.
        if (closeButton != null) {
            closeButton!!.setOnClickListener(VideoClickListener(this, 0))
        } else {
            closeButton = (context as MainActivity).binding.ivClose
            closeButton?.setVisible(true)
            closeButton?.tag="close"
            closeButton?.setOnClickListener(VideoClickListener(this, 1))
        }

        items=ArrayList()
        // Exact, case-sensitive match, while onCreate lowercases before comparing. Only "Video"
        // hides the tools row and the empty image and text.
        if (mediaType!="Video"){
            binding.clTools.show()
            context as MainActivity
            context as MainActivity
        }else{
            binding.clTools.hide()
            context as MainActivity
            binding.includeHomePager.emptyImage.hide()
            binding.includeHomePager.emptyText.hide()

        }
        // Appends "s", so the default type gives "No Images" and "Video" gives "No Videos".
        binding.includeHomePager.emptyText.text="No $mediaType"+"s"
        // Span count 1 gives a single column. SpanSizeProvider can only return span sizes up to
        // that count.
        val layoutManager = GridLayoutManager(mContext, 1).apply {
            spanSizeLookup = SpanSizeProvider(this@VideoFragment, 1)
        }
        binding.includeHomePager.recyclerView.layoutManager = layoutManager
        binding.includeHomePager.recyclerView.addItemDecoration(GridSpacingDecoration())
        adapter = HomeCategoryAdapter(viewModel2,this, requireActivity(), binding.includeHomePager.recyclerView,mediaType, VideoActionListener(this,3))
        binding.includeHomePager.recyclerView.adapter = adapter
        binding.includeHomePager.recyclerView.setHasFixedSize(true)
        // Keeps up to 10 off-screen item views bound, so they need not be rebound when they scroll
        // back into view.
        binding.includeHomePager.recyclerView.setItemViewCacheSize(10)
        binding.includeHomePager.recyclerView.isDrawingCacheEnabled = true
        // Set to true before the call, so loadData runs at most once per fragment instance,
        // however many times initView runs.
        if (!dataLoaded) {
            dataLoaded = true
            loadData(mediaType)
        }
        FirebaseAnalytics.getInstance(mContext)

    }


    /**
     * Needs a non-null binding, which initView checks before calling this.
     */
    fun showEmptyState(){
        binding.includeHomePager.progress.hide()
        binding.includeHomePager.emptyImage.hide()
        binding.includeHomePager.emptyText.hide()
        binding.includeHomePager.progress.hide()
        // Clears the container first, so repeated calls replace the no-internet layout instead of
        // stacking copies.
        binding.includeHomePager.container.removeAllViews()
        // Inflated without a parent and added to the container just below.
        val adBinding = NativeAdBinding.inflate(LayoutInflater.from(mContext))
        binding.includeHomePager.container.show()
        binding.includeHomePager.container.addView(adBinding.root)
        binding.includeHomePager.container.setOnClick(ClickActionHandler(15))
        adBinding.actionText.setOnClick(VideoActionListener(this,0))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(className, "onCreate: 1")
        // requireArguments throws IllegalStateException if the fragment has no arguments. If
        // "type" is absent, the value falls back to "Image".
        mediaType= requireArguments().getString("type","Image")
        // Case-insensitive, so "Video" and "VIDEO" both skip the lookup. findViewById returns null
        // if the activity has no imageView16, and closeButton then stays null until initView.
        if (!mediaType.lowercase(Locale.ROOT).equals("video")){
            closeButton = (context as MainActivity).findViewById(R.id.imageView16)
        }
    }

    fun animateReveal(isEnter: Boolean) {
        // Stops before requireContext, which throws when the fragment is not attached.
        if (!isAdded) {
            return
        }

        // The view is held in a Ref so FragmentAnimListener receives the same reference object.
        val v = Ref.ObjectRef<View>()
        v.element = (requireContext() as MainActivity).binding.revealLayout
        val toolbar = (requireContext() as MainActivity).binding.toolbar

        val iconRect = Rect().apply {
            // If closeButton is null, the rect stays empty.
            closeButton?.getGlobalVisibleRect(this)
        }

        val centerX = iconRect.centerX()
        val centerY = iconRect.centerY()

        var statusBarHeight = 0
        // getIdentifier returns 0 when the dimen is not found, so the height then stays 0.
        val statusBarId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (statusBarId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(statusBarId)
        }

        // 10% larger than the toolbar's longer side: a 1080 x 168 px toolbar gives 1188.0. Before
        // layout, both sizes are 0 and so is the radius.
        val radius = maxOf(toolbar.measuredWidth, toolbar.measuredHeight) * 1.1

        // Both branches center the circle 20 dp, converted by dpToPx, left of the toolbar's right
        // edge on its top line. With isEnter true, the circle shrinks from the radius to 0.
        // Otherwise it grows from 0.
        val anim = if (isEnter) {
            val cx2 = toolbar.right - dpToPx(20f, requireContext()).toInt()
            val cy2 = toolbar.top
            Log.d(className, "enterReveal: 12121 $cx2 $cy2")
            // createCircularReveal throws IllegalStateException if the reveal layout is detached
            // from the window.
            ViewAnimationUtils.createCircularReveal(
                v.element, cx2, cy2, radius.toFloat(), 0f
            ).apply {
                duration = 500
                addListener(FragmentAnimListener(this@VideoFragment, v, 4))
            }
        } else {
            // Made visible before the growing reveal starts, because clipping an invisible view
            // shows nothing.
            v.element.visibility = View.VISIBLE
            val cx2 = toolbar.right - dpToPx(20f, requireContext()).toInt()
            val cy2= toolbar.top
            Log.d(className, "enterReveal: 33333 $cx2 $cy2")
            ViewAnimationUtils.createCircularReveal(
               v.element, cx2, cy2, 0f, radius.toFloat()
            ).apply {
                duration = 500
                // Posted at 400 ms, so the runnable fires before the 500 ms animation ends and
                // before the listener's end callback.
                Handler(Looper.getMainLooper()).postDelayed(VideoRunnable(this@VideoFragment, 1), 400)


                addListener(VideoAnimListener(this@VideoFragment, 3))
            }
        }
        anim.start()
    }
    override fun onResume() {
        super.onResume()
        try {
            adapter?.showAds = true
            // Re-enables the close button on every resume. Any exception in this block is only
            // printed, so resuming continues.
            closeButton?.isEnabled = true
            val itemCount = items?.size ?: 0
            // The binding is checked as well, because onResume can run while no view binding
            // exists.
            if (itemCount>0&&_binding!=null) {

                binding.includeHomePager.emptyImage.hide()
                binding.includeHomePager.emptyText.hide()
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        // Posted to the main looper and run 200 ms after each resume.
        Handler(Looper.getMainLooper()).postDelayed(VideoRunnable(this, 0), 200)
    }

    fun loadData(type: String){
        // Five palette colors are passed to the view model factory together with the API-backed
        // manager.
        val colors = arrayOf(
            ContextCompat.getColor(mContext, R.color.deep_purple_200),
            ContextCompat.getColor(mContext, R.color.light_blue_200),
            ContextCompat.getColor(mContext, R.color.yellow_200),
            ContextCompat.getColor(mContext, R.color.indigo_200),
            ContextCompat.getColor(mContext, R.color.cyan_200)
        )
        val retrofitManager= PermissionManager(ApiClient(ApiClient.get(mContext)),18)
        Log.d(className, "getAllData: $mediaType")
        val viewModelFactory= ArrayViewModelFactory(colors,retrofitManager)
        val provider = ViewModelProvider(
            store = viewModelStore,
            factory = viewModelFactory,
            defaultCreationExtras = defaultViewModelCreationExtras
        )
        val viewModelClass=CategoryViewModel::class
        val qualifiedName = viewModelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key has the same format as the default key, so this returns the same instance that a
        // plain get of CategoryViewModel on this store would return. The factory is used only if
        // no instance exists yet.
        viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", viewModelClass.java)
        // LiveData.value must be set on the main thread.
        viewModel!!.errorLiveData.value = isSubscribed()
        // The observers use the fragment as lifecycle owner, not its view. They stay registered
        // until the fragment is destroyed, across view recreations.
        viewModel!!.mediaLiveData.observe(this@VideoFragment, LiveDataObserver(23, VideoActionListener(this,1)))
        viewModel!!.categoryLiveData.observe(this@VideoFragment, LiveDataObserver(23, VideoActionListener(this,2)))
        viewModel!!.loadingLiveData.observe(this@VideoFragment, VideoCallback(this,1))
        // Loading starts only after all three observers are attached. Note that it uses the
        // parameter, not the mediaType field.
        viewModel!!.loadMedia(type)

    }

    companion object{

        /**
         * requireActivity throws if the fragment is detached. The positive button uses handler
         * variant 9 on this fragment. The negative button uses the dismiss listener.
         */
        fun showPermissionDialog(activity: VideoFragment) {
            val builder = AlertDialog.Builder(activity.requireActivity())
            builder.setTitle(activity.getString(R.string.permission_required))
            builder.setMessage(activity.getString(R.string.permission_are_required_to_this_feature))
            builder.setPositiveButton(activity.getString(R.string.oktv), DialogClickListener(activity,9))
            builder.setNegativeButton(activity.getString(R.string.cancel), DialogDismissListener(16))
            // Showing a dialog on a finishing activity can fail with a window token error, so in
            // that case no dialog is shown.
            if (!activity.requireActivity().isFinishing) {
                builder.create().show()
            }
        }

    }

}
