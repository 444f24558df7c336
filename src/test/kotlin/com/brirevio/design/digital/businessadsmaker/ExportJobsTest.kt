/*
 * Drives saving and exporting: the video editor's text edits and export, the poster editor's save
 * sheet with its format and quality choices, and the result screen's share, print and home
 * actions. Three top-level helpers are shared with other tests. openVideoTemplate walks from the
 * home's Video tab to the first free template, save goes through the save sheet, and subscribe
 * stores the flag of a paying user. Before each test the local server is started and
 * MediaStoreHost installed. The tests then check the written file's type, size and pixels, the
 * database row, and the intents that were started.
 */
package com.brirevio.design.digital.businessadsmaker

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.sticker.StickerItemView
import app.update.SubscriptionType
import com.brirevio.design.digital.businessadsmaker.activities.MainActivity
import com.brirevio.design.digital.businessadsmaker.activities.NewForYearSubAct
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity
import com.brirevio.design.digital.businessadsmaker.activities.ViewActivity
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel
import database.DatabaseProvider
import java.io.File
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** The video editor opened on the first free template of the home's Video tab, its stickers placed. */
internal fun openVideoTemplate(): VideoStoryActivity {
    val main = AppDriver.home()
    // imageView13 is expected to switch the home to its Video tab, whose fragment carries the tag
    // video_fragment_tag.
    AppDriver.click(main, R.id.imageView13)
    // The fragment's view exists only once the transaction has run, so it is polled.
    val page = AppDriver.waitFor { main.supportFragmentManager.findFragmentByTag("video_fragment_tag")?.view }!!
    // The category list fills from the server, so it is awaited until it has rows.
    val rows = AppDriver.waitFor { page.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { AppDriver.count(it) > 0 } }!!
    AppDriver.click(AppDriver.item(rows, 0))
    // The first row opens a category screen. Only its views are needed, so it is typed as a plain
    // Activity.
    val category: Activity = AppDriver.follow()!!
    val tiles = AppDriver.waitFor {
        category.findViewById<RecyclerView>(R.id.viewImageRecyclerView)?.takeIf { AppDriver.count(it) > 0 }
    }!!
    val items = (tiles.adapter as app.adapters.ImageListAdapter).items
    // The adapter's items may hold entries other than ImageDataModel, hence the safe cast.
    // indexOfFirst yields -1 when no item is free.
    val position = items.indexOfFirst { (it as? ImageDataModel)?.subType == SubscriptionType.FREE }
    AppDriver.click(AppDriver.item(tiles, position).findViewById(R.id.cardView2))
    val editor = AppDriver.follow() as VideoStoryActivity
    // Up to 60 s are allowed for the video editor to place the template's three stickers.
    AppDriver.waitFor(60_000) { editor.getStickerView().stickers.takeIf { it.size == 3 } }!!
    return editor
}

/** Taps Save, picks the format button in the save sheet and saves. */
internal fun save(editor: StoriesActivity, format: Int) {
    AppDriver.click(editor, R.id.stories_btn_export)
    // The save sheet is the latest dialog shown after the export tap.
    val sheet = ShadowDialog.getLatestDialog()
    sheet.findViewById<View>(format).performClick() // a radio button checks itself, no listener of its own
    AppDriver.click(sheet.findViewById<View>(R.id.savebtn))
}

/** A user who bought the subscription, as the app stores it once the purchase went through. */
internal fun subscribe() = RuntimeEnvironment.getApplication().getSharedPreferences("MySetting", 0)
    .edit().putBoolean("subscribe", true).commit()

/**
 * J21: the video editor's text and stickers, its export through the video editor stand-in; J22: the poster
 * editor's Save, the save sheet (format, quality), the file written and recorded; J23: the result screen's actions.
 */
@RunWith(RobolectricTestRunner::class)
class ExportJobsTest {

    // toInt() keeps the same 32 bits, so the value compares directly with getPixel's signed ARGB
    // Int.
    private val ORANGE = 0xFFFF5722.toInt() // the watermark's colour

