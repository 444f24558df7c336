/*
 * Holds an int value, an untyped data reference and a fixed kind; the two constructors differ only
 * in argument order. onFontZipReady reads data as a LogoViewAct and value as a font index.
 */
package app.logo

import com.brirevio.design.digital.businessadsmaker.activities.LogoViewAct
import com.brirevio.design.digital.businessadsmaker.model.PosterSubCat.Font
import app.core.dispatch.ViewUtils

class TypedHolder {

    @JvmField
    var value: Int = 0
    @JvmField
    var data: Any? = null
    // In the crop-result role (ucrop.UCropFragment) value is the result code and data the result Intent.
    val mResultData: android.content.Intent? get() = data as android.content.Intent?
    @JvmField
    val kind: Int

    constructor(value: Int, data: Any?, kind: Int) {
        this.kind = kind
        this.value = value
        this.data = data
    }

    constructor(data: Any?, value: Int, kind: Int) {
        this.kind = kind
        this.data = data
        this.value = value
    }

    fun onFontZipReady(path: String) {
        ViewUtils.log("onNext:L $path")
        val activity: LogoViewAct = data as LogoViewAct
        (activity.fonts[value] as Font).zip = path
        // With 3 fonts, index 2 ends the chain by calling onFontsLoaded on the UI thread, while
        // indices 0 and 1 load the next font.
        if (value == activity.fonts.size - 1) {
            activity.runOnUiThread { activity.onFontsLoaded() }
        } else {
            activity.loadFont(value + 1)
        }
    }
}
