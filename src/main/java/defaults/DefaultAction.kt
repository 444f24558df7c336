package defaults

/**
 * The poster editor's draft-ready hook before a screen sets its own (kind 28): nothing waits for
 * the draft then.
 */
class DefaultAction(private val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
