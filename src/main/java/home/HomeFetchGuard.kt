package home

/**
 * Keeps the home banner from being fetched twice at once: [busy] is set while a fetch runs and
 * cleared when its result comes back.
 */
class HomeFetchGuard {
    @JvmField
    var busy: Boolean = false
}