    @Before
    fun host() {
        AppDriver.startServer()
        // Installed before any test can save a file.
        MediaStoreHost.install()
    }

    /** Taps the text sticker twice (select, then edit) and types the text into the text dialog. */
    private fun typeText(editor: VideoStoryActivity, sticker: View, text: String): Dialog {
        // The first tap selects the sticker and the second opens the dialog tagged edit_dialog.
        AppDriver.tap(sticker)
        AppDriver.tap(sticker)
        val dialog = (editor.supportFragmentManager.findFragmentByTag("edit_dialog") as DialogFragment).dialog!!
        // the field shows, apart from the buttons
        val field = Rect().also { assertTrue(dialog.findViewById<View>(R.id.et_text).getGlobalVisibleRect(it)) }
        val ok = Rect().also { assertTrue(dialog.findViewById<View>(R.id.btnPositive).getGlobalVisibleRect(it)) }
        // The text field and the OK button must not overlap on screen. getGlobalVisibleRect
        // returns false for a view that is not visible, and the asserts above catch that too.
        assertFalse(Rect.intersects(field, ok))
        dialog.findViewById<EditText>(R.id.et_text).setText(text)
        AppDriver.click(dialog.findViewById<View>(R.id.btnPositive))
        // Returned so callers can check whether the dialog stayed open.
        return dialog
    }

    @Test
    fun aVideoTemplatesEditedTextAndAddedStickerAreExportedAsItsVideo() {
        val editor = openVideoTemplate()
        val stickers = editor.getStickerView()
        // stickers[1] is the template's title text, replaced here by Big Sale.
        typeText(editor, stickers.stickers[1] as View, "Big Sale")
        AppDriver.click(editor.findViewById<View>(R.id.btnAddText))
        // mapNotNull drops the image sticker. The added text keeps the spaces around its default "
        // Add Text Here ".
        assertEquals(listOf("Big Sale", "Call us today", " Add Text Here "),
            stickers.stickers.mapNotNull { (it as StickerItemView).textStickerOrNull?.text?.toString() })
        AppDriver.click(editor, R.id.video_btn_export)
        // Export first asks in the dialog tagged save_dialog, and only its positive button starts
        // the export.
        val confirm = (editor.supportFragmentManager.findFragmentByTag("save_dialog") as DialogFragment).dialog!!
        AppDriver.click(confirm.findViewById<View>(R.id.btnPositive))
        // the stand-in writes the edit as an animated GIF at 720p's even size, then the result screen shows it
        val result = AppDriver.nextStarted(60_000)!!
        assertEquals(ViewActivity::class.java.name, result.component!!.className)
        assertEquals("video", result.getStringExtra("type"))
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(result.getStringExtra("path"), options)
        // Only the bounds are decoded: inJustDecodeBounds fills the type and size without reading
        // pixels, and 720 by 900 is expected.
        assertEquals(listOf("image/gif", "720", "900"), listOf(options.outMimeType, "${options.outWidth}", "${options.outHeight}"))
    }

