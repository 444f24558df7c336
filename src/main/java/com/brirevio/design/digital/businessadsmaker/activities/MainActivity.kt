/*
 * MainActivity hosts a two-page pager, with a category page typed "Image" and a creations page,
 * under a shared header, overlay and side menu. It also wires banner and native ads, the in-app
 * update result and first-visit analytics. onCreate must run first: it registers the lifecycle
 * observer, builds the binding and sets it as the content view, then fills the pager adapter and
 * attaches the click handlers. Most helpers come lazily from MainActivityFactory by an integer
 * kind, and several of those lazy holders are exposed as JVM fields so the Java callbacks share
 * the same instances. onBackPressed unwinds the overlay, then the page, then the menu, and finally
 * exits after a second press.
 */
package com.brirevio.design.digital.businessadsmaker.activities

import app.sticker.DispatchAction
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.viewModels
import app.ads2.NativeAdManager
import app.adapters.FragmentTabsAdapter
import app.banner.BannerViewModel
import app.core.dispatch.ViewUtils
import app.ui.base.BaseActivity
import app.ui.binding.ActivityMainBinding
import app.ui.callbacks2.ActivityHolder
import app.ui.callbacks2.BannerAdCallback
import app.ui.callbacks2.MainActivityFactory
import app.ui.callbacks2.MainActivityHandler
import app.ui.callbacks2.MainActivityRef
import app.ui.callbacks2.MainLifecycleObserver
import app.ui.callbacks2.MainLottieResultListener
import app.ui.callbacks2.MainTabSwitchTask
import app.ui.callbacks2.PagerPageListener
import app.util2.adShown
import app.util2.appStartClick
import app.util2.internShowKey
import app.util2.isConnected
import app.util2.lazyInstance
import app.util2.logFirebaseEvent
import app.util2.logScreenVisit
import app.update.UpdateManager
import app.update.ViewModelFactory
import bus.AppBus
import builders.ElementBuilder
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.fragments.CategoryFragment
import com.brirevio.design.digital.businessadsmaker.fragments.CreationFragment
import com.brirevio.design.digital.businessadsmaker.fragments.VideoFragment
import kotlin.Function0
import lottie.AnimationFailureListener
import com.airbnb.lottie.LottieCompositionFactory
import toast.ToastHelper
import observers.LiveDataObserver
import prefs.PrefsHelper

class MainActivity : BaseActivity()  {
    var isVideoOpen : Boolean = false
    /**
     * Time in epoch milliseconds of the last root back press that showed the "press again" toast.
     * Because it starts at 0, the first such press always sees a gap far above 2000 ms and only
     * shows the toast.
     */
    var lastBackPressTime: Long = 0

    /**
     * What the size list (SizeFragment) asks a back press to do while it is attached (finish the
     * screen). onBackPressed's fixed unwinding order does not consult it.
     */
    var backPressAction: (() -> Unit)? = null

    /**
     * Any value other than 0 makes a back press return the pager to page 0 instead of reaching the
     * menu or exit steps.
     */
    var currentPage = 0
    /**
     * Both are created in onCreate before the pager adapter is filled, and the !! calls there rely
     * on that order.
     */
    var categoryFragment: CategoryFragment? = null
        var videoFragment: VideoFragment? = null
    var creationFragment: CreationFragment? = null

    /**
     * The lazy delegate is kept apart from the property so the holder itself can be shared. The
     * cast runs on first access and fails there if kind 4 yields another type.
     */
    private val fragmentAdapterDelegate = lazy { MainActivityFactory(this, 4).invoke() as FragmentTabsAdapter }
    private val fragmentAdapter: FragmentTabsAdapter by fragmentAdapterDelegate

    private val updateManagerDelegate = lazy { MainActivityFactory(this, 5).invoke() as UpdateManager }
    private val updateManager: UpdateManager by updateManagerDelegate

    private val onReganceBuilder by lazy(ElementBuilder(24))

    /**
     * Scoped to this activity, so the banner state survives configuration changes.
     */
    private val bannerViewModel: BannerViewModel by viewModels()


    /**
     * onBackPressed and the tab clicks reach the binding through activityRef.activity rather than
     * through this directly.
     */
    private val activityRefDelegate = lazy { MainActivityFactory(this, 0).invoke() as MainActivityRef }
    private val activityRef: MainActivityRef by activityRefDelegate

