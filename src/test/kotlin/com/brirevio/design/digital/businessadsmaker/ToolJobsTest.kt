package com.brirevio.design.digital.businessadsmaker

import adapters.ColorAdapter
import android.app.Activity
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.provider.MediaStore
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brirevio.design.digital.businessadsmaker.activities.ViewActivity
import com.brirevio.design.digital.businessadsmaker.autoCutImageModule.activity.FreeHandCropNewActivity
import com.brirevio.design.digital.businessadsmaker.paintLibrary.view.PaintView
import com.brirevio.design.digital.businessadsmaker.paintModule.fragments.getFontList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** J28 paint and J29 background cut-out, from the home's tool rows to the picture saved in the gallery. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class ToolJobsTest {

    @Before
    fun server() {
        AppDriver.startServer()
    }

    /** Opens a paint tool panel from the menu (the menu takes one tap a second). */
    private fun Activity.panel(button: Int) {
        AppDriver.waitFor(1_100) { null }
        AppDriver.click(this, button)
    }

    @Test
    fun aPaintingIsSavedWithItsStrokes() {
        val paint = AppDriver.fromHome(R.id.llPaint)
        val canvas = paint.findViewById<PaintView>(R.id.mainPaintSection)
        // a colour from the colour bar, then a stroke in it
        paint.panel(R.id.btnColor)
        val bar = paint.findViewById<View>(R.id.colorSeekBar)
        AppDriver.drag(bar, bar.width * 0.3f, bar.height / 2f, bar.width * 0.3f, bar.height / 2f)
        AppDriver.click(paint, R.id.backButton)
        val color = canvas.brushColor
        assertNotEquals(Color.BLACK, color)
        AppDriver.drag(canvas, 20f, 40f, 300f, 40f)
        // the eraser across it
        paint.panel(R.id.btnEraser)
        AppDriver.drag(canvas, 150f, 5f, 150f, 80f)
        AppDriver.click(paint, R.id.btnBack)
        // a gradient background of two colours picked for it, then a random one
        paint.panel(R.id.btnGradient)
        val picked = listOf(R.id.btnFirstColor to 6, R.id.btnSecondColor to 12).map { (button, swatch) ->
            AppDriver.click(paint, button)
            val grid = paint.findViewById<RecyclerView>(R.id.rvColors)
            AppDriver.click(AppDriver.item(grid, swatch))
            AppDriver.click(paint, R.id.btnBack)
            (grid.adapter as ColorAdapter).colors[swatch]
        }
        AppDriver.click(paint, R.id.btnApplyGradient)
        assertEquals(picked, (canvas.background as GradientDrawable).colors!!.toList())
        AppDriver.click(paint, R.id.btnRandomGradient)
        AppDriver.click(paint, R.id.btnBack)
        // the text brush in the fifth font
        paint.panel(R.id.btnTextBrush)
        AppDriver.click(AppDriver.item(paint.findViewById<RecyclerView>(R.id.textBrushColorsRecyclerView), 4))
        assertEquals(getFontList(paint)[4].typeface, canvas.brushTypeface)
        AppDriver.drag(canvas, 20f, 150f, 300f, 150f)
        // a last stroke undone
        AppDriver.drag(canvas, 20f, 230f, 300f, 230f)
        AppDriver.click(paint, R.id.btnUndo)

        AppDriver.click(paint, R.id.Save)
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive))
        assertEquals(ViewActivity::class.java.name, AppDriver.nextStarted()!!.component!!.className)
        val saved = AppDriver.lastSavedPicture()!!
        val background = saved.getPixel(150, 40)
        assertEquals(color, saved.getPixel(50, 40))
        assertNotEquals(color, background)
        assertNotEquals(Color.WHITE, background)
        // the background is the same along a row: the text row differs from it, the undone row does not
        assertTrue((20..300).any { x -> (140..155).any { y -> saved.getPixel(x, y) != saved.getPixel(330, y) } })
        assertEquals(saved.getPixel(330, 230), saved.getPixel(100, 230))
    }

    @Test
    fun leavingAPaintingAsksAndDiscardsIt() {
        val paint = AppDriver.fromHome(R.id.llPaint)
        AppDriver.drag(paint.findViewById(R.id.mainPaintSection), 20f, 40f, 300f, 40f)
        @Suppress("DEPRECATION") paint.onBackPressed()
        AppDriver.idle()
        assertTrue(!paint.isFinishing)
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.btnNagative))
        assertTrue(paint.isFinishing)
        assertNull(AppDriver.lastSavedPicture())
    }

    @Test
    fun aTurnedScreenClosesTheDiscardQuestion() {
        AppDriver.click(AppDriver.home(), R.id.llPaint)
        val screen = AppDriver.controller(AppDriver.nextStarted()!!)
        AppDriver.drag(screen.get().findViewById(R.id.mainPaintSection), 20f, 40f, 300f, 40f)
        @Suppress("DEPRECATION") screen.get().onBackPressed()
        AppDriver.idle()
        assertNotNull((screen.get() as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentByTag("discard_dialog"))
        // the question lost its words and answers with the old screen: the new screen closes it
        val turned = screen.recreate().get() as androidx.fragment.app.FragmentActivity
        AppDriver.idle()
        assertNull(turned.supportFragmentManager.findFragmentByTag("discard_dialog"))
        assertTrue(!turned.isFinishing)
    }

    /** A photo in the host's gallery: a red disc on blue, 300 pixels square. */
    private fun photoInGallery() {
        val photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
        photo.eraseColor(Color.BLUE)
        Canvas(photo).drawCircle(150f, 150f, 80f, Paint().apply { color = Color.RED })
        val store = RuntimeEnvironment.getApplication().contentResolver
        val uri = store.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "photo.png")
        })!!
        store.openOutputStream(uri)!!.use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The BG Cut row's picker, with its folders listed. */
    private fun openPicker(): Pair<Activity, Activity> {
        val home = AppDriver.home()
        AppDriver.click(home, R.id.llBgCut)
        val picker = AppDriver.follow()!!
        AppDriver.waitFor { AppDriver.count(picker.findViewById(R.id.pickerRecycler)).takeIf { it > 0 } }
        return home to picker
    }

    private fun FreeHandCropNewActivity.tool(icon: Int) = AppDriver.click(findViewById<View>(icon).parent as View)

    private fun FreeHandCropNewActivity.save(): Bitmap {
        AppDriver.waitFor(1_100) { null }
        AppDriver.click(this, R.id.saveImage)
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive))
        assertEquals(ViewActivity::class.java.name, AppDriver.nextStarted()!!.component!!.className)
        return AppDriver.lastSavedPicture()!!
    }

    @Test
    fun aPhotoIsCutOutOnTransparency() {
        photoInGallery()
        val (home, picker) = openPicker()
        val list = picker.findViewById<RecyclerView>(R.id.pickerRecycler)
        AppDriver.click(AppDriver.item(list, 0))
        AppDriver.click(AppDriver.item(list, 0))
        AppDriver.returnResult(picker, home)
        val cut = AppDriver.follow() as FreeHandCropNewActivity
        // the automatic removal marks the disc
        val marking = AppDriver.waitFor { cut.drawingView?.takeIf { it.paths.isNotEmpty() } }!!
        // two strokes of the eraser through the disc, both undone, the first redone
        cut.tool(R.id.imgErase)
        AppDriver.drag(marking, 100f, 150f, 260f, 150f)
        AppDriver.drag(marking, 180f, 100f, 180f, 260f)
        for (button in listOf(R.id.undo, R.id.undo, R.id.redo)) {
            AppDriver.click(cut, button)
            AppDriver.waitFor(500) { null }
        }
        val subject = cut.save()
        fun transparent(x: Int, y: Int) = Color.alpha(subject.getPixel(x, y)) == 0
        assertTrue(transparent(0, 0))
        assertEquals(Color.RED, subject.getPixel(subject.width / 2, subject.height - 30))
        assertTrue((0 until subject.height).any { y -> (0 until subject.width).all { x -> transparent(x, y) } })

        // the free-hand cut: a triangle over the disc's left half is kept, the rest dropped
        cut.tool(R.id.imgNewCut)
        AppDriver.trace(cut.cutOutView!!, 180f to 60f, 60f to 180f, 180f to 300f)
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive))
        val half = cut.save()
        assertTrue(Color.alpha(half.getPixel(2, 2)) == 0)
        assertEquals(Color.RED, half.getPixel(half.width - 3, half.height / 2))
        assertEquals(Color.BLUE, half.getPixel(4, half.height / 2))
        // the zoom tool after the cut shows the marking again, and its bar sets the zoom (1 + progress/100)
        cut.tool(R.id.imgZoom)
        assertTrue("the marking is hidden", cut.drawingView!!.isShown)
        cut.zoomSeekBar!!.progress = 50
        cut.zoomSeekBar!!.progress = 60
        assertEquals(1.6f, cut.binding.zoomLayout.engine.zoom, 0.01f)
    }

    @Test
    fun aCancelledPickOpensNothing() {
        photoInGallery()
        val (home, picker) = openPicker()
        @Suppress("DEPRECATION") picker.onBackPressed()
        AppDriver.returnResult(picker, home)
        assertNull(AppDriver.nextStarted(1_000))
    }
}
