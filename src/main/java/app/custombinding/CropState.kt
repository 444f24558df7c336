package app.custombinding

/** The shape list's highlighted row, the chosen shape: see [ShapeSelection]. */
typealias CropState = ShapeSelection
