package app.gradient

import com.brirevio.design.digital.businessadsmaker.model.ColorModel

/** One swatch of a gradient list: its two colours and orientation, and whether it is the checked one. */
class GradientItem {
    var colorModel: ColorModel = ColorModel()
    var selected: Boolean = false

    /** The same colours, as the gradient adapter reads them. */
    val gradient: ColorModel
        get() = colorModel
}
