package com.brirevio.design.digital.businessadsmaker

import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.adapters.MyPhotosAdapter
import app.sticker.StickerItemView
import com.brirevio.design.digital.businessadsmaker.activities.ViewActivity
import database.DatabaseProvider
import java.io.File
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.brirevio.design.digital.businessadsmaker.activities.MainActivity
import com.brirevio.design.digital.businessadsmaker.activities.NewForYearSubAct
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.dialog.SizeDialog
import com.brirevio.design.digital.businessadsmaker.fragments.SizeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** J25 (a blank poster of a size), J24 (drafts), J26 (my creations): MainActivity opened as SplashActivity opens it. */
@RunWith(RobolectricTestRunner::class)
class CreationJobsTest {

    @Before
    fun server() {
        AppDriver.startServer()
        // a new install has no saved designs (the database outlives a test in the one sandbox)
        runBlocking { rows().forEach { DatabaseProvider.getInstance(RuntimeEnvironment.getApplication()).imageDao().delete(it) } }
    }

    /** The home's custom-size icon, then the size panel's grid once its sizes are listed. */
    private fun sizePanel(): Pair<MainActivity, RecyclerView> {
        val main = AppDriver.home()
        AppDriver.click(main.categoryFragment!!.binding!!.ivCustom)
        val panel = main.supportFragmentManager.fragments.first { it is SizeFragment } as SizeFragment
        return main to AppDriver.waitFor { panel.binding.recyclerViewSize.takeIf { AppDriver.count(it) == 9 } }!!
    }

    /** The size panel's Custom size: its dialog, width and height typed in. */
    private fun customSize(main: MainActivity, sizes: RecyclerView, width: String, height: String): View {
        AppDriver.click(AppDriver.item(sizes, 0))
        val panel = main.supportFragmentManager.fragments.first { it is SizeFragment }
        val dialog = (panel.childFragmentManager.findFragmentByTag("size") as SizeDialog).requireView()
        dialog.findViewById<EditText>(R.id.editTextWidth).setText(width)
        dialog.findViewById<EditText>(R.id.editTextHeight).setText(height)
        AppDriver.idle()
        return dialog.findViewById(R.id.btnCreate)
    }

    /** The blank editor the app opened next, with its design's width and height. */
    private fun blankEditor(): Pair<StoriesActivity, View> {
        val editor = AppDriver.follow() as StoriesActivity
        assertTrue(editor.intent.getBooleanExtra("isBlank", false))
        return editor to editor.findViewById(R.id.stories_canvas_view)
    }

    @Test
    fun aListedSizeAndACustomSizeOpenABlankEditorAtThatSize() {
        subscribe()
        val (main, sizes) = sizePanel()
        AppDriver.click(AppDriver.item(sizes, 4)) // Instagram story, 1080 x 1920
        val (story, storyCanvas) = blankEditor()
        assertEquals(listOf(1080, 1920), listOf(story.intent.getIntExtra("width", 0), story.intent.getIntExtra("height", 0)))
        assertEquals(9 / 16f, storyCanvas.width / storyCanvas.height.toFloat(), 0.01f)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // a second later (the list takes one tap in half a second)
        AppDriver.click(customSize(main, sizes, "600", "300"))
        val (custom, customCanvas) = blankEditor()
        assertEquals(listOf(600, 300), listOf(custom.intent.getIntExtra("width", 0), custom.intent.getIntExtra("height", 0)))
        assertEquals(2f, customCanvas.width / customCanvas.height.toFloat(), 0.02f)
    }

    @Test
    fun aZeroSizeIsRefusedAndAnUnpaidUsersCustomSizeOpensTheSubscription() {
        val (main, sizes) = sizePanel()
        val create = customSize(main, sizes, "0", "300")
        AppDriver.tap(create) // disabled: the tap does nothing
        assertNull(AppDriver.nextStarted(1_000))
        create.rootView.findViewById<EditText>(R.id.editTextWidth).setText("600")
        AppDriver.tap(create)
        assertEquals(NewForYearSubAct::class.java.name, AppDriver.nextStarted()!!.component!!.className)
    }

    @Test
    fun theSizeSearchFiltersOnEachChangeAndTheFoundTileOpensItsOwnSize() {
        subscribe()
        val (main, sizes) = sizePanel()
        val query = main.findViewById<EditText>(R.id.textView19)
        query.setText("zzz")
        assertNotNull(AppDriver.waitFor { sizes.takeIf { AppDriver.count(it) == 0 } })
        val empty = main.findViewById<TextView>(R.id.no_data_found)
        assertEquals("No data found", AppDriver.waitFor { empty.takeIf { it.isShown } }?.text.toString())
        query.setText("thumb") // the tile shown again takes this size, its name and its tap
        val tile = AppDriver.item(AppDriver.waitFor { sizes.takeIf { AppDriver.count(it) == 1 } }!!, 0)
        assertFalse(empty.isShown)
        assertEquals("YouTube Thumbnail", tile.findViewById<TextView>(R.id.tvName).text.toString())
        AppDriver.click(tile)
        val (editor, _) = blankEditor()
        assertEquals(listOf(1280, 720), listOf(editor.intent.getIntExtra("width", 0), editor.intent.getIntExtra("height", 0)))
    }

