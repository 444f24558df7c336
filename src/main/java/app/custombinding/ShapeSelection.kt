package app.custombinding

/**
 * The shape chosen on the shape screen: its index in the shape list, -1 before a choice (the
 * screen then shows the first shape).
 */
object ShapeSelection {
    @JvmField
    var selectedIndex: Int = -1
}
