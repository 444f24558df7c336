package handlers

/** Takes the result of a background job (e.g. the trim export's saved path). */
typealias ResultHandler = (Any?) -> Any?
