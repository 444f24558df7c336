package app.data

/** The splash screen's callback, told false once it stops waiting for its interstitial (shown or timed out). */
typealias DaoQuery = (Boolean) -> Any?