    /** The tab switching host, under the name the tab clicks (MainActivityHandler) use. */
    val tabController: MainActivityRef get() = activityRef


    /**
     * The factory object itself is the lazy initializer, so the value is whatever kind 1 returns,
     * uncast. That is why tabState is typed Lazy<Any>.
     */
    private val tabSwitchFactoryDelegate = lazy(MainActivityFactory(this, 1))
    private val tabSwitchFactory by tabSwitchFactoryDelegate

    /** The tab state (MainActivityFactory kind 1) as the Java tab and lifecycle steps read it. */
    @JvmField
    val tabState: Lazy<Any> = tabSwitchFactoryDelegate

    /** The update manager, as the lifecycle steps read it (MainLifecycleObserver). */
    @JvmField
    val updateManagerHolder: Lazy<UpdateManager> = updateManagerDelegate

    /** The main thread handler whose pending work the lifecycle steps clear when the screen goes. */
    @JvmField
    val mainHandler: Lazy<android.os.Handler> = lazy { android.os.Handler(android.os.Looper.getMainLooper()) }

    /**
     * The banner wiring in onCreate goes through activityHolder.activity; BannerAdCallback
     * receives this holder.
     */
    private val activityHolderDelegate = lazy { MainActivityFactory(this, 2).invoke() as ActivityHolder }
    private val activityHolder: ActivityHolder by activityHolderDelegate

    /**
     * First read in onCreate by applyInsets, before setContentView; the lazy builds the binding at
     * that first read.
     */
    private val bindingDelegate = lazy { MainActivityFactory(this, 3).invoke() as ActivityMainBinding }
    val binding: ActivityMainBinding by bindingDelegate

    /**
     * Created with the activity and added to the lifecycle as the first step of onCreate.
     */
    private val lifecycleObserver = MainLifecycleObserver(this, 0)

    var pendingAction: Function0<Any?> = ElementBuilder(25)

    override fun initViews() {
    }

    override fun bindListeners() {
        // Each value from the ViewModelFactory LiveData goes through MainActivityHandler kind 1,
        // wrapped in LiveDataObserver(10, ...), for as long as this activity's lifecycle allows.
        ViewModelFactory(getAppContext()).observe(this, LiveDataObserver(10, MainActivityHandler(this, 1)))
        isSubscribed()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        ViewUtils.logDebug("MainAct isSub: ${AppBus.isSubscribed}")

        // A non-OK result from the update flow, including a cancel (0), is only logged; the screen
        // carries on.
        if (requestCode == updateManager.updateRequestCode) {
            if (resultCode != Activity.RESULT_OK) {
                Log.e("InAppUpdate", "Update flow failed! Result code: $resultCode")
            }
        }

        // Forward to all fragments
        supportFragmentManager.fragments.forEach {
            // Every attached fragment gets every result, including the update one, before the 103
            // case runs.
            it.onActivityResult(requestCode, resultCode, data)
        }

        // Code 103 is acted on whatever the request code was. A failure in DispatchAction(9, ...)
        // is caught and shown as a toast, so the screen stays open.
        if (resultCode == 103) {
            val customIntentAction = DispatchAction(9, data, this)
            try {
                customIntentAction.invoke()
            } catch (e: Exception) {
                Log.e(screenTag, "Error handling image selection", e)
                Toast.makeText(this, "Error handling image selection", Toast.LENGTH_SHORT).show()
            }

        }
    }

