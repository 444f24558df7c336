/*
 * Runs the first-run language picker screen: it builds its views by hand, fills a fixed list of
 * ten languages into a RecyclerView, and shows a native ad above it unless AppBus is enabled or
 * the device is offline. The saved preference "isFF" decides whether a stored language code is
 * preselected and whether the next icon shows, and onDestroy sets it so later visits count as
 * returning ones. Back navigation and the companion's ad-load counter both send the user to
 * ViewPagerOneActivity or MainActivity, depending on whether the screen was opened from the splash
 * screen and on subscription state. applyBackgroundBlur blurs the content on Android 12+ and dims
 * it with an overlay on older versions.
 */
package com.brirevio.design.digital.businessadsmaker.activities

import builders.ElementBuilder
import app.adapter.ContentAdapter
import app.ads2.NativeAdManager
import app.billing.subscription.SubscriptionViewModel
import app.core.dispatch.ViewUtils
import app.ui.base.BaseActivity
import app.ui.binding.FragmentCategoryBinding
import app.ui.handlers.ActionHandler
import app.ui.callbacks2.FirstLanguageActCallback
import app.ui.callbacks2.FirstLanguageClickHandler
import app.ui.callbacks2.FirstLanguageClickListener
import app.util2.AppUtils
import app.util2.AppUtils as JsonUtils
import prefs.PrefsHelper
import bus.AppBus
import registry.CallbackRegistry
import kotlin.jvm.internal.Ref
import com.brirevio.design.digital.businessadsmaker.R.drawable as DrawableIds
import com.brirevio.design.digital.businessadsmaker.R.layout as LayoutIds
import com.brirevio.design.digital.businessadsmaker.R.id as ViewIds
import androidx.viewbinding.ViewBindings
import android.graphics.RenderEffect
import com.google.gson.Gson
import com.brirevio.design.digital.businessadsmaker.MyApplicationClass
import com.brirevio.design.digital.businessadsmaker.model.LanguageModel
import android.graphics.Shader
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import android.app.AlertDialog

class FirstLanguageAct : BaseActivity() {
    /**
     * Assigned in onCreate before any other use; reading it earlier throws because it is lateinit.
     */
    lateinit var bind: FragmentCategoryBinding

    init {
        // Runs at construction, so both callbacks are registered before onCreate.
        CallbackRegistry.register(ElementBuilder(20))
        CallbackRegistry.register(FirstLanguageActCallback(this, 1))
    }

    /**
     * Created lazily and scoped to this activity, so it survives configuration changes.
     */
    private val subscriptionViewModel: SubscriptionViewModel by viewModels()
    var isVideoActOpen = false
    var isHomeActOpen = false
    var isHomeActOpenExtra = false
    var isOpenSearchAct = false
    var isOpenLogoAct = false
    var isFromNotify = false
    var blurOverlay: View? = null
    var loadingDialog: AlertDialog? = null
    /**
     * Refilled on every onCreate and handed to the adapter as its items, so selection flags set
     * here are what the list shows.
     */
    val languageList = arrayListOf<LanguageModel>()
    /**
     * "en" matches the English entry's code in languageList.
     */
    var selectedLanguageCode = "en"
    var keyword = ""
    var isFirstTime = true

    /** The screen's binding under the name its callbacks use. */
    val binding: FragmentCategoryBinding get() = bind

    /** Armed once: the first language picked on a first visit brings the second ad slot up. */
    var isReady = true

    /**
     * Loads a fresh ad for the language placement and shows it in the second ad frame, which
     * takes the first one's place.
     */
    fun loadLanguageAd() {
        // The callback runs only after the load finishes; the isDestroyed check stops it from
        // touching views of a screen that has already closed.
        NativeAdManager.loadNativeAd(this, "language_1_1") { loaded ->
            if (loaded && !isDestroyed) {
                // Hides the first ad slot before the second one is filled, so only one ad shows at
                // a time.
                ViewUtils.hide(bind.frameAd1)
                NativeAdManager.showNativeAd(
                    this,
                    bind.adFrame,
                    LayoutIds.ads_native_large_layout_new_one,
                    bind.shimmerViewContainer,
                    "language_1_1",
                    ElementBuilder(21),
                    FirstLanguageActCallback(this, 3)
                )
            }
        }
    }

