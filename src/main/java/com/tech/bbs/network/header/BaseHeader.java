/*
 * Builds the client header and request signature that an OkHttp request carries. getHeaderStr
 * merges common device and app values with subclass additions, then serializes and encrypts them
 * into the ClientHeaderInfo header. appendedParamsRequest then collects URL and multipart form
 * parameters, adds a token, digests, the encryption type and a time stamp, signs the sorted set
 * with the secret key and writes everything into the query string. Subclasses supply the product
 * id, keys and extra values by overriding getProductID, getSecretKey, getXXteaKey and
 * appendOrEditParam. getWebMergeHeaderMap returns the same values plus the encrypted header as a
 * map instead of a request.
 */
package com.tech.bbs.network.header;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.tech.android.base.util.LanguageUtils;
import com.tech.android.base.util.LogUtils;
import com.tech.bbs.network.EncryptTypeHelper;
import com.tech.bbs.network.HeaderProvider;
import com.tech.bbs.network.encrypt.Digest;
import com.tech.bbs.network.encrypt.EncryptType;
import com.tech.bbs.network.util.CipherUtils;
import com.tech.bbs.network.util.DeviceInfo2;
import com.tech.bbs.network.util.HeaderStringUtil;
import com.tech.bbs.network.util.ProjectHelper;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

/**
 * 网络请求头处理基类
 */
@Keep
public abstract class BaseHeader implements HeaderProvider {

    /**
     * CLIENT_HEADER_INFO names the request header; the rest are query parameter names written by
     * appendedParamsRequest.
     */
    public static final String CLIENT_HEADER_INFO = "ClientHeaderInfo";
    public static final String HEADER_MD_5 = "HeaderMD5";
    public static final String SIGNATURE_MD_5 = "SignatureMD5";
    public static final String SIGNATURE_STAMP = "SignatureStamp";
    public static final String CONTENT_MD_5 = "ContentMD5";
    public static final String PRODUCT_ID = "ProductID";
    public static final String ACCESS_TOKEN = "AccessToken";
    public static final String ACCEPT_VER_ID = "AcceptVerID";
    public static final String ENCRYPT_TYPE = "EncryptType";
    /**
     * Marker that stands in for '#' while a URL with a fragment is rebuilt; a URL that already
     * contains this text would have it turned into '#'.
     */
    private static final String PLACE_HOLDER = "!*==placeholder==*!";

    /**
     * 获取加密方式
     *
     * @return 加密方式
     */
    @Override
    public EncryptType getEncryptType() {
        // EncryptTypeHelper decides from this instance; both the header encryption and the
        // EncryptType parameter follow its answer.
        return EncryptTypeHelper.getEncryptType(this);
    }

    /**
     * 修改或追加header参数
     *
     * @param headerMap header参数
     */
    public abstract void appendOrEditParam(Map<String, String> headerMap);

    /**
     * 获取加密方式
     *
     * @return 加密方式
     */
    private EncryptType getEncryptTypeEnum() {
        // Internal uses go through this wrapper, so an override of getEncryptType is still
        // honoured.
        return getEncryptType();
    }

    /**
     * 网络请求头汇总处理
     *
     * @param oldRequest 原请求
     * @return 追加完请求头后的新请求
     * @throws IOException 异常
     */
    
    @Override
    public Request getHeaderStr(Request oldRequest) throws IOException {
        // The third argument is true only when the encryption type is NONE; the header is logged
        // before encryption.
        String header = HeaderStringUtil.toHeaderString(false, getMergeHeaderMap(), getEncryptTypeEnum() == EncryptType.NONE);
        LogUtils.logFormatted("bbnetwork", "header = " + header);
        // If encryption yields an empty string, no header is set and appendedParamsRequest then
        // throws IOException.
        String clientHeaderInfo = CipherUtils.encrypt(getEncryptTypeEnum(), getXXteaKey(), header);

        Request.Builder newRequestBuilder = oldRequest.newBuilder();
        newRequestBuilder.method(oldRequest.method(), oldRequest.body());
        if (!TextUtils.isEmpty(clientHeaderInfo)) {
            newRequestBuilder.header(CLIENT_HEADER_INFO, clientHeaderInfo);
        }
        return appendedParamsRequest(clientHeaderInfo, newRequestBuilder.build());
    }