    override fun onBackPressed() {
        // The order is fixed: overlay first, then a non-zero page, then the open menu, then exit.
        // Closing the overlay restores the pager on page 0 and posts MainTabSwitchTask with false
        // to the UI thread.
        if (binding.overlayContainer.visibility == View.VISIBLE) {
            val activity = activityRef.activity
            ViewUtils.hide(activity.binding.overlayContainer)
            ViewUtils.show(activity.binding.viewPager)
            activity.binding.viewPager.setCurrentItem(0)
            activity.runOnUiThread(
                MainTabSwitchTask(
                    activity,
                    0,
                    false
                )
            )
        } else if (currentPage != 0) {
            activityRef.activity.binding.viewPager.setCurrentItem(0)
        } else if (binding.menuContainer.visibility == View.VISIBLE && binding.menuToggle.tag == "open") {
            // The menu is closed by clicking its toggle, and only when the toggle's tag is "open",
            // so the toggle's own handler updates that tag.
            binding.menuToggle.performClick()
        } else {
            // A second back press within two seconds closes the app
            if (System.currentTimeMillis() - lastBackPressTime < 2000) {
                // adShown is set before finishAffinity closes every activity in this task
                // affinity. The application's currentActivity reference is then cleared.
                adShown = true
                finishAffinity()
                PrefsHelper.appInstance().application?.currentActivity = null
            } else {
                lastBackPressTime = System.currentTimeMillis()
                ToastHelper.showToast(this, getString(R.string.plz_back_again))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(lifecycleObserver)
        ViewUtils.applyInsets(this, binding.mainSettingCon, binding.topBar)
        setContentView(binding.root)

        // Writes 1 under internShowKey on every creation of this screen.
        PrefsHelper.setInt(1, internShowKey)

        // The flag is stored as true right away, so First_MainScreen is logged on the first
        // creation only.
        if (PrefsHelper.getBoolean("isFirstMain") == false) {
            PrefsHelper.putBoolean("isFirstMain", true)
            logFirebaseEvent(this, "First_MainScreen")
            Log.d("TAG", "funnel: ============>>>>>>  First_MainScreen")
        }

        // Only non-subscribers load the landscape native ad, with a null callback.
        if(!AppBus.isSubscribed) {
            NativeAdManager.loadNativeAd(this, "LANDSCAPE_NATIVE", null)
        }
        logScreenVisit(this, "First_home")

        // Written with apply, so the write is asynchronous and repeats on every creation.
        getSharedPreferences("firebase_prefs", MODE_PRIVATE)
            .edit()
            .putBoolean("first_time_flow_complete", true)
            .apply()

        try {
            // Lay content out behind a white status bar with dark system bar icons
            val window = window
            val decorView = window.decorView
            decorView.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
            val attributes = window.attributes
            // Clearing FLAG_TRANSLUCENT_STATUS is needed for statusBarColor to take effect. Any
            // failure here only logs and toasts, and onCreate continues.
            attributes.flags = attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
            window.attributes = attributes
            window.statusBarColor = Color.WHITE

        } catch (e: Exception) {
            Log.e(screenTag, "Error setting transparent status bar", e)
            Toast.makeText(this, "Error setting transparent status bar", Toast.LENGTH_SHORT).show()
        }

        // Load the rotating logo animation from assets
        val lottieTask = LottieCompositionFactory.fromAsset(
            applicationContext, "CafetinoLogoRotate.json", "asset_CafetinoLogoRotate.json"
        )

        // MainLottieResultListener receives the loaded composition; failures go to
        // AnimationFailureListener(1).
        lottieTask.addListener(MainLottieResultListener(this))

        lottieTask.addFailureListener(AnimationFailureListener(1))


        // Each lazyInstance value is handled by MainActivityHandler kind 2 while this activity is
        // active.
        lazyInstance.observe(this, LiveDataObserver(10, MainActivityHandler(this, 2)))

        // Until isVideoClicked becomes true, the video thumb flashes after a 1200 ms delay,
        // repeating 1000 times; after that it is hidden with makeGone.
        if (PrefsHelper.getBoolean("isVideoClicked") == false) {
            try {
                binding.videoThumb?.let { videoThumb ->
                    YoYo.with(Techniques.Flash)
                        .delay(1200)
                        .repeat(1000)
                        .playOn(videoThumb)
                }
                binding.videoThumb?.let { ViewUtils.show(it) }
            } catch (e: Exception) {
                Log.e(screenTag, "Error setting up video thumb animation", e)
                Toast.makeText(this, "Error setting up video thumb animation", Toast.LENGTH_SHORT)
                    .show()
            }
        } else {
            binding.videoThumb?.let { ViewUtils.makeGone(it) }
        }

        categoryFragment = CategoryFragment().apply {
            arguments = Bundle().apply {
                // The category page reads this "type" argument; here it is always "Image".
                putString("type", "Image")
            }
        }
        creationFragment = CreationFragment()

        ViewUtils.logTagged("Reinitialize Fragment", "DEVLOGGGGG")

        binding.apply {
            ViewUtils.setClickAction(headerButton, MainActivityHandler(this@MainActivity, 0))
            ViewUtils.setClickAction(homeTab, MainActivityHandler(this@MainActivity, 3))
            ViewUtils.setClickAction(creationTab, MainActivityHandler(this@MainActivity, 4))
            ViewUtils.setClickAction(menuShareItem, MainActivityHandler(this@MainActivity, 5))
            ViewUtils.setClickAction(menuRateItem, MainActivityHandler(this@MainActivity, 6))
        }

        binding.viewPager.apply {
            // Swiping is off, so pages change only through setCurrentItem calls from the tabs, the
            // back press and the intent. A limit of 1 with two pages keeps both pages alive.
            isUserInputEnabled = false
            offscreenPageLimit = 1
            // The add order fixes page 0 as categories and page 1 as creations, which the back
            // press and the intent extras rely on.
            fragmentAdapter.fragments.add(categoryFragment!!)
            fragmentAdapter.fragments.add(creationFragment!!)
            adapter = fragmentAdapter
            registerOnPageChangeCallback(PagerPageListener(this@MainActivity, 1))
        }



        // The banner needs all three: no subscription, appStartClick, and a connection. Otherwise
        // the ad container is hidden, and onFlagSet can attach the banner later.
        if (!AppBus.isSubscribed && appStartClick && isConnected(activityHolder.activity)) {
            activityHolder.activity.bannerViewModel.bannerLiveData.observe(
                activityHolder.activity,
                LiveDataObserver(10, BannerAdCallback(activityHolder, 0))
            )
            activityHolder.activity.bannerViewModel.resultLiveData.observe(
                activityHolder.activity,
                LiveDataObserver(10, BannerAdCallback(activityHolder, 1))
            )
            activityHolder.activity.bannerViewModel.statusLiveData.observe(
                activityHolder.activity,
                LiveDataObserver(10, BannerAdCallback(activityHolder, 2))
            )


            // The load is posted to the main looper, so it runs after onCreate returns and the
            // three observers are already attached.
            Handler(Looper.getMainLooper()).post {
                activityHolder.activity.bannerViewModel.loadSplashBannerOrMrec()
            }

        } else {
            ViewUtils.hide(activityHolder.activity.binding.adContainer)
        }

        // The intent extra picks the starting page: isVideoOpen opens the video templates as the
        // Video tab does, and isHomeActOpen selects page 0.
        isVideoOpen = intent.getBooleanExtra("isVideoOpen", false)
        val isHomeActOpen = intent.getBooleanExtra("isHomeActOpen", false)
        // isVideoOpen wins when both extras are true; with neither extra set, the pager stays on
        // its default page.
        if (isVideoOpen) {
            MainActivityHandler(this, 5).invoke(null)
        } else if (isHomeActOpen) {
            binding.viewPager.currentItem = 0

        }


    }

    /** The screen's binding, for the pages that reach the shared header and panels. */
    fun getMainBinding(): ActivityMainBinding = binding

    /**
     * The connection came back (MainActivityHandler 1). The banner is the one step of this screen that
     * onCreate skips offline: it is attached and loaded now, once, as onCreate does online.
     */
    fun onFlagSet() {
        val banner = bannerViewModel
        // The hasObservers check keeps this to one attachment. If onCreate already wired the
        // banner online, a returning connection returns here without loading again.
        if (AppBus.isSubscribed || !appStartClick || banner.bannerLiveData.hasObservers()) return
        banner.bannerLiveData.observe(this, LiveDataObserver(10, BannerAdCallback(activityHolder, 0)))
        banner.resultLiveData.observe(this, LiveDataObserver(10, BannerAdCallback(activityHolder, 1)))
        banner.statusLiveData.observe(this, LiveDataObserver(10, BannerAdCallback(activityHolder, 2)))
        banner.loadSplashBannerOrMrec()
    }

    companion object {
        @JvmField
        var isActive: Boolean = false

        /** The compiled lambdas' shared instance marker, read (and unused) by the Java callbacks. */
        @JvmField
        val initialized: Boolean = true

        /** Set when the saved creations changed; the creations list reloads on its next resume. */
        @JvmField
        var shouldRefresh: Boolean = false
    }

}
