package app.cmp

import android.util.Log
import kotlinx.coroutines.delay

class CmpTimerCoroutine (private val host: CmpManager) {
    suspend fun invokeSuspend() {

        Log.d("Jonavel", "${host.tag}" + " <---> CMP -> startCMPTimer: Started 4 seconds")

        // Suspends without blocking the thread; if the coroutine is cancelled during the delay,
        // timerFinished is never signalled.
        delay(host.timerDelayMillis)

        // Signals that the CMP timer has run out
        host.timerFinished.postValue(Unit)
    }
}
