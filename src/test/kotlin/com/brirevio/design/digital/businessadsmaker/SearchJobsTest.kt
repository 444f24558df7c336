package com.brirevio.design.digital.businessadsmaker

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import com.brirevio.design.digital.businessadsmaker.activities.SearchDataActivity
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J09: the template search, from the home's search icon. */
@RunWith(RobolectricTestRunner::class)
class SearchJobsTest {

    @Before
    fun server() {
        AppDriver.startServer()
    }

    private fun search(): SearchDataActivity {
        val main = AppDriver.home()
        AppDriver.waitFor { main.categoryFragment?.binding }!!
        AppDriver.click(main.categoryFragment!!.binding!!.clSearchView)
        return AppDriver.follow() as SearchDataActivity
    }

    /** The names of the templates found, once the results show [count] of them. */
    private fun found(screen: SearchDataActivity, count: Int): List<String> {
        val list = screen.binding.templatesRecycler
        AppDriver.waitFor { list.takeIf { AppDriver.count(it) == count && screen.binding.scrollView.visibility == View.VISIBLE } }!!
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
        val sale = (0 until AppDriver.count(tags)).map { AppDriver.item(tags, it) }
            .first { it.findViewById<TextView>(R.id.tv_tag_item).text == "Sale" }
        AppDriver.click(sale)
        assertEquals("Sale", screen.binding.searchView.query.toString())
        AppDriver.waitFor { screen.templateAdapter!!.items.takeIf { list -> list.isNotEmpty() && list.all { it.subCatName == "Sale" } } }!!
    }

    @Test
    fun withoutAConnectionTheSearchSaysSo() {
        val screen = search()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        screen.binding.searchView.setQuery("bread", true)
        assertEquals(View.VISIBLE, screen.binding.errorContainer.visibility)
        assertEquals(0, AppDriver.count(screen.binding.templatesRecycler))
    }
}
