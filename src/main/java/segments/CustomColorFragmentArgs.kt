package segments

import android.os.Bundle
import androidx.navigation.NavArgs

/** The custom colour panel's argument: the colour it opens with ("selectedColor"). */
class CustomColorFragmentArgs(val initialColor: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CustomColorFragmentArgs {
            bundle.classLoader = CustomColorFragmentArgs::class.java.classLoader
            return CustomColorFragmentArgs(bundle.getInt("selectedColor", -16777216))
        }
    }
}
