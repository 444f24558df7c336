package listeners

/**
 * The poster editor's result hooks before an option panel sets its own (kind 25: load results,
 * 26: sticker changes): nothing on screen waits for them then, so the result is only taken.
 */
class DefaultResultListener(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? = Unit
}
