package threading

/** Runs [block] when posted (kind 8: the editor's UI work moved to the main thread). */
class FunctionRunnable(private val kind: Int, private val block: () -> Unit) : Runnable {
    override fun run() {
        block()
    }
}
