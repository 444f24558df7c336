package com.brirevio.design.digital.businessadsmaker

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.stores.StoreActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J14: the store, opened from the editor's buttons, hands its item back to the editor. */
@RunWith(RobolectricTestRunner::class)
class StoreJobsTest {

    @Before
    fun server() {
        AppDriver.startServer()
        AppDriver.newProcess()
    }

    /** The editor's button opens the store (the user allows the media access it asks for). */
    private fun openStore(editor: StoriesActivity, button: Int): StoreActivity {
        AppDriver.allowMedia()
        AppDriver.click(editor, button)
        return AppDriver.follow() as StoreActivity
    }

    /** The store's page on the tab, once its first page of items (18) came; a tap on its first item, which ends the store. */
    private fun pick(store: StoreActivity, tab: Int) {
        val tabs = AppDriver.waitFor { store.findViewById<TabLayout>(R.id.tabs).takeIf { it.tabCount > tab } }!!
        tabs.getTabAt(tab)!!.select()
        val grid = AppDriver.waitFor(60_000) {
            store.findViewById<View>(R.id.viewPager).findViewsWithId(R.id.recycler_graphic_item)
                .firstOrNull { it.isShown && AppDriver.count(it) > 0 }
        } as RecyclerView
        assertEquals(18, AppDriver.count(grid))
        // an item takes taps once its picture has loaded
        val first = AppDriver.item(grid, 0).findViewById<View>(R.id.iv_show_graphic)
        AppDriver.waitFor(60_000) { first.tag?.takeIf { it == "load" } }!!
        AppDriver.click(first)
        AppDriver.waitFor(60_000) { store.isFinishing.takeIf { it } }!!
    }

    private fun View.findViewsWithId(id: Int): List<View> =
        if (this is android.view.ViewGroup) (0 until childCount).flatMap { getChildAt(it).findViewsWithId(id) } + listOfNotNull(takeIf { it.id == id })
        else listOfNotNull(takeIf { it.id == id })

    @Test
    fun aGraphicPickedInTheStoreIsPlacedOnThePage() {
        val editor = AppDriver.openFreeTemplate()
        val store = openStore(editor, R.id.btnAddPhoto)
        pick(store, 0)
        AppDriver.returnResult(store, editor)
        val page = AppDriver.stickers(editor)
        AppDriver.waitFor(60_000) { page.stickers.takeIf { it.size == 4 } }!!
        assertTrue((page.stickers.last() as app.sticker.StickerItemView).strPath.toString().endsWith("graphic_1_0.png"))
    }

    @Test
    fun aBackgroundPickedInTheStoreBecomesThePagesBackground() {
        val editor = AppDriver.openFreeTemplate()
        val background = editor.findViewById<ImageView>(R.id.stories_iv_background)
        val before = background.drawable
        val store = openStore(editor, R.id.btnGraphics)
        // the background store's tabs: Gallery, Color, then the server's categories
        pick(store, 2)
        AppDriver.returnResult(store, editor)
        AppDriver.waitFor(60_000) { background.drawable.takeIf { it !== before } }!!
    }

    @Test
    fun withoutAConnectionTheStoreShowsItsErrorView() {
        val editor = AppDriver.openFreeTemplate()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        val store = openStore(editor, R.id.btnAddPhoto)
        AppDriver.waitFor { store.findViewById<View>(R.id.errorContainer).takeIf { it.isShown } }!!
    }
}
