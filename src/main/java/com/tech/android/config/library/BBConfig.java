/*
 * Exposes the config module as a lazily created singleton that registers itself with ModuleManager
 * under the name "config". It forwards config queries, requests and settings to adapters held in
 * static volatile fields. initModuleApp must run first: it installs a GlobalConfigV2Loader as the
 * main adapter if none exists, and a NestedProductConfigLoader for nested product config. Until
 * then the getters return null, and requests and setters do nothing. The SDK setting
 * isEnginePackageEnabled decides whether reads and requests go to the nested product adapter,
 * keyed by the business product id, or to the main adapter.
 */
package com.tech.android.config.library;

import com.tech.android.base.BaseModule;
import com.tech.android.base.ModuleException;
import com.tech.android.base.ModuleManager;
import com.tech.android.config.library.adapter.BaseConfigAdapter;
import com.tech.android.config.library.bean.BasicPackageInfoBean;
import com.tech.android.config.library.bean.CommentConfigBean;
import com.tech.android.config.library.bean.GrayReleaseConfigBean;
import com.tech.android.config.library.bean.PushConfigBean;
import com.tech.android.config.library.bean.ServerCommonBean;
import com.tech.android.config.library.bean.UpdateConfigBean;
import com.tech.android.config.library.bean.param.NestedProductParam;
import com.tech.android.config.library.bean.report.IReportBean;
import com.tech.android.config.library.interfaces.RequestResultListener;
import com.tech.android.config.library.interfaces.ResultCallback;
import com.tech.android.config.library.report.ConfigReporter;
import com.tech.android.config.library.report.ReportSink;
import com.tech.bbs.network.bean.AppConfig2;
import com.tech.bbs.network.util.ProjectHelper;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 描述：全局配置
 */
