package pairs

/** A gradient of the QR maker's gradient list, under the name the list's diff callback uses. */
typealias PairItem = gradient.GradientItem