    /**
     * 获取合并后的Header
     *
     * @return Header的Map
     */
    protected Map<String, String> getMergeHeaderMap() {
        // 获取包含公共的Header值
        Map<String, String> mergeHeaderMap = newHeaderMap(getProductID());
        // Aspect additions go in before appendOrEditParam, so a subclass can still edit them.
        appendHeadAspectMethod(mergeHeaderMap);
        // 执行外部关于编辑或追加header的方法
        appendOrEditParam(mergeHeaderMap);
        // 将ProductID固定为getProductID()的值
        mergeHeaderMap.put(PRODUCT_ID, getProductID());
        // A new TreeMap is built on every call, so callers may change the returned map without
        // affecting later requests.
        return mergeHeaderMap;
    }

    /**
     * 获取合并后的Web Header
     * @return Header的Map
     */
    public Map<String, String> getWebMergeHeaderMap() {
        // Timezone and language are added before serialization, so they are part of the encrypted
        // ClientHeaderInfo. Example: a raw offset of UTC+8 is 28800000 ms, giving "28800";
        // getRawOffset ignores daylight saving.
        Map<String, String> mergeHeaderMap = getMergeHeaderMap();
        // 时区 Accept-TimeZone = 当前时区的毫秒数/1000
        mergeHeaderMap.put("Accept-TimeZone", String.valueOf(TimeZone.getDefault().getRawOffset() / 1000));
        // 语言
        String language = LanguageUtils.getAcceptLanguage();
        if (!TextUtils.isEmpty(language)) {
            mergeHeaderMap.put("Accept-Language", language);
        }
        String header = HeaderStringUtil.toHeaderString(false, mergeHeaderMap, getEncryptTypeEnum() == EncryptType.NONE);
        LogUtils.logFormatted("bbnetwork", "header = " + header);
        String clientHeaderInfo;
        try {
            // An encryption failure is logged and ClientHeaderInfo becomes empty instead of
            // failing the caller.
            clientHeaderInfo = CipherUtils.encrypt(getEncryptTypeEnum(), getXXteaKey(), header);
        } catch (IOException e) {
            e.printStackTrace();
            clientHeaderInfo = "";
        }
        // Added after encryption, so the encrypted text does not cover itself.
        mergeHeaderMap.put("ClientHeaderInfo", clientHeaderInfo);
        return mergeHeaderMap;
    }

    /**
     * 追加相关参数
     *
     * @param clientHeaderInfo header信息值
     * @param request          旧请求
     * @return 新请求
     * @throws IOException 异常
     */
    protected Request appendedParamsRequest(String clientHeaderInfo, Request request) throws IOException {
        // The encryption type's numeric value is what is sent as the EncryptType parameter.
        return appendedParamsRequest(clientHeaderInfo, getEncryptTypeEnum().type(), request);
    }

    /**
     * 获取ProductID
     *
     * @return 返回productId
     */
    
    @Override
    public String getProductID() {
        // Default empty; subclasses override this, getSecretKey and getXXteaKey, which feed the
        // ProductID value, the signature and the header encryption.
        return "";
    }

    /**
     * 获取密钥Key
     *
     * @return 返回密钥key
     */
    
    @Override
    public String getSecretKey() {
        return "";
    }

    /**
     * 获取xxTeaKey
     *
     * @return 返回xxTeaKey
     */
    
    @Override
    public String getXXteaKey() {
        return "";
    }

