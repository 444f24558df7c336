package permission

import com.qw.soul.permission.SoulPermission
import com.qw.soul.permission.bean.Permission
import com.qw.soul.permission.bean.Permissions
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener

/**
 * Asks for a group of runtime permissions and answers with one flag: true when all of them are
 * granted, false when any is refused. The request goes through the app's permission library
 * (SoulPermission), which needs no activity from the caller.
 */
class PermissionManager private constructor() {

    fun request(permissions: List<String>, onResult: (Boolean) -> Unit) {
        SoulPermission.getInstance().checkAndRequestPermissions(
            Permissions.build(*permissions.toTypedArray()),
            object : CheckRequestPermissionsListener {
                override fun onAllPermissionOk(allPermissions: Array<Permission>) = onResult(true)

                override fun onPermissionDenied(refusedPermissions: Array<Permission>) = onResult(false)
            }
        )
    }

    companion object {
        private val instance = PermissionManager()

        @JvmStatic
        fun getInstance(): PermissionManager = instance
    }
}
