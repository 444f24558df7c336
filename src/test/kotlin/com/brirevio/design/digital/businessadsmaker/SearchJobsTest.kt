/*
 * Exercises the template search screen opened from the home's category page. searchScreen() clicks
 * the search view, then builds the recorded intent into a SearchDataActivity with Robolectric's
 * controller, so a test can pause, stop, restart and resume it. found() waits for a given result
 * count and reads the names from the adapter. The tests cover keyword and hashtag searches,
 * opening results in the editor and coming back, and the offline error.
 */
package com.brirevio.design.digital.businessadsmaker

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import app.sticker.StickerItemView
import com.brirevio.design.digital.businessadsmaker.activities.SearchDataActivity
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** J09: the template search, from the home's search icon. */
@RunWith(RobolectricTestRunner::class)
class SearchJobsTest {

    @Before
    fun server() {
        AppDriver.startServer()
    }

    /** The search screen opened from the home, with the controller that pauses it and brings it back. */
    private fun searchScreen(): ActivityController<SearchDataActivity> {
        val main = AppDriver.home()
        // The category fragment's binding exists only after the home has loaded it, and the click
        // below needs it.
        AppDriver.waitFor { main.categoryFragment?.binding }!!
        AppDriver.click(main.categoryFragment!!.binding!!.clSearchView)
        // Robolectric records a started activity's intent instead of launching it. Here the screen
        // is built from that intent, and the returned controller drives its lifecycle.
        return Robolectric.buildActivity(SearchDataActivity::class.java, AppDriver.nextStarted()).setup().visible().also { AppDriver.idle() }
    }

    private fun search(): SearchDataActivity = searchScreen().get()

    /** The names of the templates found, once the results show [count] of them. */
    private fun found(screen: SearchDataActivity, count: Int): List<String> {
        val list = screen.binding.templatesRecycler
        // Both conditions must hold: the list has exactly count items and the scroll view is
        // visible. A list of another size from an earlier query is therefore not taken.
        AppDriver.waitFor { list.takeIf { AppDriver.count(it) == count && screen.binding.scrollView.visibility == View.VISIBLE } }!!
        // Names come from the adapter, and only ImageDataModel entries are kept. The adapter's
        // order is not relied on, hence the set comparisons.
        return screen.templateAdapter!!.items.filterIsInstance<ImageDataModel>().map { it.name }
    }

    @Test
    fun keywordsAndHashtagsListTheMatchingTemplates() {
        val screen = search()
        screen.binding.searchView.setQuery("bread", true)
        assertEquals(setOf("Bread Bakery 1", "Bread Bakery 2", "Bread Bakery 3"), found(screen, 3).toSet())

        screen.binding.searchView.setQuery("offer watch", true)
        // the bread results stand until the new ones come
        assertTrue(AppDriver.waitFor { found(screen, 3).takeIf { names -> names.all { "Watch" in it } } } != null)

        // the hashtags (the default tags while no search is recorded) search their tag
        AppDriver.idle()
        val tags = screen.binding.rvTags
        // Walks every tag item for the one labelled Sale; first throws if there is none.
        val sale = (0 until AppDriver.count(tags)).map { AppDriver.item(tags, it) }
            .first { it.findViewById<TextView>(R.id.tv_tag_item).text == "Sale" }
        AppDriver.click(sale)
        assertEquals("Sale", screen.binding.searchView.query.toString())
        // Passes only when every item is in the Sale subcategory, so a list still mixed with
        // earlier results keeps it waiting.
        AppDriver.waitFor { screen.templateAdapter!!.items.takeIf { list -> list.isNotEmpty() && list.all { it.subCatName == "Sale" } } }!!
    }

    @Test
    fun eachResultTappedOpensItsOwnTemplateAlsoAfterComingBack() {
        val search = searchScreen()
        val screen = search.get()
        // The tablet search fills the list first, so the nurse results must replace results
        // already shown.
        screen.binding.searchView.setQuery("tablet", true)
        found(screen, 3)
        screen.binding.searchView.setQuery("nurse", true)
        val names = AppDriver.waitFor { found(screen, 3).takeIf { names -> names.all { "Nurse" in it } } }!!
        // the free two, one after the other, the user coming back from the first
        for (name in listOf("Nurse Hiring 1", "Nurse Hiring 3")) {
            // The index comes from the names read out of the adapter, so the tapped card matches
            // the name whatever order the results came in.
            AppDriver.click(AppDriver.item(screen.binding.templatesRecycler, names.indexOf(name)).findViewById(R.id.cardView2))
            val editor = AppDriver.follow() as StoriesActivity
            // Moves the search screen to the background, as starting the editor would, so that the
            // restart and resume below test the way back.
            search.pause().stop()
            assertEquals(name, (editor.intent.getSerializableExtra("model") as ImageDataModel).name)
            val texts = AppDriver.waitFor(60_000) {
                AppDriver.stickers(editor).stickers.mapNotNull { (it as StickerItemView).getTextStickerOrNull()?.text?.toString() }.takeIf { it.isNotEmpty() }
            }
            assertEquals(setOf("We Are Hiring", "Call us today"), texts!!.toSet()) // the hiring design
            editor.finish()
            // Back on the search screen, the next loop pass taps the other result from the same
            // list.
            search.restart().resume()
        }
    }

    @Test
    fun withoutAConnectionTheSearchSaysSo() {
        val screen = search()
        val app = RuntimeEnvironment.getApplication()
        // The network is removed only after the screen opened, so the search itself meets the
        // offline state.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        screen.binding.searchView.setQuery("bread", true)
        assertEquals(View.VISIBLE, screen.binding.errorContainer.visibility)
        // Offline, the error container shows and the results list stays empty.
        assertEquals(0, AppDriver.count(screen.binding.templatesRecycler))
    }
}
