package com.brirevio.design.digital.businessadsmaker

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.widget.EditText
import android.widget.SeekBar
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.sticker.StickerItemView
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import kotlin.math.abs

/** A text tapped twice (selected, then its dialog) and given new words, which the dialog's OK sets. */
internal fun retype(editor: StoriesActivity, sticker: StickerItemView, words: String) {
    AppDriver.tap(sticker)
    AppDriver.tap(sticker)
    val dialog = AppDriver.waitFor { editor.supportFragmentManager.findFragmentByTag("edit_dialog")?.view }!!
    dialog.findViewById<EditText>(R.id.et_text).setText(words)
    AppDriver.click(dialog.findViewById(R.id.btnPositive))
}

/** The view's box in its window. */
internal fun box(view: android.view.View) =
    IntArray(2).also { view.getLocationInWindow(it) }.let { android.graphics.Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }

/** The panel's view showing this label. */
internal fun labelled(editor: StoriesActivity, label: String): android.view.View {
    val found = ArrayList<android.view.View>()
    editor.findViewById<android.view.View>(R.id.stories_nav_host_container).findViewsWithText(found, label, android.view.View.FIND_VIEWS_WITH_TEXT)
    return found.first()
}

/** J13: the poster editor's panels on a free template. */
@RunWith(RobolectricTestRunner::class)
class EditorJobsTest {

    @Before
    fun server() {
        AppDriver.startServer()
    }

    private fun destination(editor: StoriesActivity) =
        Navigation.findNavController(editor, R.id.stories_nav_host_container).currentDestination!!.id

    private fun text(editor: StoriesActivity, value: String) =
        AppDriver.stickers(editor).stickers.map { it as StickerItemView }.first { it.getTextStickerOrNull()?.text?.toString() == value }

    /** The stickers showing their frame or their handles. */
    private fun framed(editor: StoriesActivity) = AppDriver.stickers(editor).stickers.map { it as StickerItemView }
        .filter { (it.getTextStickerOrNull() ?: it.getBaseImageSticker())!!.background != null || it.mBottomRightIv.visibility == android.view.View.VISIBLE }

    /** From the text options, a panel's button and then one of its own, and back to the text options. */
    private fun panel(editor: StoriesActivity, button: Int, inside: Int) {
        AppDriver.click(editor, button)
        AppDriver.click(editor, inside)
        editor.onBackPressed()
        AppDriver.idle()
        assertEquals(R.id.textEditOptionFragment, destination(editor))
    }

    @Test
    fun aTemplateTextIsEditedInThePanels() {
        val editor = AppDriver.openFreeTemplate()
        assertNotNull(editor.findViewById<android.widget.ImageView>(R.id.stories_iv_background).drawable)
        val title = text(editor, "Your Business Here")
        val subtitle = text(editor, "Call us today")
        assertEquals(emptyList<StickerItemView>(), framed(editor))
        // the subtitle selected first, then the title: the panels act on the title, which alone shows its frame
        AppDriver.tap(subtitle)
        AppDriver.tap(title)
        assertEquals(R.id.textEditOptionFragment, destination(editor))
        assertEquals(listOf(title), framed(editor))

        // a second tap on the selected text opens the text dialog with its text; Done sets the text
        AppDriver.tap(title)
        val dialog = AppDriver.waitFor { editor.supportFragmentManager.findFragmentByTag("edit_dialog")?.view }!!
        assertEquals("Your Business Here", dialog.findViewById<EditText>(R.id.et_text).text.toString())
        dialog.findViewById<EditText>(R.id.et_text).setText("Open Monday")
        AppDriver.click(dialog.findViewById(R.id.btnPositive))
        AppDriver.waitFor(1_000) { null }
        assertEquals("Open Monday", title.getTextStickerOrNull()!!.text.toString())

        // colour: the third solid colour
        val before = title.getTextStickerOrNull()!!.currentTextColor
        AppDriver.click(editor, R.id.text_edit_color)
        AppDriver.click(AppDriver.item(editor.findViewById(R.id.solidList), 2))
        assertNotEquals(before, title.getTextStickerOrNull()!!.currentTextColor)
        editor.onBackPressed(); AppDriver.idle()

        // font: the first of the app's fonts
        AppDriver.click(editor, R.id.text_edit_style)
        AppDriver.click(AppDriver.item(editor.findViewById(R.id.rvFonts), 0))
        assertTrue(title.getTextStickerOrNull()!!.mFontName.endsWith("DejaVuSansMono.ttf"))
        // the picked row's ring stands beside its name
        val row = androidx.databinding.DataBindingUtil.getBinding<app.ui.binding.SelectableItemBinding>(AppDriver.item(editor.findViewById(R.id.rvFonts), 0))!!
        assertTrue(row.ivBackground.isShown && !android.graphics.Rect.intersects(box(row.ivBackground), box(row.tvLabel)))
        editor.onBackPressed(); AppDriver.idle()

        val size = title.getTextStickerOrNull()!!.textSize
        panel(editor, R.id.text_edit_size, R.id.ivPlus)
        assertNotEquals(size, title.getTextStickerOrNull()!!.textSize)
        panel(editor, R.id.text_edit_spacing, R.id.spacing_plus_latter)
        assertTrue(title.getTextStickerOrNull()!!.lettersSpacing > 0f)
        assertEquals(0f, subtitle.getTextStickerOrNull()!!.lettersSpacing)
        panel(editor, R.id.text_edit_rotation, R.id.rotation_plus_x)
        assertNotEquals(0f, title.rotationX)
        panel(editor, R.id.text_edit_position, R.id.alignLeft)
        assertEquals(0f, title.x)
    }

