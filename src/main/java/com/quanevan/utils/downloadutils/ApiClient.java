/*
 * Supplies the shared request headers, JSON request bodies and id values for the app's network
 * layer. init2 must run first. It starts request signing and the network managers. It registers a
 * callback whose onInitSuccess fills one header map in a fixed order: analysis headers, then
 * account headers, then user headers, then the stored common headers. It also creates the domain
 * objects that the id getters read. Common headers live in a static map that setHeadersFromJson
 * and storeCommonHeaders update, and every later header fill copies that map in.
 */
package com.quanevan.utils.downloadutils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quanevan.base.net.domain.AccountDataDomain;
import com.quanevan.base.net.domain.AutoRenewalDomain;
import com.quanevan.base.net.domain.GameDataDomain;
import com.quanevan.base.net.domain.MembershipProtocolDomain;
import com.quanevan.base.net.domain.MembershipRightsDomain;
import com.quanevan.base.net.domain.RefundDomain;
import com.quanevan.base.net.domain.WebBusBoxDomain;
import com.quanevan.base.net.domain.WelcomeAudioDomain;
import com.quanevan.channel.ChannelHelper;
import com.quanevan.utils.ModuleLoader;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tech.android.sign.BBSignature;
import com.tech.bbs.analysis.proxy.AiolosAnalysisManager;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.manager.AppStateManager;
import com.tech.bbs.baseservice.net.BBNetWorkHelper;
import com.tech.bbs.bbnetwork.InitCallback;
import com.tech.bbs.bbnetwork.NetworkManager;
import com.tech.bbs.network.NetworkManager2;
import com.tech.bbs.network.util.HeaderStringUtil;
import com.tech.bbs.overseas.account.base.AccountManager;
import com.tech.bbs.utils.ApkUtil;
import com.tech.bbs.utils.UserUtil;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ApiClient {
    /**
     * Copied into each request's header map by addCommonHeaders and written only through
     * storeCommonHeaders, so a newer value for a key replaces the older one.
     */
    private static final Map<String, String> sCommonHeaders = new HashMap<>();
    /**
     * These domain objects stay null until init2 assigns them, and each id getter below returns ""
     * while its field is null.
     */
    private static WebBusBoxDomain webBusBoxDomain;
    private static RefundDomain refundDomain;
    private static MembershipProtocolDomain membershipProtocolDomain;
    private static MembershipRightsDomain membershipRightsDomain;
    private static AutoRenewalDomain autoRenewalDomain;
    private static WelcomeAudioDomain welcomeAudioDomain;
    private static AccountDataDomain accountDataDomain;
    private static GameDataDomain gameDataDomain;

    static void applyAnalysisHeaders(Map map) {
        addAnalysisHeaders(map);
    }

    static void applyUserHeaders(Map map) {
        addUserHeaders(map);
    }

    /**
     * 请求公共头信息
     */
    static void applyCommonHeaders(Map map) {
        addCommonHeaders(map);
    }

    /**
     * Delegates to the manager returned by BBNetWorkHelper; init2 calls initNetWorkManager on that
     * helper.
     */
    public static <T> T createService(Class<T> service) {
        return BBNetWorkHelper.getNetWorkManager().create(service);
    }

    public static RequestBuilder2 newRequestBuilder() {
        return new RequestBuilder2();
    }


    /**
     * Gathers parameters in a HashMap and serializes them as one JSON object, so a repeated key
     * keeps its last value and key order is not guaranteed. getParams returns the live map, so
     * edits made through it appear in later build calls.
     */
    public static class RequestBuilder2 {
        Map<String, Object> mMap = new HashMap<>();

        public RequestBuilder2 put(String key, Object value) {
            mMap.put(key, value);
            return this;
        }

        public RequestBody build() {
            return toJsonRequestBody(new Gson().toJson(mMap));
        }

        public Map<String, Object> getParams() {
            return mMap;
        }
    }

    /**
     * An argument whose static type is String resolves to the String overload and is sent as is;
     * any other object is first turned into JSON text by Gson.
     */
    public static RequestBody toJsonRequestBody(Object field) {
        return toJsonRequestBody(new Gson().toJson(field));
    }

    public static RequestBody toJsonRequestBody(String field) {
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                field);
    }

    /**
     * Each id getter returns getUrl of one domain object, or "" before init2 has created it.
     */
    public static String getToken() {
        return accountDataDomain == null ? "" : accountDataDomain.getUrl();
    }

    public static String getAccountUrl(String relativePath) {
        return BBNetWorkHelper.getAccountUrl(relativePath);
    }

    public static String getCommonUrl(String relativePath) {
        return BBNetWorkHelper.getCommonUrl(relativePath);
    }

    public static String getLoginId() {
        return gameDataDomain == null ? "" : gameDataDomain.getUrl();
    }

    public static String getAccountId() {
        return refundDomain == null ? "" : refundDomain.getUrl();
    }

    public static String getUserId() {
        return autoRenewalDomain == null ? "" : autoRenewalDomain.getUrl();
    }

    public static String getChannelId() {
        return membershipRightsDomain == null ? "" : membershipRightsDomain.getUrl();
    }

    public static String getAppId() {
        return membershipProtocolDomain == null ? "" : membershipProtocolDomain.getUrl();
    }

    public static String getDeviceId() {
        return webBusBoxDomain == null ? "" : webBusBoxDomain.getUrl();
    }

    public static String getSessionId() {
        return welcomeAudioDomain == null ? "" : welcomeAudioDomain.getUrl();
    }

    public static void init2() {
        final String aid;
        // The value passed to NetworkManager.init is "3" for the international build and "2"
        // otherwise.
        if (ApkUtil.isInternationalApp()) {
            aid = "3";
        } else {
            aid = "2";
        }
        HeaderStringUtil.setEnabled(true);

        BBSignature.getInstance(BBHelper.getApplicationContext(), BBHelper.isDebugMode()).init();

        NetworkManager2.getDefaultInstance().setBaseUrl("https://app-config.example");

        // onInitSuccess fills the given header map in place.
        NetworkManager.init(aid, new InitCallback() {
            @Override
            public InputStream[] getCertificates() {
                // Returning null supplies no extra certificates.
                return null;
            }

            @Override
            public void onInitSuccess(Map<String, String> headers) {
                // Order matters because every step writes into the same map: a key set by two
                // steps keeps the later value, so the stored common headers, applied last,
                // override all the others.
                applyAnalysisHeaders(headers);
                AccountManager.getAccountBusiness().setUserHead(headers);
                applyUserHeaders(headers);
                applyCommonHeaders(headers);
            }

            @Override
            public void onInitError(@NonNull String error, @NonNull Throwable throwable) {
                // After the default handling, the failure is reported to AppStateManager, and
                // init2 carries on with the steps below.
                super.onInitError(error, throwable);
                AppStateManager.getInstance().reportException(throwable);
            }
        });

        BBNetWorkHelper.initNetWorkManager();

        // The domain objects are created only after the network managers are set up.
        webBusBoxDomain = new WebBusBoxDomain();
        refundDomain = new RefundDomain();
        membershipProtocolDomain = new MembershipProtocolDomain();
        membershipRightsDomain = new MembershipRightsDomain();
        autoRenewalDomain = new AutoRenewalDomain();
        welcomeAudioDomain = new WelcomeAudioDomain();
        accountDataDomain = new AccountDataDomain();
        gameDataDomain = new GameDataDomain();
        NetworkManager.getInstance().setReadTimeout(60L);
    }


    /**
     * 打点头信息
     */
    private static void addAnalysisHeaders(Map<String, String> headers) {
        Map<String, String> aiolosHeader = AiolosAnalysisManager.getInstance().getAiolosHeader();
        // Analysis headers are merged only when present, while SignIdent is always written.
        if (aiolosHeader != null) {
            headers.putAll(aiolosHeader);
        }
        headers.put("SignIdent", AiolosAnalysisManager.getInstance().getAndroidid());
    }

    /**
     * 用户相关头信息
     */
    private static void addUserHeaders(Map<String, String> headers) {
        headers.put("AdAge", UserUtil.getAge4SelfAd());

        // AppAge
        String encryptAge = UserUtil.getAge();
        // When the user age is empty, this falls back to the APP_AGE meta-data integer as text, or
        // "0" if that entry is absent.
        if (TextUtils.isEmpty(encryptAge)) {
            encryptAge = BBHelper.getMetaInt("APP_AGE", 0) + "";
        }
        headers.put("AppAge", encryptAge);

        // Uses the and_app_product_id meta-data integer, or 3116 when that entry is absent.
        headers.put("ProductID", BBHelper.getMetaInt("and_app_product_id", 3116) + "");

        headers.put("", ChannelHelper.isChannelA023() && ModuleLoader.INSTANCE.getModuleSafely("") != null ? "1" : "0");
        headers.put("", 32 + "");
    }

    private static void addCommonHeaders(Map<String, String> headers) {
        headers.putAll(sCommonHeaders);
    }

    /**
     * Null or empty input is ignored. Malformed JSON is caught and only printed, which leaves the
     * stored headers unchanged. Gson reads JSON numbers into an Object map as Double, so {"v":1}
     * is stored as "1.0".
     */
    public static void setHeadersFromJson(String headers) {
        if (!TextUtils.isEmpty(headers)) {
            try {
                Type type = new TypeToken<Map<String, Object>>() {
                }.getType();
                storeCommonHeaders((Map<String, Object>) new Gson().fromJson(headers, type));
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    public static void storeCommonHeaders(Map<String, Object> map) {
        if (map != null && !map.isEmpty()) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                // A null value removes an existing key. A null for a key that is not yet stored
                // takes the else branch and stores the text "null".
                if (value == null && sCommonHeaders.containsKey(key)) {
                    sCommonHeaders.remove(key);
                } else {
                    sCommonHeaders.put(key, String.valueOf(value));
                }
            }
        }
    }

    /**
     * Calls registerCallback on webBusBoxDomain once init2 has created it, and does nothing before
     * that.
     */
    public static void release() {
        if (webBusBoxDomain != null) {
            webBusBoxDomain.registerCallback();
        }
    }

    public interface FeedbackApi {
        String VIP_FEEDBACK_ADD = "V2/Feedback/vip_feedback_add";
    }
}
