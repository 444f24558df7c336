package app.util.thread

import android.os.Handler
import android.os.Looper

/** Runs an action on the main thread: at once when called there, otherwise posted to it. */
object MainThreadRunner {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun runOnMainThread(action: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run()
        } else {
            mainHandler.post(action)
        }
    }

    /** The same for an action written as a function (the sticker dispatch actions). */
    @JvmStatic
    fun runOnMainThread(action: () -> Any?) {
        runOnMainThread(Runnable { action() })
    }
}
