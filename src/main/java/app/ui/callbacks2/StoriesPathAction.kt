package app.ui.callbacks2

import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity

/**
 * Posted on the main thread once the editor's video is saved (StoriesActionLambda kind 2): runs
 * [StoriesSaveAction] at the same step for the saved [path], which opens the result screen (after
 * a rewarded ad unless subscribed).
 */
class StoriesPathAction(
    private val step: Int,
    private val activity: StoriesActivity,
    private val path: String
) : Runnable {
    override fun run() {
        StoriesSaveAction(step, activity, path).invoke()
    }
}
