/*
 * Supplies the app's identifying request headers and encryption settings to the networking layer,
 * and prepares the URL and headers a web view uses for its requests. headerInject fills a header
 * map from NetworkSettings. initWebData merges the base headers with the page's own headers and
 * serializes and encrypts them into a ClientHeaderInfo header. It then passes the request through
 * appendedParamsRequest and writes the resulting URL and flattened headers back into the same
 * WebData.
 */
package com.ralbetec.jalnoren.bbnetwork.header;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.ralbetec.android.base.util.LanguageUtil;
import com.ralbetec.jalnoren.bbnetwork.WebData;
import com.ralbetec.jalnoren.bbnetwork.util.LogUtil2;
import com.ralbetec.jalnoren.bbnetwork.util.NetworkSettings;
import com.ralbetec.jalnoren.bbnetwork.util.NetworkUtil;
import com.ralbetec.jalnoren.network.HeaderInjector;
import com.ralbetec.jalnoren.network.NetworkConfig;
import com.ralbetec.jalnoren.network.encrypt.EncryptType;
import com.ralbetec.jalnoren.network.header.BaseHeader;
import com.ralbetec.jalnoren.network.util.EncryptUtil;
import com.ralbetec.jalnoren.network.util.HeaderUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Headers;
import okhttp3.Request;

@Keep
public class AppBusinessXXTeaHeader extends BaseHeader implements HeaderInjector {
    /**
     * Shared instance returned by getInstance; the constructor stays public, so separate instances
     * can still be created.
     */
    private static final AppBusinessXXTeaHeader INSTANCE = new AppBusinessXXTeaHeader();
    //包名id
    private static final String APP_ID = "AppID";
    //渠道码
    private static final String CH_CODE = "AppCHCode";
    //平台
    private static final String PLATFORM = "AppPlatForm";

    public AppBusinessXXTeaHeader() {
    }

    public static AppBusinessXXTeaHeader getInstance(){
        return INSTANCE;
    }

    /**
     * Request parameters are left untouched.
     */
    @Override
    public void appendOrEditParam(Map<String, String> map) {

    }

    @Override
    public void headerInject(Map<String, String> headers) {
        // A null map is ignored rather than raising an error.
        if (headers == null)
            return;
        headers.put(APP_ID, NetworkSettings.getAppId());
        headers.put(CH_CODE, NetworkSettings.getChannelCode());
        headers.put(PLATFORM, NetworkSettings.getPlatform());
        Map<String, String> extraHeaders = NetworkSettings.getExtraHeaders();
        // Extra headers go in after the three fixed ones, so an extra entry with the same key
        // replaces them; common headers are added last of all.
        if (extraHeaders != null && !extraHeaders.isEmpty()) {
            headers.putAll(extraHeaders);
        }
        NetworkUtil.addCommonHeaders(headers);
    }

    @Override
    public String getProductID() {
        return String.valueOf(NetworkSettings.getProductId());
    }

    @Override
    public EncryptType getEncryptType() {
        // getWebHeaderMap sends this type's numeric code as the EncryptType header.
        return EncryptType.AES;
    }

    @Override
    public String getSecretKey() {
        return NetworkSettings.getSecretKey();
    }

    @Override
    public String getXXteaKey() {
        return NetworkSettings.getXxteaKey();
    }


    /**
     * webView的网络请求公共头部参数
     * 形如：
     * EncryptType   String
     * ClientHeaderInfo  String
     * ProductID    String
     *
     * @return 头部参数
     */
    public Map<String, String> getWebHeaderMap() {
        Map<String, String> wholeHeaders = getWebMergeHeaderMap();
        Map<String, String> headerMap = new HashMap<>(4);
        //EncryptType
        headerMap.put("EncryptType", String.valueOf(getEncryptType().type()));
        //ClientHeaderInfo
        headerMap.put("ClientHeaderInfo", wholeHeaders.get("ClientHeaderInfo"));
        //ProductID
        headerMap.put("ProductID", String.valueOf(wholeHeaders.get("ProductID")));
        return headerMap;
    }

    /**
     * 初始化网页需要的网络请求数据
     */
    public void initWebData(WebData webData) {
        // The page name is used as the request URL; OkHttp rejects an unparsable URL here, outside
        // the try blocks below.
        Request.Builder builder = new Request.Builder().url(webData.getName());
        Map<String, String> webHeaderMap = getMergeHeaderMap();
        if (webData.getHeaders() != null) {
            // Headers supplied by the page override merged headers with the same key.
            webHeaderMap.putAll(webData.getHeaders());
        }
        String headerStr = HeaderUtil.mapToString(false, webHeaderMap, true);
        LogUtil2.log("header = " + headerStr);
        String headerKeyValue = null;
        try {
            // If encryption throws, the message is logged and headerKeyValue stays null, so
            // ClientHeaderInfo is skipped and null is passed on.
            headerKeyValue = EncryptUtil.encrypt(
                    NetworkConfig.getInstance().getEncryptKey(),
                    getXXteaKey(),
                    headerStr);
        } catch (IOException e) {
            LogUtil2.log(e.getMessage());
        }
        if (!TextUtils.isEmpty(headerKeyValue)) {
            builder.header("ClientHeaderInfo", headerKeyValue);
        }
        Map<String, String> headers = new HashMap<>(8);
        try {
            // Any failure here is printed and swallowed, leaving the page name unchanged and the
            // map empty until the three headers below are added.
            Request request = appendedParamsRequest(headerKeyValue, builder.build());
            webData.setName(request.url().toString());
            Headers headers1 = request.headers();
            Set<String> set = headers1.names();
            for (String key : set) {
                if (TextUtils.isEmpty(key))
                    continue;
                // For a name that appears more than once, only the single value OkHttp returns for
                // it is kept.
                String value = request.header(key);
                if (TextUtils.isEmpty(value))
                    continue;
                headers.put(key, value);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Added after copying, so these values override same-named headers taken from the request.
        headers.put("Accept-TimeZone", NetworkUtil.getTimeZone());
        String language = LanguageUtil.getLanguage();
        if (!TextUtils.isEmpty(language)) {
            headers.put("Accept-Language", language);
        }
        headers.put("Content-Type", "application/json");
        // The page's header map is replaced with this new one.
        webData.setHeaders(headers);
    }
}
