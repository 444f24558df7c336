package layout

/** The poster editor's content binding (layouts.StoriesLayoutBinding), under the name some of its callers use. */
typealias StoryContentBinding = layouts.StoriesLayoutBinding
