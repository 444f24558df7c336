/*
 * Hosts a category's card fragment and an image search panel above it. onCreate binds every
 * required view into CategoryItemBinding, throwing if any is missing, then loads a native ad.
 * initViews builds the SearchViewModel2, copies the intent extras into fields, and hands them to a
 * CardItemFragment; it and bindListeners read binding, so onCreate must have set binding first.
 * loadQueryPage attaches the search observers once and starts a search coroutine for each page.
 * hideSearch and onBackPressed share a back-press counter in PrefsHelper; they either close the
 * open search panel or leave the screen.
 */
package com.brirevio.design.digital.businessadsmaker.activities

import builders.ElementBuilder

import androidx.lifecycle.ViewModelProvider
import app.core.dispatch.ViewUtils

import app.util2.AppConfig
import app.util2.PagerMode

import app.catalog.SearchImageTask
import app.catalog.SearchViewModel2

import app.ui.base.BaseActivity
import app.ui.base.QueryObserver

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.brirevio.design.digital.businessadsmaker.data.model.SubCategory
import com.brirevio.design.digital.businessadsmaker.fragments.CardItemFragment

import app.ads2.NativeAdManager
import bus.AppBus as SubscriptionState
import app.billing.subscription.SubscriptionViewModel
import network.ApiClient
import network.ApiClient as RemoteDataSource
import data.PermissionManager as Repository
import app.update.ViewModelFactory as ContextStateLiveData
import observers.LiveDataObserver as ObserverAdapter
import com.brirevio.design.digital.businessadsmaker.R.layout as LayoutIds
import com.brirevio.design.digital.businessadsmaker.R.string as StringIds
import com.brirevio.design.digital.businessadsmaker.R.id as ViewIds
import app.search.adapter.MediaSearchAdapter
import app.ui.binding.CategoryItemBinding
import databinding.LayoutNoInternetBinding as CreationPageHost
import app.ui.callbacks2.CategoryActionHandler
import app.ui.callbacks2.CategoryCallback
import app.ui.callbacks2.CategoryItemTask
import app.ui.callbacks2.CategoryStateObserver
import app.ui.callbacks2.PagerPageListener
import app.creation.callbacks.ClickActionHandler as ErrorClickAction
import app.ui.callbacks2.CategoryQueryHandler
import factory.ViewModelFactory
import app.util.PermissionManager
import prefs.PrefsHelper
import androidx.viewbinding.ViewBindings

import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import kotlin.jvm.internal.Ref

class CategoryItemActivity : BaseActivity() {

  val viewModelDelegate: Lazy<SubscriptionViewModel> = viewModels()
  /**
   * Assigned in initViews. totalPages, loadQueryPage and hideSearch read it, and reading it before
   * initViews throws UninitializedPropertyAccessException.
   */
  lateinit var mViewModel: SearchViewModel2

  var pageSize: Int = 0
  var isSearching: Boolean = false
  var isLoading: Boolean = false
  var isEmptyState: Boolean = false
  lateinit var adapter: MediaSearchAdapter

  /** The search results' adapter ([adapter]) under the name the search callback sets it by. */
  var adLoader: MediaSearchAdapter
    get() = adapter
    set(value) {
      adapter = value
    }
  /**
   * Filled by initViews from the "subCategory" extra. If reading it throws, it becomes an empty
   * list.
   */
  var subCategories: ArrayList<*>? = null
  /**
   * Comes from the "pid" extra and stays 0 when that extra is absent. It goes to the fragment and
   * to every search.
   */
  var pid: Int = 0
  /**
   * Read from the "subCatID" extra only when the activity was started with isFromAllCat set;
   * otherwise it stays 0.
   */
  var subCatId: Int = 0
  private lateinit var preferences: SharedPreferences
  /**
   * Read only by hideSearch, which uses it to choose between showing and hiding the error view.
   */
  var isFromAllCategories = false
  private var mainHandler: Handler? = null

    lateinit var binding: CategoryItemBinding
  /**
   * Each loadQueryPage call attaches a fresh QueryObserver for its query; hideSearch posts false.
   */
  val searchVisibility: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
  /**
   * Holds the current search text; hideSearch resets it to "".
   */
  var query = ""
  /**
   * Starts at 1 and is also the fallback for totalPages while the view model has no page count.
   */
  var currentPage: Int = 1

  /** The page count of the search's latest answer: the results scroll asks no page past it. */
  val totalPages: Int get() = mViewModel.totalPages.value ?: currentPage
  var spanCount: Int = 1

  /**
   * Stays "1:1" unless the intent carries a "ratio" extra.
   */
  private var ratio = "1:1"

