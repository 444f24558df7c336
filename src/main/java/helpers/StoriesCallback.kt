package helpers

/** The poster editor's numbered steps (app.ui.callbacks2.StoriesCallback), under the name the editor imports. */
typealias StoriesCallback = app.ui.callbacks2.StoriesCallback
