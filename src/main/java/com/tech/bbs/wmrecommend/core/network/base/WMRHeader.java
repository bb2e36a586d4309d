/*
 * Supplies the BaseHeader hooks the network layer uses to build the encrypted ClientHeaderInfo
 * header: extra parameters, the AES type, keys and the product ID. Static maps hold the SDK
 * version pair and, in demo mode, headers parsed from the config; appendOrEditParam merges them
 * into the outgoing map. getHeaderStr serializes the merged map to JSON, encrypts it, sets it as
 * ClientHeaderInfo and hands the request to appendedParamsRequest. NetworkImpl.init calls
 * setProductID and, in demo mode, addDemoHeader.
 */
package com.tech.bbs.wmrecommend.core.network.base;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tech.android.base.ServiceLocator;
import com.tech.bbs.bbmarket.util.BBMCoreUtil;
import com.tech.bbs.network.encrypt.EncryptType;
import com.tech.bbs.network.header.BaseHeader;
import com.tech.bbs.network.util.CipherUtils;
import com.tech.bbs.wmrecommend.base.utils.WMRGsonUtil;
import com.tech.bbs.wmrecommend.base.utils.WMRStringUtil;
import com.tech.bbs.wmrecommend.core.network.NetworkImpl;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Request;

public class WMRHeader extends BaseHeader {
    public static final String CLASS_NAME = "com.tech.bbs.wmrecommend.core.network.base.WMRHeader";
    /**
     * Static and only ever added to, so repeated addDemoHeader calls accumulate entries across
     * inits.
     */
    private static Map<String, String> mHeadDemoMap = new HashMap<>();

    //存储SDK的版本号
    private static Map<String, String> mHeadSdkVersionMap = new HashMap<>();
    /**
     * Stays 0 until setProductID runs, so getProductID returns "0" before init.
     */
    private static int mProductID;

    static {
        mHeadSdkVersionMap.put("SdkVerID", WMRStringUtil.getVersionCode("5.4.6") + "");
        mHeadSdkVersionMap.put("SdkVer", "5.4.6");
    }

    @Override
    public void appendOrEditParam(Map<String, String> map) {
        if (map != null) {
            // Version entries go in first and demo entries after, so a demo entry with the same
            // key overrides them.
            map.putAll(mHeadSdkVersionMap);
            if (!mHeadDemoMap.isEmpty()) {
                map.putAll(mHeadDemoMap);
            }
        }
    }

    @Override
    public EncryptType getEncryptType() {
        return EncryptType.AES;
    }

    @Override
    public String getSecretKey() {
        return ApiClient.secretKey;
    }

    @Override
    public String getXXteaKey() {
        return ServiceLocator.getSignatureModule().getAesKey(BBMCoreUtil.getContext(), "");
    }

    /**
     * 测试模式下把传入的Json格式请求头加入请求头
     */
    public static void addDemoHeader() {
        String demoMode = NetworkImpl.getInstance().getConfig().getHeadInDemoMode();
        //测试模式下解析传入的Json请求头
        if (!TextUtils.isEmpty(demoMode)) {
            // Invalid JSON is printed and skipped; the version keys below are still added.
            try {
                Map<String, String> map = WMRGsonUtil.getGson().fromJson(demoMode, new TypeToken<Map<String, String>>() {
                }.getType());
                if (map != null) {
                    mHeadDemoMap.putAll(map);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Written after the parsed JSON, so these values replace any SdkVer or SdkVerID supplied
        // in the demo header.
        mHeadDemoMap.put("SdkVer", "5.4.6");
        mHeadDemoMap.put("SdkVerID", WMRStringUtil.getVersionCode("5.4.6") + "");
    }


    /**
     * 对外设置productId
     */
    public static void setProductID(int productId) {
        mProductID = productId;
    }

    @Override
    public String getProductID() {
        return mProductID + "";
    }

    @Override
    public Request getHeaderStr(Request request) throws IOException {
        String mEncrytedHeader = "";
        Map<String, String> newMap = getMergeHeaderMap();
        if (newMap != null) {
            try {
                Iterator<String> iterator = newMap.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // Null keys and values are dropped through the iterator, which allows removal
                    // while iterating, so the JSON holds only non-null pairs.
                    if (key == null || newMap.get(key) == null) {
                        iterator.remove();
                    }
                }


                String json = WMRGsonUtil.getGson().toJson(newMap, new TypeToken<Map<String, String>>() {
                }.getType());
                // Encrypted with AES under the key from getXXteaKey. On any failure the string
                // stays empty and no ClientHeaderInfo header is added.
                mEncrytedHeader = CipherUtils.encrypt(EncryptType.AES, getXXteaKey(), json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Request.Builder builder = request.newBuilder();
        builder.method(request.method(), request.body());
        if (!TextUtils.isEmpty(mEncrytedHeader)) {
            builder.header("ClientHeaderInfo", mEncrytedHeader);
        }
        Request mRequest = builder.build();
        // The encrypted string and the AES type code are also passed to appendedParamsRequest.
        return appendedParamsRequest(mEncrytedHeader, EncryptType.AES.type(), mRequest);
    }

}
