package ui

/** The search results' tap on a locked template, as the other template lists handle it. */
typealias SearchItemCallback = app.ui.callbacks2.ItemClickAction
