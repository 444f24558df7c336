package app.tasks

import app.callbacks.ValueCallback
import app.listeners.ResultListener
import app.observers.StateDetails
import app.observers.StateObserver
import app.rewards.EarnedReward
import app.wrapper.DebugLog

import com.google.android.gms.tasks.OnFailureListener


/**
 * Shared callback whose behaviour is selected by [kind].
 */
class DispatchCallback(val kind: Int) :
    ValueCallback,
    StateObserver,
    OnFailureListener,
    ResultListener {
    /**
     * Kind 1 is the failure listener for the update check made when UpdateManager is built. Every
     * other kind logs the on-resume message.
     */
    override fun onFailure(exception: Exception) {
        when (kind) {
            1 ->
                DebugLog.log("Failed to check for app update: ", exception.message, "InAppUpdate")
            else ->
                DebugLog.log("Failed to check update info on resume: ", exception.message, "InAppUpdate")
        }
    }

    /**
     * For every kind, state changes are ignored.
     */
    override fun onStateChanged(
        details: StateDetails,
    ) { }

    /**
     * For every kind, earned rewards are ignored.
     */
    override fun onUserEarnedReward(
        rewardItem: EarnedReward,
    ) { }
}
