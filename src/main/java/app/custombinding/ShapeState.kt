package app.custombinding

/**
 * The frame shape picked for the image being cropped into a shape: its position in the shape
 * list (0 for none), kept while the shape screen is open so that screen starts from it.
 */
object ShapeState {
    @JvmStatic
    var position: Int = 0
}
