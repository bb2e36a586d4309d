/*
 * Loads a pre-request description from a bundled JSON asset and runs it on a background thread so
 * its response can be read later. startPreRequest parses the asset into a bean and drops it when
 * the bean reports an error. Otherwise it prepares the bean's parameters and observer, then calls
 * doPreRequest. getCacheResponse returns the bean's cached response, or an empty string while no
 * bean is stored.
 */
package com.quanevan.managers;

import androidx.annotation.StringDef;

import com.quanevan.app.App;
import com.quanevan.bean.PreRequestBean;
import com.tech.bbs.base.proxy.JsonUtil;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.base.proxy.ThreadManager;
import com.tech.bbs.utils.AssetsUtil;

public class PreRequestManager {
    private static final String PAGE_SETTING_PATH = "gameConfig/pageSetting.json";
    private PreRequestBean preRequestBean;
    private static final String TAG = "PreRequestManager";

    private static PreRequestManager instance;

    /**
     * Lazily created on the first call, with no locking.
     */
    public static PreRequestManager getInstance() {
        if (instance == null) {
            instance = new PreRequestManager();
        }

        return instance;
    }

    private PreRequestBean loadLocalBean() {
        if (AssetsUtil.checkFileExist(App.getInstance(), PAGE_SETTING_PATH)) {
            String json = AssetsUtil.getAssetsString(App.getInstance(), PAGE_SETTING_PATH);
            log("本地文件数据：" + json);
            // Validity is decided by the bean's own checkIsError; an invalid file yields null, and
            // no request is made.
            final PreRequestBean bean = JsonUtil.fromJson(json, PreRequestBean.class);

            if (bean.checkIsError()) {
                log("预请求数据信息有误。");
                return null;
            }

            // Both preparation steps run before the bean is returned, so doPreRequest only ever
            // receives a prepared bean.
            bean.setParamsMapLogic();

            bean.createRequestObserver();
            return bean;
        } else {
            log("本地文件不存在");
        }

        return null;
    }

    public String getCacheResponse() {
        if (preRequestBean == null) {
            return "";
        }
        return preRequestBean.getCacheResponse();
    }

    public void startPreRequest() {
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {

                // Assigned on the worker thread; until then, or when loading fails,
                // getCacheResponse returns an empty string.
                preRequestBean = loadLocalBean();

                if (preRequestBean == null) {
                    log("预请求数据对象为空。不执行接下来操作");
                    return;
                }

                preRequestBean.doPreRequest();
            }
        });
    }

    public void log(String msg) {
        LogUtil.i(TAG, msg);
    }

    //定义注解
    @StringDef({HttpMethod.GET, HttpMethod.POST})
    public @interface HttpMethod {
        String GET = "GET";
        String POST = "POST";
    }
}
