/*
 * Singleton that reports parent-center results for SKU details, payments and in-app orders. Each
 * method packs a code, an info text and optional data into a map, turns it into JSON with Gson,
 * logs it, and hands it to ExternalStorageNotifier under a callback name and a result name
 * specific to that report. A null code becomes CODE_ZERO and a null info becomes an empty string.
 */
package com.quanevan.game.callback;

import com.quanevan.utils.AppLog;
import com.quanevan.utils.ExternalStorageNotifier;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ParentCenterCallback {
    @NotNull
    public static final ParentCenterCallback INSTANCE = new ParentCenterCallback();

    /**
     * Values for the "code" field; of these, only CODE_ZERO is used here, as the default for a
     * null code.
     */
    @NotNull
    public static final String CODE_ZERO = "0";

    @NotNull
    public static final String CODE_ONE = "1";

    @NotNull
    public static final String CODE_TWO = "2";

    @NotNull
    public static final String CODE_THREE = "3";

    private ParentCenterCallback() {}

    public void reportSkuDetails(@Nullable String code, @Nullable String info, @Nullable Object skuDetailsJson) {
        Map<String, Object> map = new HashMap<>();
        if (code == null) {
            code = CODE_ZERO;
        }
        map.put("code", code);
        if (info == null) {
            info = "";
        }
        map.put("info", info);

        // A null payload leaves the "data" key out, so the JSON then holds only code and info.
        if (skuDetailsJson != null) {
            map.put("data", skuDetailsJson);
        }
        String postJson = new Gson().toJson(map);
        AppLog.D("PARENT_CENTER_GET_SKU_DETAILS_CALLBACK:" + postJson);
        ExternalStorageNotifier.notifyResult("PARENT_CENTER_GET_SKU_DETAILS_CALLBACK", "PARENT_CENTER_GET_SKU_DETAILS_RESULT", postJson);
    }


    public void reportPay(@Nullable String code, @Nullable String info, @Nullable String skuDetailsJson) {
        Map<String, Object> map = new HashMap<>();
        if (code == null) code = CODE_ZERO;
        map.put("code", code);

        if (info == null) info = "";
        map.put("info", info);

        // Unlike the other two reports, a null payload becomes an empty string, so "data" is
        // always present; the value is a String, so Gson writes it as a quoted string, not as
        // nested JSON.
        if (skuDetailsJson == null) skuDetailsJson = "";
        map.put("data", skuDetailsJson);

        String postJson = new Gson().toJson(map);

        AppLog.E("Purchases", "PARENT_CENTER_PAY_CALLBACK:" + postJson);

        ExternalStorageNotifier.notifyResult("PARENT_CENTER_PAY_CALLBACK", "PARENT_CENTER_PAY_RESULT", postJson);
    }

    public void reportInAppOrder(@Nullable String code, @Nullable String info, @Nullable Object skuDetailsJson) {
        Map<String, Object> map = new HashMap<>();
        if (code == null) code = CODE_ZERO;
        map.put("code", code);

        if (info == null) info = "";
        map.put("info", info);
        if (skuDetailsJson != null) {
            map.put("data", skuDetailsJson);
        }
        String postJson = new Gson().toJson(map);
        AppLog.E("Purchases", "PARENT_CENTER_SYS_IN_APP_ORDER_CALLBACK:" + postJson);
        ExternalStorageNotifier.notifyResult("PARENT_CENTER_SYS_IN_APP_ORDER_CALLBACK", "PARENT_CENTER_SYS_IN_APP_ORDER_RESULT", postJson);
    }
}
