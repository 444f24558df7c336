// Stand-in for SoulPermission's listener (com.qw.soul.permission.callbcak, not served): the answer to a permission request.
package com.qw.soul.permission.callbcak

import com.qw.soul.permission.bean.Permission

interface CheckRequestPermissionsListener {
    fun onAllPermissionOk(allPermissions: Array<Permission>)

    fun onPermissionDenied(refusedPermissions: Array<Permission>)
}
