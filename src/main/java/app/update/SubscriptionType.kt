package app.update

/**
 * Access tier of a template or graphic row. LOAD marks the progress row at the end of a paged list.
 *
 * The adapters branch on the ordinal: 1 is PREMIUM (pro or watch-ad badge), 2 is FREE (no badge),
 * any other value is a locked or loading row. The order of the constants must stay as it is.
 */
enum class SubscriptionType {
    LOAD,
    PREMIUM,
    FREE,
    LOCKED
}
