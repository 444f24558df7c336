/*
 * Drives the QR maker under Robolectric with native graphics, so the preview holds real pixels
 * that ZXing can decode. Each test opens the maker from the home through AppDriver. The helpers
 * read the preview's bitmap and decode it back to text. The long test fills each form in turn and
 * waits until the preview reads that form's expected content. It then applies each style tool and
 * saves, and the saved picture must still decode to the last form's text.
 */
package com.brirevio.design.digital.businessadsmaker

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.TransitionDrawable
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.brirevio.design.digital.businessadsmaker.activities.ViewActivity
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** J27: the QR maker, from the home's QR tool to a saved code that decodes back to the form's input. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QrJobsTest {

    @Before
    fun server() {
        // Runs before each test, so the server is up before any screen opens.
        AppDriver.startServer()
    }

    private fun openQrMaker(): Activity = AppDriver.fromHome(R.id.llQrGen)

    /** The code the preview shows. */
    private fun Activity.preview(): Bitmap? {
        val shown = findViewById<ImageView>(R.id.mainQRImageView)?.drawable
        // While a new code fades in, the view holds a TransitionDrawable whose layer 1 is the
        // incoming picture, so that layer is read rather than the old one. Any other drawable is
        // read as it is.
        val picture = (shown as? TransitionDrawable)?.getDrawable(1) ?: shown
        // Null when nothing is shown or the picture is not a bitmap; shows() treats that the same
        // as a code that does not read yet.
        return (picture as? BitmapDrawable)?.bitmap
    }

    /** Waits for the preview to show a code that reads [text]. */
    private fun Activity.shows(text: String): Bitmap? = AppDriver.waitFor(30_000) { preview()?.takeIf { decode(it) == text } }

    /**
     * Copies the bitmap's ARGB pixels row by row, with the stride equal to the width, into ZXing's
     * luminance source. It binarizes them and tries the reader's formats with TRY_HARDER. Any
     * decode failure becomes null, so callers just compare against the expected text.
     */
    private fun decode(code: Bitmap): String? {
        val pixels = IntArray(code.width * code.height)
        code.getPixels(pixels, 0, code.width, 0, 0, code.width, code.height)
        val source = RGBLuminanceSource(code.width, code.height, pixels)
        return runCatching {
            MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source)), mapOf(DecodeHintType.TRY_HARDER to true)).text
        }.getOrNull()
    }

    @Test
    fun eachFormMakesACodeThatDecodesBackAndTheStyledCodeIsSaved() {
        val qr = openQrMaker()
        // Each entry holds the form's tab, its fields by id with the text to type, and the exact
        // text the code must decode to. For example, the messenger form's two fields give
        // SMSTO:5550100:hi, and the email form leaves subject and body empty.
        val forms = listOf(
            Triple(R.id.btnAddContact, mapOf(R.id.editTextName to "Ann Lee", R.id.editTextPhoneNumber to "5550100"),
                "BEGIN:VCARD\nVERSION:3.0\nFN:Ann Lee\nTEL:5550100\nEND:VCARD"),
            Triple(R.id.btnAddMessenger, mapOf(R.id.editTextRecipient to "5550100", R.id.editTextMessage to "hi"), "SMSTO:5550100:hi"),
            Triple(R.id.btnAddWebsite, mapOf(R.id.editTextText to "example.com"), "example.com"),
            Triple(R.id.btnAddEmail, mapOf(R.id.editTextEmail to "ann@example.com"), "MATMSG:TO:ann@example.com;SUB:;BODY:;;"),
            Triple(R.id.btnAddText, mapOf(R.id.editTextText to "hello qr"), "hello qr"),
        )
        for ((tab, fields, content) in forms) {
            // back ends the generator, whose style is reset on a background thread: let that finish first
            if (tab != R.id.btnAddContact) AppDriver.click(qr, R.id.btnActionBack).also { AppDriver.waitFor(2_000) { null } }
            AppDriver.click(qr, tab)
            fields.forEach { (id, text) -> qr.findViewById<EditText>(id).setText(text) }
            AppDriver.click(qr, R.id.btnActionDone)
            // The content is also the failure message, so a failure names the form whose code
            // never read back within the 30-second wait.
            assertNotNull(content, qr.shows(content))
        }
        // each style tool changes the code; the saved code still reads back
        var code = qr.preview()!!
        // Each style tool is paired with the list its options appear in. In every list the option
        // at position 2 is picked.
        val tools = mapOf(R.id.btnColorInQR to R.id.qrColorRecyclerView, R.id.btnGradientInQR to R.id.gradientColorRecyclerView,
            R.id.btnBackgroundInQR to R.id.eyesRecyclerView, R.id.btnLogoInQR to R.id.logoSelectionRecyclerView)
        for ((tool, options) in tools) {
            AppDriver.click(qr, tool)
            val list = AppDriver.waitFor { qr.findViewById<RecyclerView>(options) }!!
            AppDriver.click(AppDriver.item(list, 2))
            val before = code
            // Compares by identity, so any new bitmap object counts as a change of code.
            code = AppDriver.waitFor { qr.preview()?.takeIf { it !== before } }!!
            AppDriver.click(qr, R.id.closeButton)
            // A pause after closing each tool's panel, before the next tool's button is clicked.
            AppDriver.waitFor(1_100) { null }
        }
        AppDriver.click(qr, R.id.btnActionDone)
        // Done raises a dialog; its positive button saves and leads on to the ViewActivity checked
        // next.
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive))
        assertEquals(ViewActivity::class.java.name, AppDriver.nextStarted()!!.component!!.className)
        // The text form was filled last, so the styled, saved picture must still read "hello qr".
        assertEquals("hello qr", decode(AppDriver.lastSavedPicture()!!))
    }

    @Test
    fun anEmptyFormIsRefused() {
        val qr = openQrMaker()
        // No form has been filled, so done must refuse.
        AppDriver.click(qr, R.id.btnActionDone)
        AppDriver.waitFor(500) { null }
        // The refusal shows as an error on the text field, and the layout has no preview view at
        // all.
        assertNotNull(qr.findViewById<EditText>(R.id.editTextText).error)
        assertEquals(null, qr.findViewById<ImageView>(R.id.mainQRImageView))
    }
}
