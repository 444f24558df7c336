// Stand-in for SoulPermission's beans (com.qw.soul.permission.bean, not served): a permission and its answer.
package com.qw.soul.permission.bean

import android.content.pm.PackageManager

class Permission(
    @JvmField val permissionName: String,
    @JvmField val grantResult: Int,
    @JvmField val shouldRationale: Boolean,
) {
    val isGranted: Boolean
        get() = grantResult == PackageManager.PERMISSION_GRANTED

    override fun toString(): String = "Permission(permissionName=$permissionName, grantResult=$grantResult)"
}

class Permissions private constructor(val permissionsString: Array<out String>) {
    companion object {
        @JvmStatic
        fun build(vararg permissions: String): Permissions = Permissions(permissions)
    }
}
