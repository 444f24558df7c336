package app.viewmodel

import android.content.Context
import android.graphics.Typeface
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import adapter.FontAdapter
import com.brirevio.design.digital.businessadsmaker.navigation.segments.TextStyleFragment
import com.vasundhara.vision.stickerview.AutoResizingTextView
import selection.SelectionSource
import java.io.File

/**
 * The font panel's state. The fonts are font files: the app's own (assets/OfflineFonts), the ones
 * downloaded in the app (cacheDir/download_font) and the ones the user imported
 * (cacheDir/import_font). Picking a row gives the selected text sticker that font.
 */
class TextStyleViewModel : ViewModel(), SelectionSource {
    var context: Context? = null
    var fragmentCallBack: TextStyleFragment? = null

    /** The picked font file (an asset path or a file path). */
    val selectedFontPath = MutableLiveData(DEFAULT_FONT)

    /** The picked row, as (previous row, new row). */
    val selectedFontPosition = MutableLiveData<Pair<Int, Int>>()

    /** The row of a font whose download just finished; -1 for none. */
    val inAppDownloaded = MutableLiveData(-1)

    /** Whether the picked font may be kept on the sticker although it is a premium one. */
    var saveWithSticker = false

    /** Whether a premium font is picked. */
    var isSelected = false

    /** Run after the import listing was loaded. */
    var viewCallBack: () -> Unit = {}

    /** Run when the panel is left with its font handed back. */
    var notifyTxtOnBack: () -> Unit = {}

    val adapterFont = FontAdapter(this)

    private var selectedRow = -1

    /** The app's own fonts and the downloaded ones. */
    fun sendFontValueListing() {
        val ctx = context ?: return
        val fonts = ArrayList<String>()
        ctx.assets.list(ASSET_FOLDER)?.sorted()?.forEach { fonts.add("$ASSET_FOLDER/$it") }
        File(ctx.cacheDir, "download_font").listFiles()?.sortedBy { it.name }?.forEach { fonts.add(it.absolutePath) }
        show(fonts)
    }

    /** Only the downloaded fonts (after a premium font was picked). */
    fun sendOnlyFontValueListing() {
        val ctx = context ?: return
        show(File(ctx.cacheDir, "download_font").listFiles()?.sortedBy { it.name }?.map { it.absolutePath } ?: emptyList())
    }

    /** The fonts the user imported (.ttf / .otf files). */
    fun sendImportValueListing(context: Context) {
        val fonts = File(context.cacheDir, "import_font").listFiles()
            ?.filter { it.name.endsWith(".ttf", true) || it.name.endsWith(".otf", true) }
            ?.sortedBy { it.name }?.map { it.absolutePath } ?: emptyList()
        show(fonts)
        viewCallBack()
    }

    private fun show(fonts: List<String>) {
        adapterFont.fonts.clear()
        adapterFont.fonts.addAll(fonts)
        adapterFont.submitList(ArrayList<Any>(fonts))
        fragmentCallBack?.binding?.rvFonts?.adapter = adapterFont
    }

    override fun onItemClick(position: Int, item: Any?) {
        val path = item as? String ?: return
        val ctx = context ?: return
        val typeface = try {
            if (path.startsWith(ASSET_FOLDER)) Typeface.createFromAsset(ctx.assets, path) else Typeface.createFromFile(path)
        } catch (e: RuntimeException) {
            return
        }
        val text = fragmentCallBack?.mStickerCallback?.stickerView?.currentSticker?.getTextStickerOrNull()
        if (text != null) {
            text.typeface = typeface
            text.mFontName = path
            // as after a retype, the text is fitted to its box in the new font
            (text as? AutoResizingTextView)?.adjustTextSize()
        }
        selectedFontPath.value = path
        selectedFontPosition.value = Pair(selectedRow, position)
        selectedRow = position
    }

    private companion object {
        const val ASSET_FOLDER = "OfflineFonts"
        const val DEFAULT_FONT = "OfflineFonts/times_new_roman.ttf"
    }
}
