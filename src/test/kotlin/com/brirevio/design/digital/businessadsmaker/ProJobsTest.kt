package com.brirevio.design.digital.businessadsmaker

import android.view.View
import app.sticker.StickerItemView
import com.brirevio.design.digital.businessadsmaker.activities.NewForYearSubAct
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.dialog.ProDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J36: a free user's export of a design with a pro feature. */
@RunWith(RobolectricTestRunner::class)
class ProJobsTest {

    @Before
    fun server() {
        AppDriver.startServer()
    }

    /** The text takes the curve in the text effect panel. */
    private fun curve(editor: StoriesActivity, text: StickerItemView) {
        AppDriver.tap(text)
        AppDriver.click(editor, R.id.text_edit_effect)
        val found = ArrayList<View>()
        editor.findViewById<View>(R.id.stories_nav_host_container).findViewsWithText(found, "CURVE", View.FIND_VIEWS_WITH_TEXT)
        var row = found.first()
        while (!row.hasOnClickListeners()) row = row.parent as View // the effect's row
        AppDriver.click(row)
        editor.onBackPressed()
        AppDriver.idle()
    }

    /** The export tap, which shows the pro-features dialog. */
    private fun export(editor: StoriesActivity): View {
        AppDriver.waitFor(2_500) { null } // the export button is enabled again 2 s after a tap
        AppDriver.click(editor, R.id.stories_btn_export)
        return AppDriver.waitFor { (editor.supportFragmentManager.findFragmentByTag("delete_dialog") as? ProDialog)?.view }!!
    }

    @Test
    fun aCurvedTextIsRemovedOrThePremiumScreenOpens() {
        val editor = AppDriver.openFreeTemplate()
        val page = AppDriver.stickers(editor)
        val texts = page.stickers.map { it as StickerItemView }.filter { it.isTextSticker() }
        curve(editor, texts[0])
        val dialog = export(editor)
        assertTrue(dialog.findViewById<View>(R.id.mLlCurve).isShown)
        // remove: the curved text goes
        AppDriver.click(dialog.findViewById<View>(R.id.iv_closeV))
        assertTrue(texts[0] !in page.stickers)
        assertEquals(2, page.stickers.size)

        // go Pro: the premium screen opens, the design keeps its curved text
        curve(editor, texts[1])
        AppDriver.click(export(editor).findViewById<View>(R.id.btnPositiveN))
        assertEquals(NewForYearSubAct::class.java.name, AppDriver.nextStarted()!!.component!!.className)
        assertTrue(texts[1] in page.stickers)
    }
}