    protected Request appendedParamsRequest(String clientHeaderInfo, int encryptTypeValue, Request oldRequest) throws IOException {
        // This IOException reaches getHeaderStr callers and makes getAppendedParamsRequestUrl
        // return null.
        if (TextUtils.isEmpty(clientHeaderInfo)) {
            throw new IOException("header is null or empty !");
        }

        // A fresh random 32-hex-digit token per call, so two signings of the same request differ.
        String accessToken = UUID.randomUUID().toString().replaceAll("-", "");
        // Unix time in whole seconds, e.g. 12345678 ms becomes "12345".
        String signatureStamp = String.valueOf(System.currentTimeMillis() / 1000);
        // header-md5
        String headerMD5 = Digest.md5(clientHeaderInfo);
        // productId
        String productId = getProductID();
        // 提交数据md5
        String contentMD5 = contentMd5(oldRequest);

        // 参与数字签名的原始参数Map，包含header头和请求参数
        TreeMap<String, String> originalParamMap = getUrlParamsFromRequest(oldRequest);
        // Form fields are merged after URL parameters, so a field wins over a query parameter of
        // the same name; the fixed entries below then override both.
        TreeMap<String, String> bodyParam = getMultipartBodyParamsFromRequest(oldRequest);
        originalParamMap.putAll(bodyParam);

        // 填充的参数Map
        originalParamMap.put(ACCESS_TOKEN, accessToken);  // 口令
        originalParamMap.put(HEADER_MD_5, headerMD5);  // headerMD5
        originalParamMap.put(PRODUCT_ID, productId);  // productId
        originalParamMap.put(ACCEPT_VER_ID, "1");  // 版本id
        originalParamMap.put(ENCRYPT_TYPE, String.valueOf(encryptTypeValue));  // 加密类型
        // ContentMD5 is signed only for bodies other than multipart, since contentMd5 returns
        // empty otherwise.
        if (!TextUtils.isEmpty(contentMD5)) {
            originalParamMap.put(CONTENT_MD_5, contentMD5);
        }
        // The stamp must be in the map before signature runs so it is covered; SignatureMD5 is
        // added afterwards and is not part of its own input.
        originalParamMap.put(SIGNATURE_STAMP, signatureStamp);  // 时间戳signature
        // 获取签名signature
        String signature = signature(originalParamMap, getSecretKey());
        originalParamMap.put(SIGNATURE_MD_5, signature);

        // 将Request重新填充
        Set<String> urlParamKeySet = originalParamMap.keySet();
        HttpUrl oldHttpUrl = oldRequest.url();
        // 先判断url中是否有#号有的话添加多一层处理
        if (!TextUtils.isEmpty(oldHttpUrl.fragment())) {
            // The fragment is taken off while parameters are rebuilt and put back afterwards.
            HttpUrl cacheHttpUrl = HttpUrl.get(oldHttpUrl.newBuilder().fragment(null).build().toString().replaceAll("#", PLACE_HOLDER));
            HttpUrl.Builder cacheHttpUrlBuilder = cacheHttpUrl.newBuilder();
            for (String key : urlParamKeySet) {
                // Removing first collapses repeated query parameters into the single value that
                // was signed.
                cacheHttpUrlBuilder.removeAllQueryParameters(key);
                cacheHttpUrlBuilder.addQueryParameter(key, originalParamMap.get(key));
            }
            HttpUrl newHttpUrl = HttpUrl.get(cacheHttpUrlBuilder.build().toString().replace(PLACE_HOLDER, "#"));
            // The old encoded fragment is reattached as is, so it is neither re-encoded nor
            // signed.
            return oldRequest.newBuilder().url(newHttpUrl.newBuilder().encodedFragment(oldHttpUrl.encodedFragment()).build()).build();
        } else {
            HttpUrl.Builder httpUrlBuilder = oldHttpUrl.newBuilder();
            for (String key : urlParamKeySet) {
                httpUrlBuilder.removeAllQueryParameters(key);
                httpUrlBuilder.addQueryParameter(key, originalParamMap.get(key));
            }
            return oldRequest.newBuilder().url(httpUrlBuilder.build()).build();
        }
    }

    /**
     * 获取带参数的URL
     *
     * @param rawUrl 原链接
     * @param clientHeaderInfo header信息值
     * @return 带参数的URL
     */
    public String getAppendedParamsRequestUrl(String rawUrl, String clientHeaderInfo) {
        // An empty URL gives null; otherwise a plain GET request is built so the same signing path
        // is reused.
        if (TextUtils.isEmpty(rawUrl)) {
            return null;
        }
        Request originalRq = new Request.Builder().url(rawUrl).build();
        return getAppendedParamsRequestUrl(clientHeaderInfo, originalRq);
    }

