/*
 * Drives the store from the editor of a free template. The store is opened from an editor button,
 * and a graphic, a background, a colour or a gallery photo is picked; the photo goes through the
 * crop. Each result is passed back to the editor and the page is checked. openStore allows media
 * access and takes the started StoreActivity. pick selects a tab, finds that tab's own grid inside
 * the pager, and taps its first item once it has loaded. A ContentProvider under the MediaStore
 * authority serves one album row and a PNG from the cache. The store's keyword search is driven
 * through its results and back. seen() tells whether a view really shows by drawing the window
 * with and without it.
 */
package com.brirevio.design.digital.businessadsmaker

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import org.robolectric.Robolectric
import java.io.File
import android.net.ConnectivityManager
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import app.adapters.LogoTagAdapter
import com.brirevio.design.digital.businessadsmaker.activities.GraphicSearchActivity
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.stores.StoreActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J14: the store, opened from the editor's buttons, hands its item back to the editor; J15: the store's search. */
@RunWith(RobolectricTestRunner::class)
class StoreJobsTest {

    @Before
    fun server() {
        AppDriver.startServer()
    }

    /** The editor's button opens the store (the user allows the media access it asks for). */
    private fun openStore(editor: StoriesActivity, button: Int): StoreActivity {
        // Allowed before the click, so the store has media access when it asks.
        AppDriver.allowMedia()
        AppDriver.click(editor, button)
        return AppDriver.follow() as StoreActivity
    }

    /** The store's page on the tab, once its first page of items (18) came; a tap on its first item, which ends the store. */
    private fun pick(store: StoreActivity, tab: Int) {
        // Waits until the bar holds more than tab tabs, since getTabAt would return null for a
        // missing index.
        val tabs = AppDriver.waitFor { store.findViewById<TabLayout>(R.id.tabs).takeIf { it.tabCount > tab } }!!
        tabs.getTabAt(tab)!!.select()
        // the tab's own page: the pager keeps the pages beside it laid out, and shown, too
        val pages = store.findViewById<ViewPager2>(R.id.viewPager).getChildAt(0) as RecyclerView
        val grid = AppDriver.waitFor(60_000) {
            // Searches only that page's views for a shown graphics grid that has at least one
            // item.
            pages.findViewHolderForAdapterPosition(tab)?.itemView?.findViewsWithId(R.id.recycler_graphic_item)
                ?.firstOrNull { it.isShown && (it as RecyclerView).adapter is app.adapters.GraphicsAdapter && AppDriver.count(it) > 0 }
        } as RecyclerView
        // The first page of items holds 18.
        assertEquals(18, AppDriver.count(grid))
        // an item takes taps once its picture has loaded
        val first = AppDriver.item(grid, 0).findViewById<View>(R.id.iv_show_graphic)
        // The item's tag becomes "load" once its picture is in.
        AppDriver.waitFor(60_000) { first.tag?.takeIf { it == "load" } }!!
        AppDriver.click(first)
        // The tap finishes the store with its result, which returnResult later hands to the
        // editor.
        AppDriver.waitFor(60_000) { store.isFinishing.takeIf { it } }!!
    }

