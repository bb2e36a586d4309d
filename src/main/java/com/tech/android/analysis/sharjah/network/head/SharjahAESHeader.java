/*
 * Builds the header for Sharjah analysis requests. It fills a parameter map with the SDK version,
 * the project ID and, when available, the push token and its platform. getHeaderStr serializes
 * BaseHeader's merged map to JSON, AES-encrypts it, attaches it as ClientHeaderInfo and hands the
 * request to appendedParamsRequest. The class path string is the marker that
 * SharjahGsonConverterFactory looks for in @Headers values. SharjahAESHeaderAspect holds one
 * instance that injects device data whenever BaseHeader.appendHeadAspectMethod runs.
 */
package com.tech.android.analysis.sharjah.network.head;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tech.android.analysis.helper.AiolosAssistHelper;
import com.tech.android.analysis.helper.SharjahAssistHelper;
import com.tech.android.analysis.sharjah.BBSharjahAnalysis;
import com.tech.android.analysis.sharjah.util.SharjahProjectHelper;
import com.tech.android.apt_annotation.MarkerType;
import com.tech.android.base.util.LogUtils;
import com.tech.android.util.GsonUtils;
import com.tech.bbs.network.HeaderInjector;
import com.tech.bbs.network.encrypt.EncryptType;
import com.tech.bbs.network.header.BaseHeader;
import com.tech.bbs.network.util.CipherUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

/**
 * <br> Describe: Sharjah的AES header
 */
@MarkerType
public class SharjahAESHeader extends BaseHeader implements ISdkHeader, HeaderInjector {

    public static final String SHARJAH_AES_HEADER_PATH = "com.tech.android.analysis.sharjah.network.head.SharjahAESHeader";
    public static final String SHARJAH_AES_HEADER = "dynamic-header:" + SHARJAH_AES_HEADER_PATH;

    @Override
    public String SdkVer() {
        return "2.2.7.0";
    }

    @Override
    public String SdkVerID() {
        // Returned as the decimal string "227000".
        return String.valueOf(227000);
    }


    @Override
    public void appendOrEditParam(Map<String, String> param) {
        // A null map is left untouched. Token and TokenType are added together, and only when the
        // token is non-empty and the platform is not -1. For example, platform -1 skips both keys
        // even when a token exists.
        if (param != null) {
            param.put("SdkVer", SdkVer());
            param.put("SdkVerID", SdkVerID());
            param.put("ProjectID", String.valueOf(SharjahProjectHelper.getProjectID()));
            String token = AiolosAssistHelper.getPushToken();
            int pushTokenPlatform = AiolosAssistHelper.getPushTokenPlatform();
            if (!TextUtils.isEmpty(token) && pushTokenPlatform != -1){
                param.put("Token",token);
                param.put("TokenType", String.valueOf(pushTokenPlatform));
            }

            //仅仅在debug模式下才输出日志
            if (BBSharjahAnalysis.getAnalysisModuleConfigBuildBean().isDebugMode()){
                headerInject(param);

                for (Map.Entry<String, String> stringStringEntry : param.entrySet()) {
                    LogUtils.logWarn("bb_sharjah","SharjahAesHeader key= " + stringStringEntry.getKey() + " and " + "value= " + stringStringEntry
                            .getValue());
                }
            }

        }
    }

    @Override
    public EncryptType getEncryptType() {
        return EncryptType.AES;
    }

    @Override
    public Request getHeaderStr(Request request) throws IOException {
        // The map from BaseHeader's getMergeHeaderMap is serialized to JSON, and that JSON is the
        // plaintext that gets encrypted.
        Map<String, String> headerParams = getMergeHeaderMap();
        String headerStr = GsonUtils.toJson(headerParams);
        LogUtils.logWarn("bb_sharjah","header = " + headerStr);

        // AES is used here whatever the caller's setting, matching getEncryptType, with the key
        // from getXXteaKey.
        EncryptType encryptType = EncryptType.AES;
        String clientHeadInfo = CipherUtils.encrypt(encryptType, getXXteaKey(), headerStr);

        Request.Builder builder = request.newBuilder();
        // Rebuilding keeps the original method and body. ClientHeaderInfo is set only when
        // encryption produced non-empty text, but appendedParamsRequest still receives the cipher
        // text and the AES type code.
        builder.method(request.method(), request.body());
        if (!TextUtils.isEmpty(clientHeadInfo)) {
            builder.header("ClientHeaderInfo", clientHeadInfo);
        }

        request = builder.build();
        request = appendedParamsRequest(clientHeadInfo, encryptType.type(), request);
        LogUtils.logWarn("bb_sharjah","clientHeadInfo：" + clientHeadInfo);
        LogUtils.logWarn("bb_sharjah","请求地址：" + request.url().toString());
        return request;
    }

    @Override
    public String getProductID() {
        return String.valueOf(SharjahProjectHelper.getProductID());
    }

    @Override
    public String getSecretKey() {
        return "YOUR_SECRET_KEY";
    }

    @Override
    public String getXXteaKey() {
        return "YOUR_XXTEA_KEY";
    }


    @Override
    public void headerInject(Map<String, String> headerParams) {
        // Device-init values go in first, so AnalysisDeviceID overwrites any key of the same name
        // that came from them.
        insertDeviceInitHeader(headerParams);
        headerParams.put("AnalysisDeviceID",AiolosAssistHelper.getDeviceID());
    }

    /**
     * 将聚合SDK种的一些基础的上报数据附加在特定的请求之中.
     *
     * @param headerParams 待插入的Header参数.
     */
    public void insertDeviceInitHeader(Map<String,String> headerParams) {
        if (headerParams != null) {
            try {
                // The device-init info is a JSON object string whose entries are parsed into a
                // string map and copied over existing keys. An empty string, a null or empty
                // result, or a parse error adds nothing, and errors are only printed.
                String deviceHeader = SharjahAssistHelper.getDeviceInitInfo();
                if (!TextUtils.isEmpty(deviceHeader)){
                    Map<String,String> deviceHeaderMap = GsonUtils.fromJson(deviceHeader, new TypeToken<Map<String,String>>(){}.getType());
                    if (deviceHeaderMap != null && !deviceHeaderMap.isEmpty()){
                        headerParams.putAll(deviceHeaderMap);
                        // Clearing the parsed map after putAll leaves the entries already copied
                        // into headerParams in place.
                        deviceHeaderMap.clear();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
