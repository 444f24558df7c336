/*
 * Drives the poster editor, opened on a free template, through five of its tools under
 * Robolectric: a QR code placed as a sticker, every text edited from one list, an image sticker
 * cropped, a photo put into a shape, and a picked video trimmed into a GIF sticker. Each test
 * opens the editor through AppDriver and taps into a tool's screen. It follows the started
 * activity and hands that screen's result back to the editor with returnResult. It then polls the
 * editor's sticker page until the change shows. The crop and shape tests reach the selected image
 * sticker's crop controls through cropPanel. Before the trim screen reads the clip, video
 * registers the clip's metadata, frames and duration with Robolectric's media shadows.
 */
package com.brirevio.design.digital.businessadsmaker

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.sticker.StickerItemView
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.activities.BannerDetailsActivity
import com.brirevio.design.digital.businessadsmaker.activities.TrimActivity
import com.brirevio.design.digital.businessadsmaker.qrGenerator.QrCodeActivity
import com.brirevio.design.digital.businessadsmaker.stores.StoreActivity
import com.brirevio.design.digital.businessadsmaker.ucrop.UCropActivity
import com.brirevio.design.digital.businessadsmaker.welbetix.ShapeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

/** J16-J20: the editor's tools on a free template (QR sticker, texts list, crop, shape, trim to GIF). */
@RunWith(RobolectricTestRunner::class)
class EditorToolsJobsTest {

    @Before
    fun server() {
        // Started again before each test, since every test below opens the editor on a template
        // through AppDriver.
        AppDriver.startServer()
    }

    @Test
    fun aQrCodeOfATextIsPlacedAsASticker() {
        val editor = AppDriver.openFreeTemplate()
        AppDriver.click(editor, R.id.btnQrCode)
        val qr = AppDriver.follow() as QrCodeActivity
        // an empty text is refused
        AppDriver.click(qr, R.id.mTVCreateQr)
        // The refusal shows as a toast and the QR screen stays open, so isFinishing must still be
        // false.
        assertEquals(qr.getString(R.string.please_enter_some_text), ShadowToast.getTextOfLatestToast())
        assertFalse(qr.isFinishing)

        qr.findViewById<EditText>(R.id.mETQr).setText("https://example.org")
        // Taps the colour swatch in the colour list's third row (index 2), which the next lines
        // expect to set the QR colour to #457802.
        AppDriver.click(AppDriver.item(qr.findViewById(R.id.recyclerView), 2).findViewById(R.id.mIVColor))
        val green = Color.parseColor("#457802")
        // Polled rather than read once: takeIf yields null until qr.color equals the green, and
        // the !! fails the test if it never does.
        AppDriver.waitFor { qr.color.takeIf { it == green } }!!
        AppDriver.click(qr, R.id.mTVCreateQr)
        // returnResult hands the QR screen's result back to the editor, which places the code on
        // the page.
        AppDriver.returnResult(qr, editor)
        // The free template holds three stickers, so a count of 4 means exactly one QR sticker was
        // added.
        assertEquals(4, AppDriver.waitFor { AppDriver.stickers(editor).stickers.size.takeIf { it == 4 } })
    }

    @Test
    fun allTextsAreEditedInOneListAndTheStickersTakeThem() {
        val editor = AppDriver.openFreeTemplate()
        // Taken before the list opens: the text stickers in page order, which the list's rows must
        // match one for one.
        val texts = AppDriver.stickers(editor).stickers.map { it as StickerItemView }.filter { it.isTextSticker() }
        AppDriver.click(editor, R.id.stories_btn_back)
        val list = AppDriver.follow() as BannerDetailsActivity
        val rows = list.findViewById<RecyclerView>(R.id.bannerTextList)
        assertEquals(texts.size, AppDriver.count(rows))
        // The first row's field is expected to edit the first text sticker, texts[0].
        val field = AppDriver.item(rows, 0).findViewById<EditText>(R.id.ed)
        // a text that takes several lines in its box: every line within it, as the view breaks them
        field.setText("www.orchard-bakery.example/new-year")
        AppDriver.click(list, R.id.bannerDone)
        AppDriver.returnResult(list, editor)
        val text = texts[0].getTextStickerOrNull()!!
        assertEquals("www.orchard-bakery.example/new-year", text.text.toString())
        // The text must wrap to more than one line, yet the layout's height must fit inside the
        // view's height. The message prints both heights when it fails.
        assertTrue("${text.layout.height} px in ${text.height}", text.layout.lineCount > 1 && text.layout.height <= text.height)
    }

