package app.ui.callbacks2

/**
 * What the graphic search does with a graphic once it is on the device: it is told the file's path
 * (the search screen's result callback, built by downloadGraphicImage).
 */
typealias SearchResult = (Any?) -> Any?
