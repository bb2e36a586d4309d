package com.tech.android.analysis.sharjah.business.model;

import android.text.TextUtils;

import com.tech.android.analysis.sharjah.BBSharjahAnalysis;
import com.tech.android.analysis.sharjah.bean.SharjahAnalysisModuleConfigBuildBean;

import retrofit2.CallAdapter;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * description: 地址保存
 */
public class ApiBaseUrlHolder {
    /**
     * The models' APIs answer with RxJava 2 Observables; one shared factory, so the network
     * instance holds it once however many models are made.
     */
    protected static final CallAdapter.Factory RX_CALL_ADAPTER = RxJava2CallAdapterFactory.create();
    /**
     * base 地址
     */
    protected String baseUrl = "https://api.tracker.example/";

    /**
     * 初始化 构造函数
     */
    public ApiBaseUrlHolder() {
        // Runs in every subclass constructor, so a config change only reaches models created
        // afterwards.
        baseUrl = resolveBaseUrl(BBSharjahAnalysis.getAnalysisModuleConfigBuildBean());
    }

    /**
     * Falls back to the built-in host when there is no config bean, or its URL is empty or does
     * not start with "http".
     */
    private String resolveBaseUrl(SharjahAnalysisModuleConfigBuildBean configBuildBean) {
        if (configBuildBean != null) {
            String configuredBaseUrl = configBuildBean.getBaseHttpUrl();
            if (!TextUtils.isEmpty(configuredBaseUrl) && configuredBaseUrl.startsWith("http")) {
                return configuredBaseUrl;
            }
        }
        return "https://api.tracker.example/";
    }
}