    /** A free template's image sticker, tapped, with its crop panel open. */
    private fun cropPanel(): Pair<StoriesActivity, StickerItemView> {
        val editor = AppDriver.openFreeTemplate()
        // The first sticker that is not text is taken as the image sticker. first throws if the
        // template has none.
        val image = AppDriver.stickers(editor).stickers.map { it as StickerItemView }.first { !it.isTextSticker() }
        // Tapping selects the sticker, so the crop button acts on it.
        AppDriver.tap(image)
        AppDriver.click(editor, R.id.image_edit_crop)
        return editor to image
    }

    @Test
    fun anImageStickerIsCroppedToAChosenRatioAndACancelLeavesIt() {
        val (editor, image) = cropPanel()
        // loadedPath is the file the image sticker shows. Each crop below is detected by this path
        // changing.
        val before = image.getBaseImageSticker()!!.loadedPath

        // cancel leaves the sticker as it was
        AppDriver.click(editor, R.id.crop_confirm)
        // The crop screen must be started for a result with request code 69.
        assertEquals(69, shadowOf(editor).nextStartedActivityForResult.requestCode)
        var crop = AppDriver.follow() as UCropActivity
        AppDriver.click(crop, R.id.ucrop_cancel)
        AppDriver.returnResult(crop, editor)
        // After Cancel the path is unchanged, so no new file was swapped in.
        assertEquals(before, image.getBaseImageSticker()!!.loadedPath)

        AppDriver.click(editor, R.id.crop_confirm)
        crop = AppDriver.follow() as UCropActivity
        // The ratio bar's first child is taken as the square ratio. The equal width and height
        // checked below confirm it.
        val square = crop.findViewById<android.view.ViewGroup>(R.id.ucrop_ratio_bar).getChildAt(0)
        AppDriver.click(square)
        AppDriver.click(crop, R.id.ucrop_done)
        AppDriver.returnResult(crop, editor)
        // Polls until the sticker shows a new file, then decodes it. A square ratio gives width
        // equal to height.
        val cropped = AppDriver.waitFor { image.getBaseImageSticker()!!.loadedPath.takeIf { it != before } }!!
        val size = BitmapFactory.decodeFile(cropped)
        assertEquals(size.width, size.height)

        // a second crop starts again from the picture (the template's folder holds a "_")
        AppDriver.click(editor, R.id.crop_confirm)
        crop = AppDriver.follow() as UCropActivity
        AppDriver.click(crop, R.id.ucrop_done)
        AppDriver.returnResult(crop, editor)
        // The second crop must produce yet another file, different from the first crop's result.
        AppDriver.waitFor { image.getBaseImageSticker()!!.loadedPath.takeIf { it != cropped } }!!
    }

