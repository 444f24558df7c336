package selection

/** A colour list's pick of a position, written once in app.adapters. */
typealias OnPositionSelectedListener = app.adapters.PositionSelectionCallback
