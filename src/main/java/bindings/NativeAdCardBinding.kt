package bindings

/** A native ad row: the card (cardnativeid) and the ad view in it (adView), see [viewbinding.CustomLockBinding]. */
typealias NativeAdCardBinding = viewbinding.CustomLockBinding