    /** A sticker as the user sees it: a text's words, size and box width, a picture's width. */
    private fun shown(sticker: View) = (sticker as StickerItemView).textStickerOrNull
        ?.let { "${it.text} ${it.textSize}" to it.width } ?: (null to sticker.width)

    /** The back dialog of the editor on a free template with a text added, and its stickers as shown. */
    private fun leaveEdited(editor: StoriesActivity = AppDriver.openFreeTemplate()): Triple<StoriesActivity, DialogFragment, List<Pair<String?, Int>>> {
        AppDriver.click(editor.findViewById<View>(R.id.btnAddText))
        val texts = AppDriver.stickers(editor).stickers.map(::shown)
        // the first back closes the text options that the added text opened
        repeat(2) { editor.onBackPressed(); AppDriver.idle() }
        return Triple(editor, editor.supportFragmentManager.findFragmentByTag("discard_dialog") as DialogFragment, texts)
    }

    private fun rows() = runBlocking { DatabaseProvider.getInstance(RuntimeEnvironment.getApplication()).imageDao().getAll() }

    /** The Creation tab's list, once it shows [count] rows (the day's header and its creations). */
    private fun creations(count: Int): Pair<MainActivity, RecyclerView> {
        val main = AppDriver.home()
        AppDriver.click(main.binding.creationTab)
        return main to AppDriver.waitFor { main.findViewById<RecyclerView>(R.id.creationRecyclerView)?.takeIf { AppDriver.count(it) == count } }!!
    }

    @Test
    fun aDraftSavedOnBackReopensFromMyCreationsWithItsTextsAndStickers() {
        AppDriver.allowMedia()
        val (_, dialog, texts) = leaveEdited()
        AppDriver.click(dialog.dialog!!.findViewById<View>(R.id.btnPositive)) // "Draft"
        val draft = AppDriver.waitFor { rows().singleOrNull() }!!
        assertTrue(File(draft.path).exists() && draft.draftData!!.isNotEmpty())
        val (_, list) = creations(2)
        AppDriver.click(AppDriver.item(list, 1).findViewById<View>(R.id.myphotos_image))
        val editor = AppDriver.follow() as StoriesActivity
        assertEquals(draft.id, editor.intent.getIntExtra("id", 0))
        // each text comes back whole, in the box it was saved with
        AppDriver.waitFor { AppDriver.stickers(editor).stickers.map(::shown).takeIf { it == texts } }
        assertEquals(texts, AppDriver.stickers(editor).stickers.map(::shown))
    }

    /** The text's box lies within its page, and its text shows whole in it. */
    private fun assertFitted(sticker: StickerItemView) {
        val text = sticker.textStickerOrNull!!
        assertTrue(sticker.x >= 0 && sticker.x + sticker.width <= (sticker.parent as View).width)
        val layout = text.layout
        assertEquals(text.text.length, layout.getLineEnd(layout.lineCount - 1))
        assertTrue(layout.height <= text.height && (0 until layout.lineCount).all { layout.getLineWidth(it) <= text.width })
    }

    @Test
    fun aLongTitleIsFittedWithinItsPageAndKeepsItsSizeInTheReopenedDraft() {
        AppDriver.allowMedia()
        val editor = AppDriver.openFreeTemplate()
        val title = AppDriver.stickers(editor).stickers.map { it as StickerItemView }.first { it.textStickerOrNull?.text?.toString() == "Your Business Here" }
        AppDriver.tap(title)
        AppDriver.tap(title)
        val typing = AppDriver.waitFor { editor.supportFragmentManager.findFragmentByTag("edit_dialog")?.view }!!
        typing.findViewById<EditText>(R.id.et_text).setText("Studio Launch Party with Live Music All Night")
        AppDriver.click(typing.findViewById(R.id.btnPositive))
        assertFitted(title)
        AppDriver.click(editor, R.id.text_edit_spacing)
        repeat(2) { AppDriver.click(editor, R.id.spacing_plus_line) }
        repeat(2) { editor.onBackPressed(); AppDriver.idle() } // the spacing panel, the text options
        val (_, dialog, texts) = leaveEdited(editor)
        AppDriver.click(dialog.dialog!!.findViewById<View>(R.id.btnPositive)) // "Draft"
        AppDriver.waitFor { rows().singleOrNull() }!!
        val (_, list) = creations(2)
        AppDriver.click(AppDriver.item(list, 1).findViewById<View>(R.id.myphotos_image))
        val reopened = AppDriver.follow() as StoriesActivity
        // each text comes back at the size it was saved with
        val sizes = texts.map { it.first }
        AppDriver.waitFor { AppDriver.stickers(reopened).stickers.map { shown(it).first }.takeIf { it == sizes } }
        assertEquals(sizes, AppDriver.stickers(reopened).stickers.map { shown(it).first })
        val studio = AppDriver.stickers(reopened).stickers.map { it as StickerItemView }.first { it.textStickerOrNull?.text?.startsWith("Studio") == true }
        assertFitted(studio)
        // with its line spacing: that many heights of its fitted text between its lines
        val spaced = studio.textStickerOrNull!!
        assertTrue(spaced.lineSpacing > 0f)
        assertEquals(spaced.lineSpacing * spaced.textSize, spaced.lineSpacingExtra, 0.01f)
    }

