package extras

import android.os.Bundle
import app.ui.util.Utils
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel

/**
 * The template's wallpaper entries of the result screen's extras (StoriesActionLambda kinds 8 and
 * 10): the same entries that [Utils.putType] and [Utils.putPid] write for the path actions.
 */
object BundleExtras {
    /** The template's type under [key] (the result screen's "isWallPaper"). */
    @JvmStatic
    fun putWallPaperFlag(model: ImageDataModel?, bundle: Bundle, key: String) = Utils.putType(model, bundle, key)

    /** The template's pid under [key] (the result screen's "wallPaperId"). */
    @JvmStatic
    fun putWallPaperId(model: ImageDataModel?, bundle: Bundle, key: String) = Utils.putPid(model, bundle, key)
}
