package listeners

import app.core.dispatch.ViewUtils
import com.brirevio.design.digital.businessadsmaker.fragments.TrendingFragment
import com.brirevio.design.digital.businessadsmaker.paintModule.activities.PaintMainActivity
import com.qw.soul.permission.bean.Permission
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener

/**
 * The trending screen's paint tool on API 33+: with the media permissions it opens the paint screen,
 * without them it explains why they are needed. Either way the "ActivityOpen" flag is cleared first.
 */
class PermissionResultHandler(private val fragment: TrendingFragment) : CheckRequestPermissionsListener {

    override fun onAllPermissionOk(allPermissions: Array<Permission>) {
        clearActivityOpen()
        ViewUtils.openActivity(fragment.requireActivity(), PaintMainActivity::class.java, null)
    }

    override fun onPermissionDenied(refusedPermissions: Array<Permission>) {
        clearActivityOpen()
        TrendingFragment.showPermissionDialog(fragment)
    }

    private fun clearActivityOpen() {
        try {
            fragment.requireActivity().getSharedPreferences("MySetting", 0).edit()
                .putBoolean("ActivityOpen", false).commit()
        } catch (e: Exception) {
        }
    }
}
