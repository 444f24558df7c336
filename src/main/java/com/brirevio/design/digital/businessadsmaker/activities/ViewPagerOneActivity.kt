/*
 * Runs the intro pager. It inflates the onboarding layout itself, wraps the root and the ViewPager
 * in a TypeWrapper, and also stores the pager in a package-level field of the fragments package so
 * the page fragments can reach it. The page list is fixed once in onCreate: six pages when the
 * internet is available, four when it is not. goToNextPage moves forward one page, and pressing
 * back after a launch from the splash screen marks the intro as seen and opens AppStartActivity
 * instead.
 */
package com.brirevio.design.digital.businessadsmaker.activities

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import app.adapters.TabPagerAdapter
import app.core.dispatch.ViewUtils
import callbacks.ActivityCallback
import app.ui.base.BaseActivity
import app.util2.AppUtils as AppUtilsKt
import app.wrapper2.TypeWrapper
import prefs.PrefsHelper
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.fragments.FragmentPagerOneApero
import com.brirevio.design.digital.businessadsmaker.fragments.FragmentPagerThreeApero
import com.brirevio.design.digital.businessadsmaker.fragments.FragmentPagerThreeFullNative
import com.brirevio.design.digital.businessadsmaker.fragments.FragmentPagerTwoApero
import com.brirevio.design.digital.businessadsmaker.fragments.FragmentPagerTwoFullApero
import com.brirevio.design.digital.businessadsmaker.fragments.FragmentPagerTwoFullNative
import androidx.activity.enableEdgeToEdge
import androidx.viewbinding.ViewBindings
import app.ui.callbacks2.PagerChangeListener

class ViewPagerOneActivity : BaseActivity() {

    val tag: String = ""
    lateinit var binding2: TypeWrapper
    lateinit var viewPagerOne: TabPagerAdapter

    companion object {
        const val defaultPageCount = 0
    }

    override fun initViews() {

    }

    override fun bindListeners() {
    }

    fun goToNextPage() {
        // Stops at the last page, so calling this on the final fragment does nothing.
        if ((binding2.delegate as ViewPager).currentItem < viewPagerOne.fragments.size - 1) {
            (binding2.delegate as ViewPager).currentItem = (binding2.delegate as ViewPager).currentItem + 1
        }
    }

    override fun onBackPressed() {
        ViewUtils.logWithTag("onBackPres", "INTROLOGTAG")
        // A case-sensitive match on the "AppOpen" extra. A missing extra gives null, fails the
        // check and falls back to normal back handling.
        if (intent.getStringExtra("AppOpen")?.contains("SplashScreen", false) == true) {
            ViewUtils.logWithTag( "True From Splace11111 screen", "INTROLOGTAG")
            PrefsHelper.putBoolean("isIntro", true)
            PrefsHelper.getBoolean("isIntro") == false
            ViewUtils.openActivity(this, AppStartActivity::class.java, ActivityCallback(this, 28))

            // Finishing keeps back presses in AppStartActivity from returning to the intro.
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared pager reference set in onCreate so it does not point at this destroyed
        // activity's view.
        com.brirevio.design.digital.businessadsmaker.fragments.viewPagerOne = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewPagerOne = TabPagerAdapter(supportFragmentManager)

        AppUtilsKt.logScreenVisit(this, "First_intro1")

        // Inflate the onboarding layout and bind its pager
        val view = layoutInflater.inflate(R.layout.activity_on_boarding, null, false)
        val layout = view as ConstraintLayout
        val viewPagerId = R.id.viewPager
        // Throws when the layout has no viewPager child, so the later casts of binding2.delegate
        // to ViewPager rely on this check.
        val pager = ViewBindings.findChildViewById(view, viewPagerId) as ViewPager?
        if (pager == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewPagerId))
        }
        binding2 = TypeWrapper(layout, pager)
        com.brirevio.design.digital.businessadsmaker.fragments.viewPagerOne = pager

        // Called before setContentView so the layout is drawn edge to edge from the first frame.
        enableEdgeToEdge()
        setContentView(layout)

        viewPagerOne.addFragment(FragmentPagerOneApero(),"First")
        viewPagerOne.addFragment(FragmentPagerTwoApero(),"Second")
        // Connectivity is checked only once here, so the number of pages does not change if the
        // network drops or returns while the activity is open. The adapter is attached only after
        // all pages are added.
        if (AppUtilsKt.isInternetAvailable(this)) {
            viewPagerOne.addFragment(FragmentPagerTwoFullNative(),"SecondFullNative")
            viewPagerOne.addFragment(FragmentPagerTwoFullApero(),"SecondFull")
            viewPagerOne.addFragment(FragmentPagerThreeFullNative(),"ThirdFullNative")
            viewPagerOne.addFragment(FragmentPagerThreeApero(),"Third")

        }else {
            viewPagerOne.addFragment(FragmentPagerTwoFullApero(),"SecondFull")
            viewPagerOne.addFragment(FragmentPagerThreeApero(),"Third")
        }

        (binding2.delegate as ViewPager).setAdapter(viewPagerOne)

        (binding2.delegate as ViewPager).addOnPageChangeListener(PagerChangeListener(this, 2))

    }
}