  private var catName = ""

  /**
   * Stays "image" unless the intent has a "type" extra. loadQueryPage lowercases it with
   * Locale.ROOT before searching.
   */
  private var type = "image"

  /**
   * Guards loadQueryPage so that the four view model observers are attached only once per activity
   * instance.
   */
  private var searchObserversBound = false

  var pagerMode = PagerMode.SWIPE

  init {
        lazy(ElementBuilder(19))
        lazy(CategoryCallback(this, 1))
    }

    /**
     * Gets the view model from the activity's store, reads the launch extras and adds the card
     * fragment. It also wires the pager callback and the search view. It dereferences binding, so
     * it must run after onCreate has set binding.
     */
    override fun initViews() {
    ViewUtils.logDebug("========>1", "AlexBindCallBacksAndoid")
        val repository = Repository(RemoteDataSource(ApiClient.create(getAppContext())), 18)
        val factory = ViewModelFactory(repository, isSubscribed(), 3)
        val store = viewModelStore
        val extras = defaultViewModelCreationExtras
        val provider = ViewModelProvider(store, factory, extras)
        val modelClass = SearchViewModel2::class
        // qualifiedName is null only for local and anonymous classes; Kotlin still requires this
        // branch.
        val qualifiedName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key equals the default one ViewModelProvider.get(Class) builds. Any default lookup
        // of SearchViewModel2 in this store therefore returns this same instance.
        mViewModel = provider.get(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName,
            modelClass.java
        ) as SearchViewModel2
        mViewModel.context = getAppContext()
        binding.viewPagerSub.registerOnPageChangeCallback(PagerPageListener(this, 0))
        mainHandler = Handler(Looper.getMainLooper())
    // Both branches read the same extras. This one reads "subCategory" from the nested "BUNDLE"
    // bundle; the other branch reads it from the top-level extras and also reads "subCatID".
    val isFromAllCat = intent.getBooleanExtra("isFromAllCat", false)
        if (!isFromAllCat) {
      var bundle = intent.getBundleExtra("BUNDLE")
      try {
        // A missing "BUNDLE" extra makes bundle!! throw, and the catch then leaves an empty list.
        subCategories = bundle!!.getSerializable("subCategory") as ArrayList<*>?
      } catch (e: Exception) {
        subCategories = ArrayList<Any?>()
      }
      if (intent.hasExtra("pid")) {
        pid = intent?.getIntExtra("pid", 0)!!
      }
      try {
        // getStringExtra returns null for an absent key. The !! then throws, and the catch leaves
        // ratio at "1:1".
        ratio = intent?.getStringExtra("ratio")!!
      } catch (e: Exception) {
        // a missing ratio keeps the current one
      }
      if (intent != null && intent.hasExtra("type")) {
        type = intent?.getStringExtra("type")!!
      }
      try {
        catName = intent?.getStringExtra("catName")!!
      } catch (e: Exception) {
        // a missing name keeps the current one
      }
        } else {
            try {
      subCategories = intent.getExtras()?.getSerializable("subCategory") as ArrayList<*>?
      } catch (e2: Exception) {
      subCategories = ArrayList<Any?>()
      }
      if (intent.hasExtra("pid")) {
      pid = intent?.getIntExtra("pid", 0)!!
        }
      try {
      ratio = intent?.getStringExtra("ratio")!!
      } catch (e3: Exception) {
      // a missing ratio keeps the current one
        }
      if (intent != null && intent.hasExtra("type")) {
      type = intent?.getStringExtra("type")!!
        }
      try {
      catName = intent?.getStringExtra("catName")!!
      } catch (e4: Exception) {
      // a missing name keeps the current one
      }
      subCatId = intent?.getIntExtra("subCatID", 0)!!
    }
    ViewUtils.logDebug("========>2", "AlexBindCallBacksAndoid")
    // This cast is unchecked: element types are not checked here, only when the elements are used
    // as SubCategory.
    val subCategoryList = subCategories as ArrayList<SubCategory>
    val fragment: Fragment = CardItemFragment()
      val bundle1 = Bundle()
    bundle1.putString("type", type)
    bundle1.putSerializable("subCategory", subCategoryList)
    bundle1.putString("ratio", ratio)
    bundle1.putString("catName", catName)
    // Note the key spelling "isFromAllcat", with a lowercase c, which differs from the intent's
    // "isFromAllCat". Code reading the fragment arguments must use this spelling.
    bundle1.putBoolean("isFromAllcat", intent.getBooleanExtra("isFromAllCat", false))
    bundle1.putInt("pid", pid)
    bundle1.putInt("subCatID", subCatId)
    fragment.arguments = bundle1
        val beginTransaction =
      supportFragmentManager.beginTransaction()
    // commit() only schedules the transaction; the fragment is attached later on the main thread,
    // not before initViews returns.
    beginTransaction.add(ViewIds.frame_container, fragment)
    beginTransaction.commit()
      // post queues CategoryItemTask on the view's message queue, so it runs after initViews
      // returns, not during it.
      binding.searchView.post(CategoryItemTask(this, 2))
      binding.searchView.setOnQueryTextListener(CategoryQueryHandler(this, 3))
  }