    /**
     * Returns null for a null request, or when signing throws, e.g. because clientHeaderInfo is
     * empty.
     */
    public String getAppendedParamsRequestUrl(String clientHeaderInfo, Request request) {
        if (request == null) {
            return null;
        }
        Request appendedParamsRequest;
        try {
            appendedParamsRequest = appendedParamsRequest(clientHeaderInfo, request);
            if (appendedParamsRequest != null) {
                return appendedParamsRequest.url().toString();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * 获取参与签名的参数，由切面向headerMap追加内容
     *
     * @param headerMap 参与签名的map
     */
    private void appendHeadAspectMethod(Map<String, String> headerMap) {
    }

    /**
     * 从原请求url获取参数
     *
     * @param originalRequest 请求
     * @return map里面装着URL的参数
     */
    private TreeMap<String, String> getUrlParamsFromRequest(Request originalRequest) {
        // Each parameter name maps to its first value only, as HttpUrl.queryParameter gives, and a
        // name with no value maps to null.
        TreeMap<String, String> newTreeMap = new TreeMap<>();
        if (originalRequest != null) {
            HttpUrl originalUrl = originalRequest.url();
            if (originalUrl == null) {
                return newTreeMap;
            }
            String originUri = originalUrl.toString();
            if (TextUtils.isEmpty(originUri)) {
                return newTreeMap;
            }
            // 判断URL中是否有#号
            String originUriFragment = originalUrl.fragment();
            if (!TextUtils.isEmpty(originUriFragment)) {
                // Same placeholder swap as in appendedParamsRequest; values are restored to '#'
                // before being stored, so the signed values match the rebuilt URL.
                String newUri = originalUrl.newBuilder().fragment(null).build().toString().replaceAll("#", PLACE_HOLDER);
                HttpUrl newHttpUrl = HttpUrl.get(newUri);
                Set<String> paramsNames = newHttpUrl.queryParameterNames();
                for (String paramsName : paramsNames) {
                    String paramsValue = newHttpUrl.queryParameter(paramsName);
                    newTreeMap.put(paramsName, paramsValue == null ? null : paramsValue.replace(PLACE_HOLDER, "#"));
                }
            } else {
                Set<String> paramsNames = originalUrl.queryParameterNames();
                for (String paramsName : paramsNames) {
                    String paramsValue = originalUrl.queryParameter(paramsName);
                    newTreeMap.put(paramsName, paramsValue);
                }
            }
        }
        return newTreeMap;
    }

    private TreeMap<String, String> getMultipartBodyParamsFromRequest(Request originalRequest) throws
            IOException {
        TreeMap<String, String> newTreeMap = new TreeMap<>();
        RequestBody originalRequestBody = originalRequest.body();
        // Only multipart bodies contribute here; other bodies are covered by ContentMD5 instead.
        if (!(originalRequestBody instanceof MultipartBody)) {
            return newTreeMap;
        }
        Buffer buffer = null;
        MultipartBody multiFormBody;
        multiFormBody = (MultipartBody) originalRequestBody;
        int partSize = multiFormBody.parts().size();
        for (int i = 0; i < partSize; i++) {
            // 只取非文件的表单字段
            try {
                String contentDisposition = multiFormBody.parts().get(i).headers().get("Content-Disposition");
                // Parts with a filename are skipped. Example: for form-data; name="uid" the index
                // of name=" plus 6 is the first letter, and the text up to the next quote gives
                // uid.
                if (!contentDisposition.contains("filename")) {
                    int pos = contentDisposition.indexOf("name=\"");
                    String paramsKey = contentDisposition.substring(pos + 6, contentDisposition.indexOf("\"", pos + 6));
                    buffer = new Buffer();
                    multiFormBody.parts().get(i).body().writeTo(buffer);
                    // The value is the part's body text decoded as UTF-8.
                    String paramsValue = buffer.readUtf8();
                    newTreeMap.put(paramsKey, paramsValue);
                }
            } catch (NullPointerException e) {
                // Parts missing a Content-Disposition header throw NullPointerException above and
                // are skipped.
                continue;
            } finally {
                if (buffer != null) {
                    buffer.close();
                }
            }
        }
        return newTreeMap;
    }

    /**
     * The header values every request carries, before the aspects and appendOrEditParam.
     */
    private static Map<String, String> newHeaderMap(String productId) {
        // A TreeMap iterates in key order, so the header string follows sorted keys.
        Map<String, String> headerMap = new TreeMap<>();
        headerMap.put(PRODUCT_ID, productId);
        headerMap.put("DeviceID", DeviceInfo2.getDeviceId());
        headerMap.put("OSVersion", DeviceInfo2.getOsVersion());
        headerMap.put("NetworkType", DeviceInfo2.getNetworkType());
        headerMap.put("AppVersion", ProjectHelper.getAppVersionName());
        headerMap.put("ChannelCode", ProjectHelper.getChannelCode());
        return headerMap;
    }

    /**
     * MD5 of the body text for bodies other than multipart; empty when there is no such body.
     */
    private static String contentMd5(Request request) throws IOException {
        RequestBody body = request.body();
        // Multipart bodies return empty here because their fields are signed one by one.
        if (body == null || body instanceof MultipartBody) {
            return "";
        }
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return Digest.hashBytes(buffer.readByteArray());
    }

    /**
     * MD5 of the sorted key=value pairs joined by '&', followed by the secret key.
     */
    private static String signature(TreeMap<String, String> params, String secretKey) {
        // A null secret key appends nothing.
        return Digest.md5(HeaderStringUtil.toHeaderString(false, params, false) + (secretKey == null ? "" : secretKey));
    }
}
