/*
 * Handles the "util" storage permission action. If write storage is already granted, it sends
 * result "1" through ExternalStorageNotifier at once; otherwise it asks the top activity for the
 * permission with request code 12001.
 */
package com.quanevan.route.routetable;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import com.quanevan.utils.ExternalStorageNotifier;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.route.BBRoute;
import com.tech.bbs.base.route.BBRouteFunction;
import com.tech.bbs.base.route.BBRouteRequest;
import com.tech.bbs.base.route.BBRouteResponse;
import com.tech.bbs.utils.PermissionUtil;

public class UtilRouteTable {

    private static void addUtilAction(String action, BBRouteFunction function) {
        BBRoute.addAction("util", action, function);
    }

    public static void registerUtilRoutes() {
        addUtilAction("requestExternalStoragePermission", UtilRouteTable::requestExternalStoragePermission);
    }

    public static BBRouteResponse requestExternalStoragePermission(final BBRouteRequest request) {
        if (PermissionUtil.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            notifyStoragePermissionResult("1");
        } else {
            // The route returns success straight away. This method reports only the
            // already-granted case, not the outcome of the permission dialog.
            ActivityCompat.requestPermissions(BBHelper.getTopActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12001);
        }

        return BBRoute.getRequestSuccess();
    }

    private static void notifyStoragePermissionResult(String result) {
        ExternalStorageNotifier.sendCallback("EXTERNAL_STORAGE_PERMISSION_CALLBACK", "RESULT", result);
    }
}
