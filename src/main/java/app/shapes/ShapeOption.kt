package app.shapes

/** A shape of the shape screen's list, see [shape.ShapePair]. */
typealias ShapeOption = shape.ShapePair
