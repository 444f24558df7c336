package app.ads

/** The splash interstitial state, kept with the other shared state in DimensionUtils. */
typealias Interstitial = utils.DimensionUtils
