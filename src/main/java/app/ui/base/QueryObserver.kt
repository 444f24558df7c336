package app.ui.base

/** The category screen's search result observer (kind 1: empty state per query), see [ObserverDispatcher]. */
typealias QueryObserver = ObserverDispatcher