    @Test
    fun aLongSpacedTitleShowsEveryLineWithinItsFrame() {
        val editor = AppDriver.openFreeTemplate()
        val title = text(editor, "Your Business Here")
        retype(editor, title, "Limited Edition Chronograph Watches Now Forty Percent Off This Weekend Only")
        // letters +0.4 and lines +0.8: even at its smallest size it needs more than its box
        AppDriver.click(editor, R.id.text_edit_spacing)
        repeat(2) { AppDriver.click(editor, R.id.spacing_plus_latter) }
        repeat(4) { AppDriver.click(editor, R.id.spacing_plus_line) }
        editor.onBackPressed(); AppDriver.idle()
        val text = title.getTextStickerOrNull()!!
        val layout = text.layout
        assertEquals(text.text.length, layout.getLineEnd(layout.lineCount - 1))
        assertTrue(layout.lineCount > 2 && layout.height <= text.height && title.y + title.height <= AppDriver.stickers(editor).height)
    }

    @Test
    fun stickersAreAddedFlippedDeletedAndTheStepsUndoneAndRedone() {
        val editor = AppDriver.openFreeTemplate()
        val page = AppDriver.stickers(editor)
        AppDriver.click(editor, R.id.btnAddText)
        assertEquals(4, page.stickers.size)
        val added = page.stickers.last() as StickerItemView
        assertEquals(" Add Text Here ", added.getTextStickerOrNull()!!.text.toString())
        // it shows (opaque), and a tap on it opens the text options
        assertEquals(255, android.graphics.Color.alpha(added.getTextStickerOrNull()!!.currentTextColor))
        editor.onBackPressed(); AppDriver.idle()
        AppDriver.tap(added)
        assertEquals(R.id.textEditOptionFragment, destination(editor))
        // its words typed in (a second tap, the text dialog); undone the words go, then the text; redone both come back
        AppDriver.tap(added)
        val dialog = AppDriver.waitFor { editor.supportFragmentManager.findFragmentByTag("edit_dialog")?.view }!!
        dialog.findViewById<EditText>(R.id.et_text).setText("Fresh Bread")
        AppDriver.click(dialog.findViewById(R.id.btnPositive))
        AppDriver.waitFor { added.getTextStickerOrNull()!!.text.toString().takeIf { it == "Fresh Bread" } }!!
        assertTrue(lettersWhole(added))
        AppDriver.click(editor, R.id.stories_btn_sticker)
        assertEquals(" Add Text Here ", added.getTextStickerOrNull()!!.text.toString())
        // with Undo and Redo both shown, each label of the top bar lies whole on one line
        val bar = editor.findViewById<android.view.ViewGroup>(R.id.stories_top_action_layout)
        val labels = (0 until bar.childCount).map(bar::getChildAt).filter { it.isShown }.filterIsInstance<android.widget.TextView>()
        assertEquals(listOf("Back", "Undo", "Redo", "Export"), labels.map { it.text.toString() })
        labels.forEach { assertEquals(it.text.toString(), 1, it.lineCount) }
        AppDriver.click(editor, R.id.stories_btn_sticker)
        assertTrue(added !in page.stickers)
        // no sticker is current then: the text comes back selected
        AppDriver.click(editor, R.id.stories_btn_background)
        assertTrue(added in page.stickers)
        assertEquals(added, editor.currentSticker)
        AppDriver.click(editor, R.id.stories_btn_background)
        assertEquals("Fresh Bread", added.getTextStickerOrNull()!!.text.toString())
        editor.onBackPressed(); AppDriver.idle()

        // the template's image: its options, flipped, made see-through, then deleted
        val image = page.stickers.map { it as StickerItemView }.first { !it.isTextSticker() }
        AppDriver.tap(image)
        assertEquals(R.id.imageEditOptionFragment, destination(editor))
        AppDriver.click(editor, R.id.image_edit_flip)
        AppDriver.click(labelled(editor, "Flip horizontal"))
        assertEquals(-1f, image.getBaseImageSticker()!!.scaleX)
        AppDriver.click(labelled(editor, "Done"))
        AppDriver.click(editor, R.id.image_edit_opacity)
        AppDriver.click(editor, R.id.ivMinus)
        editor.onBackPressed(); AppDriver.idle()
        assertTrue(image.newAlpha < 255)
        AppDriver.click(editor, R.id.ibDelete)
        assertEquals(3, page.stickers.size)
        assertTrue(image !in page.stickers)

        // undo brings the image back, redo deletes it again
        AppDriver.click(editor, R.id.stories_btn_sticker)
        assertTrue(image in page.stickers)
        AppDriver.click(editor, R.id.stories_btn_background)
        assertTrue(image !in page.stickers)
    }