    @Test
    fun anAnimatedPosterIsAskedForAsAVideoAndSavedWithItsStickers() {
        // Stored before the editor opens, so the editor runs as a paying user.
        subscribe()
        val editor = AppDriver.openFreeTemplate()
        AppDriver.click(editor, R.id.btnMotion)
        // The tap goes to the parent of the label Left, which is taken as the tappable item.
        AppDriver.click(labelled(editor, "Left").parent as View)
        editor.onBackPressed(); AppDriver.idle()
        AppDriver.waitFor(2_500) { null } // the export button is enabled again 2 s after a tap
        // Called twice: Cancel closes the dialog, and a new export tap must show it again. With an
        // animation chosen, the title must read save_video.
        fun confirm(): Dialog {
            AppDriver.click(editor, R.id.stories_btn_export)
            val dialog = (editor.supportFragmentManager.findFragmentByTag("save_dialog") as DialogFragment).dialog!!
            assertEquals(editor.getString(R.string.save_video), dialog.findViewById<TextView>(R.id.txtTitle).text.toString())
            return dialog
        }
        AppDriver.click(confirm().findViewById<View>(R.id.btnNagative))
        // Cancel starts no export, and the question comes again
        assertEquals(null, editor.supportFragmentManager.findFragmentByTag("progress_dialog"))
        AppDriver.click(confirm().findViewById<View>(R.id.btnPositive))
        // Waits up to 60 s for the export to finish and the result screen to open.
        val result = AppDriver.follow(60_000) as ViewActivity
        assertTrue(result.findViewById<View>(R.id.viewPager).isShown)
        // the stand-in writes the video as a GIF: the page's one-coloured background with the stickers' white texts and circle over it
        val frame = BitmapFactory.decodeFile(result.intent.getStringExtra("path"))
        val pixels = IntArray(frame.width * frame.height).also { frame.getPixels(it, 0, frame.width, 0, 0, frame.width, frame.height) }
        // More than 1% of the pixels must be near white, from the stickers' white texts and
        // circle.
        assertTrue(pixels.count { Color.red(it) > 200 && Color.green(it) > 200 && Color.blue(it) > 200 } > pixels.size / 100)
        assertEquals(3, AppDriver.stickers(editor).stickers.size) // and the page has them back
    }

    @Test
    fun aBlankTextIsRefusedAndTheStickerKeepsItsText() {
        val editor = openVideoTemplate()
        val title = editor.getStickerView().stickers[1] as StickerItemView
        // A text of spaces only is typed, which must be refused like an empty one.
        val dialog = typeText(editor, title, "   ")
        assertEquals(editor.getString(R.string.please_enter_some_text), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        // The refused dialog stays open and the title keeps its template text.
        assertEquals("Grand Opening", title.textStickerOrNull?.text.toString())
    }

    @Test
    fun aFreeUsersJpgHasTheDesignsSizeAndWatermarkIsRecordedAndShown() {
        val editor = AppDriver.openFreeTemplate()
        save(editor, R.id.jpgid)
        val result = AppDriver.follow() as ViewActivity
        val path = result.intent.getStringExtra("path")!!
        val options = BitmapFactory.Options()
        val bitmap = BitmapFactory.decodeFile(path, options)
        assertEquals("image/jpeg", options.outMimeType)
        val canvas = editor.findViewById<View>(R.id.stories_canvas_view)
        // A free user's JPG must match the canvas view's width and height exactly.
        assertEquals(listOf(canvas.width, canvas.height), listOf(bitmap.width, bitmap.height))
        // the watermark's orange, at its place in the design
        val mark = editor.findViewById<View>(R.id.stories_watermark_view)
        // The watermark view's centre, taken from its left and top, is read as a point in the
        // saved bitmap, which has the canvas's size.
        val pixel = bitmap.getPixel(mark.left + mark.width / 2, mark.top + mark.height / 2)
        assertTrue(Color.red(pixel) > 220 && Color.green(pixel) in 60..120 && Color.blue(pixel) < 70) // JPEG's near ORANGE
        // recorded where My creations reads
        val rows = runBlocking { DatabaseProvider.getInstance(editor).imageDao().getAll() }
        // Some row must hold this exact path and the saved width.
        assertTrue(rows.any { it.path == path && it.width == bitmap.width })
    }

    @Test
    fun aSubscribersHighQualityPngIsTwiceTheDesignWithNoWatermark() {
        subscribe()
        val editor = AppDriver.openFreeTemplate()
        AppDriver.click(editor, R.id.stories_btn_export)
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.pngid).performClick()
        // dimentiontwoid is the sheet's quality option expected to double the size.
        sheet.findViewById<View>(R.id.dimentiontwoid).performClick()
        AppDriver.click(sheet.findViewById<View>(R.id.savebtn))
        val path = (AppDriver.follow() as ViewActivity).intent.getStringExtra("path")!!
        val options = BitmapFactory.Options()
        val bitmap = BitmapFactory.decodeFile(path, options)
        assertEquals("image/png", options.outMimeType)
        val canvas = editor.findViewById<View>(R.id.stories_canvas_view)
        // Each side is twice the canvas's. For example, a 540x675 canvas saves as 1080x1350.
        assertEquals(listOf(canvas.width * 2, canvas.height * 2), listOf(bitmap.width, bitmap.height))
        val mark = editor.findViewById<View>(R.id.stories_watermark_view)
        // The watermark's centre, doubled, must not hold the orange. PNG is lossless, so an exact
        // compare suffices.
        assertTrue(bitmap.getPixel((mark.left + mark.width / 2) * 2, (mark.top + mark.height / 2) * 2) != ORANGE)
    }

