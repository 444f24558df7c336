package databinding

/** The poster editor's content binding (layouts.StoriesLayoutBinding), under the name the main options use. */
typealias StoriesEditorBinding = layouts.StoriesLayoutBinding