    @Test
    fun aTextChangedInItsDialogAloneIsAStepUndoneAndSavedAsADraft() {
        AppDriver.allowMedia()
        val editor = AppDriver.openFreeTemplate()
        val title = AppDriver.stickers(editor).stickers.map { it as StickerItemView }.first { it.textStickerOrNull?.text?.toString() == "Your Business Here" }
        val undo = editor.findViewById<View>(R.id.stories_btn_sticker)
        assertFalse(undo.isShown)
        retype(editor, title, "Grand Opening Today")
        // undo brings the old words back, redo the new ones
        assertTrue(undo.isShown)
        AppDriver.click(undo)
        assertEquals("Your Business Here", title.textStickerOrNull!!.text.toString())
        assertFitted(title)
        AppDriver.click(editor, R.id.stories_btn_background)
        assertEquals("Grand Opening Today", title.textStickerOrNull!!.text.toString())
        assertFitted(title)
        repeat(2) { editor.onBackPressed(); AppDriver.idle() } // the text options, then the editor
        val dialog = editor.supportFragmentManager.findFragmentByTag("discard_dialog") as DialogFragment
        AppDriver.click(dialog.dialog!!.findViewById<View>(R.id.btnPositive)) // "Draft"
        val draft = AppDriver.waitFor { rows().singleOrNull() }!!
        assertTrue(File(draft.path).exists() && draft.draftData!!.contains("Grand Opening Today"))
    }

    @Test
    fun discardLeavesNoDraft() {
        val (editor, dialog, _) = leaveEdited()
        AppDriver.click(dialog.dialog!!.findViewById<View>(R.id.btnNagative)) // "Discard"
        assertTrue(editor.isFinishing)
        AppDriver.waitFor(2_000) { null }
        assertEquals(emptyList<Any>(), rows())
        val folder = File(RuntimeEnvironment.getApplication().cacheDir, RuntimeEnvironment.getApplication().getString(R.string.app_name))
        assertEquals(emptyList<String>(), folder.list()?.filter { it.endsWith(".png") }.orEmpty())
    }

    /** Marks the creation by a long press and deletes it through the delete icon and its dialog; the list left. */
    private fun delete(main: MainActivity, list: RecyclerView, position: Int, left: Int) {
        check(AppDriver.item(list, position).findViewById<View>(R.id.myphotos_image).performLongClick()) // marks it
        AppDriver.click(main, R.id.iv_delete)
        AppDriver.click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        AppDriver.waitFor { list.takeIf { AppDriver.count(it) == left } }!!
    }

    @Test
    fun aSavedDesignOpensInTheResultScreenAndDeletesEndWithTheEmptyText() {
        AppDriver.allowMedia()
        MediaStoreHost.install()
        val editor = AppDriver.openFreeTemplate()
        save(editor, R.id.jpgid)
        val path = AppDriver.nextStarted()!!.getStringExtra("path")!!
        AppDriver.click(leaveEdited(editor).second.dialog!!.findViewById<View>(R.id.btnPositive)) // and a draft
        AppDriver.waitFor { rows().takeIf { it.size == 2 } }!!
        val (main, list) = creations(3)
        val saved = (list.adapter as MyPhotosAdapter).items!!.indexOfFirst { it.path == path }
        AppDriver.click(AppDriver.item(list, saved).findViewById<View>(R.id.myphotos_image))
        val result = AppDriver.nextStarted()!!
        assertEquals(listOf(ViewActivity::class.java.name, path), listOf(result.component!!.className, result.getStringExtra("path")))
        delete(main, list, saved, 2)
        assertFalse(File(path).exists())
        assertEquals(emptyList<Any>(), rows().filter { it.path == path })
        // the list is out of selection mode: the draft shows no check box, and a long press marks it again
        assertEquals(View.GONE, AppDriver.item(list, 1).findViewById<View>(R.id.checkBoxImage).visibility)
        delete(main, list, 1, 0)
        assertEquals("No Saved Images!", main.findViewById<TextView>(R.id.empty_view).takeIf { it.isShown }?.text.toString())
    }

    @Test
    fun withNoCreationsTheEmptyTextShowsAndTheAdViewHides() {
        AppDriver.allowMedia()
        val main = AppDriver.home()
        AppDriver.click(main.binding.creationTab)
        val empty = AppDriver.waitFor { main.findViewById<TextView>(R.id.empty_view)?.takeIf { it.visibility == View.VISIBLE } }!!
        assertEquals("No Saved Images!", empty.text.toString())
        // no ad loads here: the page's ad view hides
        assertNotNull(AppDriver.waitFor { main.findViewById<View>(R.id.nativeAdFeature).takeIf { !it.isShown } })
    }
}