public class BBConfig extends BaseModule implements ConfigService<Map<String,
        CopyOnWriteArrayList<ServerCommonBean>>>, ReportSink {

    private static volatile BBConfig instance;//保证class对象的唯一性
    /**
     * Main adapter, shared by every caller of the singleton because it is static. Whichever of
     * initImpl or initV2Impl runs first fills it, since both keep an existing value.
     */
    private static volatile BaseConfigAdapter mImpl;//接口管理类
    /**
     * Nested product adapter; only initV2Impl sets it, and it serves the engine package paths.
     */
    private static volatile BaseConfigAdapter mEnginePackageImpl;//接口管理类
    /**
     * Report forwarder, created on first use by initReportImpl.
     */
    private static volatile ReportSink mReportImpl;//接口管理类

    private BBConfig() {
        super(ModuleManager.getAppContext());
    }

    /**
     * The volatile field lets the unlocked first check see a fully built instance, and the lock
     * keeps two threads from creating two. Registration runs inside the lock; a ModuleException
     * there is only printed, and the instance is still returned.
     */
    public static BBConfig getInstance() {
        if (instance == null) {
            synchronized (BBConfig.class) {//同步锁 防止多线程重复创建
                if (instance == null) {
                    instance = new BBConfig();
                }
                try {
                    ModuleManager.addModule(instance.getModuleName(), instance);
                } catch (ModuleException e) {
                    e.printStackTrace();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化接口请求工具
     **/
    private BaseConfigAdapter initImpl() {
        // Creates the server adapter only when no main adapter exists, so it never replaces one
        // set by initV2Impl.
        if (mImpl == null) {
            mImpl = new ServerConfigAdapter();
        }
        return mImpl;
    }


    /**
     * 初始化上报工具
     **/
    private ReportSink initReportImpl() {
        if (mReportImpl == null) {
            mReportImpl = new ConfigReporter();
        }
        return mReportImpl;
    }


    /**
     * 初始化接口请求工具
     **/
    private BaseConfigAdapter initV2Impl() {
        // Each adapter is checked on its own, so the nested adapter is created even when a main
        // adapter already exists.
        if (mImpl == null) {
            mImpl = new GlobalConfigV2Loader();
        }
        if (mEnginePackageImpl == null) {
            mEnginePackageImpl = new NestedProductConfigLoader();
        }
        return mImpl;
    }

    @Override
    public String desc() {
        return "config全局接口";
    }

    @Override
    public BasicPackageInfoBean getBasicPackageInfoBean() {
        if (mImpl != null)
            return mImpl.getBasicPackageInfoBean();
        return null;
    }

    @Override
    public CommentConfigBean getCommentConfigBean() {
        if (mImpl != null) {
            return mImpl.getCommentConfigBean();
        }
        return null;
    }


    @Override
    public Map<String, CopyOnWriteArrayList<ServerCommonBean>> getConfig() {
        // Example: with the flag on and business product id 42, this returns the nested adapter's
        // map for "42"; with the flag off it returns the main adapter's map. Both paths yield null
        // before initModuleApp.
        if (AppConfig2.SdkSettings.isEnginePackageEnabled()) {
            if (mEnginePackageImpl != null) {
                return mEnginePackageImpl.getConfig(String.valueOf(ProjectHelper.getBusinessProductId()));
            }
        } else {
            if (mImpl != null) {
                return mImpl.getConfig();
            }
        }
        return null;
    }

    @Override
    public GrayReleaseConfigBean getGrayReleaseConfig() {
        if (mImpl != null) {
            return mImpl.getGrayReleaseConfig();
        }
        return null;
    }

    @Override
    public Object getIModuleImpl() {
        return this;
    }

    @Override
    public String getModuleName() {
        return "config";
    }

    @Override
    public int getModuleVersion() {
        return 10000;
    }

    @Override
    public PushConfigBean getPushConfigBean() {
        if (mImpl != null) {
            return mImpl.getPushConfigBean();
        }
        return null;
    }

    @Override
    public UpdateConfigBean getUpdateConfig() {
        if (mImpl != null) {
            return mImpl.getUpdateConfig();
        }
        return null;
    }


    @Override
    public void initModuleApp(int baseURL, String key, boolean debugMode, boolean testMode) {
        // initV2Impl makes sure the adapters exist before the main adapter receives these
        // settings; this method does not pass them to the nested adapter.
        initV2Impl();
        if (mImpl != null) {
            mImpl.initModuleApp(baseURL, key, debugMode, testMode);
        }
    }

    @Override
    public void initModuleApp(int baseURL, String key, boolean debugMode, boolean testMode, boolean extraMode) {
        initV2Impl();
        if (mImpl != null) {
            mImpl.initModuleApp(baseURL, key, debugMode, testMode, extraMode);
        }
    }

    @Override
    public String[] listDependencies() {
        return null;
    }

    @Override
    public void release() {

    }

    @Override
    public void reportSystem(IReportBean bean) {
        // The reporter is created here on first use, so reporting does not depend on
        // initModuleApp.
        initReportImpl();
        mReportImpl.reportSystem(bean);
    }

    @Override
    public void reportSystemConfigByClick(String id) {
        initReportImpl();
        mReportImpl.reportSystemConfigByClick(id);
    }

    @Override
    public void reportSystemConfigByShow(String id) {
        initReportImpl();
        mReportImpl.reportSystemConfigByShow(id);
    }

    @Override
    public void request(ResultCallback<Map<String, CopyOnWriteArrayList<ServerCommonBean>>> callBack) {
        // Request overloads without a product parameter funnel into the four-argument request,
        // defaulting to a null key, a null language and no forced refresh.
        request(null, null, false, callBack);
    }

    @Override
    public void requestEnginePackage(NestedProductParam params, String lang, ResultCallback<Map<String, CopyOnWriteArrayList<ServerCommonBean>>> callBack) {
        requestEnginePackage(params, null, lang, false, callBack);
    }

    @Override
    public void setConfigDataProcessSwitch(boolean dataProcessSwitch) {
        // Setters reach only the main adapter and are dropped silently before initModuleApp.
        if (mImpl != null) {
            mImpl.setConfigDataProcessSwitch(dataProcessSwitch);
        }
    }

    @Override
    public void setLang(String lang) {
        if (mImpl != null) {
            mImpl.setLang(lang);
        }
    }

    @Override
    public void setRequestResultCallback(RequestResultListener callback) {
        if (mImpl != null) {
            mImpl.setRequestResultCallback(callback);
        }
    }

    @Override
    public void request(ResultCallback<Map<String, CopyOnWriteArrayList<ServerCommonBean>>> callBack, String lang) {
        request(null, lang, false, callBack);
    }

    @Override
    public void requestEnginePackage(NestedProductParam params, String configKey, String lang, boolean forceRefresh, ResultCallback<Map<String, CopyOnWriteArrayList<ServerCommonBean>>> callBack) {
        // With no nested adapter this does nothing and never calls back.
        if (mEnginePackageImpl != null) {
            mEnginePackageImpl.requestEnginePackage(params, configKey, lang, forceRefresh, callBack);
        }
    }

    @Override
    public void request(String configKey, ResultCallback<Map<String, CopyOnWriteArrayList<ServerCommonBean>>> callBack) {
        request(configKey, null, false, callBack);
    }


    @Override
    public void request(String configKey, boolean forceRefresh, ResultCallback<Map<String, CopyOnWriteArrayList<ServerCommonBean>>> callBack) {
        request(configKey, null, forceRefresh, callBack);
    }

    @Override
    public void request(String configKey, String lang, ResultCallback<Map<String, CopyOnWriteArrayList<ServerCommonBean>>> callBack) {
        request(configKey, lang, false, callBack);
    }

    @Override
    public Map<String, CopyOnWriteArrayList<ServerCommonBean>> getConfig(String productId) {
        // Reads the nested adapter directly, whatever the engine package flag says.
        if (mEnginePackageImpl != null) {
            return mEnginePackageImpl.getConfig(productId);
        }
        return null;
    }

    @Override
    public void request(String configKey, String lang, boolean forceRefresh, ResultCallback<Map<String, CopyOnWriteArrayList<ServerCommonBean>>> callBack) {
        // Example: with the flag on and product id 42, a request for key "home" becomes a nested
        // product request built from "42", keeping the key, language and refresh flag. With the
        // flag off, the main adapter gets the call unchanged.
        if (AppConfig2.SdkSettings.isEnginePackageEnabled()) {
            requestEnginePackage(NestedProductParam.build(String.valueOf(ProjectHelper.getBusinessProductId())),
                    configKey, lang, forceRefresh, callBack);
        } else {
            if (mImpl != null) {
                mImpl.request(configKey, lang, forceRefresh, callBack);
            }
        }
    }


}
