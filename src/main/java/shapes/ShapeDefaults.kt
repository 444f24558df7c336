package shapes

import app.custombinding.ShapeSelection

/**
 * The shape the export clips to when no frame was picked, and the shape position it reports: the
 * shape chosen in the list ([ShapeSelection], -1 before a choice, when the export falls back to the
 * first shape).
 */
object ShapeDefaults {
    val DEFAULT_INDEX: Int
        get() = ShapeSelection.selectedIndex
}
