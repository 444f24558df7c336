package app.dispatch2

/**
 * The subscription screen's feature pages (their activity and its six layer pictures,
 * DispatchFunction 0) under the name DispatchFunction uses: they are [LayerSource].
 */
typealias LayerListHolder = LayerSource
