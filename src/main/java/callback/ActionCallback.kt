package callback

/**
 * A one-argument action: click handlers, list results, property changes and the kind-numbered
 * dispatcher classes that implement it. The argument is whatever the caller hands over (a View, a
 * result list, a path); the result is usually Unit.
 *
 * It is the plain function type, so lambdas and the dispatcher classes fit alike, and an instance
 * can be passed wherever a (View) -> Any? click action is taken.
 */
typealias ActionCallback = (Any?) -> Any?
