package com.brirevio.design.digital.businessadsmaker

import android.app.Activity
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.update.SubscriptionType
import com.brirevio.design.digital.businessadsmaker.activities.MainActivity
import com.brirevio.design.digital.businessadsmaker.activities.NewForYearSubAct
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.activities.ViewActivity
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel
import com.vasundhara.vision.stickerview.StickerView
import database.DatabaseProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The editor opened on the first free template of the home's Business row, its stickers placed (as J11). */
internal fun openFreeTemplate(): StoriesActivity {
    val main = AppDriver.open(MainActivity::class.java) { putExtra("AppOpen", "SplashScreen") }
    val rows = AppDriver.waitFor { main.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { AppDriver.count(it) > 1 } }!!
    AppDriver.click(AppDriver.item(rows, 1))
    val category: Activity = AppDriver.follow()!!
    val tiles = AppDriver.waitFor {
        category.findViewById<RecyclerView>(R.id.viewImageRecyclerView)?.takeIf { AppDriver.count(it) > 0 }
    }!!
    val items = (tiles.adapter as app.adapters.ImageListAdapter).items
    val position = items.indexOfFirst { (it as? ImageDataModel)?.subType == SubscriptionType.FREE }
    AppDriver.click(AppDriver.item(tiles, position).findViewById(R.id.cardView2))
    val editor = AppDriver.follow() as StoriesActivity
    val stickers = editor.findViewById<StickerView>(R.id.stories_sticker_view)
    AppDriver.waitFor { stickers.stickers.takeIf { it.size == 3 } }!!
    return editor
}

/** A user who bought the subscription, as the app stores it once the purchase went through. */
internal fun subscribe() = RuntimeEnvironment.getApplication().getSharedPreferences("MySetting", 0)
    .edit().putBoolean("subscribe", true).commit()

/** J22: the editor's Save, the save sheet (format, quality), the file written and recorded, the result screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExportJobsTest {

    private val ORANGE = 0xFFFF5722.toInt() // the watermark's colour

    @Before
    fun host() {
        AppDriver.startServer()
        MediaStoreHost.install()
    }

    /** Taps Save, picks the format button in the save sheet and saves. */
    private fun save(editor: StoriesActivity, format: Int) {
        AppDriver.click(editor, R.id.stories_btn_export)
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(format).performClick() // a radio button checks itself, no listener of its own
        AppDriver.click(sheet.findViewById<View>(R.id.savebtn))
    }

    @Test
    fun aFreeUsersJpgHasTheDesignsSizeAndWatermarkIsRecordedAndShown() {
        val editor = openFreeTemplate()
        save(editor, R.id.jpgid)
        val result = AppDriver.follow() as ViewActivity
        val path = result.intent.getStringExtra("path")!!
        val options = BitmapFactory.Options()
        val bitmap = BitmapFactory.decodeFile(path, options)
        assertEquals("image/jpeg", options.outMimeType)
        val canvas = editor.findViewById<View>(R.id.stories_canvas_view)
        assertEquals(listOf(canvas.width, canvas.height), listOf(bitmap.width, bitmap.height))
        // the watermark's orange, at its place in the design
        val mark = editor.findViewById<View>(R.id.stories_watermark_view)
        val pixel = bitmap.getPixel(mark.left + mark.width / 2, mark.top + mark.height / 2)
        assertTrue(Color.red(pixel) > 220 && Color.green(pixel) in 60..120 && Color.blue(pixel) < 70) // JPEG's near ORANGE
        // recorded where My creations reads
        val rows = runBlocking { DatabaseProvider.getInstance(editor).imageDao().getAll() }
        assertTrue(rows.any { it.path == path && it.width == bitmap.width })
    }

    @Test
    fun aSubscribersHighQualityPngIsTwiceTheDesignWithNoWatermark() {
        subscribe()
        val editor = openFreeTemplate()
        AppDriver.click(editor, R.id.stories_btn_export)
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.pngid).performClick()
        sheet.findViewById<View>(R.id.dimentiontwoid).performClick()
        AppDriver.click(sheet.findViewById<View>(R.id.savebtn))
        val path = (AppDriver.follow() as ViewActivity).intent.getStringExtra("path")!!
        val options = BitmapFactory.Options()
        val bitmap = BitmapFactory.decodeFile(path, options)
        assertEquals("image/png", options.outMimeType)
        val canvas = editor.findViewById<View>(R.id.stories_canvas_view)
        assertEquals(listOf(canvas.width * 2, canvas.height * 2), listOf(bitmap.width, bitmap.height))
        val mark = editor.findViewById<View>(R.id.stories_watermark_view)
        assertTrue(bitmap.getPixel((mark.left + mark.width / 2) * 2, (mark.top + mark.height / 2) * 2) != ORANGE)
    }

    @Test
    fun anUnpaidUsersPdfOpensTheSubscription() {
        save(openFreeTemplate(), R.id.pdfid)
        assertEquals(NewForYearSubAct::class.java.name, AppDriver.nextStarted()!!.component!!.className)
    }
}
