package app.cmp

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The consent (CMP) step's wait: the screen that shows the consent form starts the timer, and
 * [timerFinished] tells it that the 4 seconds it waits for the form are over.
 */
class CmpManager(val tag: String) {
    val timerDelayMillis: Long = 4000L
    val timerFinished = MutableLiveData<Unit>()

    /** Starts the wait in [scope]; cancelling the job stops it before [timerFinished] fires. */
    fun startCMPTimer(scope: CoroutineScope): Job =
        scope.launch { CmpTimerCoroutine(this@CmpManager).invokeSuspend() }
}
