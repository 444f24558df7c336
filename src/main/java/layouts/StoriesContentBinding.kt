package layouts

/** The poster editor's content binding, under the name some of its callers use. */
typealias StoriesContentBinding = StoriesLayoutBinding
