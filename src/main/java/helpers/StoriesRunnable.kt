package helpers

/** The poster editor's posted steps by kind (app.ui.callbacks2.DelayedAction), under the name the editor imports. */
typealias StoriesRunnable = app.ui.callbacks2.DelayedAction