    fun applyBackgroundBlur(enable: Boolean) {
        // Uses the window's content root, so the blur or overlay covers the whole screen.
        val rootView = window.decorView.findViewById<ViewGroup>(android.R.id.content)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Blur the content on Android 12+
            if (enable) {
                // RenderEffect exists only from API 31 (S); the same radius is used on both axes,
                // and CLAMP repeats edge pixels instead of fading them.
                rootView.setRenderEffect(RenderEffect.createBlurEffect(BLUR_RADIUS, BLUR_RADIUS, Shader.TileMode.CLAMP))
            } else {
                rootView.setRenderEffect(null)
            }
        } else {
            // Fallback (dim + overlay) below Android 12
            if (enable) {
                // The overlay is created and added only once; later calls just toggle its
                // visibility.
                if (blurOverlay == null) {
                    blurOverlay = View(this).apply {
                        // An alpha of 0x66 is 102 of 255, about 40% opacity black.
                        setBackgroundColor(0x66000000) // Transparent dark overlay
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    }
                    rootView.addView(blurOverlay)
                }
                blurOverlay?.visibility = View.VISIBLE
            } else {
                blurOverlay?.visibility = View.GONE
            }
        }
    }

    /**
     * Left empty; all listeners are wired in onCreate.
     */
    override fun bindListeners() {

    }

    override fun initViews() {

    }

    override fun onBackPressed() {
        ViewUtils.logMessage("onBackPres: " + isFromNotify + " ||SplashScreen:  " + intent.getStringExtra("AppOpen").equals("SplashScreen"))
        // getStringExtra may return null, and Kotlin's nullable equals then yields false, so a
        // missing extra falls through to the default back action.
        if (intent.getStringExtra("AppOpen").equals("SplashScreen") && !isSubscribed()) {
            ViewUtils.logWithTag("True From Splace screen", "DEVTAGGGGG")
            // Sets isFF before leaving, so the next visit restores the saved language instead of
            // starting fresh.
            PrefsHelper.putBoolean("isFF", true)
            ViewUtils.openActivity(this, ViewPagerOneActivity::class.java, FirstLanguageClickListener(this, 0))
            finish()
        } else if (intent.getStringExtra("AppOpen")
                .equals("SplashScreen") && isFromNotify
        ) {
            // Reached only by subscribed users, since the first branch catches everyone who is not
            // subscribed; both this branch and the next open MainActivity.
            ViewUtils.openActivity(this, MainActivity::class.java, FirstLanguageClickListener(this, 1))
            finish()
        } else if (intent.getStringExtra("AppOpen").equals("SplashScreen") && isSubscribed()) {
            ViewUtils.logWithTag("True From Splace screen", "DEVTAGGGGG")
            ViewUtils.openActivity(this, MainActivity::class.java, FirstLanguageClickListener(this, 2))
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent; the root's own layout params are applied when setContentView
        // attaches it.
        val rootView = layoutInflater.inflate(LayoutIds.activity_first_language, null, false)

        // Looks up a view the layout must contain, failing on a missing one
        fun requireView(id: Int): View = ViewBindings.findChildViewById(rootView, id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(id)
            )

        // Every lookup goes through requireView, so a layout without one of these ids fails here
        // with the id's resource name in the message.
        val backid = requireView(ViewIds.backid) as ImageView
        val cardnativeid = requireView(ViewIds.cardnativeid) as ConstraintLayout
        val five = requireView(ViewIds.five)
        val four = requireView(ViewIds.four)
        val frameAd1 = requireView(ViewIds.frameAd1) as FrameLayout
        val frameAd2 = requireView(ViewIds.frameAd2) as FrameLayout
        requireView(ViewIds.lastmain) as ConstraintLayout
        requireView(ViewIds.main) as ConstraintLayout
        // The layout's root view itself serves as mainSettingCon.
        val mainSettingCon = rootView as ConstraintLayout
        val nexticon = requireView(ViewIds.nexticon) as ImageView
        val one = requireView(ViewIds.one)
        val rvlanguageid = requireView(ViewIds.rvlanguageid) as RecyclerView
        val shimmerViewContainer = requireView(ViewIds.shimmerViewContainer) as ShimmerFrameLayout
        val three = requireView(ViewIds.three)
        requireView(ViewIds.toolid) as RelativeLayout
        val two = requireView(ViewIds.two)
        val vAnd15StatusBar = requireView(ViewIds.vAnd15StatusBar)
        this.bind = FragmentCategoryBinding(
            mainSettingCon, backid, cardnativeid, five, four, frameAd1, frameAd2,
            mainSettingCon, nexticon, one, rvlanguageid, shimmerViewContainer,
            three, two, vAnd15StatusBar
        )
        ViewUtils.setupStatusBar(
            this,
                this.bind.mainSettingCon,
                this.bind.vAnd15StatusBar,
            false
        )
        // Called after the status bar setup, so that setup is already in place on the views when
        // the content is attached.
        setContentView(this.bind.rootView)

        val isFromSplash = intent.getStringExtra("AppOpen") == "SplashScreen"
        // Opened from the splash screen, the back arrow is hidden and the funnel event is logged.
        if (isFromSplash) {
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            ViewUtils.hide(bind.backid)
            AppUtils.logFirebaseEvent(this@FirstLanguageAct, "First_Language")
            Log.d(logTag, "funnel: ============>>>>>>  First_Language")
        }
        // No ad is requested when AppBus is enabled or the device has no connection; the whole ad
        // card is hidden instead.
        if (AppBus.isEnabled || !AppUtils.isInternetAvailable(this)
        ) {
            ViewUtils.hide(bind.cardnativeid)
        } else {
            ViewUtils.show(bind.cardnativeid)
            // The two requests differ only in the callback instance passed (2 from splash, 3
            // otherwise).
            if (isFromSplash) {
                NativeAdManager.showNativeAd(
                    this,
                    bind.nativeAdFrame,
                    LayoutIds.ads_native_large_layout_new_one,
                    bind.shimmerViewContainer,
                    "language_1_1",
                    ElementBuilder(21),
                    FirstLanguageActCallback(this, 2)
                )
            } else {
                NativeAdManager.showNativeAd(
                    this,
                    bind.nativeAdFrame,
                    LayoutIds.ads_native_large_layout_new_one,
                    bind.shimmerViewContainer,
                    "language_1_1",
                    ElementBuilder(21),
                    FirstLanguageActCallback(this, 3)
                )
            }
        }


        AppUtils.logScreenVisit(this, "First_language")
        // Each flag falls back to false when its extra is absent.
        this.isOpenSearchAct = intent.getBooleanExtra("isOpenSearchAct", false)
        this.isVideoActOpen = intent.getBooleanExtra("isVideoActOpen", false)
        this.isHomeActOpen = intent.getBooleanExtra("isHomeActOpen", false)
        this.isHomeActOpenExtra = intent.getBooleanExtra("isHomeActOpen", false)
        this.isOpenLogoAct = intent.getBooleanExtra("isOpenLogoAct", false)
        this.isFromNotify = intent.getBooleanExtra("isFromNotify", false)
        val extras = this.intent.extras
        // "Festival" is used when the bundle exists but has no "keyword" entry.
        this.keyword = extras?.getString("keyword", "Festival").toString()
        languageList.clear()
        // Forces left-to-right layout whatever direction the device locale uses.
        bind.rootView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR)
        languageList.add(LanguageModel("Arabic", false, "Ar", "عربي", "#CEE3F7", DrawableIds.arabicicon))
        // English is built as selected, but both branches below clear every flag, so this initial
        // true never reaches the adapter.
        languageList.add(LanguageModel("English", true, "en", "English", "#DBF1DB", DrawableIds.englishicon))
        languageList.add(LanguageModel("French", false, "fr", "Français", "#CFF6E6", DrawableIds.franchicon))
        languageList.add(LanguageModel("German", false, "de", "Deutsch", "#F7DBD2", DrawableIds.germanicon))
        languageList.add(LanguageModel("Japanese", false, "ja", "日本語", "#FDF2D2", DrawableIds.japanicon))
        languageList.add(LanguageModel("Korean", false, "ko", "한국인", "#D7F0F4", DrawableIds.korianicon))
        languageList.add(LanguageModel("Portuguese", false, "pt", "Português", "#E4DBDB", DrawableIds.portugal))
        languageList.add(LanguageModel("Spanish", false, "es", "idioma español", "#E4DBDB", DrawableIds.spanies))
        languageList.add(LanguageModel("Swedish", false, "sv", "svenska", "#E8D2FD", DrawableIds.swedish))
        languageList.add(LanguageModel("Hindi", false, "hi", "हिन्दी", "#F7DBD2", DrawableIds.indiaflagicon))
        // Comparing with true treats a missing value the same as false.
        if (PrefsHelper.getBoolean("isFF") == true) {
            for (languageModel in languageList) {
                languageModel.isSelected = false
            }
            ViewUtils.show(bind.nexticon)
            val model: LanguageModel? =
                languageList.find { it.code == PrefsHelper.getString(AppUtils.languageKey)!! }
            // With no match, nothing is selected while the next icon is still shown.
            if (model != null) {
                model.isSelected = true
            }
        } else {
            for (languageModel in languageList) {
                languageModel.isSelected = false
            }
            // On a first visit no language starts selected and the next icon stays hidden until
            // one is picked.
            ViewUtils.hide(bind.nexticon)
        }
        val str = PrefsHelper.getBoolean("isFF").toString()
        val gson: Gson = JsonUtils.gson
        Log.d("LanguageModel", str)
        val fragmentCategoryBinding2 = bind
        ViewUtils.onClick(fragmentCategoryBinding2.backid, FirstLanguageClickListener(this, 5))
        // The handler gets the activity and binding so a tap on a row can update the list and this
        // screen's views.
        val handler = ActionHandler(9,this, fragmentCategoryBinding2)
        val fragment = ContentAdapter(3)
        fragment.host = this@FirstLanguageAct
        fragment.items = languageList
        fragment.listener = handler
        fragmentCategoryBinding2.rvlanguageid.setAdapter(fragment)
        // The click handler is told whether the screen came from the splash screen, which is the
        // same test used for the back arrow and the ad callback.
        ViewUtils.onClick(
            fragmentCategoryBinding2.nexticon, FirstLanguageClickHandler(isFromSplash, this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any exit from this screen other than a configuration change marks isFF, so later visits
        // treat the language as already chosen.
        if (!isChangingConfigurations) {
            PrefsHelper.putBoolean("isFF", true)
        }
    }

    companion object {
        /**
         * Exposed to Java as a static field rather than through a getter.
         */
        @JvmField
        val defaultSelection = 0

        // The blur radius (px) behind the wait dialog. The minified build had folded the radius
        // into an outlined helper and it was lost; this value is chosen, not recovered.
        const val BLUR_RADIUS = 20f

        // Counts finished ad loads; once all three are in, leaves the screen
        @JvmStatic
        fun onAdLoaded(loadedCount: Ref.IntRef, activity: FirstLanguageAct) {
            // Pre-increment, then compare: calls take the count from 0 to 1, 2, then 3, and only
            // that third call acts; a fourth call reaches 4 and does nothing.
            if (++loadedCount.element == 3) {
                activity.loadingDialog?.dismiss()
                // From the splash screen this reuses onBackPressed routing, which picks
                // ViewPagerOneActivity or MainActivity by subscription state.
                if (!AppBus.isEnabled && activity.intent.getStringExtra("AppOpen") == "SplashScreen") {
                    Log.d(activity.logTag, "All ads loaded -> go back")
                    activity.onBackPressed()
                } else {
                    Log.d(activity.logTag, "All ads loaded -> open MainActivity")
                    // Otherwise MainActivity is opened directly without finishing this activity
                    // here.
                    ViewUtils.openActivity(
                        activity, MainActivity::class.java,
                        FirstLanguageClickListener(activity, 4)
                    )
                }
            }
        }
    }
}
