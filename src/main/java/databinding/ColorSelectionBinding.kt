package databinding

/** The paint screen's colour grid panel binding (fragment_color_selection), written once. */
typealias ColorSelectionBinding = FragmentColorSelectionBinding
