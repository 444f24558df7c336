package helpers

/** The layer list's drag handling (app.update.SwipeTouchCallback), under the name the video editor uses. */
typealias DragDropCallback = app.update.SwipeTouchCallback
