/*
 * Times each call in the chain and reports its outcome as a custom event under one fixed event id,
 * for URLs that pass the sampling checks. A successful proceed leads to reportResponse with the
 * status code and, for 2xx answers, the body length and latency. An exception leads to
 * reportFailure with its message and is then rethrown. Both report methods first ask isEnabled,
 * which defers to SamplingHelper, then drop the query and skip URLs matched by samplingRules.
 */
package com.tech.bbs.network.interceptor;

import android.text.TextUtils;

import com.tech.bbs.network.sampling.SamplingHelper;
import com.tech.bbs.network.sampling.SamplingPolicy;
import com.tech.bbs.network.sampling.StringMatcher;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 自定义事件统计
 */
public abstract class EventReportInterceptor implements Interceptor, SamplingPolicy {
    private static final String EVENT_ID = "E6F0304EB_F9F3_4731_86D8_51E93F53C1DB";

    /**
     * Holds the URL prefixes that are never reported; it is filled in the constructor.
     */
    private CopyOnWriteArrayList<StringMatcher> samplingRules = new CopyOnWriteArrayList<>();

    public EventReportInterceptor() {
        // The two built-in prefixes are always excluded; getMatchers adds more from SamplingHelper
        // when it returns a non-empty list.
        samplingRules.add(StringMatcher.ofPrefix("https://init-event.example/"));
        samplingRules.add(StringMatcher.ofPrefix("https://init-global-event.example/"));
        if (!(getMatchers() == null || getMatchers().isEmpty())) {
            samplingRules.addAll(getMatchers());
        }
    }

    @Override
    public boolean isEnabled() {
        return SamplingHelper.shouldSample(this);
    }

    @Override
    public List getMatchers() {
        return SamplingHelper.collectEntries(this);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        try {
            long startTime = System.nanoTime();

            Response response = chain.proceed(request);
            long endTime = System.nanoTime();
            // The nanoTime difference is truncated to whole milliseconds, e.g. 1,999,999 ns
            // becomes 1 ms.
            long latency = TimeUnit.NANOSECONDS.toMillis(endTime - startTime);
            reportResponse(request, response, latency);

            return response;
        } catch (Exception e) {
            reportFailure(request, e.getMessage());
            throw e;
        }
    }

    /**
     * 上报-失败
     *
     * @param request Request
     * @param errMsg  错误信息
     */
    private void reportFailure(Request request, String errMsg) {
        if (!isEnabled()) return;

        if (request == null
                || request.url() == null
                || request.url().url() == null) return;

        // Splitting on '?' keeps scheme, host and path only, so a path such as /feed?page=2 is
        // reported as /feed.
        String url = request.url().url().toString().split("\\?")[0];

        if (isExcluded(url)) return;

        Map<String, String> map = new HashMap<>();
        map.put("url", url);
        // The message may be null when the exception carries none.
        map.put("message", errMsg);

        report(map);
    }

    /**
     * 上报-响应
     *
     * @param request  Request
     * @param response Response
     * @param latency  请求耗时(单位：毫秒)
     */
    private void reportResponse(Request request, Response response, long latency) {
        if (!isEnabled()) return;

        if (request == null
                || request.url() == null
                || request.url().url() == null) return;

        String url = request.url().url().toString().split("\\?")[0];

        if (isExcluded(url)) return;

        Map<String, String> map = new HashMap<>();
        map.put("url", url);

        if (response != null) {
            // contentLength is -1 when the body length is unknown.
            String size = String.valueOf(response.body().contentLength());
            String code = String.valueOf(response.code());
            String message = "message is null";

            if (!TextUtils.isEmpty(response.message())) {
                message = response.message();
            }

            map.put("code", code);
            // Successful (2xx) responses carry size and latency; others carry the status message
            // instead, so latency is never reported for error codes.
            if (response.isSuccessful()) {
                map.put("size", size);
                map.put("latency", String.valueOf(latency));
            } else {
                map.put("message", message);
            }
        } else {
            map.put("message", "response is null");
        }

        report(map);
    }

    /**
     * 判断 URL：是否 被排除
     *
     * @param url 待判断的URL
     * @return true:被排除；false:没被排除；
     */
    private boolean isExcluded(String url) {
        for (int i = 0; i < samplingRules.size(); i++) {
            // A single matching rule is enough to exclude the URL.
            if (samplingRules.get(i).matches(url)) {
                return true;
            }
        }
        return false;
    }

    private void report(Map<String, String> map) {
        // All reports share EVENT_ID and differ only in the entries of their map.
        onEvent(EVENT_ID, map);
    }
}
