package com.brirevio.design.digital.businessadsmaker

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brirevio.design.digital.businessadsmaker.activities.LogoViewAct
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import app.sticker.StickerItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** J30: the AI logo maker, from the home's AI-logo button to a logo opened in the editor. */
@RunWith(RobolectricTestRunner::class)
class LogoJobsTest {

    @Before
    fun server() {
        AppDriver.startServer()
    }

    /** The logo maker with the server's two categories listed, the second one picked, and its sub-category picked. */
    private fun pickSubCategory(): Activity {
        val maker = AppDriver.fromHome(R.id.ailogoid)
        val subCategories = AppDriver.waitFor { maker.findViewById<RecyclerView>(R.id.rvsubcat).takeIf { AppDriver.count(it) == 2 } }!!
        val categories = AppDriver.waitFor { maker.findViewById<RecyclerView>(R.id.rvcatlist).takeIf { AppDriver.count(it) == 2 } }!!
        AppDriver.click(maker, R.id.selectcatid)
        assertEquals(listOf("Food and tech shops", "Sports and health"),
            (0..1).map { AppDriver.item(categories, it).findViewById<TextView>(R.id.description).text.toString() })
        AppDriver.click(AppDriver.item(categories, 1))
        AppDriver.waitFor { maker.findViewById<TextView>(R.id.subCatTitle).takeIf { it.isShown && it.text.toString() == "Fitness" } }!!
        assertEquals(View.GONE, maker.findViewById<View>(R.id.fontEmptyView).visibility) // fonts came: no "No data found"
        assertEquals(1, AppDriver.count(subCategories))
        AppDriver.click(maker, R.id.tvsubcat)
        AppDriver.click(AppDriver.item(subCategories, 0))
        assertFalse(maker.findViewById<View>(R.id.fontProgress).isShown) // the fonts came with the sub-categories: no spinner
        return maker
    }

    private fun Activity.hintField(position: Int): EditText =
        AppDriver.item(findViewById(R.id.rvedithint), position).findViewById(R.id.ed)

    /** The logos made from the hints typed (the name, then the slogan where one is given), listed. */
    private fun makeLogos(vararg hints: String): Pair<LogoViewAct, RecyclerView> {
        val maker = pickSubCategory()
        hints.forEachIndexed { position, text -> maker.hintField(position).setText(text) }
        AppDriver.click(maker, R.id.btnlogo)
        val results = AppDriver.follow() as LogoViewAct
        return results to AppDriver.waitFor { results.findViewById<RecyclerView>(R.id.recyclerView).takeIf { AppDriver.count(it) > 0 } }!!
    }

    @Test
    fun aLogoIsMadeFromTheHintsAndOpensInTheEditor() {
        val (results, logos) = makeLogos("Ann Cafe", "Fresh daily")
        assertEquals("Ann Cafe", results.hints[0].textTv)
        assertTrue(results.stickerItems.all { it.poster_sub_category_id == 21 }) // the second category's logos
        // the chosen font was fetched and the logos' texts take the hints in it
        val font = results.fonts.single().zip
        assertTrue(File(font).isFile)
        assertEquals(font, results.stickerItems.first().text_sticker.first().fontName)
        // a free logo with a place for the slogan
        val position = results.stickerItems.indexOfFirst { it.text_sticker.size == 2 && it.is_lock == 0 && it.is_premium == 0 }
        assertEquals(listOf("Ann Cafe", "Fresh daily"), results.stickerItems[position].text_sticker.map { it.text })

        AppDriver.click(AppDriver.item(logos, position).findViewById<View>(R.id.relative))
        val editor = AppDriver.follow() as StoriesActivity
        // the editor's page is the logo's: its texts in that font, its picture sticker and background
        val page = AppDriver.stickers(editor)
        val texts = AppDriver.waitFor { page.stickers.mapNotNull { (it as StickerItemView).getTextStickerOrNull() }.takeIf { it.size == 2 } }!!
        assertEquals(listOf("Ann Cafe", "Fresh daily"), texts.map { it.text.toString() })
        texts.forEach { assertEquals(font, it.mFontName) }
        AppDriver.waitFor { page.stickers.mapNotNull { (it as StickerItemView).getImageSticker()?.drawable }.singleOrNull() }!!
        AppDriver.waitFor { editor.binding.content.ivBackground.drawable }!!
        assertFalse(editor.isFinishing)
    }

    @Test
    fun aLockedLogoAsksToBeUnlockedFirst() {
        val (results, logos) = makeLogos("Ann Cafe")
        val locked = results.stickerItems.indexOfFirst { it.is_lock == 1 }
        AppDriver.click(AppDriver.item(logos, locked).findViewById<View>(R.id.relative))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // its two ways in, one below the other
        val pro = dialog.findViewById<View>(R.id.btnPositive)
        val ad = dialog.findViewById<View>(R.id.btnNagative)
        assertTrue(pro.height > 0 && ad.height > 0 && ad.top >= pro.bottom)
        assertNull(AppDriver.nextStarted(1_000))
    }

    @Test
    fun anEmptyNameIsRefused() {
        val maker = pickSubCategory()
        AppDriver.click(maker, R.id.btnlogo)
        assertNull(AppDriver.nextStarted(1_000))
        assertNotNull(maker.hintField(0).error)
    }
}
