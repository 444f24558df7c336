package state

import app.custombinding.ShapeSelection

/** The shape list's chosen row, which the shape screen scrolls to: the shape chosen ([ShapeSelection]). */
object ScrollHelper {
    var selectedPosition: Int
        get() = ShapeSelection.selectedIndex
        set(value) {
            ShapeSelection.selectedIndex = value
        }
}
