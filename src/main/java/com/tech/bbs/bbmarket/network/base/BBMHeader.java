/*
 * Builds the market SDK's dynamic request header from static state that every instance shares. SDK
 * version fields and optional demo-mode fields are merged into each request's parameter map by
 * appendOrEditParam. getHeaderStr takes the map from getMergeHeaderMap, drops null keys and
 * values, and serializes it to JSON. It then AES-encrypts the JSON with the signature module's
 * key, sets the result as the ClientHeaderInfo header and passes the request to
 * appendedParamsRequest. addDemoHeader and setProductID must run, as BBMNetwork.init does, before
 * requests are built.
 */
package com.tech.bbs.bbmarket.network.base;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tech.android.base.ServiceLocator;
import com.tech.bbs.bbmarket.network.BBMNetwork;
import com.tech.bbs.bbmarket.util.BBMCoreUtil;
import com.tech.bbs.bbmarket.util.GsonUtil;
import com.tech.bbs.bbmarket.util.VersionUtil;
import com.tech.bbs.network.encrypt.EncryptType;
import com.tech.bbs.network.header.BaseHeader;
import com.tech.bbs.network.util.CipherUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;

public class BBMHeader extends BaseHeader {
    /**
     * This string appears in BBMProtocol's dynamic-header annotations and must equal this class's
     * fully qualified name for DynamicHeaderConverterFactory's substring match to pick those
     * methods.
     */
    public static final String CLASS_NAME = "com.tech.bbs.bbmarket.network.base.BBMHeader";

    /**
     * Filled only by addDemoHeader, so it stays empty, and adds nothing to requests, unless demo
     * mode was configured.
     */
    private static Map mHeadDemoMap = new HashMap();// demo模式头

    private static Map<String, String> mHeadSdkVersionMap = new HashMap();// sdk 版本sdk相关参数

    private static int mProductID;

    static {
        // SDK版本
        mHeadSdkVersionMap.put("SdkVerID", VersionUtil.parseVersionCode("3.9.1") + "");
        mHeadSdkVersionMap.put("SdkVer", "3.9.1");
    }

    /**
     * Parses the configured value as a JSON object of string pairs and adds them to the demo map.
     * Malformed JSON is printed and skipped, but the version fields are still added, so the map is
     * non-empty after any call. Repeated calls merge into the existing entries.
     */
    public static void addDemoHeader() {
        String headInDemoMode = BBMNetwork.getInstance().getConfig().getHeadInDemoMode();
        if (!TextUtils.isEmpty(headInDemoMode)) {
            try {
                Map map = GsonUtil.getDefaultGson().fromJson(headInDemoMode, new TypeToken<Map<String, String>>() {
                }.getType());
                if (map != null) {
                    mHeadDemoMap.putAll(map);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mHeadDemoMap.put("SdkVer", "3.9.1");
        mHeadDemoMap.put("SdkVerID", VersionUtil.parseVersionCode("3.9.1") + "");
    }

    public static void setProductID(int productID) {
        mProductID = productID;
    }

    public BBMHeader() {
    }

    @Override
    public EncryptType getEncryptType() {
        return EncryptType.AES;
    }

    @Override
    public void appendOrEditParam(Map<String, String> map) {
        if (map != null) {
            // The demo map is applied after the version map, so any key present in both takes the
            // demo value.
            map.putAll(mHeadSdkVersionMap); //sdk版本
            if (!mHeadDemoMap.isEmpty()) {//配置demo模式的头
                map.putAll(mHeadDemoMap);
            }
        }
    }

    @Override
    public String getSecretKey() {
        return ApiUrls.decodedValue;
    }

    @Override
    public String getXXteaKey() {
        return ServiceLocator.getSignatureModule().getAesKey(BBMCoreUtil.getContext(), "");
    }

    @Override
    public String getProductID() {
        // If setProductID was never called, the field keeps its default of 0 and this returns "0".
        return "" + mProductID;
    }

    @Override
    public Request getHeaderStr(Request request) throws IOException {
        String content;
        Map<String, String> mergeHeaderMap = this.getMergeHeaderMap();
        if (mergeHeaderMap != null) {
            try {
                Set<String> keySet = mergeHeaderMap.keySet();
                Iterator<String> iterator = keySet.iterator();
                // Removing through the iterator, not the map, avoids a
                // ConcurrentModificationException. The serialized JSON then holds only pairs with
                // both a key and a value.
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    if (key == null || mergeHeaderMap.get(key) == null) {
                        iterator.remove();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            String objectStr = GsonUtil.getDefaultGson().toJson(mergeHeaderMap);
            // The key comes from getXXteaKey, but the cipher used is AES.
            content = CipherUtils.encrypt(EncryptType.AES, this.getXXteaKey(), objectStr);
        } else {
            content = "";
        }

        Request.Builder builder = request.newBuilder();
        // Method and body are copied unchanged; only the header is added.
        builder.method(request.method(), request.body());
        // When getMergeHeaderMap returned null, content is empty and no header is set, but
        // appendedParamsRequest is still called with the empty string.
        if (!TextUtils.isEmpty(content)) {
            builder.header("ClientHeaderInfo", content);
        }
        request = builder.build();

        request = this.appendedParamsRequest(content, EncryptType.AES.type(), request);
        return request;
    }
}
