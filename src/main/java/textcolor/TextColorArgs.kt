package textcolor

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The colour panel's arguments, as the text and image options pass them: the present colour
 * ("textColor") and the index of the present gradient ("gradientColor", 0 for none).
 */
class TextColorArgs(val color: Int, val gradientIndex: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TextColorArgs {
            bundle.classLoader = TextColorArgs::class.java.classLoader
            return TextColorArgs(bundle.getInt("textColor", -16777216), bundle.getInt("gradientColor", 0))
        }
    }
}
