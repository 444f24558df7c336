/*
 * Drives the app under Robolectric from a home opened as the splash opens it, taps one of the
 * home's four category rows, and checks the screen that opens against what the template server
 * serves. Before each test, AppDriver.startServer brings the server up once and resets the app's
 * static state. Every check polls through AppDriver.waitFor, which moves the main looper on while
 * network answers arrive on real threads. The Business row's tests cover tag filtering, paging by
 * scrolling, search, offline search and coming back from the editor. The Calendar row's tests
 * cover filtering the day grid.
 */
package com.brirevio.design.digital.businessadsmaker

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ImageListAdapter
import com.brirevio.design.digital.businessadsmaker.activities.CategoryItemActivity
import com.brirevio.design.digital.businessadsmaker.activities.MoreCategoryActivity
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.fragments.CardItemFragment
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetwork

/** J07 (a category's templates) and J08 (yearly calendar / festival days), from the home's rows. */
@RunWith(RobolectricTestRunner::class)
class CategoryJobsTest {

    /**
     * Runs before every test, so each one starts as a new run of the app and no click guard or
     * pending pick carries over from an earlier test.
     */
    @Before
    fun server() {
        AppDriver.startServer()
    }

    /** The home's row at [position], tapped: the screen it opens, with the controller that pauses it and brings it back. */
    private fun openRowScreen(position: Int): ActivityController<android.app.Activity> {
        val main = AppDriver.home()
        // The row list counts as ready only once all four rows are there; if they never arrive,
        // waitFor returns null and the !! fails the test here.
        val rows = AppDriver.waitFor { main.categoryFragment?.binding?.include7?.recyclerView?.takeIf { AppDriver.count(it) == 4 } }!!
        AppDriver.click(AppDriver.item(rows, position))
        // Returns the controller rather than the activity, so a test can pause the screen and
        // bring it back.
        return AppDriver.controller(AppDriver.nextStarted()!!)
    }

    private fun openRow(position: Int): android.app.Activity = openRowScreen(position).get()

    /**
     * Entries whose ratio is "A:D" are dropped, so the counts below cover templates only.
     */
    private fun templates(list: RecyclerView) =
        (list.adapter as ImageListAdapter).items.filterIsInstance<ImageDataModel>().filter { it.ratio != "A:D" }

    private fun category(): Pair<CategoryItemActivity, CardItemFragment> {
        val screen = openRow(1) as CategoryItemActivity // Business
        val page = screen.supportFragmentManager.fragments.filterIsInstance<CardItemFragment>().single()
        // The page counts as loaded once its template list holds at least one item.
        AppDriver.waitFor { page.binding.viewImageRecyclerView.takeIf { AppDriver.count(it) > 0 } }!!
        return screen to page
    }

    @Test
    fun aCategoryPagesNarrowsByTagAndSearches() {
        val (screen, page) = category()
        val list = page.binding.viewImageRecyclerView
        assertEquals(listOf("All", "Services", "Hiring"), (0 until 3).map {
            AppDriver.item(page.binding.recyclerTag, it).findViewById<android.widget.TextView>(R.id.tv_tag_item).text.toString()
        })
        assertEquals(14, templates(list).size)

        // the next pages come as the list is scrolled to its end: the category's 30 templates
        AppDriver.item(list, 0)
        // Each poll scrolls 400 pixels further, which asks for the next page at the list's end.
        // With 14 templates on the first page, reaching 30 takes at least two more loads.
        AppDriver.waitFor { list.scrollBy(0, 400); templates(list).takeIf { it.size == 30 } }!!

        // The tag at position 2 is "Hiring", as the check above shows.
        AppDriver.click(AppDriver.item(page.binding.recyclerTag, 2))
        // Waits until the narrowed list holds templates, then expects every one of them to name
        // Hiring.
        val hiring = AppDriver.waitFor { templates(list).takeIf { it.isNotEmpty() } }!!
        assertEquals(14, hiring.size)
        assertTrue(hiring.all { "Hiring" in it.name })

        screen.binding.searchView.setQuery("cleaning", true)
        val found = AppDriver.waitFor { screen.binding.searchImageRecyclerView.takeIf { AppDriver.count(it) == 3 } }
        assertEquals(3, AppDriver.count(found!!))
        assertEquals(View.VISIBLE, screen.binding.mCLSearchView.visibility)
        assertEquals(View.GONE, screen.binding.flNoSearchResult.visibility)
        assertEquals(View.GONE, screen.binding.flProgressbarLayout.visibility)

        // a second search lists its own results
        screen.binding.searchView.setQuery("repair", true)
        // Reads the search loader's items rather than the list, and waits until every name
        // contains Repair, so leftover cleaning results are not counted.
        val repair = AppDriver.waitFor { screen.adLoader.items.map { it.name }.takeIf { it.isNotEmpty() && it.all { name -> "Repair" in name } } }
        assertEquals(listOf("Repair Services 1", "Repair Services 2", "Repair Services 3"), repair)
        assertEquals(3, AppDriver.count(screen.binding.searchImageRecyclerView))
        assertFalse(screen.binding.emptyMessage.isShown)

        // a search of more than one page, after the last one was closed with the back arrow: the next pages come as
        // the results are scrolled to their end
        AppDriver.click(screen.binding.ibBack)
        screen.binding.searchView.setQuery("business", true)
        AppDriver.waitFor { screen.adLoader.items.takeIf { it.size == 14 } }!!
        // Each poll scrolls the search panel far past its end, which loads the next result page,
        // until 30 results are held.
        AppDriver.waitFor { screen.binding.mCLSearchView.scrollTo(0, 100_000); screen.adLoader.items.takeIf { it.size == 30 } }!!
        assertEquals(30, AppDriver.count(screen.binding.searchImageRecyclerView))
    }

