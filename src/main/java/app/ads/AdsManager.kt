package app.ads

/** The store screen's view model, see [viewmodel.AdsManager]. */
typealias AdsManager = viewmodel.AdsManager
