package options

/** The image options panel (ImageEditOptionFragment), as the poster editor keeps a reference to it. */
typealias ImageEditOptions = com.brirevio.design.digital.businessadsmaker.navigation.segments.ImageEditOptionFragment
