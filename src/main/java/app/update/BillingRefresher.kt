package app.update

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * What [UpdateManager] does with the store's update info.
 * Kind 0 (asked when the manager is built): an available update that allows the manager's update
 * type starts that update's flow.
 * Kind 1 (asked when the main screen resumes): a downloaded flexible update is installed, and an
 * immediate update that was left running is shown again.
 */
class BillingRefresher(private val manager: UpdateManager, private val kind: Int) : (AppUpdateInfo) -> Unit {
    override fun invoke(info: AppUpdateInfo) {
        when (kind) {
            0 -> {
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    info.isUpdateTypeAllowed(manager.lastUpdateType)
                ) {
                    manager.startUpdateFlow(info, manager.lastUpdateType)
                }
            }
            else -> {
                if (info.installStatus() == InstallStatus.DOWNLOADED) {
                    manager.completeUpdate()
                } else if (info.updateAvailability() ==
                    UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
                ) {
                    manager.startUpdateFlow(info, manager.lastUpdateType)
                }
            }
        }
    }
}
