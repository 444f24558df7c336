package trim

/** What the trim export's Rx start hook runs with the subscription it is given. */
typealias TrimResultHandler = (Any?) -> Any?
