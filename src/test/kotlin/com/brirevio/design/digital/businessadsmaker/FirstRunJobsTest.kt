/*
 * Drives a first run from the splash: the language choice, the intro pages, and the get-started
 * screen's rating and start buttons. chooseLanguage and intro both start at SplashActivity. The
 * splash opens the language screen on a fresh run and the intro once isFF is stored, so intro
 * stores isFF first. offline clears the active network so the tests can check the screens without
 * their ad pieces. The default locale is saved when each test's instance is made and restored
 * after each test, because a language choice changes the process's default.
 */
package com.brirevio.design.digital.businessadsmaker

import android.content.Context
import android.net.ConnectivityManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.RatingBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.adapters.TabPagerAdapter
import app.util2.AppUtils
import com.brirevio.design.digital.businessadsmaker.activities.AppStartActivity
import com.brirevio.design.digital.businessadsmaker.activities.FirstLanguageAct
import com.brirevio.design.digital.businessadsmaker.activities.LanguageActivity
import com.brirevio.design.digital.businessadsmaker.activities.NewForYearSubAct
import com.brirevio.design.digital.businessadsmaker.activities.SplashActivity
import com.brirevio.design.digital.businessadsmaker.activities.ViewPagerOneActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import prefs.PrefsHelper
import java.util.Locale

/** J01-J03: a first run from the splash: the language choice, the intro pages, the get-started screen. */
@RunWith(RobolectricTestRunner::class)
class FirstRunJobsTest {

    /**
     * Read when the test instance is created, before any test changes the default.
     */
    private val locale = Locale.getDefault()

    @Before
    fun server() {
        AppDriver.startServer()
    }

    @After
    fun restoreLocale() {
        Locale.setDefault(locale) // the language choice sets the process's default
    }

    /**
     * Clears the active network info, which the offline tests expect to remove the ad pieces.
     */
    private fun offline() = shadowOf(RuntimeEnvironment.getApplication()
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)

    /** From the splash to the language choice; picks the language at the position and taps Next. */
    private fun chooseLanguage(position: Int): FirstLanguageAct {
        AppDriver.open(SplashActivity::class.java)
        val screen = AppDriver.follow() as FirstLanguageAct
        val list = screen.findViewById<RecyclerView>(R.id.rvlanguageid)
        // Ten languages are expected in the list.
        assertEquals(10, AppDriver.count(list))
        AppDriver.click(AppDriver.item(list, position))
        AppDriver.click(screen, R.id.nexticon)
        return screen
    }

    /** The intro as the splash opens it once the language was chosen (isFF, stored by the language screen). */
    private fun intro(): ViewPagerOneActivity {
        // Without isFF the splash would open the language screen instead.
        PrefsHelper.putBoolean("isFF", true)
        AppDriver.open(SplashActivity::class.java)
        return AppDriver.follow() as ViewPagerOneActivity
    }

    private fun page(intro: ViewPagerOneActivity): View {
        val pager = intro.findViewById<ViewPager>(R.id.viewPager)
        // Re-read on each call, since the pager's current page changes after every Next.
        return (pager.adapter as TabPagerAdapter).fragments[pager.currentItem].requireView()
    }

    @Test
    fun firstRunLanguageIsStoredAppliedAndLeadsToTheIntro() {
        val screen = chooseLanguage(2) // French
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.nexticon).visibility)
        assertEquals(ViewPagerOneActivity::class.java.name, AppDriver.nextStarted()!!.component!!.className)
        // The choice is stored as fr and applied to the screen's own configuration.
        assertEquals("fr", PrefsHelper.getString(AppUtils.languageKey))
        assertEquals("fr", screen.resources.configuration.locales[0].language)
    }

    @Test
    fun offlineTheLanguageChoiceSkipsItsAdsAndStillLeadsOn() {
        offline()
        val screen = chooseLanguage(0) // Arabic
        assertEquals(View.GONE, screen.findViewById<View>(R.id.cardnativeid).visibility)
        assertEquals(ViewPagerOneActivity::class.java.name, AppDriver.nextStarted()!!.component!!.className)
        // Arabic is stored as "Ar", with a capital A, unlike fr.
        assertEquals("Ar", PrefsHelper.getString(AppUtils.languageKey))
    }

    @Test
    fun introPagesThroughSixPagesToLetsStartAndBackStoresItAsSeen() {
        val intro = intro()
        val pager = intro.findViewById<ViewPager>(R.id.viewPager)
        // Online the intro has six pages, two of them ad pages.
        assertEquals(6, pager.adapter!!.count)
        AppDriver.click(page(intro).findViewById(R.id.nextid))
        AppDriver.click(page(intro).findViewById(R.id.nextid))
        AppDriver.click(page(intro).findViewById(R.id.clsimg)) // the first full-screen ad page's close
        AppDriver.click(page(intro).findViewById(R.id.nextid))
        assertEquals(4, pager.currentItem)
        assertEquals(5, AppDriver.waitFor(6_000) { pager.currentItem.takeIf { it == 5 } }) // the second ad page moves on by itself
        AppDriver.click(page(intro).findViewById(R.id.letstartid))
        assertEquals(LanguageActivity::class.java.name, AppDriver.nextStarted()!!.component!!.className)
        // Back marks the intro as seen under isIntro and opens AppStartActivity with AppOpen set
        // to SplashScreen.
        intro.onBackPressed()
        assertTrue(PrefsHelper.getBoolean("isIntro"))
        val next = AppDriver.nextStarted()!!
        assertEquals(AppStartActivity::class.java.name, next.component!!.className)
        assertEquals("SplashScreen", next.getStringExtra("AppOpen"))
    }

    @Test
    fun offlineTheIntroHasFourPages() {
        offline()
        val intro = intro()
        val pager = intro.findViewById<ViewPager>(R.id.viewPager)
        // Offline the two ad pages are dropped, leaving four, so three taps on Next reach the last
        // page.
        assertEquals(4, pager.adapter!!.count)
        repeat(3) { AppDriver.click(page(intro).findViewById(R.id.nextid)) }
        assertEquals(3, pager.currentItem)
        AppDriver.click(page(intro).findViewById(R.id.letstartid))
        assertEquals(LanguageActivity::class.java.name, AppDriver.nextStarted()!!.component!!.className)
    }

    @Test
    fun getStartedTakesARatingAndLeadsToTheSubscription() {
        // Back from the intro leads to the get-started screen.
        intro().onBackPressed()
        val start = AppDriver.follow() as AppStartActivity
        AppDriver.click(start, R.id.ivRate)
        val dialog = ShadowDialog.getLatestDialog()
        val stars = dialog.findViewById<RatingBar>(R.id.ratingBar)
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) // a tap on the fifth star
            // Down and up share one time, at a point two pixels short of the bar's right edge and
            // halfway down, which lands on the fifth star.
            stars.dispatchTouchEvent(MotionEvent.obtain(time, time, action, stars.width - 2f, stars.height / 2f, 0))
        AppDriver.idle()
        assertEquals(5f, stars.rating)
        // A five-star rating closes the dialog and opens a market: URI.
        assertFalse(dialog.isShowing)
        assertEquals("market", AppDriver.nextStarted()!!.data!!.scheme) // the store page
        AppDriver.click(start, R.id.btnStart)
        assertEquals(NewForYearSubAct::class.java.name, AppDriver.nextStarted()!!.component!!.className)
    }
}