    @Test
    fun anUnpaidUsersPdfOpensTheSubscription() {
        save(AppDriver.openFreeTemplate(), R.id.pdfid)
        // For an unpaid user, PDF opens the subscription screen instead of saving.
        assertEquals(NewForYearSubAct::class.java.name, AppDriver.nextStarted()!!.component!!.className)
    }

    @Test
    fun theResultScreenSharesSendsToEachAppPrintsAndGoesHome() {
        save(AppDriver.openFreeTemplate(), R.id.jpgid)
        val result = AppDriver.follow() as ViewActivity
        // Lines are counted only after the result screen has laid out.
        AppDriver.idle()
        // the share row's labels, each whole on one line
        for (button in listOf(R.id.btnShare, R.id.btnWhatsapp, R.id.btnInstagram, R.id.btnFacebook, R.id.btnTwitter, R.id.btnLinkedin))
            assertEquals(1, result.findViewById<TextView>(button).lineCount)
        // The application's shadow records each activity started from any screen, in order.
        val started = shadowOf(RuntimeEnvironment.getApplication())
        AppDriver.click(result, R.id.btnShare)
        val chooser = started.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the send intent itself under EXTRA_INTENT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // the FileProvider's URI reads the saved file
        assertEquals("${result.packageName}.provider", uri.authority)
        // Reading through the URI must return as many bytes as the saved file holds on disk.
        assertEquals(File(result.path).length().toInt(), result.contentResolver.openInputStream(uri)!!.use { it.readBytes().size })
        // Each share button must send the same URI to its own fixed package name.
        val apps = mapOf(R.id.btnWhatsapp to "com.whatsapp", R.id.btnInstagram to "com.instagram.android",
            R.id.btnFacebook to "com.facebook.katana", R.id.btnTwitter to "com.twitter.android", R.id.btnLinkedin to "com.linkedin.android")
        for ((button, app) in apps) {
            AppDriver.click(result, button)
            val sent = started.nextStartedActivity
            assertEquals(listOf(Intent.ACTION_SEND, app, uri), listOf(sent.action, sent.`package`, sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)))
        }
        // the decoded image goes to the print helper, which hands it to the system's print manager
        AppDriver.click(result, R.id.ivPdf)
        // Only a log line under the PrintManager tag is checked, as sign that the print manager
        // was reached.
        assertTrue(ShadowLog.getLogsForTag("PrintManager").isNotEmpty())
        AppDriver.click(result, R.id.ivHome)
        assertEquals(MainActivity::class.java.name, started.nextStartedActivity.component!!.className)
        // Home starts MainActivity and finishes the result screen.
        assertTrue(result.isFinishing)
    }

    @Test
    fun aMissingAppIsNamed() {
        save(AppDriver.openFreeTemplate(), R.id.jpgid)
        val result = AppDriver.follow() as ViewActivity
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true) // no app installed answers the intents
        AppDriver.click(result, R.id.btnWhatsapp)
        // The toast names the missing app.
        assertEquals(result.getString(R.string.whatsapp_have_been_not_installed), ShadowToast.getTextOfLatestToast())
    }
}
