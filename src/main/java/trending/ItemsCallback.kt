package trending

/** Takes what an Rx source emits (its items, or the error of a failed source). */
typealias ItemsCallback = (Any?) -> Any?
