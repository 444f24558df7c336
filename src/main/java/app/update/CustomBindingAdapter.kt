package app.update

/** The update info handler [UpdateManager] starts with (kind 0), see [BillingRefresher]. */
typealias CustomBindingAdapter = BillingRefresher
