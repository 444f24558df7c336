package options

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The rotation destination's arguments: the sticker's present turn about x ("x") and y ("y"),
 * which the panel starts from.
 */
class RotationSharedViewModel(val rotationX: Float, val rotationY: Float) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RotationSharedViewModel {
            bundle.classLoader = RotationSharedViewModel::class.java.classLoader
            return RotationSharedViewModel(bundle.getFloat("x", 0f), bundle.getFloat("y", 0f))
        }
    }
}
