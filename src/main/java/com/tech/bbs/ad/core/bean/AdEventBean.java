/*
 * Records the outcome of one ad request (a fill, an ad failure or an SDK failure, given by the
 * TYPE constants) and flattens it to a JSONObject for reporting.
 */
package com.tech.bbs.ad.core.bean;

import org.json.JSONObject;

public class AdEventBean {
    public String key;
    public String requestId; // 广告请求唯一id
    public String appid; // 当前的app唯一标识
    public String placementId;
    public String unitId; // 渠道广告位id

    public int type;

    public static final int TYPE_FILL = 2; // 广告拉取成功
    public static final int TYPE_AD_FAIL = 1; // 广告拉取失败
    public static final int TYPE_SDK_FAIL = 0; // Sdk错误导致拉取失败

    public int requestLevel;

    public long fillTime; // 广告填充成功的时间

    public String failTime;

    public int reason;
    public String errorMsg;
    public String errorCode;

    public int format;


    /**
     * Copies fields under fixed keys, with requestId written as requestid and unitId as unitid.
     * Android's JSONObject drops a key when put is given null, so unset strings are left out,
     * while the numeric fields are always written.
     */
    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("key", key);
            object.put("requestid", requestId);
            object.put("appid", appid);
            object.put("unitid", unitId);
            object.put("placementId", placementId);
            object.put("fillTime", fillTime);
            object.put("requestLevel", requestLevel);
            object.put("reason", reason);
            object.put("errorMsg", errorMsg);
            object.put("errorCode", errorCode);
            object.put("format", format);
            object.put("failTime", failTime);
            return object;
        } catch (Exception e) {
            // On a put failure the partly filled object is still returned, never null.
            e.printStackTrace();
        }
        return object;
    }
}