    @Test
    fun aFoundTemplateOpensAlsoAfterComingBack() {
        val category = openRowScreen(1) // Business
        val screen = category.get() as CategoryItemActivity
        screen.binding.searchView.setQuery("cleaning", true)
        val found = AppDriver.waitFor { screen.binding.searchImageRecyclerView.takeIf { AppDriver.count(it) == 3 } }!!
        val names = screen.adLoader.items.map { it.name }
        // the free two, one after the other, the user coming back from the first
        for (name in listOf("Cleaning Services 1", "Cleaning Services 3")) {
            AppDriver.click(AppDriver.item(found, names.indexOf(name)).findViewById(R.id.cardView2))
            val editor = AppDriver.follow() as StoriesActivity
            // Pausing and stopping the category screen stands for the editor covering it; it is
            // restarted once the editor finishes, so the second pick runs on a screen that has
            // come back.
            category.pause().stop()
            assertEquals(name, (editor.intent.getSerializableExtra("model") as ImageDataModel).name)
            // The editor counts as open once its sticker view holds any sticker; placing them may
            // take up to 60 seconds.
            AppDriver.waitFor(60_000) { AppDriver.stickers(editor).stickers.takeIf { it.isNotEmpty() } }!!
            editor.finish()
            category.restart().resume()
        }
    }

    @Test
    fun offlineTheCategorySearchSearchesNothing() {
        val (screen, _) = category()
        // the connection is lost while the screen is open
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        // Both the active network info and every registered callback report the loss, so the
        // screen sees it offline whichever of the two it checks.
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        AppDriver.idle()
        screen.binding.searchView.setQuery("cleaning", true)
        // A condition that never holds makes this just move time on for one second.
        AppDriver.waitFor(1_000) { null }
        assertEquals("", screen.binding.searchView.query.toString())
        assertEquals(View.GONE, screen.binding.mCLSearchView.visibility)
    }

    @Test
    fun theCalendarRowListsItsDaysTheFilterNarrowsThemAndADayOpensItsTemplates() {
        val days = openRow(0) as MoreCategoryActivity // Calendar
        val grid = AppDriver.waitFor { days.binding.rvMoreCategory.takeIf { AppDriver.count(it) == 2 } }!!
        // false applies the filter without submitting the query.
        days.binding.searchView.setQuery("fest", false)
        // "fest" leaves one of the two days shown.
        AppDriver.waitFor(3_000) { grid.takeIf { AppDriver.count(it) == 1 } }!!

        AppDriver.click(AppDriver.item(grid, 0).findViewById(R.id.cardView2))
        val festival = AppDriver.follow() as CategoryItemActivity
        // The festival day is expected to pass pid 5 to the category screen.
        assertEquals(5, festival.intent.getIntExtra("pid", 0))
        val page = festival.supportFragmentManager.fragments.filterIsInstance<CardItemFragment>().single()
        val list = AppDriver.waitFor { page.binding.viewImageRecyclerView.takeIf { AppDriver.count(it) > 0 } }!!
        assertEquals(13, templates(list).size) // the festival's image templates
    }

    @Test
    fun aFilterThatMatchesNoDaySaysSo() {
        val days = openRow(0) as MoreCategoryActivity
        AppDriver.waitFor { days.binding.rvMoreCategory.takeIf { AppDriver.count(it) == 2 } }!!
        days.binding.searchView.setQuery("harvest", false)
        // "harvest" matches neither day, so the empty message must show while the grid is hidden.
        AppDriver.waitFor(3_000) { days.binding.tvNoData.takeIf { it.visibility == View.VISIBLE } }!!
        assertEquals(View.GONE, days.binding.rvMoreCategory.visibility)
    }
}
