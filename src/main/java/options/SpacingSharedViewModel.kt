package options

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The spacing destination's arguments, as the text options pass them: text size ("size"), the
 * panel title ("type"), and the present letter and line spacing.
 */
class SpacingSharedViewModel(
    val size: Int,
    val type: String?,
    val letterSpacing: Float,
    val lineSpacing: Float
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SpacingSharedViewModel {
            bundle.classLoader = SpacingSharedViewModel::class.java.classLoader
            return SpacingSharedViewModel(
                bundle.getInt("size", 0),
                bundle.getString("type"),
                bundle.getFloat("letterSpacing", 0f),
                bundle.getFloat("lineSpacing", 0f)
            )
        }
    }
}
