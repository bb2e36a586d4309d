/*
 * init fills a static map of permission tips, which the request and result methods read.
 * requestPermissionsByTip records in DefaultSp each permission it has asked for. A permission that
 * was asked before, is still not granted, and for which the system no longer shows a rationale
 * stops the whole request. Otherwise each missing permission gets its tip toast and all of them go
 * into one system request, and onRequestPermissionsResult later cancels the toast. Without init,
 * permissions are still requested but no tips are shown.
 */
package com.tech.bbs.baseservice.manager;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.base.sp.DefaultSp;
import com.tech.bbs.baseservice.bean.PermissionTipBean;
import com.tech.bbs.utils.PermissionUtil;
import com.tech.bbs.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 动态权限申请：申请时先提示用户这个权限的用途；用户已拒绝且系统不再弹出申请框时，不再申请并返回 false
 */
public class RequestPermissionManager {
    private static final String TAG = "RequestPermissionManager";
    private static final String SP_KEY_REQUESTED = "RequestPermissionManager.requested.";
    /**
     * Keyed by permission name. A permission without an entry is still requested, just without a
     * toast.
     */
    private static final Map<String, PermissionTipBean> tipMap = new HashMap<>();

    /**
     * 登记基础服务会申请的权限及其用途提示
     */
    public static void init() {
        addTip(Manifest.permission.CAMERA, "相机", "需要使用相机拍摄照片");
        addTip(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储", "需要使用存储权限保存图片到相册");
        addTip(Manifest.permission.RECORD_AUDIO, "麦克风", "需要使用麦克风录音");
    }

    private static void addTip(String permission, String simpleName, String content) {
        PermissionTipBean bean = new PermissionTipBean();
        bean.permission = permission;
        bean.simpleName = simpleName;
        bean.content = content;
        tipMap.put(permission, bean);
    }

    /**
     * 带提示地申请权限
     *
     * @return true 已发起申请；false 没有 Activity，或有权限被用户拒绝后系统不再弹出申请框
     */
    public static boolean requestPermissionsByTip(Activity activity, String[] permissions, int requestCode) {
        if (activity == null || permissions == null || permissions.length == 0) {
            return false;
        }
        List<String> needRequest = new ArrayList<>();
        for (String permission : permissions) {
            // Granted permissions are left out of the request.
            if (PermissionUtil.hasPermission(permission)) {
                continue;
            }
            // 申请过、仍未授予、且系统不再展示申请理由，说明用户已选择不再询问
            if (DefaultSp.getInstance().getBoolean(SP_KEY_REQUESTED + permission, false)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                LogUtil.d(TAG + " permission denied before: " + permission);
                // One such permission ends the call before anything is requested or saved, even if
                // the other permissions could still be asked.
                return false;
            }
            needRequest.add(permission);
        }
        if (needRequest.isEmpty()) {
            // Every permission is already granted: nothing is requested, yet true is returned.
            return true;
        }
        for (String permission : needRequest) {
            // The flag is saved before the system dialog appears, so the permission counts as
            // asked next time even if that dialog is dismissed.
            DefaultSp.getInstance().putBoolean(SP_KEY_REQUESTED + permission, true);
            PermissionTipBean tip = tipMap.get(permission);
            if (tip != null && !TextUtils.isEmpty(tip.content)) {
                ToastUtil.showToastLong(tip.content);
            }
        }
        ActivityCompat.requestPermissions(activity, needRequest.toArray(new String[0]), requestCode);
        return true;
    }

    /**
     * 申请结果返回后收起用途提示
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissions == null) {
            return;
        }
        for (String permission : permissions) {
            // One permission with a tip is enough to cancel the toast.
            if (tipMap.containsKey(permission)) {
                ToastUtil.cancleToast();
                return;
            }
        }
    }
}