    @Test
    fun aPictureDraggedOverThePageIsExported() {
        MediaStoreHost.install()
        val editor = AppDriver.openFreeTemplate()
        // a text edited first (a second tap, the text dialog), then back to the main options
        val subtitle = text(editor, "Call us today")
        retype(editor, subtitle, "Offer ends Friday noon")
        AppDriver.waitFor(1_000) { null }
        assertTrue(lettersWhole(subtitle))
        editor.onBackPressed(); AppDriver.idle()
        val image = AppDriver.stickers(editor).stickers.map { it as StickerItemView }.first { !it.isTextSticker() }
        AppDriver.tap(image)
        assertEquals(R.id.imageEditOptionFragment, destination(editor))
        // a finger on the picture drawn 40 x 30 px over the page: its options give way to the main options
        val (x, y) = image.x + image.width / 2f to image.y + image.height / 2f
        AppDriver.drag(AppDriver.stickers(editor), x, y, x + 40, y + 30)
        assertEquals(R.id.mainEditOptionFragment, destination(editor))
        // the design saved without the picture's selection handles (their blue ring)
        val pixels = saved(editor).let { IntArray(it.width * it.height).apply { it.getPixels(this, 0, it.width, 0, 0, it.width, it.height) } }
        assertTrue(pixels.none { Color.red(it) < 80 && Color.green(it) in 80..140 && Color.blue(it) > 180 })
    }

