// Library code moved verbatim from src/main/java/app/ui/callbacks2/LockDialogHandler.kt, below its class header as it stood (third-party internals; the app does not reach them): an unidentified minified library role (y5.f_2's b(), answered from a y5.h_2) merged into the class
// activity1 holds the VideoStoryActivity for the dialog callbacks, or a y5.h_2 for b().
class LockDialogHandler(var activity1: Any? = null) : LockDialogListener, y5.f_2 {

    override fun b(): Any? {
        // activity1 must be a y5.h_2 for this cast to succeed.
        return (activity1 as y5.h_2).f(null)
    }