    /**
     * An exception from any step is printed, and the remaining steps are skipped. For example, a
     * failure while observing leaves preferences unset and the back button without a listener.
     */
    override fun bindListeners() {
        try {
            val stateLiveData = ContextStateLiveData(getAppContext())
            stateLiveData.observe(this, ObserverAdapter(6, CategoryActionHandler(this, 2)))
            isSubscribed()
            preferences = getSharedPreferences("data", MODE_PRIVATE)
            ViewUtils.clickWithDebounce(
                binding.ibBack,
                CategoryActionHandler(this, 3)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


  /**
   * Hides the image and the "no data" text, then shows a freshly inflated no-internet layout. Its
   * retry button goes to CategoryActionHandler 4.
   */
  fun showErrorView() {
    ViewUtils.hide(binding.imageView91)
    ViewUtils.hide(binding.noDataFound1)
    val bindingError = CreationPageHost.inflate(LayoutInflater.from(getAppContext()))
    val errorView: ConstraintLayout = bindingError.root
    ViewUtils.show(binding.errorContainer1)
    // Each call replaces the error view in errorContainer1 with a newly inflated one.
    binding.errorContainer1.removeAllViews()
    binding.errorContainer1.addView(errorView)
    ViewUtils.clickWithDebounce(bindingError.errorRoot, ErrorClickAction(5))
    ViewUtils.clickWithDebounce(bindingError.tvRetry, CategoryActionHandler(this, 4))
  }

    /**
     * Requests one page of search results for query, filtered by pid and the lowercased type.
     * Results come back through the observers attached on the first call.
     */
    fun loadQueryPage(page: Int, query: String) {
    Log.d(TAG, "loadQueryPage: loadQueryPage")
        // The observers are new objects on every call. Without this flag, each call would add
        // another set, and every results update would be handled once per earlier call.
        if (!searchObserversBound) {
        searchObserversBound = true
        mViewModel.searchResults.observe(this, ObserverAdapter(6, CategoryActionHandler(this, 0)))
        mViewModel.networkState.observe(this, CategoryStateObserver(this, 0))
        mViewModel.query.observe(this, ObserverAdapter(6, CategoryActionHandler(this, 1)))
        mViewModel.resetSearch.observe(this, CategoryStateObserver(this, 1))
        }
        val viewModel = mViewModel
        val pid = this.pid
        val lowerType = type.lowercase(Locale.ROOT)
        // SearchImageTask takes the query inside a Ref.ObjectRef holder rather than as a plain
        // string.
        val searchQuery = Ref.ObjectRef<String>()
        searchQuery.element = query
        // Runs the search on the IO dispatcher with the view model's error handler
        viewModel.searchJob = CoroutineScope(Dispatchers.IO + viewModel.exceptionHandler).launch(
            block = SearchImageTask(viewModel, searchQuery, pid, lowerType, page, null)
        )
        // Removing this owner's observers first leaves exactly one QueryObserver, and it carries
        // the latest query.
        searchVisibility.removeObservers(this)
        searchVisibility.observe(this, QueryObserver(1, this, query))
    }

  /**
   * Every call bumps the shared back-press counter. If the search panel is showing, the call
   * clears the search and hides the panel; otherwise it leaves the screen.
   */
  fun hideSearch() {
        val key = AppConfig.KEY_INTER_BACK_PRESS
        // getInt returns a nullable value, and !! throws if no value comes back.
        val count = PrefsHelper.getInt(key)!!
        PrefsHelper.putInt(count + 1, key)
        if (binding.mCLSearchView.visibility == View.VISIBLE) {
            // These LiveData setValue calls must run on the main thread. Setting resetSearch to
            // true reaches CategoryStateObserver 1, which loadQueryPage attached.
            mViewModel.query.setValue("")
            searchVisibility.setValue(false)
            mViewModel.resetSearch.setValue(true)
            binding.searchView.clearFocus()
            // Passing false clears the text without submitting, so the query listener is not asked
            // to search for "".
            binding.searchView.setQuery("", false)
            query = ""
            ViewUtils.hide(binding.mCLSearchView)
            ViewUtils.hide(binding.flNoSearchResult)
            ViewUtils.hide(binding.view13)
            // isFromAllCategories holds the connection state (CategoryActionHandler 2): offline,
            // the error view shows.
            if (!isFromAllCategories) {
                showErrorView()
            } else {
                binding.errorContainer1.requestLayout()
                ViewUtils.hide(binding.errorContainer1)
            }
        } else {
            // This calls the superclass handler, not this class's onBackPressed, so the ad counter
            // logic does not run again.
            super.onBackPressed()
        }
    }


  /**
   * Request 10002 closes the screen, but only with RESULT_OK. Request 6001 only logs the
   * subcategory count and subscription state, and every other result is ignored.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

        ViewUtils.logDebug("Card Item onAct: " + SubscriptionState.isSubscribed, "BBB")
    try {
        if (requestCode == 10002 && resultCode == Activity.RESULT_OK) {
          finish()
      }else if(requestCode==6001) {
        val size = subCategories?.size
        val subscribed = SubscriptionState.isSubscribed
        ViewUtils.logDebug("Here CatagoryAdapter Updated: " + size + " | isSubscribe: " + subscribed,"BBB")
      }
    }catch (e: Exception) {
      e.printStackTrace()
    }
  }


  /**
   * Offers the ad dialog on some back presses, before hideSearch does its usual work. The counter
   * is read before hideSearch increments it. At count 0 the check below fails, and hideSearch
   * raises the count to 1. Counts 1 to 3 go straight to hideSearch. At count 4, an unsubscribed
   * user with AppConfig.promo set gets the dialog, and this method returns without calling
   * hideSearch. This path therefore leaves the counter at 4.
   */
  override fun onBackPressed() {
        val key = AppConfig.KEY_INTER_BACK_PRESS
        ViewUtils.logDebug("BackPress Show IbnterAd", "INTERNAD 1+" + key)
    val count = PrefsHelper.getInt(key)!!
        // The ad dialog is offered on every fourth back press
        if (count % 4 == 0) {
            // The counter is read a second time here. A count of zero passes the modulo test, so
            // this check keeps the dialog off the very first press.
            if (PrefsHelper.getInt(key)!! != 0) {
                ViewUtils.logDebug("BackPress Show IbnterAd", "INTERNAD +" + key)
                val context = getAppContext()
                val language: String = SimpleDateFormat("dd/MM/yyyy").format(Date())
                val sharedPreferences = context.getSharedPreferences("MySetting", 0)
                val edit = sharedPreferences.edit()
                // Subscription is read from the "subscribe" flag in the private "MySetting"
                // preferences, defaulting to false.
                val isSub = sharedPreferences.getBoolean("subscribe", false)
                if (!isSub && AppConfig.promo) {
                    PermissionManager.showAdDialog(
                        NativeAdManager.dialogNativeAd,
                        this,
                        getString(StringIds.stay_with),
                        CategoryCallback(this, 2)
                    )
                    return
                }
                hideSearch()
                return
            }
        }
        hideSearch()
    }

  /**
   * Keeps the soft keyboard hidden, then inflates the layout and binds it by hand. Only after
   * every lookup succeeds are the binding built and the content set.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

    val view = layoutInflater.inflate(LayoutIds.activity_category_item, null, false)
    // Binds every required child view and stops at the first one that is missing
    var missingId = ViewIds.cardnativeid
    // do-while(false) runs once as a breakable block. Any break@bind skips the return and reaches
    // the throw with missingId still holding the failed id. For example, a missing searchView
    // produces an exception naming searchView's resource name.
    bind@ do {
      val cardNative = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: break@bind
      missingId = ViewIds.constraintLayout2
      // Some lookups discard their result, such as this one, lastmain, main, my_template,
      // progressBar4, toolbar and tvItemCategoryName. These views are still required: if one is
      // absent, the throw below happens.
      ViewBindings.findChildViewById<AppBarLayout>(view, missingId) ?: break@bind
      missingId = ViewIds.errorContainer
      val errorContainer = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: break@bind
      missingId = ViewIds.errorContainer1
      val errorContainer1 = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: break@bind
      missingId = ViewIds.five
      val five = ViewBindings.findChildViewById<View>(view, missingId) ?: break@bind
      missingId = ViewIds.flNoSearchResult
      val flNoSearchResult = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: break@bind
      missingId = ViewIds.flProgressbarLayout
      val flProgressbarLayout = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: break@bind
      missingId = ViewIds.four
      val four = ViewBindings.findChildViewById<View>(view, missingId) ?: break@bind
      missingId = ViewIds.frameAd1
      val frameAd1 = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: break@bind
      missingId = ViewIds.frame_container
      val frameContainer = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: break@bind
      missingId = ViewIds.ibBack
      val ibBack = ViewBindings.findChildViewById<ImageButton>(view, missingId) ?: break@bind
      missingId = ViewIds.imageView91
      val imageView91 = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: break@bind
      missingId = ViewIds.lastmain
      ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: break@bind
      missingId = ViewIds.mCLSearchView
      val mCLSearchView = ViewBindings.findChildViewById<NestedScrollView>(view, missingId) ?: break@bind
      missingId = ViewIds.main
      ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: break@bind
      // The inflated root is cast to ConstraintLayout, which throws if the root has another type.
      // The binding receives it twice, as its root and as mainSettingCon.
      val mainSettingCon = view as ConstraintLayout
      missingId = ViewIds.my_template
      ViewBindings.findChildViewById<LinearLayoutCompat>(view, missingId) ?: break@bind
      missingId = ViewIds.no_data_found1
      val noDataFound1 = ViewBindings.findChildViewById<TextView>(view, missingId) ?: break@bind
      missingId = ViewIds.one
      val one = ViewBindings.findChildViewById<View>(view, missingId) ?: break@bind
      missingId = ViewIds.progressBar4
      ViewBindings.findChildViewById<ProgressBar>(view, missingId) ?: break@bind
      missingId = ViewIds.search_frame_container
      val searchFrameContainer = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: break@bind
      missingId = ViewIds.searchImageRecyclerView
      val searchImageRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: break@bind
      missingId = ViewIds.searchView
      val searchView = ViewBindings.findChildViewById<SearchView>(view, missingId) ?: break@bind
      missingId = ViewIds.shimmerViewContainer
      val shimmerViewContainer = ViewBindings.findChildViewById<ShimmerFrameLayout>(view, missingId) ?: break@bind
      missingId = ViewIds.three
      val three = ViewBindings.findChildViewById<View>(view, missingId) ?: break@bind
      missingId = ViewIds.toolbar
      ViewBindings.findChildViewById<Toolbar>(view, missingId) ?: break@bind
      missingId = ViewIds.tvItemCategoryName
      ViewBindings.findChildViewById<TextView>(view, missingId) ?: break@bind
      missingId = ViewIds.two
      val two = ViewBindings.findChildViewById<View>(view, missingId) ?: break@bind
      missingId = ViewIds.vAnd15StatusBar
      val vAnd15StatusBar = ViewBindings.findChildViewById<View>(view, missingId) ?: break@bind
      missingId = ViewIds.view13
      val view13 = ViewBindings.findChildViewById<View>(view, missingId) ?: break@bind
      missingId = ViewIds.viewPagerSub
      val viewPagerSub = ViewBindings.findChildViewById<ViewPager2>(view, missingId) ?: break@bind

      binding = CategoryItemBinding(
        mainSettingCon, cardNative, errorContainer,
        errorContainer1, five, flNoSearchResult, flProgressbarLayout, four,
        frameAd1, frameContainer, ibBack, imageView91, mCLSearchView,
        mainSettingCon, noDataFound1, one, searchFrameContainer, searchImageRecyclerView,
        searchView, shimmerViewContainer, three, two, vAnd15StatusBar,
        view13, viewPagerSub
      )
      // Applies window insets to the root using the vAnd15StatusBar view.
      ViewUtils.applyInsets(this, binding.mainSettingCon, binding.vAnd15StatusBar, true)

      // setContentView comes only after every lookup has passed, so a missing view fails before
      // anything is shown.
      setContentView(binding.root)

      Log.d(TAG, "onCreate: ============>>>>>>>>  000000000")
      // Loads a landscape native ad into frameAd1, with shimmerViewContainer passed in alongside
      // it.
      NativeAdManager.showNativeAd(
          this, binding.frameAd1, LayoutIds.ads_native_large_layout_new_one_landscape,
          binding.shimmerViewContainer,
          "LANDSCAPE_NATIVE",
          ElementBuilder(18),
          CategoryCallback(this, 0)
      )
      return
    } while (false)
    // getResourceName throws Resources.NotFoundException if the id is not a known resource.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun onResume() {
    super.onResume()
      ViewUtils.logInfo("Category ItemAAxct: " + SubscriptionState.isSubscribed)
    try {
      // listFiles returns null when cache/font does not exist. The !! then throws, and the catch
      // ignores it.
      val fontDir = File(cacheDir, "font")
      for (file in fontDir.listFiles()!!) {
      }
    } catch (e: Exception) {

    }
  }
  companion object {
    const val DEFAULT_ZERO = 0
  }
}
