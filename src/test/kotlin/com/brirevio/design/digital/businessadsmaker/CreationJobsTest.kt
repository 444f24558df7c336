package com.brirevio.design.digital.businessadsmaker

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.brirevio.design.digital.businessadsmaker.activities.MainActivity
import com.brirevio.design.digital.businessadsmaker.activities.NewForYearSubAct
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.dialog.SizeDialog
import com.brirevio.design.digital.businessadsmaker.fragments.SizeFragment
import org.junit.Assert.assertEquals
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
    }

    /** The home's custom-size icon, then the size panel's grid once its sizes are listed. */
    private fun sizePanel(): Pair<MainActivity, RecyclerView> {
        val main = AppDriver.open(MainActivity::class.java) { putExtra("AppOpen", "SplashScreen") }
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
}
