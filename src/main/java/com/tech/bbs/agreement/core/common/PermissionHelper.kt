/*
 * Reads the permissions this app's manifest requests and places those accepted by
 * AgreementState.checkPermission into a six-slot array at fixed positions. getFilteredPermissions
 * needs an application context from BBHelper and gets the manifest list from
 * getRequestedPermissions. If either step yields null, or the list is empty, it returns null.
 */
package com.tech.bbs.agreement.core.common

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

import com.tech.bbs.base.BBHelper

object PermissionHelper {


    // 需要检查的权限
    const val INSTALLED_APPS_PERMISSION = "com.android.permission.GET_INSTALLED_APPS"

    /**获取已申请权限列表*/
    fun getRequestedPermissions(context: Context): ArrayList<String>? {
        // Any exception from the package lookup is printed and turns into null, the same result as
        // a manifest with no requested permissions.
        return try {
            val packageManager=context.packageManager
            val packageInfo = packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
            val requestPermissions = packageInfo.requestedPermissions
            if (requestPermissions == null || requestPermissions.isEmpty()) {
                return null
            }
            val myList = mutableListOf<String>().apply {
                addAll(requestPermissions)
            }
            return ArrayList(myList)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    // 获取过滤后的权限列表
    fun getFilteredPermissions(): Array<String?>? {
        val context = BBHelper.getApplicationContext() ?: return null
        //用来存放过滤后的权限
        val permissions = arrayOfNulls<String>(6)
        val requestedPermissions = getRequestedPermissions(context)
        if (requestedPermissions.isNullOrEmpty()) {
            return null
        }
        for (permission in requestedPermissions) {
            // A permission that checkPermission rejects leaves its slot null.
            if (!AgreementState.checkPermission(permission)) {
                continue
            }
            // Slot order is: 0 phone state, 1 coarse location, 2 storage, 3 installed apps, 4
            // audio, 5 camera; permissions not listed here are dropped.
            when (permission) {
                Manifest.permission.CAMERA -> permissions[5] = permission
                Manifest.permission.RECORD_AUDIO -> permissions[4] = permission
                INSTALLED_APPS_PERMISSION -> permissions[3] = permission
                Manifest.permission.ACCESS_COARSE_LOCATION -> permissions[1] = permission
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE -> {
                    // Only the first storage permission seen fills slot 2; for example, if WRITE
                    // comes before READ, slot 2 holds WRITE and READ is skipped.
                    if (!permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) && !permissions.contains(
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                    ) {
                        permissions[2] = permission
                    }
                }
                Manifest.permission.READ_PHONE_STATE -> permissions[0] = permission
            }
        }
        // 返回按固定位置存放权限的数组，未命中的位置为 null
        return permissions
    }
}