    @Test
    fun aPhotoIsPutIntoAShapeFromTheCropPanel() {
        val (editor, image) = cropPanel()
        val before = image.getBaseImageSticker()!!.loadedPath
        AppDriver.click(editor, R.id.crop_shape)
        val shape = AppDriver.follow() as ShapeActivity
        // The shape screen shows its progress bar while loading. The shape list is read only once
        // the bar is GONE.
        AppDriver.waitFor { shape.binding.progressBar.takeIf { it.visibility == android.view.View.GONE } }!!
        val shapes = shape.findViewById<RecyclerView>(R.id.shapeItem)
        assertEquals(3, AppDriver.count(shapes))
        AppDriver.click(AppDriver.item(shapes, 1).findViewById(R.id.ivShape))
        // Tapping the second shape must put that shape's own bitmap into the mask view.
        assertEquals(shape.shapeList!![1].bitmap, (shape.binding.imgMask.drawable as android.graphics.drawable.BitmapDrawable).bitmap)
        // the server's frames: the first becomes the picture's outline
        AppDriver.click(shape, R.id.viewOnline)
        // The online frames list may not exist until the tab opens, hence the ?. call. It is
        // awaited until it holds the server's two frames.
        val frames = AppDriver.waitFor { shape.findViewById<RecyclerView>(R.id.mOnlineShapeRecyclerView)?.takeIf { AppDriver.count(it) == 2 } }!!
        AppDriver.click(AppDriver.item(frames, 0))
        // shapeBitmap stays null until the chosen frame is loaded, so Export is tapped only after
        // it is set.
        AppDriver.waitFor { shape.shapeBitmap }!!
        AppDriver.click(shape, R.id.btnExport)
        AppDriver.returnResult(shape, editor)
        val shaped = AppDriver.waitFor { image.getBaseImageSticker()!!.loadedPath.takeIf { it != before } }!!
        val saved = BitmapFactory.decodeFile(shaped)
        assertEquals(500, saved.width) // the frame, as loaded at 500 px
        // The corner pixel lies outside the outline and is expected to be fully transparent.
        assertEquals(0, Color.alpha(saved.getPixel(0, 0)))
    }

    @Test
    fun aGalleryVideoIsTrimmedIntoAGifSticker() {
        val editor = AppDriver.openFreeTemplate()
        AppDriver.allowMedia()
        AppDriver.click(editor, R.id.btnAddPhoto)
        // The store screen is only checked as started, not followed. Its result is delivered
        // directly below with receiveResult.
        val store = AppDriver.nextStarted()!!
        assertEquals(StoreActivity::class.java.name, store.component!!.className)
        // the store's gallery tab hands back a picked clip
        val clip = java.io.File(editor.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(2048)) }
        video(clip.path)
        // Delivers RESULT_OK with the clip's path and fromGallery=true, as the store's gallery tab
        // does, after which the editor is expected to open the trim screen.
        shadowOf(editor).receiveResult(store, android.app.Activity.RESULT_OK,
            android.content.Intent().putExtra("path", clip.path).putExtra("fromGallery", true))
        val trim = AppDriver.follow() as TrimActivity
        AppDriver.click(trim, R.id.ivNext)
        // Up to 20 s are allowed for the trim screen to finish making the GIF.
        AppDriver.waitFor(20_000) { trim.isFinishing.takeIf { it } }!!
        AppDriver.returnResult(trim, editor)
        val page = AppDriver.stickers(editor)
        // Four stickers means the GIF sticker joined the template's three.
        AppDriver.waitFor { page.stickers.takeIf { it.size == 4 } }!!
        val gif = java.io.File((page.stickers.last() as StickerItemView).strPath.toString())
        // The file's first six bytes must be the GIF89a signature, so the sticker's path holds a
        // real GIF.
        assertEquals("GIF89a", String(gif.readBytes().copyOf(6)))
    }

    /** The host's media decoder knows the clip as a 4 s, 320x240 video of plain frames. */
    private fun video(path: String) {
        // The shadows key their data by DataSource, so any lookup for this path finds what is
        // registered here.
        val source = DataSource.toDataSource(path)
        for ((key, value) in mapOf(MediaMetadataRetriever.METADATA_KEY_DURATION to "4000",
            MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH to "320", MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT to "240",
            MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION to "0")) ShadowMediaMetadataRetriever.addMetadata(source, key, value)
        // Registers one frame every 100 ms from 0 to 4000 ms, 41 frames in all, keyed in
        // microseconds (ms * 1000). The red channel, ms/16, runs from 0 to 250, so the frames
        // change over time.
        for (ms in 0..4000 step 100) ShadowMediaMetadataRetriever.addFrame(source, ms * 1000L,
            Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(ms / 16, 80, 160)) })
        // MediaPlayer reads the clip through a Uri, so the clip is also registered under the Uri
        // form of the path, with a 4000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(path)),
            ShadowMediaPlayer.MediaInfo(4000, 0))
    }
}
