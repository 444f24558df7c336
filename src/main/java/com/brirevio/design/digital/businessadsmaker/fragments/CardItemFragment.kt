/*
 * Shows a grid of templates for one category, with a row of sub-category tags above it, and loads
 * the templates page by page from a ContentViewModel. onCreate reads the arguments: type, ratio,
 * sub-category list and flags. onCreateView builds the binding. initView then sets up the grid and
 * the tag row and starts the first fetch, so the arguments must be read and the binding made
 * before initView runs. Both setup methods get the same ContentViewModel from this fragment's view
 * model store. Each registers observers on its items, completed, errorMessage and loading data,
 * then calls fetchItems.
 */
package com.brirevio.design.digital.businessadsmaker.fragments

import androidx.lifecycle.ViewModelLazy
import producers.ArgProducer
import factories.FactoryProducer
import androidx.lifecycle.ViewModelProvider
import app.core.dispatch.ViewUtils
import stores.StoreProducer
import app.catalog.ContentViewModel
import views.CustomLockBinding
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.billing.subscription.SubscriptionViewModel
import app.delegate.MultiRoleDelegate
import app.sticker.PropertyChangedListener
import app.ui.base.ObserverDispatcher
import clicks.ItemClickCallback
import scroll.ScrollCallback
import app.update.ViewModelFactory
import app.viewmodel.DatabaseViewModelFactory
import com.brirevio.design.digital.businessadsmaker.base.BaseFragment
import com.brirevio.design.digital.businessadsmaker.data.model.SubCategory
import com.brirevio.design.digital.businessadsmaker.utility.CenterLayoutManager
import app.adapters.ImageListAdapter
import app.adapters.SubCategoryTagAdapter
import app.creation.callbacks.CardItemCallback
import app.creation.callbacks.CardItemObserver
import app.creation.callbacks.CardItemRunnable
import app.creation.callbacks.ClickActionHandler
import app.creation.callbacks.ImageSelectHandler
import app.creation.callbacks.ClickActionHandler as RootClickListener
import observers.LiveDataObserver
import com.brirevio.design.digital.businessadsmaker.R.layout as LayoutIds
import com.brirevio.design.digital.businessadsmaker.R.string as StringIds
import com.brirevio.design.digital.businessadsmaker.R.id as ViewIds
import androidx.viewbinding.ViewBindings
import database.DatabaseProvider
import data.PermissionManager
import network.ApiClient

class CardItemFragment : BaseFragment() {
    var adapter: ImageListAdapter? = null
    var categoryAdapter: SubCategoryTagAdapter? = null
    /**
     * Created once, without locking, the first time the store or factory producer below needs it;
     * the producers in viewModelDelegate share this one value.
     */
    private val viewModelOwner = lazy(LazyThreadSafetyMode.NONE, ArgProducer(ArgProducer(this, 8), 9))
    /**
     * The SubscriptionViewModel is made only when value is first read. That read happens in
     * setupRecyclerView, while the grid adapter is being built. The fourth argument supplies the
     * creation extras.
     */
    val viewModelDelegate = ViewModelLazy(
        SubscriptionViewModel::class,
        StoreProducer(viewModelOwner, 4),
        FactoryProducer(7, this, viewModelOwner),
        StoreProducer(viewModelOwner, 5)
    )

    init {
        MutableLiveData<Any?>()
    }

    /**
     * Stays null until a setup method runs. Every later call assigns the same instance again,
     * because the provider key never changes.
     */
    var viewModel: ContentViewModel? = null
    var isLoaded: Boolean = false
    var subCatId: Int = 0
    /**
     * Assigned a new empty list in setupRecyclerView before the adapter is built; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var items: ArrayList<Any>
    /**
     * Holds one name per distinct sub-category id and is rebuilt in initView.
     */
    val subCategoryNames = ArrayList<String>()

    var isProUser: Boolean = false
    var isSelected: Boolean = false
    var isPageVisible: Boolean = false

    /** Whether a page of templates is loading (the view model's loading flag, shown by the progress bar). */
    var isLoading: Boolean = false
    var fromAllCategory: Boolean = false
    var currentPage: Int = 1
    var pageSize: Int = 1
    /**
     * Compared only after lowercase(), so the "Image" default read in onCreate matches the "image"
     * branch.
     */
    var type: String = "image"
    /**
     * onCreate sets this to "" when the argument is missing, which gives a two-column grid in
     * setupRecyclerView.
     */
    var ratio: String = "1:1"
    /**
     * Taken from the first sub-category's categoryNewId and left at 0 if that fails. A value of 5
     * makes initView fetch by a sub-category id.
     */
    var categoryId: Int = 0
    /**
     * Null unless initView picks the first sub-category because categoryId is 5. setupViewModel
     * passes it as the sub-category filter.
     */
    var selectedId: Int? = null

