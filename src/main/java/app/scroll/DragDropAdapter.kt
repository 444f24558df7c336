package app.scroll

/** The editors' layer list (app.adapters.LayerListAdapter), under the name the video editor uses. */
typealias DragDropAdapter = app.adapters.LayerListAdapter
