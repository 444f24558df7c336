package app.editor.options

import android.os.Bundle
import androidx.navigation.NavArgs

/** The font panel's argument: the selected text's present font file ("style"). */
class TextStyleFragmentArgs(val style: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TextStyleFragmentArgs {
            bundle.classLoader = TextStyleFragmentArgs::class.java.classLoader
            return TextStyleFragmentArgs(bundle.getString("style"))
        }
    }
}
