/*
 * Logs a failed Play Core task under the InAppUpdate tag, choosing the message by kind: 1 means
 * the startup update check, anything else the on-resume check.
 */
package app.tasks

import app.wrapper.DebugLog

import com.google.android.gms.tasks.OnFailureListener


/**
 * Shared callback whose behaviour is selected by [kind].
 */
class DispatchCallback(val kind: Int) :
    OnFailureListener {
    override fun onFailure(exception: Exception) {
        when (kind) {
            1 ->
                DebugLog.log("Failed to check for app update: ", exception.message, "InAppUpdate")
            else ->
                DebugLog.log("Failed to check update info on resume: ", exception.message, "InAppUpdate")
        }
    }
}
