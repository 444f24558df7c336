package app.ui.binding

/** The paint screen's view binding, written once in databinding. */
typealias PaintMainBinding = databinding.PaintBinding
