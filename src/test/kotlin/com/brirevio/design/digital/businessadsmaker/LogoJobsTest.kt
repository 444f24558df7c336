package com.brirevio.design.digital.businessadsmaker

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.brirevio.design.digital.businessadsmaker.activities.LogoViewAct
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** J30: the AI logo maker, from the home's AI-logo button to a logo handed to the editor. */
@RunWith(RobolectricTestRunner::class)
class LogoJobsTest {

    @Before
    fun server() {
        AppDriver.startServer()
    }

    /** The logo maker with the server's sub-categories listed, the first one picked. */
    private fun pickSubCategory(): Activity {
        val maker = AppDriver.fromHome(R.id.ailogoid)
        val subCategories = AppDriver.waitFor { maker.findViewById<RecyclerView>(R.id.rvsubcat).takeIf { AppDriver.count(it) == 2 } }!!
        AppDriver.click(maker, R.id.tvsubcat)
        AppDriver.click(AppDriver.item(subCategories, 0))
        return maker
    }

    private fun Activity.hintField(position: Int): EditText =
        AppDriver.item(findViewById(R.id.rvedithint), position).findViewById(R.id.ed)

    @Test
    fun aLogoIsMadeFromTheHintsAndOpensInTheEditor() {
        val maker = pickSubCategory()
        maker.hintField(0).setText("Ann Cafe")
        AppDriver.click(maker, R.id.btnlogo)
        val results = AppDriver.follow() as LogoViewAct
        assertEquals("Ann Cafe", results.hints[0].textTv)
        val logos = AppDriver.waitFor { results.findViewById<RecyclerView>(R.id.recyclerView).takeIf { AppDriver.count(it) > 0 } }!!
        // the chosen font was fetched and the logos' texts take the hint in it
        assertTrue(File(results.fonts.single().zip).isFile)
        val first = results.stickerItems.first()
        assertEquals("Ann Cafe", first.text_sticker.first().text)
        assertEquals(results.fonts.single().zip, first.text_sticker.first().fontName)

        AppDriver.click(AppDriver.item(logos, 0).findViewById<View>(R.id.relative))
        val opened = AppDriver.nextStarted()!!
        assertEquals(StoriesActivity::class.java.name, opened.component!!.className)
        assertTrue(opened.getBooleanExtra("isFromLogo", false))
        assertTrue(opened.getStringExtra("logojson")!!.contains("\"Ann Cafe\""))
    }

    @Test
    fun anEmptyNameIsRefused() {
        val maker = pickSubCategory()
        AppDriver.click(maker, R.id.btnlogo)
        assertNull(AppDriver.nextStarted(1_000))
        assertNotNull(maker.hintField(0).error)
    }
}