    @Test
    fun aBlurPickedUnderEffectBlursThePicture() {
        MediaStoreHost.install()
        val editor = AppDriver.openFreeTemplate()
        val image = AppDriver.stickers(editor).stickers.map { it as StickerItemView }.first { !it.isTextSticker() }
        AppDriver.tap(image)
        AppDriver.click(editor, R.id.image_edit_effect)
        // the shared slider in its Blur mode (0..15), from the picture's blur
        val blur = image.getBaseImageSticker()!!.blurImage
        val slider = editor.findViewById<SeekBar>(R.id.progressBar)
        assertEquals(listOf(15, blur), listOf(slider.max, slider.progress))
        AppDriver.click(editor, R.id.ivPlus)
        AppDriver.click(editor, R.id.ivDone)
        assertEquals(R.id.imageEditOptionFragment, destination(editor))
        assertEquals(blur + 2, image.getBaseImageSticker()!!.blurImage)
        // the saved design carries the blur: across the picture's middle its disc's edges rise over several pixels
        val picture = image.getBaseImageSticker()!!
        val at = box(picture)
        val page = box(editor.findViewById(R.id.stories_canvas_view))
        val design = saved(editor)
        val reds = (0 until picture.width).map { Color.red(design.getPixel(at.left - page.left + it, at.centerY() - page.top)) }
        assertTrue(reds.zipWithNext { a, b -> abs(a - b) }.max() * 4 < reds.max() - reds.min())
    }

    @Test
    fun theToolbarsBackKeepsThePickedBlur() {
        val editor = AppDriver.openFreeTemplate()
        val image = AppDriver.stickers(editor).stickers.map { it as StickerItemView }.first { !it.isTextSticker() }
        AppDriver.tap(image)
        AppDriver.click(editor, R.id.image_edit_effect)
        val blur = image.getBaseImageSticker()!!.blurImage
        AppDriver.click(editor, R.id.ivPlus)
        // the panel's toolbar Back keeps the blur, as Done does
        AppDriver.click(editor, R.id.ivBack)
        assertEquals(blur + 2, image.getBaseImageSticker()!!.blurImage)
    }

    /** The design saved as a JPG, as the result screen shows it. */
    private fun saved(editor: StoriesActivity): Bitmap {
        save(editor, R.id.jpgid)
        val result = AppDriver.follow() as com.brirevio.design.digital.businessadsmaker.activities.ViewActivity
        return BitmapFactory.decodeFile(result.intent.getStringExtra("path")!!)
    }

    @Test
    fun aTextTakesAGradientAndAPhotoSlotTakesAPickedPicture() {
        val editor = AppDriver.openFreeTemplate()
        // the page's background has no gradient panel: the text colour's gradient tab
        val title = text(editor, "Your Business Here")
        AppDriver.tap(title)
        AppDriver.click(editor, R.id.text_edit_color)
        AppDriver.click(editor, R.id.tvGradient)
        AppDriver.click(AppDriver.item(editor.findViewById(R.id.gradientList), 1).findViewById(R.id.imgColor))
        assertNotNull(title.getTextStickerOrNull()!!.paint.shader)
        editor.onBackPressed(); AppDriver.idle()

        // the template's image: Replace opens the store, whose first graphic takes the image's place
        val image = AppDriver.stickers(editor).stickers.map { it as StickerItemView }.first { !it.isTextSticker() }
        AppDriver.tap(image)
        AppDriver.allowMedia()
        AppDriver.click(editor, R.id.image_edit_replace)
        val store = AppDriver.follow() as com.brirevio.design.digital.businessadsmaker.stores.StoreActivity
        // a graphic takes taps once its picture has loaded
        AppDriver.click(AppDriver.waitFor(60_000) { store.findViewById<android.view.View>(R.id.viewPager).findViewWithTag<android.view.View>("load") }!!)
        AppDriver.waitFor(60_000) { store.isFinishing.takeIf { it } }!!
        AppDriver.returnResult(store, editor)
        AppDriver.waitFor(60_000) { image.getBaseImageSticker()!!.loadedPath?.takeIf { it.endsWith("graphic_1_0.png") } }!!
        assertEquals(3, AppDriver.stickers(editor).stickers.size)
    }

