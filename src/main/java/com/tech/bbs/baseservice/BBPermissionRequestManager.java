/*
 * Singleton that logs each permission result it is given. It then forwards requestCode,
 * permissions and grantResults unchanged to its listeners through forEachListener.
 */
package com.tech.bbs.baseservice;

import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.baseservice.interfaces.IRequestPermissionsResult;
import com.tech.bbs.baseservice.template.BaseModuleLifecycleManager;

import java.util.Arrays;

/**
 * 权限请求结果的管理者：把 Activity 收到的结果分发给注册的监听器
 */
public final class BBPermissionRequestManager extends BaseModuleLifecycleManager<IRequestPermissionsResult> {
    private static final BBPermissionRequestManager INSTANCE = new BBPermissionRequestManager();

    public static BBPermissionRequestManager getInstance() {
        return INSTANCE;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Arrays.toString prints a null array as "null", so logging does not fail when either
        // array is missing.
        LogUtil.d(BBAppHelper.TAG + " onRequestPermissionsResult requestCode = " + requestCode
                + " permissions = " + Arrays.toString(permissions)
                + " grantResults = " + Arrays.toString(grantResults));
        // The visitor returns false, as in BBActivityLifecycleManager, and every listener receives
        // the same array instances.
        forEachListener(it -> {
            it.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return false;
        });
    }
}
