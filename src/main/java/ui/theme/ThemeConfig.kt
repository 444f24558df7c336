/*
 * Holds serializable theme settings whose nullable background and dark Ints have non-null
 * defaults.
 */
package ui.theme

import java.io.Serializable

class ThemeConfig(val offset: Int = 0,
                  val background: Int? = 0xFFFFBBAA.toInt(),
                  val dark: Int? = 0xFFE57373.toInt()
) : Serializable {
    val auto = false
    val priority = -1

    override fun toString(): String {
        // Omits offset and priority; a null color prints as "null".
        return "auto : $auto, background : $background, dark : $dark"
    }
}
