package com.brirevio.design.digital.businessadsmaker.navigation.segments

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The one-slider panel's arguments, as the text and image options pass them: the option's title
 * ("type": font size, opacity, blur, image size, letter or line spacing), its whole-number start
 * value ("size"), and the present letter and line spacing.
 */
class TextSizeArgs(
    val option: String?,
    val value: Int,
    val letterSpacing: Float,
    val lineSpacing: Float
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TextSizeArgs {
            bundle.classLoader = TextSizeArgs::class.java.classLoader
            return TextSizeArgs(
                bundle.getString("type"),
                bundle.getInt("size", 0),
                bundle.getFloat("letterSpacing", 0f),
                bundle.getFloat("lineSpacing", 0f)
            )
        }
    }
}
