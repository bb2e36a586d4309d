/*
 * Passes page activations straight through to the Aiolos singleton, and parses the product device
 * ID out of the device init info JSON.
 */
package com.tech.bbs.baseservice.manager;

import android.text.TextUtils;

import com.quanevan.aiolos.Aiolos;

import org.json.JSONObject;

/**
 * 基础服务里用到的 Aiolos 统计：页面激活，以及设备初始化报道返回的产品设备 ID
 */
public class AiolosAnalytics {
    private static final AiolosAnalytics INSTANCE = new AiolosAnalytics();

    public static AiolosAnalytics get() {
        return INSTANCE;
    }

    public void viewActivating(String pageId) {
        Aiolos.getInstance().viewActivating(pageId);
    }

    /**
     * 设备初始化报道结果里的 productDeviceId，还没有报道结果时为空串
     */
    public String getAiolosProductDeviceId() {
        String deviceInitInfo = Aiolos.getInstance().getDeviceInitInfo();
        if (TextUtils.isEmpty(deviceInitInfo)) {
            return "";
        }
        // A missing key, or text that is not a JSON object, gives an empty string instead of an
        // exception.
        try {
            return new JSONObject(deviceInitInfo).optString("productDeviceId", "");
        } catch (Exception e) {
            return "";
        }
    }
}