    @Test
    fun anAnimationIsPickedInTheMotionPanel() {
        val editor = AppDriver.openFreeTemplate()
        // the title first bent into a curve: the effect panel's CURVE, its slider drawn to the right
        AppDriver.tap(text(editor, "Your Business Here"))
        AppDriver.click(editor, R.id.text_edit_effect)
        AppDriver.click(labelled(editor, "CURVE").parent as android.view.View)
        val slider = (labelled(editor, "Done").parent as android.view.ViewGroup).getChildAt(2) as SeekBar
        AppDriver.drag(slider, slider.width / 2f, slider.height / 2f, slider.width * 0.75f, slider.height / 2f)
        val bend = text(editor, "Your Business Here").getTextStickerOrNull()!!.mProgress
        assertTrue(bend > 0)
        assertTrue(drawnWhole(text(editor, "Your Business Here").getTextStickerOrNull()!!))
        AppDriver.click(labelled(editor, "Done"))
        editor.onBackPressed(); AppDriver.idle()
        AppDriver.click(editor, R.id.btnMotion)
        assertEquals(R.id.animationFragment, destination(editor))
        // the list's rows, as laid out: the third, "Left"
        AppDriver.click(labelled(editor, "Left").parent as android.view.View)
        assertEquals(2, editor.animationType)
        // the preview put the page's stickers back, and a free user's export lists the animation and the curve as pro features
        AppDriver.waitFor { AppDriver.stickers(editor).stickers.size.takeIf { it == 3 } }!!
        val title = text(editor, "Your Business Here").getTextStickerOrNull()!!
        assertEquals("CURVE" to bend, title.textEffect to title.mProgress) // the title's curve put back too
        assertTrue(drawnWhole(title))
        editor.onBackPressed(); AppDriver.idle()
        // the "Animation" label shows, clear of the page and of the top bar's controls
        val label = editor.findViewById<android.view.View>(R.id.stories_animation_option_button)
        val bar = editor.findViewById<android.view.ViewGroup>(R.id.stories_top_action_layout)
        assertTrue(label.isShown)
        (listOf(editor.findViewById<android.view.View>(R.id.stories_canvas_view)) + (0 until bar.childCount).map(bar::getChildAt).filter { it.isShown })
            .forEach { assertFalse(AppDriver.name(it), android.graphics.Rect.intersects(box(label), box(it))) }
        AppDriver.waitFor(2_500) { null } // the export button is enabled again 2 s after a tap
        AppDriver.click(editor, R.id.stories_btn_export)
        val pro = AppDriver.waitFor { (editor.supportFragmentManager.findFragmentByTag("delete_dialog") as? com.brirevio.design.digital.businessadsmaker.dialog.ProDialog)?.view }!!
        assertTrue(pro.findViewById<android.view.View>(R.id.mLlAnim).isShown)
        assertTrue(pro.findViewById<android.view.View>(R.id.mLlCurve).isShown)
    }

    /**
     * Whether every letter of a text lies within its frame's 2 dp line, where its view draws (its lines drawn unclipped
     * where the view places them).
     */
    private fun lettersWhole(sticker: StickerItemView) = sticker.getTextStickerOrNull()!!.let { text ->
        drawnWhole(text, 2) { text.layout.draw(it.apply { translate(text.totalPaddingLeft.toFloat(), text.totalPaddingTop.toFloat()) }) }
    }

    /**
     * Whether the view draws ink (at least half opaque) and all of it within its box, [inset] px in from its sides (drawn
     * unclipped on a page three times its size, by [draw]: the view itself, or a text's lines where it places them).
     */
    private fun drawnWhole(view: android.view.View, inset: Int = 0, draw: (android.graphics.Canvas) -> Unit = view::draw): Boolean {
        val page = android.graphics.Bitmap.createBitmap(view.width * 3, view.height * 3, android.graphics.Bitmap.Config.ARGB_8888)
        draw(android.graphics.Canvas(page).apply { translate(view.width.toFloat(), view.height.toFloat()) })
        val ink = IntArray(page.width * page.height).also { page.getPixels(it, 0, page.width, 0, 0, page.width, page.height) }
        val inside = ink.indices.filter { ink[it] ushr 24 >= 128 }.partition { it % page.width - view.width in inset until view.width - inset && it / page.width / view.height == 1 }
        return inside.first.isNotEmpty() && inside.second.isEmpty()
    }

}
