package callbacks

/**
 * A hook the poster editor calls with a result (true / false when a draft or template finished
 * loading, the changed sticker ...); the option panels set their own.
 */
typealias ResultListener = (Any?) -> Any?
