package app.wrapper

import android.content.Intent

/** What the editor does with the Intent it is (re)started with (app.dispatch.DispatchRunnable kind 4). */
fun interface StoriesLaunchAction {
    fun handleIntent(intent: Intent)
}
