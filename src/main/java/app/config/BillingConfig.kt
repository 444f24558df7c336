package app.config

/** Which store the subscription screen buys through. */
object BillingConfig {
    /**
     * True: plans are bought as RevenueCat packages (the subscription screen configures
     * RevenueCat). False: through Google Play Billing's product list ([app.billing.InAppBilling]).
     */
    @JvmField
    var useRevenueCat: Boolean = true
}
