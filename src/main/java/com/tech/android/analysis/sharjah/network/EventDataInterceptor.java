/*
 * Passes every request on unchanged, but first checks whether its URL contains
 * "ActionData/EventData"; on a match it logs the request and records the "z012" event through
 * UmengAssistHelper. Any exception from that check is printed and swallowed.
 */
package com.tech.android.analysis.sharjah.network;

import android.text.TextUtils;

import com.tech.android.analysis.helper.UmengAssistHelper;
import com.tech.android.base.util.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * <br> Describe: Sharjah - 后端依赖相关的拦截器.
 */
public class EventDataInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        try{
            String requestUrl = originalRequest.url().toString();
            if (!TextUtils.isEmpty(requestUrl) && requestUrl.contains("ActionData/EventData")){
                LogUtils.logFormatted("test","用户数据上报网络请求");
                UmengAssistHelper.eventPot("z012");
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // The original request is forwarded even when the URL check or its side effects failed.
        return chain.proceed(originalRequest);
    }
}
