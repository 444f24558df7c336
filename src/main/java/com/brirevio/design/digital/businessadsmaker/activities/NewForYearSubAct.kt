/*
 * Shows a subscription paywall, or sends the user home when the paywall is not needed. onCreate
 * inflates the layout, resolves each required child view and wraps them in RestoringBinding. It
 * fills in the screen only when the "subscribe" preference is false and isInternetAvailable()
 * returns true; otherwise it finishes and opens MainActivity. Intent extras read in onCreate
 * become flags that onBackPressed later uses to pick the next screen. Clicks, pager page changes
 * and product updates are handed to helper objects built with this activity and an integer, while
 * onStart and onStop schedule and cancel a delayed PlaybackRunnable on the main thread.
 */
package com.brirevio.design.digital.businessadsmaker.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.billing.PurchaseLauncher
import app.bridge.DelegateHolder
import app.dispatch2.LayerSource
import bus.AppBus
import androidx.viewbinding.ViewBindings
import kotlin.Pair
import app.ui.binding.RestoringBinding
import app.ui.callbacks2.FinishActivityRunnable
import app.ui.callbacks2.NewForYearSubActClickHandler
import app.ui.callbacks2.PagerChangeListener
import app.ui.callbacks2.RevenueProductsObserver
import app.ui.callbacks2.YearPlanClickListener
import app.util2.LANGUAGE_KEY
import app.util2.isConnected
import app.util2.isInternetAvailable
import app.util2.logFirebaseEvent
import app.util2.logScreenVisit
import app.util2.subscriptionClosed
import prefs.PrefsHelper
import app.ui.base.BaseActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.subScriptionScreen.CustomViewPager
import app.core.dispatch.ViewUtils
import observers.LiveDataObserver as ObserverWrapper
import app.ui.callbacks2.AppState
import tasks.PlaybackRunnable
import strings.StringUtils as StringUtils2
import toast.ToastHelper as ToastUtils
import transformers.LayerPageTransformer
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

/**
 * All setup happens in onCreate, so the BaseActivity hooks initViews and bindListeners are left
 * empty below.
 */
class NewForYearSubAct : BaseActivity(){