    var subCategories = ArrayList<SubCategory>()

    /**
     * These observers are lazy so that repeated setup calls reuse one instance. LiveData ignores a
     * second observe of an observer already bound to the same owner, so fetching a later page adds
     * no duplicates. pageErrorObserver is shared by both setup paths.
     */
    private val pageItemsObserver by lazy { CardItemObserver(this, 2) }
    private val pageCompletedObserver by lazy { CardItemObserver(this, 3) }
    private val pageErrorObserver by lazy { LiveDataObserver(18, ClickActionHandler(0)) }
    private val pageLoadingObserver by lazy { CardItemObserver(this, 4) }
    private val idItemsObserver by lazy { CardItemObserver(this, 5) }
    private val idCompletedObserver by lazy { CardItemObserver(this, 1) }

    override fun initView(view: View) {
        try {
            // Any failure while subscribing to this factory's data is swallowed, so the rest of
            // initView still runs.
            ViewModelFactory(mContext).observe(viewLifecycleOwner, CardItemObserver(this, 0))
        } catch (e: Exception) {
            e.message
        }
        prefs = requireContext().getSharedPreferences("AdSharePreferences", Context.MODE_PRIVATE)
        isProUser = isSubscribed()
        // Runs on the main thread 100 ms later, after initView has returned.
        Handler(Looper.getMainLooper()).postDelayed(CardItemRunnable(this, 0), 100)
        // Builds the grid, its adapter and the items list before any fetch starts.
        setupRecyclerView()
        ViewUtils.log("Load Cat CardItemFG", "SUBCAT")
        // categoryId normally comes from subCategories[0] in onCreate, so on that path the list
        // has at least one entry here.
        if (categoryId == 5) {
            selectedId = subCategories[0].id
            setupViewModelWithId(selectedId)
        } else {
            // Loads page 1; selectedId is still null on this path.
            setupViewModel(1)
        }

        if (fromAllCategory) {
            ViewUtils.hide(binding.recyclerTag)
        } else {
            ViewUtils.show(binding.recyclerTag)
        }
        categoryAdapter =
            SubCategoryTagAdapter(ItemClickCallback(this))

        if (subCategories.isNotEmpty()) {
            if ((categoryAdapter?.currentList?.size ?: 0) == 0) {
                categoryAdapter?.submitList(
                    mutableListOf<SubCategory>().apply {
                        // The "All" tag has a null id and sits at index 0, the index given to
                        // selectedTag below.
                        add(SubCategory(null, categoryId, "All"))
                        addAll(subCategories)
                        ViewUtils.log("JaneBindCall--->" + subCategories.size.toString() + " ++" + selectedId, "========>4")

                    }
                )
            }
            // Keep the first sub category of each id
            val ids = ArrayList<Int>()
            val uniqueList = ArrayList<SubCategory>()
            // For example, ids 3, 3, 7 give names for the first 3 and for 7 only. The tag adapter
            // above still gets the full list, so names and tags can differ in count. A null id
            // throws at the !! below.
            for (category in subCategories) {
                if (!ids.contains(category.id)) {
                    ids.add(category.id!!)
                    uniqueList.add(category)
                }
            }
            // Cleared first so that running initView again does not append a second copy of the
            // names.
            subCategoryNames.clear()
            subCategoryNames.addAll(uniqueList.map {
                ViewUtils.log("========>5", "JaneBindCall--->" + subCategories.size.toString() + " ======>" + it.name!! + " ++" + selectedId)
                it.name!!
            })
            if (fromAllCategory) {
                ViewUtils.hide(binding.recyclerTag)
            } else {
                ViewUtils.show(binding.recyclerTag)
            }
        }

        ViewUtils.printLog("TRaggg : $fromAllCategory")
        categoryAdapter?.selectedTag = 0
        binding.recyclerTag.layoutManager = CenterLayoutManager(0)
        binding.recyclerTag.adapter = categoryAdapter


    }

    fun showErrorLayout() {
        try {
            // The layout is inflated on every call, but it is attached and given click handlers
            // only while the container is empty, so later calls keep the first copy.
            val errorBinding = databinding.LayoutNoInternetBinding.inflate(LayoutInflater.from(mContext))

            ViewUtils.hide(binding.progressBar4) // hide progress
            ViewUtils.show(binding.errorContainer) // show error container
            if (binding.errorContainer.childCount == 0) {
                binding.errorContainer.addView(errorBinding.root)

                ViewUtils.setOnClick(errorBinding.errorRoot, RootClickListener(29))

                ViewUtils.setOnClick(errorBinding.actionText, CardItemCallback(this, 0))
            }
        } catch (e: Exception) {

        }
    }

