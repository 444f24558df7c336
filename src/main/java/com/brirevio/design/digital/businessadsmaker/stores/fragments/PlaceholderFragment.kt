/*
 * Shows one store category's items as a three-column grid and turns a tap on an item into the
 * store's result or a download task. onCreate reads the category and type from the arguments.
 * onCreateView binds the layout. initView either shows the store's colour list or attaches paging
 * and calls setupViewModel(1). setupViewModel wires the view model's LiveData to FragmentInvoker
 * and FragmentObserver and starts the network request. A tap reaches handleClick, which checks the
 * network and a click counter in shared preferences, then calls addItem directly or after a delay.
 */
package com.brirevio.design.digital.businessadsmaker.stores.fragments

import app.adapters.GraphicsAdapter
import android.app.ProgressDialog
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBindings
import network.ApiClient
import api.ApiService
import com.google.firebase.analytics.FirebaseAnalytics
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.base.BaseFragment
import com.brirevio.design.digital.businessadsmaker.model.GraphicModel
import com.brirevio.design.digital.businessadsmaker.model.GraphicsCategoryModel
import com.brirevio.design.digital.businessadsmaker.stores.StoreActivity
import com.brirevio.design.digital.businessadsmaker.model.ColorPickerModel
import app.adapter.ContentAdapter
import selection.SelectionSource
import com.brirevio.design.digital.businessadsmaker.widgets.AnimationGridRecyclerView
import app.util2.AppFlags
import app.util2.AppUtils as NetworkUtils
import app.delegate.MultiRoleDelegate
import app.viewmodel.DatabaseViewModelFactory
import handlers.AppCallbacks
import app.core.dispatch.ViewUtils
import data.PermissionManager
import app.ui.binding.FragmentStoreBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import welbetix.frame.LoadMoreScrollListener
import logging.LogHelper
import observers.LiveDataObserver
import app.stores.tasks.DownloadItemCoroutine
import app.stores.tasks.FragmentInvoker
import app.stores.tasks.FragmentObserver
import app.stores.tasks.FragmentRunnable
import app.stores.tasks.GifDownloadCoroutine
import tasks.ItemClickRunnable
import app.stores.tasks.LoadItemCoroutine
import app.catalog.ContextViewModel
import viewmodels.GraphicsCallback
import java.text.SimpleDateFormat
import java.util.Date

class PlaceholderFragment : BaseFragment() {
    /**
     * Set only by setupViewModel, so it stays null on the colour tab and before the first load;
     * addItem's selection records are skipped while it is null.
     */
    private var viewModel: ContextViewModel? = null
    lateinit var adapter: GraphicsAdapter

    /** The graphics grid's adapter, as the store tasks name it. */
    val mGraphicAdapter: GraphicsAdapter
        get() = adapter
    /**
     * These flags are plain public fields with no logic here; the observers and tasks built with
     * this fragment can read and write them.
     */
    var isLoading = false
    var isRefreshing = false
    var isPremium = false
    var category: GraphicsCategoryModel? = null
    private var isGif = false
    lateinit var binding: FragmentStoreBinding
    private val tag = ""
    var wakeLock: PowerManager.WakeLock? = null

    /** Where the GIF conversion of a picked clip writes its result. */
    var outputPath: String = ""

