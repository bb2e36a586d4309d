/*
 * Declares the configuration service contract: setup through initModuleApp, language selection,
 * request variants that report through a ResultCallback typed by R, and getters for the parsed
 * configuration beans. BaseConfigAdapter implements it, leaving the request methods with empty
 * bodies and getConfig returning null, and fills the beans from parsed server data.
 */
package com.tech.android.config.library;

import com.tech.android.config.library.bean.BasicPackageInfoBean;
import com.tech.android.config.library.bean.CommentConfigBean;
import com.tech.android.config.library.bean.GrayReleaseConfigBean;
import com.tech.android.config.library.bean.PushConfigBean;
import com.tech.android.config.library.bean.ServerCommonBean;
import com.tech.android.config.library.bean.UpdateConfigBean;
import com.tech.android.config.library.bean.param.NestedProductParam;
import com.tech.android.config.library.interfaces.RequestResultListener;
import com.tech.android.config.library.interfaces.ResultCallback;
import com.tech.android.config.library.mode.PackageModes;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public interface ConfigService<R> {

    void setLang(String lang);

    /**
     * Each request overload ends in a ResultCallback<R>, so the implementing class fixes the
     * result type once through R.
     */
    void request(ResultCallback<R> resultCallback);

    void request(ResultCallback<R> resultCallback, String lang);

    void requestEnginePackage(NestedProductParam params, String lang, ResultCallback<R> resultCallback);

    void requestEnginePackage(NestedProductParam params, String packageVer, String lang,
                              boolean reportTarget, ResultCallback<R> resultCallback);

    void request(String statCode, ResultCallback<R> resultCallback);

    void request(String statCode, String customParam, ResultCallback<R> resultCallback);

    void request(String statCode,

                 String customParam, boolean saveConfig, ResultCallback<R> resultCallback);

    void request(String statCode, boolean saveConfig, ResultCallback<R> resultCallback);

    /**
     * Results map a key to a copy-on-write list of server entries, so callers can iterate a list
     * while another thread changes its contents.
     */
    Map<String, CopyOnWriteArrayList<ServerCommonBean>> getConfig();

    Map<String, CopyOnWriteArrayList<ServerCommonBean>> getConfig(String customParam);

    BasicPackageInfoBean getBasicPackageInfoBean();

    CommentConfigBean getCommentConfigBean();

    GrayReleaseConfigBean getGrayReleaseConfig();

    PushConfigBean getPushConfigBean();

    UpdateConfigBean getUpdateConfig();

    /**
     * The four-argument form serves callers without an isPad flag; BaseConfigAdapter forwards it
     * with isPad set to false.
     */
    void initModuleApp(@PackageModes.PackageType int packageType, String baseUrl, boolean isDebug, boolean configDataProcessSwitch);

    void initModuleApp(@PackageModes.PackageType int packageType, String baseUrl, boolean isDebug, boolean isPad, boolean configDataProcessSwitch);

    /**
     * BaseConfigAdapter holds only one listener, so a new call replaces the previous one.
     */
    void setRequestResultCallback(RequestResultListener resultListener);

    void setConfigDataProcessSwitch(boolean configDataProcessSwitch);

}