    lateinit var binding: CustomLockBinding
    var prefs: SharedPreferences? = null

    override fun onActivityResult(i1: Int, i2: Int, intent: Intent?) {
        super.onActivityResult(i1, i2, intent)
        ViewUtils.log("Card Item Frtagment onACtivcity Resumt Call", "JANEDOEIIIII")

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)


    }

    /**
     * The arguments must include "subCategory". A missing value fails the cast to a non-null list.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        arguments?.let{
            type = it.getString("type", "Image")
            subCategories = it.getSerializable("subCategory") as ArrayList<SubCategory>
            try {
                // If the list is empty or categoryNewId is null, the exception is swallowed and
                // categoryId stays 0.
                categoryId = subCategories[0].categoryNewId!!
            }catch (ex:Exception){}
            ratio = it.getString("ratio", "")
            fromAllCategory = it.getBoolean("isFromAllcat", false)
            // Used as the fetch filter only when fromAllCategory is true.
            subCatId = it.getInt("subCatID", 0)
            ViewUtils.printLog("My Sub Cat: $subCatId")

        }
    }

    /**
     * Each required child view is looked up in turn. i always holds the id of the lookup in
     * progress, so the exception names the first view that is missing. For example, if
     * progressBar4 is absent, the message gives that resource name.
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val view = inflater.inflate(LayoutIds.fragment_card_item, group, false)
        var i = ViewIds.banneradid
        val layout = ViewBindings.findChildViewById(view, i) as FrameLayout?
        if (layout != null) {
            i = ViewIds.errorContainer
            val layout2 = ViewBindings.findChildViewById(view, i) as FrameLayout?
            if (layout2 != null) {
                i = ViewIds.imageView9
                val view2 = ViewBindings.findChildViewById(view, i) as ImageView?
                if (view2 != null) {
                    i = ViewIds.no_data_found
                    val view3 = ViewBindings.findChildViewById(view, i) as TextView?
                    if (view3 != null) {
                        i = ViewIds.progressBar4
                        val progressBar = ViewBindings.findChildViewById(view, i) as ProgressBar?
                        if (progressBar != null) {
                            i = ViewIds.recyclerTag
                            val view4 = ViewBindings.findChildViewById(view, i) as RecyclerView?
                            if (view4 != null) {
                                i = ViewIds.view13
                                val view5 = ViewBindings.findChildViewById<View>(view, i)
                                if (view5 != null) {
                                    i = ViewIds.viewImageRecyclerView
                                    val view6 = ViewBindings.findChildViewById(view, i) as RecyclerView?
                                    if (view6 != null) {
                                        // Built only after all eight children are found; the root
                                        // is cast to ConstraintLayout.
                                        binding = CustomLockBinding(view as ConstraintLayout, layout, layout2, view2, view3, progressBar, view4, view5, view6)
                                        return binding.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(i)))
    }


    override fun onResume() {
        super.onResume()

        adapter?.resumed = true

        // Posted 200 ms after resume, on the main looper.
        Handler(Looper.getMainLooper()).postDelayed(CardItemRunnable(this, 1), 200)
    }

    /**
     * The parameter hides the categoryId field. this.categoryId is the parent category, and the
     * parameter is the chosen sub-category id.
     */
    fun setupViewModelWithId(categoryId: Int?) {
        // A type of "Video", for example, lowercases to "video" and falls through to the no_videos
        // text.
        when (type.lowercase()) {
            "image" -> {
                binding.noDataFound.text = getString(StringIds.no_cards)
            }

            "all" -> {
                binding.noDataFound.text = getString(StringIds.no_data_found)
            }

            else -> {
                binding.noDataFound.text = getString(StringIds.no_videos)
            }
        }
        val permissionManager = PermissionManager(
            ApiClient(ApiClient.create(mContext)),
            18
        )
        val database = DatabaseProvider.getDatabase(mContext)
        val factory = DatabaseViewModelFactory(
            database,
            permissionManager,
            type
        )
        // The key matches the default key that ViewModelProvider.get(Class) uses. Both setup
        // methods therefore share one ContentViewModel in this fragment's store, and the factory
        // is used only when no instance exists yet.
        val provider = ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)
        val modelClass = ContentViewModel::class
        val className = modelClass.qualifiedName ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
         viewModel =
            provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$className", modelClass.java) as ContentViewModel
        // The context and subscription flag are set before the observers attach and before
        // fetchItems runs.
        viewModel!!.context = mContext
        viewModel!!.fetchStatus.setValue(isSubscribed())
        viewModel!!.items.observe(this, idItemsObserver)
        viewModel!!.completed.observe(this, idCompletedObserver)
        viewModel!!.errorMessage.observe(this, pageErrorObserver)
        // Unlike the lazy observers, a new dispatcher is made on each call, so each call registers
        // one more loading observer.
        viewModel!!.loading.observe(this, ObserverDispatcher(3, this, categoryId))
        // Uses subCatId when the screen was opened from all categories; otherwise uses the id
        // passed in. The page is always 1.
        viewModel!!.fetchItems( this.categoryId, if (fromAllCategory) subCatId else categoryId, 1)
    }

    /**
     * page is passed straight to fetchItems. Calling this again for the next page reuses the same
     * view model and observers.
     */
    fun setupViewModel(page: Int) {
        try {
            when (type.lowercase()) {
                "image" -> {
                    binding.noDataFound.text = getString(StringIds.no_cards)
                }

                "all" -> {
                    binding.noDataFound.text = getString(StringIds.no_data_found)
                }

                else -> {
                    binding.noDataFound.text = getString(StringIds.no_videos)
                }
            }

        }catch (e:Exception){}

            val permissionManager = PermissionManager(
                ApiClient(ApiClient.create(mContext)),
                18
            )
            val database = DatabaseProvider.getDatabase(mContext)
            // Without a context, nothing is observed or fetched. The PermissionManager and
            // database above are still built with mContext.
            if (context != null) {
                val factory = DatabaseViewModelFactory(
                    database,
                    permissionManager,
                    type
                )
                val provider = ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)
                val modelClass = ContentViewModel::class
                val className = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                viewModel =
                    provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$className", modelClass.java) as ContentViewModel
                viewModel!!.context = mContext
                viewModel!!.fetchStatus.setValue(isSubscribed())
                // Applies the same tag-row visibility rule as initView, since this method can run
                // again without initView.
                if (fromAllCategory)
                    ViewUtils.hide(binding.recyclerTag)
                else
                    ViewUtils.show(binding.recyclerTag)

                viewModel!!.items.observe(this, pageItemsObserver)
                viewModel!!.completed.observe(this, pageCompletedObserver)
                viewModel!!.errorMessage.observe(this, pageErrorObserver)
                viewModel!!.loading.observe(this, pageLoadingObserver)

                // The sub-category filter is subCatId when fromAllCategory is true, otherwise
                // selectedId, which may be null.
                viewModel!!.fetchItems(
                    this.categoryId,
                    if (fromAllCategory) subCatId else selectedId,
                    page
                )
            }
        }

    fun setupRecyclerView() {
        // Assigning a new list to items inside the log call is the needed side effect; the adapter
        // below is built with this list.
        ViewUtils.log("========>3", "JaneBindCall--->" + ArrayList<Any>().also { items = it }.size.toString())

        // Set the layout manager and adjust parameters based on the ratio
        val staggeredGridLayoutManager: StaggeredGridLayoutManager =
            StaggeredGridLayoutManager(if (ratio == "205:78" || ratio == "7:4" || ratio == "16:9" || ratio == "728:180") 1 else 2, StaggeredGridLayoutManager.VERTICAL).apply {
                // Lets the layout manager move items between spans to close gaps that open after
                // changes.
                gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
                isItemPrefetchEnabled = true
            }
        binding.viewImageRecyclerView.layoutManager = staggeredGridLayoutManager

        // Initialize progress handling based on visibility
        try {
            // Hide the recycler view and show the progress bar if it's not already visible
            ViewUtils.hide(binding.viewImageRecyclerView)
            // The grid is hidden and the progress bar shown while a load is pending.
            if (binding.progressBar4.visibility != View.VISIBLE) {
                Log.d("SUBCAT", "setupRV: 1234566778")
                ViewUtils.show(binding.progressBar4)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Setup the adapter if not already set
        if (adapter == null && isAdded && activity != null) {
            adapter = ImageListAdapter(
                viewModelDelegate.value,
                this,
                requireActivity(),
                binding.viewImageRecyclerView,
                items,
                ImageSelectHandler(),
                PropertyChangedListener(this, 4)
            )
        }

        // Assign the adapter to the RecyclerView
        binding.viewImageRecyclerView.adapter = adapter

        // Add a scroll listener
        binding.viewImageRecyclerView.addOnScrollListener(ScrollCallback(1, staggeredGridLayoutManager, this))
    }


}
