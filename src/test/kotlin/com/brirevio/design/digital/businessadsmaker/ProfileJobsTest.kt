/*
 * Robolectric tests for the business details the editor collects. Setup starts the server and
 * stores a red logo.png through MediaStore. openFestivalTemplate goes from home to the Calendar
 * row, its first day, and a free template, then follows it into StoriesActivity. Each test gets
 * UserDetails through collectedDetails, which waits for the template's "Sample Business" text. It
 * then saves, clears or skips the details, and opens a second template. The texts and pictures of
 * that second template must reflect what was saved, and whole checks that none of them overflow or
 * overlap.
 */
package com.brirevio.design.digital.businessadsmaker

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ImageListAdapter
import app.sticker.StickerItemView
import app.update.SubscriptionType
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.activities.UserDetails
import com.brirevio.design.digital.businessadsmaker.fragments.CardItemFragment
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel
import com.brirevio.design.digital.businessadsmaker.vasupicker.activity.ImagePickerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * J31: the business details. A festival (pid 5) template's stickers placed while no details are saved:
 * the editor's detail collector opens UserDetails; what is saved there fills the next template's texts and logo.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {

    /**
     * The Robolectric application, used both for the media insert and for reading the "data"
     * preferences.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppDriver.startServer()
        AppDriver.allowMedia()
        // Makes one MediaStore image row so the picker has something to list; only the display
        // name is set.
        val uri = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "logo.png")
        })!!
        // Writes a 90×160 solid red PNG into the row, so a later centre-pixel check can tell the
        // picked logo from the template's own picture.
        app.contentResolver.openOutputStream(uri)!!.use {
            Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }

    /** Home, the Calendar row, its first day, its first free picture template in the editor. */
    private fun openFestivalTemplate(): StoriesActivity {
        val main = AppDriver.home()
        // Row 0 of the four home rows is the Calendar row.
        val rows = AppDriver.waitFor { main.categoryFragment?.binding?.include7?.recyclerView?.takeIf { AppDriver.count(it) == 4 } }!!
        AppDriver.click(AppDriver.item(rows, 0))
        val days = AppDriver.follow()!!
        val grid = AppDriver.waitFor { days.findViewById<RecyclerView>(R.id.rvMoreCategory)?.takeIf { AppDriver.count(it) > 0 } }!!
        AppDriver.click(AppDriver.item(grid, 0).findViewById(R.id.cardView2))
        val day = AppDriver.follow() as androidx.fragment.app.FragmentActivity
        val page = day.supportFragmentManager.fragments.filterIsInstance<CardItemFragment>().single()
        val tiles = AppDriver.waitFor { page.binding.viewImageRecyclerView.takeIf { AppDriver.count(it) > 0 } }!!
        // Chooses the first free picture template whose ratio is not "A:D"; models of other types
        // in the adapter are passed over.
        val position = (tiles.adapter as ImageListAdapter).items.indexOfFirst {
            it is ImageDataModel && it.subType == SubscriptionType.FREE && it.ratio != "A:D"
        }
        AppDriver.click(AppDriver.item(tiles, position).findViewById(R.id.cardView2))
        return AppDriver.follow() as StoriesActivity
    }

    private fun texts(editor: StoriesActivity) =
        AppDriver.stickers(editor).stickers.mapNotNull { (it as StickerItemView).getTextStickerOrNull()?.text?.toString() }

    /**
     * Each shown text has all its lines within its box (a long detail's frame as high as its lines), and no shown
     * text lies over another or over a shown picture (the logo among them).
     */
    private fun whole(editor: StoriesActivity) {
        // Only visible stickers count; hidden ones may overlap freely.
        val stickers = AppDriver.stickers(editor).stickers.map { it as StickerItemView }.filter { it.visibility == View.VISIBLE }
        val shown = stickers.mapNotNull { it.getTextStickerOrNull() }
        // A text layout taller than its view means lines are clipped; the message gives both
        // heights.
        shown.forEach { assertTrue("${it.text}: ${it.layout.height} px in ${it.height}", it.layout.height <= it.height) }
        // Views holds the shown texts first, then the pictures that have a drawable, so an index
        // below shown.size points at the same text in both lists.
        val views = shown + stickers.mapNotNull { it.getImageSticker()?.takeIf { picture -> picture.drawable != null } }
        val boxes = views.map(::box)
        // Each text is compared with every later text and every picture; pictures are not compared
        // with one another. With 3 texts and 2 pictures that gives 4+3+2 = 9 pairs.
        for (i in shown.indices) for (j in i + 1 until views.size) {
            assertTrue("${shown[i].text} ${boxes[i]} over ${AppDriver.name(views[j])} ${boxes[j]}", !Rect.intersects(boxes[i], boxes[j]))
        }
    }

    /** The details the collector opens once the template's stickers are placed. */
    private fun collectedDetails(): UserDetails {
        val editor = openFestivalTemplate()
        // Waits up to 60_000 for the template's sample name, which shows its stickers are placed;
        // the collector's UserDetails start is followed only after that.
        AppDriver.waitFor(60_000) { texts(editor).takeIf { "Sample Business" in it } }!!
        return AppDriver.follow() as UserDetails
    }

    /**
     * A getter, so each read fetches the "data" preferences after the save rather than a value
     * held from before it.
     */
    private val stored get() = app.getSharedPreferences("data", Context.MODE_PRIVATE)

    @Test
    fun theCollectedDetailsAndLogoFillTheNextTemplate() {
        val details = collectedDetails()
        // The long entries, with accents and symbols, test in whole() that wrapped details stay
        // inside their frames.
        val entered = listOf("Boulangerie Quatre Saisons & Fils", "+33 4 78 62 19 05", "commandes@boulangerie-quatre-saisons.example",
            "https://www.boulangerie-quatre-saisons.example/commander", "128 avenue Jean-Jaurès, Bâtiment B, 2e étage, 69007 Lyon 7e, France")
        listOf(R.id.editTitleWidth, R.id.editMobileWidth, R.id.editGmailWidth, R.id.editWebWidth, R.id.editAddressWidth)
            .zip(entered).forEach { (id, text) -> details.findViewById<EditText>(id).setText(text) }
        AppDriver.click(details, R.id.toggleLogo)
        val picker = AppDriver.follow()!!
        val list = AppDriver.waitFor { picker.findViewById<RecyclerView>(R.id.pickerRecycler).takeIf { AppDriver.count(it) > 0 } }!!
        AppDriver.click(AppDriver.item(list, 0))
        AppDriver.click(AppDriver.item(list, 0))
        // Hands the picker's result back to UserDetails; the logo view then has to receive a
        // drawable.
        AppDriver.returnResult(picker, details)
        AppDriver.waitFor { details.findViewById<ImageView>(R.id.imgLogo).drawable }!!
        AppDriver.click(details, R.id.btnPositive)
        // Saving ends UserDetails with result code 4303 and stores the logo file's path under
        // User_Logo.
        assertEquals(4303, shadowOf(details).resultCode)
        assertTrue(details.isFinishing)
        assertTrue(File(stored.getString("User_Logo", null)!!).isFile)

        val next = openFestivalTemplate()
        AppDriver.waitFor(60_000) { texts(next).takeIf { it.containsAll(entered) } }!!
        // The saved name must replace the sample, not sit beside it.
        assertTrue("Sample Business" !in texts(next))
        // the picked logo (red) in the template's logo place (its top left sticker), the template's other picture kept
        val pictures = AppDriver.waitFor {
            AppDriver.stickers(next).stickers.map { it as StickerItemView }.filter { it.getImageSticker()?.drawable != null }.takeIf { it.size == 2 }
        }!!.sortedBy { it.x }.map { it.getImageSticker()!!.drawable.toBitmap() }
        assertEquals(Color.RED, pictures[0].getPixel(pictures[0].width / 2, pictures[0].height / 2))
        assertTrue(pictures[1].getPixel(pictures[1].width / 2, pictures[1].height / 2) != Color.RED)
        assertNull(AppDriver.nextStarted(2_500)) // saved details: no collector
        whole(next)
    }

    @Test
    fun addLogoAsksForThePhotosAndThenOpensThePicker() {
        // Media read access is denied first, so the logo tap has to ask for it instead of opening
        // the picker.
        shadowOf(app).denyPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
        val details = collectedDetails()
        AppDriver.click(details, R.id.toggleLogo)
        // the user allows what the app asks for, and the system answers its request
        val asked = shadowOf(details).lastRequestedPermission
        assertEquals(listOf(android.Manifest.permission.READ_MEDIA_IMAGES), asked.requestedPermissions.toList())
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        // A zero-filled array reports each permission as PERMISSION_GRANTED, which is 0.
        details.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        // A second tap is needed; only then, with access granted, is the picker opened.
        AppDriver.click(details, R.id.toggleLogo)
        assertEquals(ImagePickerActivity::class.java.name, AppDriver.nextStarted(2_000)?.component?.className)
    }

    @Test
    fun anEmptyNameLeavesTheTemplatesOwn() {
        val details = collectedDetails()
        // An empty name with a phone number given: the phone must show, but the template keeps its
        // own sample name.
        details.findViewById<EditText>(R.id.editTitleWidth).setText("")
        details.findViewById<EditText>(R.id.editMobileWidth).setText("555 0100 777")
        AppDriver.click(details, R.id.btnPositive)
        val next = openFestivalTemplate()
        val shown = AppDriver.waitFor(60_000) { texts(next).takeIf { "555 0100 777" in it } }!!
        assertTrue("Sample Business" in shown)
        // Lets pending layout work finish so whole() measures settled views.
        AppDriver.idle()
        whole(next) // the samples kept (e-mail, website) too
    }
}