    /** The log tag of the conversion steps. */
    val TAG: String?
        get() = className
    private var type = ""
    private var parentCategoryName = ""
    var spanCount = 1
    var page = 1
    var progressDialog: ProgressDialog? = null
    var adPreferences: SharedPreferences? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are required: requireArguments throws if the fragment was created without a
        // bundle.
        type = requireArguments().getString("type") ?: ""
        requireArguments().getString("size")
        // The category argument must be present, because a missing or null value fails the
        // non-null cast here.
        category = requireArguments().getSerializable("Graphics_Category") as GraphicsCategoryModel
        parentCategoryName = requireArguments().getString("parent_category_name") ?: ""
        requireArguments().getBoolean("is_story", true)
        requireArguments().getBoolean("is_custom", false)
        isGif = requireArguments().getBoolean("is_Gif", false)
        LogHelper.logWithPrefix(
            "mParentCategory: ",
            parentCategoryName,
            className
        )
        // A "Video" store is always treated as GIF content, whatever "is_Gif" said; setupViewModel
        // then sends gifFlag 1.
        if (type == "Video") {
            isGif = true
        }
        adPreferences = mContext.getSharedPreferences("AdSharePreferences", 0)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both the progress bar and the grid must exist in the layout. A missing one throws with
        // its resource name, and only the grid is kept in the binding.
        val root = inflater.inflate(R.layout.fragment_store, null, false) as ConstraintLayout
        val progressBarId = R.id.progressBar11
        if (ViewBindings.findChildViewById<ProgressBar>(root, progressBarId) != null) {
            val recyclerId = R.id.recycler_graphic_item
            val recyclerView = ViewBindings.findChildViewById<AnimationGridRecyclerView>(root, recyclerId)
            if (recyclerView != null) {
                this.binding = FragmentStoreBinding(root, recyclerView)
                return root
            }
            val missingId = root.resources.getResourceName(recyclerId)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(progressBarId))
    }

    override fun initView(view: View) {
        val viewUtils = ViewUtils
        // The activity must be a StoreActivity, because the cast fails otherwise.
        viewUtils.updateVisibility((this.mActivity as StoreActivity).binding.progressBar12)
        this.progressDialog = ProgressDialog(this.mContext, R.style.AppCompatAlertDialogStyle)
        // The same manager is given to the scroll listener below, so paging reads positions from
        // this three-column grid.
        val layoutManager = GridLayoutManager(this.mContext, 3)
        (this.binding.content as AnimationGridRecyclerView).setLayoutManager(layoutManager)
        val context = this.mContext
        this.adapter = GraphicsAdapter(
            context,
            ArrayList<GraphicModel>(),
            this.type,
            this.resources.getDimension(R.dimen.square8).toInt(),
            AppCallbacks(this)
        )
        (this.binding.content as AnimationGridRecyclerView).setAdapter(this.adapter)
        // The background store's Color tab: the store's colours (its colour list), a tap returns the colour.
        if (type == "Backgrounds" && category?.id == 0 && category?.catName == "Color") {
            val store = mActivity as StoreActivity
            val colours = ContentAdapter(store.itemList, mContext, object : SelectionSource {
                override fun onItemClick(position: Int, item: Any?) = store.finishWithColor((item as ColorPickerModel).color)
            })
            (binding.content as AnimationGridRecyclerView).adapter = colours
            // the page may come before the store's colours: they are shown once the store has them
            store.viewModel2.colorLiveData.observe(viewLifecycleOwner) { colours.notifyDataSetChanged() }
            // Returning here skips the scroll listener, setupViewModel and the premium check, so
            // this tab never makes a network request.
            return
        }
        (this.binding.content as AnimationGridRecyclerView).addOnScrollListener(LoadMoreScrollListener(layoutManager, this))
        // Always starts from page 1; later pages depend on the scroll listener, which gets this
        // fragment.
        setupViewModel(1)
        this.isPremium = isSubscribed()
    }

    fun addItem(graphicModel: GraphicModel?) {
        ViewUtils.printLog(
            "Type: " + this.type + " | Coin: " + graphicModel!!.coins
        )
        if (this.type == "Graphics" || type == "Video") {
            try {
                val firebaseAnalytics: FirebaseAnalytics =
                    FirebaseAnalytics.getInstance(mContext)
                val bundle = Bundle()
                // Key and value come from the category name with spaces replaced by underscores.
                // "Sale Offers" with uid 42 gives key "Sale_Offers" and value "Sale_Offers_42".
                // With no name the key is null and the value becomes "null_42".
                bundle.putString(
                    category?.catName?.let { s -> s.replace(" ", "_") },
                    (category?.catName?.let { s ->
                        s.replace(
                            " ",
                            "_"
                        )
                    })
                        .toString().trim() + "_" + graphicModel.uid
                )
                firebaseAnalytics.logEvent("kriadl_graphics", bundle)
            } catch (e: java.lang.Exception) {
                LogHelper.logWithPrefix("onItemClick: ", e.message, this.className)
            }
            Log.d(
                this.className,
                "addItem: " + category?.catName.toString() + " "
            )
            if (mContext is StoreActivity) {

                // Branch order matters: a model whose video path contains ".video" is loaded as
                // video even if its image is a GIF. Only when that fails is ".gif" in the image
                // checked, and everything else falls to the last branch.
                if (graphicModel.video.contains(".video")) {
                    lifecycleScope.launch(
                        Dispatchers.Main,
                        block = LoadItemCoroutine(this, graphicModel)
                    )
                } else if (graphicModel.image.contains(".gif")
                ) {
                    category?.catName?.let { catName -> this.viewModel?.recordSelection("Gifs", catName) }
                    lifecycleScope.launch(
                        Dispatchers.Main,
                        block = DownloadItemCoroutine(this, graphicModel)
                    )
                } else {
                    ViewUtils.logDebug(
                        "Click Here 1111", "DEVTAGGGGG"
                    )
                    category?.catName?.let { catName -> this.viewModel?.recordSelection("Graphics", catName) }
                    lifecycleScope.launch(
                        Dispatchers.Main,
                        block = GifDownloadCoroutine(this, graphicModel)
                    )
                }
            } else {
                Log.d(className, "addItem: 12")
                category?.catName?.let { catName -> this.viewModel?.recordSelection("Graphics", catName) }
                (mContext as StoreActivity).finishWithCategoryImage(
                    graphicModel.image ?: "",
                    category?.catName ?: ""
                )
            }
        } else {
            // Any type other than "Graphics" or "Video" ends the store at once with the item's
            // image as a background.
            category?.catName?.let { catName -> this.viewModel?.recordSelection("Backgrounds", catName) }
            Log.d(this.className, "addItem: 1 " + category?.catName)
            (mContext as StoreActivity).finishWithBackground(graphicModel.image)
        }
    }


    fun setupViewModel(page: Int) {
        // The client is built before the isAdded check, and nothing else is done with it when the
        // fragment is detached.
        val api = ApiClient(ApiClient.create(this.mContext))

        val permissionManager = PermissionManager(api, 18)
        // ViewModelProvider and the observers below need the fragment attached, so a detached
        // fragment gets no view model and no request.
        if (!this.isAdded) {
            return
        }
        val viewModelFactory = DatabaseViewModelFactory(this.mContext, permissionManager, type)
        val provider =
            ViewModelProvider(this.viewModelStore, viewModelFactory, this.defaultViewModelCreationExtras)
        // The provider is keyed to this fragment's store, so later calls for further pages get the
        // same view model instance back rather than a new one.
        val viewModel = provider.get(ContextViewModel::class.java)
        this.viewModel = viewModel
        val subscriptionState = viewModel.subscriptionState
        subscriptionState?.setValue(this.isSubscribed())
        this.viewModel?.loadResult?.observe(
            this, LiveDataObserver(
                24,
                FragmentInvoker(this, 0)
            )
        )
        this.viewModel?.refreshResult?.observe(
            this,
            FragmentObserver(
                this, 0
            )
        )
        this.viewModel?.errorResult?.observe(
            this, LiveDataObserver(
                24,
                FragmentInvoker(this, 1)
            )
        )
        this.viewModel?.loading?.observe(
            this,
            FragmentObserver(
                this, 1
            )
        )
        this.viewModel?.refreshing?.observe(
            this,
            FragmentObserver(
                this, 2
            )
        )
        this.viewModel?.let { vm ->
            val p_categoryId = category?.id ?: 0
            val p_isGlobal = category?.isGlobal ?: 0
            val gifFlag = if (isGif) 1 else 0
            // postValue delivers on the main thread, so the observers see refreshing false and
            // loading true after this call returns.
            vm.refreshing?.postValue(false)
            vm.loading?.postValue(true)
            val context = vm.context
            // Five palette colours are handed to the callback along with the page, the result list
            // and the ratio holder.
            val colors = arrayOf(
                ContextCompat.getColor(context, R.color.deep_purple_200),
                ContextCompat.getColor(context, R.color.light_blue_200),
                ContextCompat.getColor(context, R.color.yellow_200),
                ContextCompat.getColor(context, R.color.indigo_200),
                ContextCompat.getColor(context, R.color.cyan_200)
            )
            // A shared mutable holder that starts at "1:1", so the callback can change the ratio
            // it passes along.
            val ratio = Ref.ObjectRef<String>()
            ratio.element = "1:1"
            val list = ArrayList<Any?>()
            val repository = vm.repository
            // With the global flag set, every type uses getItems with the category id. The
            // isGlobal and GIF flags are then not sent.
            if (AppFlags.loadAll) {
                repository.client.service
                    .getItems(p_categoryId, 18, page, 11)
                    .enqueue(GraphicsCallback(vm, list, page, ratio, colors))
            } else {
                // Only backgrounds and graphics are loaded from the type-specific endpoints
                val call = if (vm.type == "Backgrounds") {
                    repository.client.service
                        .getBackgrounds(p_categoryId, p_isGlobal, 18, page, 11)
                } else {
                    // Any type other than "Backgrounds" or "Graphics" clears the loading flag and
                    // returns without a request, so the spinner does not stay on.
                    if (vm.type != "Graphics") {
                        vm.loading?.postValue(false)
                        return
                    }
                    repository.client.service
                        .getGraphics(p_categoryId, gifFlag, 18, page, 11)
                }
                // Same callback class as the getItems path, built through a constructor with a
                // different argument order.
                call.enqueue(GraphicsCallback(page, ratio, list, vm, colors))
            }
        }
    }


    override fun onPause() {
        super.onPause()
        val progressDialog = this.progressDialog
        // A dialog still showing when the fragment pauses is dismissed here so it does not stay
        // over the next screen.
        if (progressDialog != null && progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }


    override fun onResume() {
        super.onResume()
        // FragmentRunnable mode 0 runs 200 ms after every resume, on the main thread.
        Handler(Looper.getMainLooper()).postDelayed(FragmentRunnable(this, 0), 200)
    }

    companion object {
        @JvmStatic
        fun handleClick(fragment: PlaceholderFragment, model: GraphicModel?) {
            // Taps that arrive after the fragment is detached are ignored, since requireContext
            // would throw.
            if (fragment.isAdded) {
                ViewUtils.logDebug("Click Item ", "DEVTAGGGGG")
                val context = fragment.requireContext()
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.please_check_internet_connection),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Log.d(fragment.className, "handleClick: " + model!!.subType)
                    // Non-subscribers take the delayed path once the click counter reaches 2
                    if (!fragment.isSubscribed()) {
                        val context1 = fragment.mContext
                        SimpleDateFormat("dd/MM/yyyy").format(Date())
                        val sharedPreferences = context1.getSharedPreferences("MySetting", 0)
                        sharedPreferences.edit()
                        if (sharedPreferences.getInt("setAdsCount", 0) >= 2) {
                            val context2 = fragment.mContext
                            SimpleDateFormat("dd/MM/yyyy").format(Date())
                            val resetEditor = context2.getSharedPreferences("MySetting", 0).edit()
                            resetEditor.putInt("setAdsCount", 0)
                            // commit writes synchronously, so the reset is stored before the
                            // delayed task is queued.
                            resetEditor.commit()
                            Handler(Looper.getMainLooper()).postDelayed(ItemClickRunnable(fragment, model, 0), 800L)
                            return
                        }
                    }
                    val context1 = fragment.mContext
                    SimpleDateFormat("dd/MM/yyyy").format(Date())
                    val sharedPreferences = context1.getSharedPreferences("MySetting", 0)
                    val editor = sharedPreferences.edit()
                    // The count is raised before addItem runs, so it still advances if addItem
                    // throws.
                    editor.putInt("setAdsCount", sharedPreferences.getInt("setAdsCount", 0) + 1)
                    editor.commit()
                    sharedPreferences.getInt("setAdsCount", 0)
                    fragment.addItem(model)
                }
            }
        }
    }

}