    /**
     * Filled in onCreate's paywall branch with six layer drawables, in the order listed there,
     * just before the pager adapter LayerSource is created.
     */
    val layerIds = ArrayList<Int>()
    /**
     * Assigned in onCreate right after the view lookups and before the subscription check, so it
     * is set on both the paywall path and the redirect path.
     */
    lateinit var bind: RestoringBinding
    override fun initViews() {

    }
    /**
     * onCreate assigns "LIFETIME" and then "WEEK", so after onCreate this holds "WEEK", matching
     * the weekly card highlighted there.
     */
    var selectedPlan:String="WEEK"
    /**
     * These open flags come from boolean intent extras in onCreate and default to false;
     * onBackPressed checks them in the order video, search, language, setting, all-categories,
     * logo.
     */
    var videoOpen:Boolean=false
    var searchOpen:Boolean=false
    var settingOpen:Boolean=false
    var languageOpen:Boolean=false
    var allCatOpen:Boolean=false
    var logoOpen:Boolean=false
    /**
     * Forwarded to SearchDataActivity when searchOpen wins in onBackPressed.
     */
    var keyword:String=""
    /**
     * True only when the "AppOpen" extra matches "SplashScreen" through StringUtils2.equalsText;
     * it selects which branch onBackPressed takes.
     */
    var fromSplash=false
    override fun bindListeners() {

    }
    /**
     * super.onBackPressed is not called, so the screen closes only through the finish calls or the
     * posted FinishActivityRunnable below.
     */
    override fun onBackPressed() {

        ViewUtils.logDebug("Old Screen Is From Splace: ${fromSplash}")

        // commit writes synchronously, so the MySetting flags are stored before any next activity
        // starts reading them.
        val sp = getSharedPreferences("MySetting", MODE_PRIVATE)
        val edptPrefAppOpen: SharedPreferences.Editor = sp.edit()
        edptPrefAppOpen.putBoolean("ActivityOpen", false)
        edptPrefAppOpen.commit()

        @SuppressLint("SimpleDateFormat") val sdf = SimpleDateFormat("dd/MM/yyyy")
        var currentDate = sdf.format(Date())

        var sharedpref = getSharedPreferences("MySetting", MODE_PRIVATE)
        var editor = sharedpref.edit()
        editor.putBoolean("premiumNewDialogFirstTimeNew",false)
        editor.commit()



        // The first true flag wins. For example, with videoOpen and searchOpen both true, only
        // MainActivity is opened, with isVideoOpen = true, and the search keyword is dropped.
        if (fromSplash){

            if (fromSplash) {
                if (videoOpen){
                    val intent = Intent(this, MainActivity::class.java)
                    val bundle = Bundle()
                    bundle.putBoolean("isVideoOpen", true)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    finish()
                }

                else if (searchOpen){
                    val intent = Intent(this, SearchDataActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("keyword", keyword)
                    bundle.putBoolean("isFromNotify", true)
                    bundle.putString("AppOpen", "SplashScreen")
                    intent.putExtras(bundle)
                    startActivity(intent)
                    finish()
                }
                else if (languageOpen){
                    val intent = Intent(this, FirstLanguageAct::class.java)
                    val bundle = Bundle()
                    bundle.putBoolean("isFromNotify", true)
                    bundle.putString("AppOpen", "SplashScreen")
                    intent.putExtras(bundle)
                    startActivity(intent)
                    finish()
                }
                else if (settingOpen){
                    val intent = Intent(this, SettingActivity::class.java)
                    val bundle = Bundle()
                    bundle.putBoolean("isFromNotify", true)
                    bundle.putString("AppOpen", "SplashScreen")
                    intent.putExtras(bundle)
                    startActivity(intent)
                    finish()
                }
                else if (allCatOpen){
                    // The all-categories case only closes this screen and starts nothing new.
                    finish()
                }
                else if (logoOpen){
                    val intent = Intent(this, LogoDetailAct::class.java)
                    val bundle = Bundle()
                    bundle.putBoolean("isFromNotify", true)
                    bundle.putString("AppOpen", "SplashScreen")
                    intent.putExtras(bundle)
                    startActivity(intent)
                    finish()
                }
                else {
                    // With an interstitial ready, navigation goes through ViewUtils.openActivity
                    // with no extras. Otherwise MainActivity is started directly with
                    // FromSplashScreen and no transition animation.
                    if (AppBus.isInterstitialReady){
                        ViewUtils.openActivity(this, MainActivity::class.java, null)
                    }
                    else{

                        val intent = Intent(this, MainActivity::class.java)
                        intent.putExtra("FromSplashScreen", true)
                        startActivity(intent)
                        overridePendingTransition(0, 0)
                        finish()


                    }

                    // This finish runs after both branches above, so the openActivity path also
                    // closes this screen.
                    finish()
                }
            } else {
                Handler(Looper.getMainLooper()).postDelayed(FinishActivityRunnable(this, 0), 200)
            }
        }

        else{
            if (fromSplash) {
                overridePendingTransition(0, 0)
                val intent = Intent(this, MainActivity::class.java)
                intent.putExtra("FromSplashScreen", true)
                startActivity(intent)
                overridePendingTransition(0, 0)
                finish()
            } else {
                // When not launched from the splash screen, closing is deferred by 200 ms on the
                // main looper through FinishActivityRunnable instead of finishing at once.
                Handler(Looper.getMainLooper()).postDelayed(FinishActivityRunnable(this, 1), 200)
            }
        }
        ViewUtils.logWithTag("Ad Close in NewYearAct", "SUBSCRIPA")
        // Set on every back-press path, whatever screen was chosen above.
        subscriptionClosed.value = true
    }
    /** Whether the paywall was built (the screen may have gone straight home instead). */
    fun hasBinding(): Boolean = ::bind.isInitialized

    var retryCount = 0
    /**
     * Used by onStart as the wait before delayedTask runs.
     */
    val delayMillis = 2000L  // Delay in milliseconds
    /**
     * Bound to the main looper, so delayedTask runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Built once per instance, so the object that onStart posts is the same one onStop removes,
     * and removeCallbacks can match it.
     */
    val delayedTask = PlaybackRunnable(this, 25)

    /**
     * Layout lookups, binding construction, the status bar setup and the screen-visit log always
     * run, even when the user is then redirected to MainActivity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Inflated with no parent; the root becomes the content view only on the paywall branch.
        val layoutView = layoutInflater.inflate(R.layout.new_activity_newforyearsubscription_layout, null, false)

        // Every child of the layout is required; a missing one means a broken layout
        fun requireView(id: Int): View = ViewBindings.findChildViewById(layoutView, id)
            ?: throw NullPointerException("Missing required view with ID: " + layoutView.resources.getResourceName(id))

        // Lookups whose results are discarded only check that the view exists; a missing id throws
        // NullPointerException naming the resource.
        requireView(R.id.amazeiconid) as ImageFilterView
        requireView(R.id.conconid) as RelativeLayout
        requireView(R.id.effeciauseiconid) as ImageFilterView
        requireView(R.id.expenceiconid) as ImageFilterView
        requireView(R.id.featureid) as TextView
        requireView(R.id.freeid) as TextView
        requireView(R.id.guidelinebottombar) as Guideline
        requireView(R.id.guidelineendbar) as Guideline
        requireView(R.id.guidelinestart) as Guideline
        requireView(R.id.guidelinestatesbar) as Guideline
        requireView(R.id.imageFilterView3) as ImageFilterView
        val imageView = requireView(R.id.imageView) as ImageView
        requireView(R.id.imageView10) as ImageView
        requireView(R.id.imageView11) as ImageView
        requireView(R.id.imageView12) as ImageView
        requireView(R.id.imageView13) as ImageView
        requireView(R.id.imageView14) as ImageView
        requireView(R.id.imageView18) as ImageView
        requireView(R.id.imageView6) as ImageView
        requireView(R.id.imageView7) as ImageView
        requireView(R.id.imageView8) as ImageView
        requireView(R.id.imageView9) as ImageView
        requireView(R.id.ivposterqulityicon) as ImageFilterView
        val lifetimebgid = requireView(R.id.lifetimebgid) as ConstraintLayout
        val lifetimebtn = requireView(R.id.lifetimebtn) as RelativeLayout
        val lifetimepriceid = requireView(R.id.lifetimepriceid) as TextView
        requireView(R.id.lifetimetitalid) as TextView
        requireView(R.id.lifetimetitalid1) as TextView
        // The inflated root itself is the ConstraintLayout, and it is passed to RestoringBinding
        // in two argument positions.
        val rootLayout = layoutView as ConstraintLayout
        val monthlytvlongtvid = requireView(R.id.monthlytvlongtvid) as TextView
        val myviewpager = requireView(R.id.myviewpager) as CustomViewPager
        requireView(R.id.offerid) as LinearLayout
        requireView(R.id.offerid1) as LinearLayout
        requireView(R.id.offerpriseid) as TextView
        requireView(R.id.offerpriseid1) as TextView
        val populerweeklyid = requireView(R.id.populerweeklyid) as TextView
        val priserid = requireView(R.id.priserid) as TextView
        val privacyid = requireView(R.id.privacyid) as TextView
        requireView(R.id.prosvgid) as ImageView
        val restoringid = requireView(R.id.restoringid) as FrameLayout
        val scrollid = requireView(R.id.scrollid) as ScrollView
        requireView(R.id.shimer) as ShimmerFrameLayout
        val startbtnid = requireView(R.id.startbtnid) as RelativeLayout
        val startfreetrybtn = requireView(R.id.startfreetrybtn) as TextView
        val termconditionid = requireView(R.id.termconditionid) as TextView
        val tvlifetimestrik = requireView(R.id.tvlifetimestrik) as TextView
        requireView(R.id.tvlifetimestrik1) as TextView
        val tvrestoreid = requireView(R.id.tvrestoreid) as TextView
        val tvunlimitedid = requireView(R.id.tvunlimitedid) as TextView
        val tvunlimitedidsec = requireView(R.id.tvunlimitedidsec) as TextView
        val tvunlimitedidsecfive = requireView(R.id.tvunlimitedidsecfive) as TextView
        val tvunlimitedidsecfour = requireView(R.id.tvunlimitedidsecfour) as TextView
        val tvunlimitedidsecthree = requireView(R.id.tvunlimitedidsecthree) as TextView
        val unlockid = requireView(R.id.unlockid) as TextView
        val vAnd15StatusBar = requireView(R.id.vAnd15StatusBar)
        val view = requireView(R.id.view)
        val view1 = requireView(R.id.view1)
        val view14 = requireView(R.id.view14)
        val view22 = requireView(R.id.view22)
        val view23 = requireView(R.id.view23)
        val weeklymyid = requireView(R.id.weeklymyid) as ConstraintLayout
        val weeklytvlongtvid = requireView(R.id.weeklytvlongtvid) as TextView
        val weektvid = requireView(R.id.weektvid) as TextView
        val yearlytvlongtvid = requireView(R.id.yearlytvlongtvid) as TextView

        bind = RestoringBinding(
            rootLayout, imageView, lifetimebgid, lifetimebtn, lifetimepriceid, rootLayout,
            monthlytvlongtvid, myviewpager, populerweeklyid, priserid, privacyid, restoringid,
            scrollid, startbtnid, startfreetrybtn, termconditionid, tvlifetimestrik, tvrestoreid,
            tvunlimitedid, tvunlimitedidsec, tvunlimitedidsecfive, tvunlimitedidsecfour,
            tvunlimitedidsecthree, unlockid, vAnd15StatusBar, view, view1, view14, view22, view23,
            weeklymyid, weeklytvlongtvid, weektvid, yearlytvlongtvid
        )
        logScreenVisit(this, "First_subscription")


        val binding = bind
        val constraintLayout = binding.mainSettingCon

        // Runs before setContentView and on both branches, since binding.mainSettingCon comes from
        // the already inflated layout.
        ViewUtils.setupStatusBar(this, constraintLayout, binding.vAnd15StatusBar, true)
        @SuppressLint("SimpleDateFormat")
        val sdf = SimpleDateFormat("dd/MM/yyyy")
        var currentDate = sdf.format(Date())

        var sharedpref = getSharedPreferences("MySetting", MODE_PRIVATE)
        var editor = sharedpref.edit()

        // Both conditions must hold for the paywall: a stored subscribe = true or a false
        // isInternetAvailable() leads to the else branch, which finishes and opens MainActivity.
        if (!sharedpref.getBoolean("subscribe", false) && isInternetAvailable()) {

                setContentView(binding.rootView)

                // The flag is set before the event is logged, so First_SubscriptionScreen is sent
                // only the first time this branch runs.
                if (PrefsHelper.getBoolean("isFirstPermium") == false) {
                    PrefsHelper.putBoolean("isFirstPermium", true)
                    logFirebaseEvent(this, "First_SubscriptionScreen")
                    Log.d("TAG", "funnel: ============>>>>>>  First_SubscriptionScreen")

                }


                // The DelegateHolder is created lazily and kept in shared AppState, so an existing
                // holder from an earlier activity is reused rather than replaced.
                if (AppState.delegateHolder==null) {
                    AppState.delegateHolder = DelegateHolder(this)
                }

                this.videoOpen = intent.getBooleanExtra("isVideoActOpen", false)
                val isHomeActOpen = intent.getBooleanExtra("isHomeActOpen", false)
                this.searchOpen = intent.getBooleanExtra("isOpenSearchAct", false)
                this.settingOpen = intent.getBooleanExtra("isOpenSettingAct", false)
                this.languageOpen = intent.getBooleanExtra("isLanguageActOpen", false)
                this.allCatOpen = intent.getBooleanExtra("isAllCatActOpen", false)
                this.logoOpen = intent.getBooleanExtra("isOpenLogoAct", false)
                val isFromNotify = intent.getBooleanExtra("isFromNotify", false)
                val bundle = intent.extras
                // With no extras, bundle is null, and toString() on the null result gives the text
                // "null". With extras lacking "keyword", the default is "Festival".
                keyword = (bundle?.getString("keyword", "Festival")).toString()
                fromSplash = StringUtils2.equalsText(intent.getStringExtra("AppOpen"), "SplashScreen", false)

                // A second connectivity check that only shows a toast; setup continues either way.
                if (!isConnected(this)) {
                    ToastUtils.showToast(this, getString(R.string.internet_required))
                }

                val binding = bind
                // The highlighted word is picked by LANGUAGE_KEY and compared case-sensitively.
                // For example, "ja" gives "特典！" and "ar" falls through to "Benefits!". The !!
                // throws if no language has been stored.
                binding.unlockid.setText(Html.fromHtml("<b><font color='#000000'>${getString(R.string.exclusive)}</font></font> <font color='#FC5860'> ${when (PrefsHelper.getString(LANGUAGE_KEY)!!) {
                    "fr" -> "Avantages !"
                    "hi" -> "लाभ!"
                    "ja" -> "特典！"
                    "pt" -> "Benefícios!"
                    "sv" -> "Förmåner!"
                    "Ar" -> "الفوائد!"
                    "ko" -> "혜택!"
                    else -> "Benefits!"
                }}</b>"))
                // Each feature label is built as two colored, bold HTML segments from string
                // resources and rendered with Html.fromHtml.
                binding.tvunlimitedid.setText(Html.fromHtml("<b><font color='#8F4DFF'>${getString(R.string.pro_templates)} </font> <font color='#000000'> ${getString(R.string.collection)}</font></b>"))
                binding.tvunlimitedidsec.setText(Html.fromHtml("<b><font color='#000000'>${getString(R.string.remove)}</font> <font color='#0AA86E'> ${getString(R.string.watermark)}</font></b>"))
                binding.tvunlimitedidsecthree.setText(Html.fromHtml("<b><font color='#000000'>${getString(R.string.exportin)} </font> <font color='#043BFF'>${getString(R.string.allformats)}</font></b>"))

                // The map pairs each TextView with its HTML; iteration order does not matter,
                // because each entry sets a different view.
                val hashMap = hashMapOf(
                    Pair(
                        binding.tvunlimitedidsecfour,
                        "<b><font color='#FF4370'>" + getString(R.string.premium) + "</font> <font color='#000000'>" + getString(
                            R.string.fonts
                        ) + "</font></b>"
                    ),
                    Pair(
                        binding.tvunlimitedidsecfive,
                        "<b><font color='#000000'>" + getString(R.string.custom) + "</font> <font color='#DB51FF'>" + getString(
                            R.string.dimensions
                        ) + "</font></b>"
                    )
                )

                for ((key, value) in hashMap) {
                    key.setText(Html.fromHtml(value))
                }


                layerIds.addAll(
                    listOf(
                        R.drawable.layer_one,
                        R.drawable.layer_two,
                        R.drawable.layer_three,
                        R.drawable.layer_four,
                        R.drawable.layer_five,
                        R.drawable.layer_six
                    )
                )


                val dtAdapter = LayerSource(this)

                binding.myviewpager.setAdapter(dtAdapter)
                binding.myviewpager.setScrollDurationFactor(4.0)
                // The first argument of setPageTransformer reverses the drawing order of pages
                // while LayerPageTransformer applies its effect.
                binding.myviewpager.setPageTransformer(true, LayerPageTransformer(1))
                binding.myviewpager.addOnPageChangeListener(PagerChangeListener(this, 0))

                val scaleAnimation =
                    ScaleAnimation(
                        1.0f,
                        1.25f,
                        1.0f,
                        1.25f,
                        Animation.RELATIVE_TO_SELF,
                        0.75f,
                        Animation.RELATIVE_TO_SELF,
                        0.75f
                    )
                scaleAnimation.duration = 1000
                scaleAnimation.repeatCount = -1
                scaleAnimation.repeatMode = 2

                val scaleAnimation2 = ScaleAnimation(
                    1.25f,
                    1.0f,
                    1.25f,
                    1.0f,
                    Animation.RELATIVE_TO_SELF,
                    0.75f,
                    Animation.RELATIVE_TO_SELF,
                    0.75f
                )
                scaleAnimation2.duration = 2000
                scaleAnimation2.repeatCount = -1
                scaleAnimation2.repeatMode = 2
                val animationSet = AnimationSet(true)
                animationSet.addAnimation(scaleAnimation)
                animationSet.addAnimation(scaleAnimation2)


                // The helper classes take this activity plus an integer; the same class gets
                // different integers at each call site, so each view gets its own handler
                // instance.
                ViewUtils.onClick(binding.imageView, NewForYearSubActClickHandler(this, 0))

                // The restoring overlay starts hidden; the restore click handler gets the binding,
                // so it can reach this view.
                ViewUtils.hide(binding.restoringid)

                ViewUtils.onClick(binding.tvrestoreid, YearPlanClickListener(this,binding, 0))

                binding.scrollid.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)

                selectedPlan = "LIFETIME"


                // The weekly card and the lifetime button both get YearPlanClickListener with the
                // binding, using integers 1 and 2.
                ViewUtils.onClick(binding.weeklymyid, YearPlanClickListener(this,binding, 1))

                val binding2 = bind
                // The styling marks the weekly card as the selected plan and the lifetime card as
                // unselected, so it agrees with selectedPlan = "WEEK" below.
                binding2.lifetimebgid.setBackgroundResource(R.drawable.defaultbgyear)
                binding2.weeklymyid.setBackgroundResource(R.drawable.bgyearblue)
                binding2.populerweeklyid.setBackgroundResource(R.drawable.tbbg)
                binding2.weektvid.setTextColor(Color.parseColor("#1C1818"))
                binding2.priserid.setTextColor(Color.parseColor("#1C1818"))
                binding2.populerweeklyid.setTextColor(Color.parseColor("#FFFFFF"))

                selectedPlan = "WEEK"

                val binding3 = bind
                binding3.startfreetrybtn.setText(getString(R.string.continue_name))

                // Reset to false before observing. LiveData sends an active observer its current
                // value, so the observer first sees false rather than a value left by an earlier
                // screen.
                AppState.statusLiveData.value = false

                AppState.statusLiveData.observe(this, ObserverWrapper(13, NewForYearSubActClickHandler(this, 1)))


                ViewUtils.onClick(binding.lifetimebtn, YearPlanClickListener(this,binding, 2))

                ViewUtils.onClick(binding.startbtnid, NewForYearSubActClickHandler(this, 2))

                // OR-ing in 16, which is Paint.STRIKE_THRU_TEXT_FLAG, strikes through the lifetime
                // text while keeping the existing paint flags.
                binding.tvlifetimestrik.paintFlags = binding.tvlifetimestrik.paintFlags or 16

                // Product updates from PurchaseLauncher are observed with this activity as the
                // lifecycle owner, so delivery stops when the activity is destroyed.
                PurchaseLauncher.productsLiveData.observe(this, RevenueProductsObserver(this))


                ViewUtils.onClick(binding.termconditionid, NewForYearSubActClickHandler(this, 3))
                ViewUtils.onClick(binding.privacyid, NewForYearSubActClickHandler(this, 4))


        } else {
            // finish only marks the activity to close, so the startActivity call right after it
            // still opens MainActivity.
            finish()
            startActivity(Intent(this, MainActivity::class.java))
        }
    }
    companion object {
        /**
         * Drops a trailing ".00" only. For example, "4.00" becomes "4", while "4.50" and "4.0"
         * come back unchanged. The endsWith check guarantees at least three characters before
         * substring.
         */
        fun removeDotZeros(text: String): String {
            var text = text
            if (StringUtils2.endsWith(text, ".00")) {
                text = text.substring(0, text.length - 3)
            }
            return text
        }
        const val NO_FLAG: Int = 0
    }

    /**
     * Paired with onStop: each start schedules one run of delayedTask after 2000 ms. A stop within
     * that window cancels it, and the next start schedules it again.
     */
    override fun onStart() {
        super.onStart()
        // Start the delayed task
        handler.postDelayed(delayedTask, delayMillis)
    }

    override fun onStop() {
        super.onStop()
        // Remove callbacks if the activity is not active
        handler.removeCallbacks(delayedTask)
    }


}
