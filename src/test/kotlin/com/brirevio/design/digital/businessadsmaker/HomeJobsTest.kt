/*
 * Robolectric tests that drive the home screen through AppDriver against the server started before
 * each test. Each test reaches MainActivity through AppDriver.home() and waits with waitFor until
 * a list holds the expected row count. It then reads row texts, or clicks a view and reads the
 * next started intent to learn which activity it opens. The offline tests clear the active network
 * through Robolectric's ConnectivityManager shadow before the home opens, so the pages show their
 * retry frame instead of rows.
 */
package com.brirevio.design.digital.businessadsmaker

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brirevio.design.digital.businessadsmaker.activities.CategoryItemActivity
import com.brirevio.design.digital.businessadsmaker.activities.MainActivity
import com.brirevio.design.digital.businessadsmaker.activities.MoreCategoryActivity
import com.brirevio.design.digital.businessadsmaker.activities.NewForYearSubAct
import com.brirevio.design.digital.businessadsmaker.activities.SearchDataActivity
import com.brirevio.design.digital.businessadsmaker.activities.SettingActivity
import com.brirevio.design.digital.businessadsmaker.fragments.TrendingFragment
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel
import com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.activities.MainQrActivity
import com.brirevio.design.digital.businessadsmaker.paintModule.activities.PaintMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J05 (home categories) and J06 (video templates): MainActivity opened as SplashActivity opens it. J10: the trending
 * page, which nothing in the app creates, hosted by the test over that home (its code casts its host to MainActivity).
 */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    /**
     * Runs before every test, so each one has the server up before any screen asks for data.
     */
    @Before
    fun server() {
        AppDriver.startServer()
    }

    /**
     * Reads tvCategoryName from each row, index 0 up to count, in adapter order; every bound row
     * must have that view.
     */
    private fun names(rows: RecyclerView) =
        (0 until AppDriver.count(rows)).map { AppDriver.item(rows, it).findViewById<TextView>(R.id.tvCategoryName).text.toString() }

    /**
     * Clicks a view and returns the class name of the next started intent within a 2_000 wait, or
     * null when nothing starts.
     */
    private fun opened(view: View): String? {
        AppDriver.click(view)
        return AppDriver.nextStarted(2_000)?.component?.className
    }

    @Test
    fun theHomeListsTheCategoriesAndTheCalendarAndItsIconsLeadOn() {
        val main = AppDriver.home()
        val page = main.categoryFragment!!.binding!!
        // Waits until the list holds exactly four rows, so the name check never reads a list that
        // is still filling; the !! fails the test if the wait gives null.
        val rows = AppDriver.waitFor { page.include7.recyclerView.takeIf { AppDriver.count(it) == 4 } }!!
        assertEquals(listOf("Calendar", "Business", "Sale", "Food"), names(rows))
        assertEquals(2, AppDriver.count(page.rvcalenderid))

        assertEquals(SearchDataActivity::class.java.name, opened(page.clSearchView))
        assertEquals(SettingActivity::class.java.name, opened(page.ivSetting))
        assertEquals(NewForYearSubAct::class.java.name, opened(main.findViewById(R.id.ivPremium)))
        assertEquals(MoreCategoryActivity::class.java.name, opened(page.ivShowAll))
        assertEquals(PaintMainActivity::class.java.name, opened(page.llPaint))
        // The custom-size button starts no activity; the test only checks that it shows the size
        // container on MainActivity's own binding.
        AppDriver.click(page.ivCustom)
        assertEquals(View.VISIBLE, main.binding.sizeContainer.visibility)
    }

    @Test
    fun withoutAConnectionTheHomeOffersARetry() {
        val app = RuntimeEnvironment.getApplication()
        // A null active network makes the app see no connection at all.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        val page = AppDriver.home().categoryFragment!!.binding!!.include7
        assertEquals(View.VISIBLE, page.frameContainer.visibility)
        AppDriver.click(page.frameContainer.findViewById<View>(R.id.tvRetry))
        // The retry is tapped while still offline, so the no-connection frame must remain visible
        // afterwards.
        assertEquals(View.VISIBLE, page.frameContainer.visibility)
    }

    @Test
    fun withoutAConnectionTheVideoTabOffersARetry() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        val main = AppDriver.home()
        // The video page is only looked for after this tab click, so its fragment and binding are
        // reached through null-safe calls inside waitFor.
        AppDriver.click(main, R.id.imageView13)
        val page = AppDriver.waitFor { main.videoFragment?._binding?.includeHomePager }!!
        assertEquals(View.VISIBLE, page.frameContainer.visibility)
        val retry = page.frameContainer.findViewById<View>(R.id.tvRetry)
        assertEquals(View.VISIBLE, retry.visibility)
        // A top edge at or below the text's bottom edge means the retry sits under the message,
        // not beside or over it.
        assertTrue(retry.top >= page.frameContainer.findViewById<View>(R.id.noInternetText).bottom) // one below the other
    }

    @Test
    fun theVideoTabListsTheVideoCategoriesAndARowOpensItsTemplates() {
        val main = AppDriver.home()
        AppDriver.click(main, R.id.imageView13)
        val rows = AppDriver.waitFor { main.videoFragment?._binding?.includeHomePager?.recyclerView?.takeIf { AppDriver.count(it) == 2 } }!!
        assertEquals(listOf("Video Ads", "Calendar"), names(rows))
        // the tab shows the page; it opens nothing by itself
        assertNull(AppDriver.nextStarted(1_000))

        // Row 0 is "Video Ads"; its intent must name CategoryItemActivity and carry type "Video"
        // and pid 14.
        AppDriver.click(AppDriver.item(rows, 0))
        val category = AppDriver.nextStarted()!!
        assertEquals(CategoryItemActivity::class.java.name, category.component!!.className)
        assertEquals("Video", category.getStringExtra("type"))
        assertEquals(14, category.getIntExtra("pid", 0))
    }

    @Test
    fun theTrendingPageShowsItsTemplatesAndHashtagsAndItsQrToolOpens() {
        val main = AppDriver.home()
        val page = TrendingFragment()
        // commitNow attaches the fragment at once, so requireView on the next line already has a
        // view.
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val view = page.requireView()
        val templates = AppDriver.waitFor { view.findViewById<RecyclerView>(R.id.categoryRecyclerView).takeIf { AppDriver.count(it) > 0 } }!!
        assertEquals(11, AppDriver.count(templates)) // the first page of ten, and the next page's row
        // the tile just before that row opens its own template
        AppDriver.click(AppDriver.item(templates, 9).findViewById(R.id.cardView2))
        // Index 9 is the tenth tile, the last template before the next page's row.
        assertEquals("Pizza Restaurant 1", (AppDriver.nextStarted()!!.getSerializableExtra("model") as ImageDataModel).name)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.constraintLayout12).visibility)
        val tags = AppDriver.waitFor { view.findViewById<RecyclerView>(R.id.rvHashTags).takeIf { AppDriver.count(it) > 0 } }!!
        assertEquals("Bundle Promo 3", AppDriver.item(tags, 0).findViewById<TextView>(R.id.tv_tag_item).text.toString())
        AppDriver.click(view.findViewById<View>(R.id.llQrGen))
        assertEquals(MainQrActivity::class.java, AppDriver.follow()!!.javaClass)
    }
}
