package app.billing

/** The length of a premium plan the subscription screen offers. */
enum class SubscriptionPeriod {
    WEEK,
    MONTH,
    SIX_MONTH,
    ANNUAL,
    LIFETIME
}
