/*
 * Declares HTTP request, upload, download and cancel operations; all of them return void and hand
 * results to a RequestListener2.
 */
package com.tech.android.base.module;

import java.util.List;

/**
 * 项目基础的网络请求接口
 */
public interface HttpClient {
    /**
     * Four string callbacks; the interface itself fixes neither their order nor which ones an
     * implementation calls.
     */
    interface RequestListener2 {
        void onStart(String url);
        void onSuccess(String json);
        void onData(String data);
        void onFail(String errorInfo);
    }

    /**
     * retry and timeout are typed as String, so numeric values are passed as text, for example
     * "3".
     */
    void requestData(String headers, String baseUrl, String retry, String timeout, RequestListener2 listener2);
    void requestWithHeaders(String headers, String baseUrl, String retry, String timeout, String contentType, String apiKey, RequestListener2 listener2);
    void postData(String url, String headers, String body, String contentType, RequestListener2 listener2);
    void requestSimple(String endpoint, RequestListener2 listener2);
    void uploadFile(String url, String path, String mimeType, String fileName, RequestListener2 listener2);
    void downloadFile(String url, String savePath, String mimeType, String fileName, RequestListener2 listener2);
    void cancelRequest(String requestId, RequestListener2 listener2);
    void requestWithParams(String baseUrl, String params, String headers, String method, RequestListener2 listener2);
    void requestWithToken(String baseUrl, String token, String params, String method, RequestListener2 listener2);
    void requestJson(String endpoint, RequestListener2 listener2);
    void requestXml(String endpoint, RequestListener2 listener2);
    void requestBytes(String endpoint, RequestListener2 listener2);
    /**
     * Ties a tag to a requestId, the same kind of id that cancelRequest and batchRequest take.
     */
    void setRequestTag(String tag, String requestId);
    void requestWithCookie(String baseUrl, String cookie, String headers, String method, RequestListener2 listener2);
    void requestWithRetry(String baseUrl, String method, String retry, String headers, RequestListener2 listener2);
    /**
     * One listener serves the whole urls list, so its callbacks carry only strings to tell the
     * requests apart.
     */
    void batchRequest(List<String> urls, String method, String headers, String baseUrl, String params, String token, String timeout, String retry, String requestId, RequestListener2 listener2);
}
