package app.callbacks2

/** Takes the result of a successful task ([CallbackHandler.onSuccess]). */
typealias SuccessCallback = (Any?) -> Any?
