// Stand-in for SoulPermission (com.qw.soul.permission, not served): reports which runtime permissions the app holds.
package com.qw.soul.permission

import android.app.ActivityThread
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.qw.soul.permission.bean.Permission
import com.qw.soul.permission.bean.Permissions
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener

/**
 * Checks each permission against what the application holds. The stand-in shows no system dialog:
 * a permission not held is reported denied, so the app takes its refusal path.
 */
class SoulPermission private constructor() {

    fun checkAndRequestPermissions(permissions: Permissions, listener: CheckRequestPermissionsListener) {
        val context = ActivityThread.currentApplication()
        val checked = permissions.permissionsString.map { name ->
            val result = if (context != null) ContextCompat.checkSelfPermission(context, name)
            else PackageManager.PERMISSION_DENIED
            Permission(name, result, false)
        }
        val denied = checked.filter { !it.isGranted }
        if (denied.isEmpty()) listener.onAllPermissionOk(checked.toTypedArray())
        else listener.onPermissionDenied(denied.toTypedArray())
    }

    companion object {
        private val instance = SoulPermission()

        @JvmStatic
        fun getInstance(): SoulPermission = instance
    }
}