    /**
     * Collects every matching view in the subtree depth-first, children before the view itself; a
     * view that is not a group matches only itself.
     */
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
        // The placed graphic is recognised by its path ending. The page must then hold four
        // stickers in all.
        AppDriver.waitFor(60_000) { page.stickers.takeIf { list -> list.any { (it as app.sticker.StickerItemView).strPath.toString().endsWith("graphic_1_0.png") } } }!!
        assertEquals(4, page.stickers.size)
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
        // Compares drawable identity, so any replacement counts.
        AppDriver.waitFor(60_000) { background.drawable.takeIf { it !== before } }!!
    }

    @Test
    fun aColourOfTheColorTabBecomesThePagesBackground() {
        val editor = AppDriver.openFreeTemplate()
        val store = openStore(editor, R.id.btnGraphics)
        // The Color tab is at index 1.
        AppDriver.waitFor { store.findViewById<TabLayout>(R.id.tabs).takeIf { it.tabCount > 1 } }!!.getTabAt(1)!!.select()
        // the grid lays out its colours itself
        val grid = AppDriver.waitFor {
            store.findViewById<View>(R.id.viewPager).findViewsWithId(R.id.recycler_graphic_item)
                .firstOrNull { it.isShown && (it as RecyclerView).adapter is app.adapter.ContentAdapter && it.childCount > 2 }
        } as RecyclerView
        AppDriver.click(AppDriver.item(grid, 2).findViewById<View>(R.id.imgColor))
        // The tapped colour is the third entry of the colors array. The background must become a
        // GradientDrawable of exactly that parsed colour.
        val colour = store.resources.getStringArray(R.array.colors)[2]
        AppDriver.returnResult(store, editor)
        val background = editor.findViewById<ImageView>(R.id.stories_iv_background)
        AppDriver.waitFor { (background.drawable as? android.graphics.drawable.GradientDrawable)?.color?.defaultColor
            ?.takeIf { it == android.graphics.Color.parseColor(colour) } }!!
    }

    /** The device's photo library with one photo: its album rows (id, album, date) and the photo's file. */
    class Photos : ContentProvider() {
        override fun onCreate() = true
        /**
         * Any query, whatever its uri or filters, returns the single row: id 1, album Camera, date
         * 1.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.MediaColumns._ID, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                MediaStore.MediaColumns.DATE_ADDED)).apply { addRow(arrayOf(1L, "Camera", 1L)) }
        override fun getType(uri: Uri) = "image/png"
        /**
         * Writes change nothing: insert returns null, and delete and update report zero rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
        /**
         * Opens the cached PNG read-only for any uri.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(context!!.cacheDir, "photo.png"), ParcelFileDescriptor.MODE_READ_ONLY)
    }

    @Test
    fun aGalleryPhotoCroppedInTheStoreBecomesThePagesBackground() {
        val app = RuntimeEnvironment.getApplication()
        val photo = File(app.cacheDir, "photo.png")
        // A 300 by 300 all-blue PNG is written to the cache for the provider to serve.
        photo.outputStream().use { Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Registered under MediaStore's authority, so the store's gallery queries reach Photos.
        Robolectric.setupContentProvider(Photos::class.java, MediaStore.AUTHORITY)
        val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)
        // The image uri with id 1 matches the provider's row, and reading it through the resolver
        // streams the same file.
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { photo.inputStream() }
        val editor = AppDriver.openFreeTemplate()
        val background = editor.findViewById<ImageView>(R.id.stories_iv_background)
        val before = background.drawable
        val store = openStore(editor, R.id.btnGraphics)
        // the Gallery tab (the first) is named by its album and shows the album's photos
        val grid = AppDriver.waitFor { store.findViewById<RecyclerView>(R.id.rvGallery).takeIf { it.isShown && AppDriver.count(it) == 1 } }!!
        // The album spinner shows the row's album name.
        assertEquals("Camera", store.categorySpinner!!.text.toString())
        val tile = AppDriver.item(grid, 0)
        // The tile takes clicks only once it has loaded.
        AppDriver.waitFor(30_000) { tile.takeIf { it.hasOnClickListeners() } }!!
        AppDriver.click(tile)
        // the crop opens in the store; its done button crops and returns the picture
        AppDriver.waitFor { store.supportFragmentManager.findFragmentByTag("UCropFragment")?.view }!!
        AppDriver.click(store, R.id.toolbarDone)
        AppDriver.waitFor { store.isFinishing.takeIf { it } }!!
        // The store's result marks the picture as coming from the gallery.
        assertTrue(shadowOf(store).resultIntent.getBooleanExtra("fromGallery", false))
        AppDriver.returnResult(store, editor)
        AppDriver.waitFor(60_000) { background.drawable.takeIf { it !== before } }!!
    }

    /** The store's search screen, opened by the store's search icon. */
    private fun openSearch(editor: StoriesActivity): Pair<StoreActivity, GraphicSearchActivity> {
        val store = openStore(editor, R.id.btnAddPhoto)
        // The search icon is clicked only after the store reports that its data has loaded.
        AppDriver.waitFor { store.dataLoaded.takeIf { it } }!!
        AppDriver.click(store, R.id.imgSearch)
        return store to AppDriver.follow() as GraphicSearchActivity
    }

    @Test
    fun aKeywordsResultIsDownloadedAndPlacedOnThePage() {
        val editor = AppDriver.openFreeTemplate()
        val (store, search) = openSearch(editor)
        val tags = search.findViewById<RecyclerView>(R.id.rcvSearchList)
        AppDriver.waitFor { tags.takeIf { AppDriver.count(it) > 0 } }!!
        // every keyword shows, in rows within the list's width
        assertEquals(AppDriver.count(tags), tags.childCount)
        (0 until tags.childCount).map { tags.getChildAt(it) }.forEach { assertTrue(it.left >= 0 && it.right <= tags.width) }
        // The keyword is looked up in the adapter's list, so the tap hits graphic wherever it
        // sits.
        val position = (tags.adapter as LogoTagAdapter).currentList.indexOf("graphic")
        AppDriver.click(AppDriver.item(tags, position).findViewById<View>(R.id.tv_tag_item))
        val results = search.findViewById<RecyclerView>(R.id.queryItemRecyclerView)
        AppDriver.waitFor { results.takeIf { AppDriver.count(it) == 18 } }!!
        // the end of the list brings the next page
        val scroll = search.findViewById<NestedScrollView>(R.id.nestedScrollView)
        // Scrolling to the content's full height reaches the end, which loads the second page: 18
        // items become 36.
        scroll.scrollTo(0, scroll.getChildAt(0).height)
        AppDriver.waitFor { results.takeIf { AppDriver.count(it) == 36 } }!!
        // back after a keyword's search shows the keywords again, each under its own name; the keyword searches anew
        search.onBackPressed(); AppDriver.idle()
        // Back hides the results and shows the keywords, but keeps the search screen open.
        assertTrue(tags.isShown && !results.isShown && !search.isFinishing)
        val chip = AppDriver.item(tags, position).findViewById<TextView>(R.id.tv_tag_item)
        // The same position still shows graphic, so the keywords were not reordered or relabelled.
        assertEquals("graphic", chip.text.toString())
        AppDriver.click(chip)
        AppDriver.waitFor { results.takeIf { it.isShown && AppDriver.count(it) == 18 } }!!
        val first = AppDriver.item(results, 0).findViewById<View>(R.id.iv_show_graphic)
        AppDriver.waitFor(60_000) { first.tag?.takeIf { it == "load" } }!!
        AppDriver.click(first)
        AppDriver.waitFor(60_000) { search.isFinishing.takeIf { it } }!!
        // The result passes back in two steps: from search to store, then from store to editor.
        AppDriver.returnResult(search, store)
        AppDriver.returnResult(store, editor)
        val page = AppDriver.stickers(editor)
        AppDriver.waitFor(60_000) { page.stickers.takeIf { it.size == 4 } }!!
        val path = (page.stickers.last() as app.sticker.StickerItemView).strPath.toString()
        // The path is also the failure message. The file must sit under the editor's cache
        // directory.
        assertTrue(path, path.startsWith(editor.cacheDir.path) && path.endsWith("graphic_1_0.png"))
    }

    /** Whether the view shows in its window: the window drawn without it looks otherwise. */
    private fun seen(view: View): Boolean {
        // Draws the whole window into a new ARGB bitmap of the root's size.
        fun window() = view.rootView.let { root -> Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) } }
        val shown = window()
        view.visibility = View.INVISIBLE
        // Hides the view, redraws the window and compares pixels; equal pictures mean the view
        // added nothing, for example when it is covered. The view is then set to VISIBLE.
        return !shown.sameAs(window()).also { view.visibility = View.VISIBLE }
    }

    @Test
    fun aQueryThatMatchesNothingShowsTheNoResultView() {
        val editor = AppDriver.openFreeTemplate()
        val (_, search) = openSearch(editor)
        val field = search.findViewById<SearchView>(R.id.searchView)
        // The query matches nothing, and submit is true, so the search runs at once.
        field.setQuery("nothing-like-this", true)
        val none = AppDriver.waitFor { search.findViewById<View>(R.id.flNoSearchResult).takeIf { it.isShown } }!!
        // the header's back arrow and the typed query show over the header
        val toolbar = search.findViewById<Toolbar>(R.id.toolbar)
        // The toolbar's back arrow is its ImageButton child.
        assertTrue(seen((0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }))
        // search_src_text is the SearchView's text field.
        assertTrue(seen(field.findViewById(androidx.appcompat.R.id.search_src_text)))
        // a query that matches: its results, and the view goes
        field.setQuery("graphic", true)
        val results = AppDriver.waitFor { search.findViewById<RecyclerView>(R.id.queryItemRecyclerView).takeIf { AppDriver.count(it) > 0 } }!!
        // A matching query hides the no-result view.
        assertFalse(none.isShown)
        // one back clears the results; online, no error view covers the keywords, and a keyword still searches
        search.onBackPressed(); AppDriver.idle()
        // After back, neither the results nor the error view may show.
        assertFalse(results.isShown || search.findViewById<View>(R.id.errorContainer).isShown)
        AppDriver.click(AppDriver.item(search.findViewById(R.id.rcvSearchList), 0).findViewById<View>(R.id.tv_tag_item))
        AppDriver.waitFor { results.takeIf { it.isShown && AppDriver.count(it) > 0 } }!!
    }

    @Test
    fun withoutAConnectionTheStoreShowsItsErrorView() {
        val editor = AppDriver.openFreeTemplate()
        val app = RuntimeEnvironment.getApplication()
        // The network is removed before the store opens, so its first load meets the offline
        // state.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        val store = openStore(editor, R.id.btnAddPhoto)
        // The store shows its error container.
        AppDriver.waitFor { store.findViewById<View>(R.id.errorContainer).takeIf { it.isShown } }!!
    }
}
