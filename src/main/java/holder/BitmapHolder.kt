package holder

/** The cut-out screen's finished picture holder, written once in app.shared. */
typealias BitmapHolder = app.shared.BitmapHolder
