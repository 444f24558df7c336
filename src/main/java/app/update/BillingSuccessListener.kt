package app.update

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo

/**
 * Hands the update info that an app-update request answered with to [handler] ([BillingRefresher]:
 * kind 0 where [UpdateManager] asks at start, kind 1 where the main screen asks on resume).
 */
class BillingSuccessListener(
    private val handler: (AppUpdateInfo) -> Unit,
    private val kind: Int,
) : OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(info: AppUpdateInfo) {
        handler(info)
    }
}
