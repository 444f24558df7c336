package paintsave

/** The paint screen's delayed button re-enable, written once in app.paint. */
typealias PaintDismissTask = app.paint.PaintBindingRunnable
