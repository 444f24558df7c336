package app.ui.binding

/** The poster editor's content binding (layouts.StoriesLayoutBinding), under this package's name. */
typealias StoriesLayoutBinding = layouts.StoriesLayoutBinding
