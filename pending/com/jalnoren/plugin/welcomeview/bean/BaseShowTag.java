/*
 * Tracks whether a "new" badge on an entry has already been shown once, storing the state as JSON
 * in shared preferences under the subclass's config key. init() loads any saved ShowTagBean.
 * update() then reads the server switch and config id. If a loaded bean has the same config id it
 * is kept; otherwise a fresh, not-yet-shown bean is created. isShow() is true only when a bean
 * exists and is not marked shown, and saveShow() marks it shown and writes it back, so init() must
 * run before update() for a stored "shown" state to count.
 */
package com.jalnoren.plugin.welcomeview.bean;

import android.text.TextUtils;

import com.jalnoren.utils.SpUtil;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;

/**
 * 类描述: 用于控制入口标签的显示是否只显示一次
 */
public abstract class BaseShowTag {
    private ShowTagBean showTagBean;
    /**
     * Set by update() and 0 until then; each newly created bean is stamped with it so a later id
     * change can reset the shown flag.
     */
    private int curConfigId;

    abstract String getLogTag();

    abstract String getConfigKey();

    abstract String getConfigParamsKey();

    private void createNewShowTagBean() {
        showLog("createNewShowTagBean");
        showTagBean = new ShowTagBean();
        showTagBean.setConfigId(curConfigId);
    }

    private void emptyLocalDataLogic() {
        showLog("本地空数据逻辑");
        createNewShowTagBean();
    }

    private void existLocalDataLogic(ShowTagBean showTagBean) {
        showLog("本地存在数据，对比数据逻辑");
        // A mismatch, e.g. stored id 3 against current id 4, drops the stored shown state for a
        // fresh bean; a match keeps the bean as loaded.
        if (curConfigId != showTagBean.getConfigId()) {
            createNewShowTagBean();
        }
    }

    private void showLog(String log) {
        LogUtil.i(getLogTag(), log);
    }

    public void init() {
        String data = SpUtil.getString(getConfigKey(), "");
        if (TextUtils.isEmpty(data)) {
            showLog("本地无数据");
            return;
        }
        // The fromJson result is null-checked on the next line, and in that case isShow() stays
        // false until update() creates a bean.
        showTagBean = JsonUtil.fromJson(data, ShowTagBean.class);
        if (showTagBean == null) {
            showLog("showTagBean == null");
            return;
        }
        showLog("存在数据：" + data);
    }

    public boolean isShow() {
        if (showTagBean == null) {
            showLog("isShow = false");
            return false;
        }
        boolean isShow = !showTagBean.isAlreadyShow();
        showLog("isShow:" + isShow);
        return isShow;
    }

    public void saveShow() {
        showLog("saveShow");
        // Writes at most once per bean: with no bean, or one already marked shown, storage is left
        // untouched.
        if (showTagBean == null || showTagBean.isAlreadyShow()) {
            showLog("saveShow stop");
            return;
        }
        showTagBean.setAlreadyShow(true);
        SpUtil.putString(getConfigKey(), JsonUtil.toJson(showTagBean));
        showLog("saveShow end");
    }

    public void update() {
        // false is the default when the key is missing; when the switch is off, curConfigId and
        // any loaded bean are left as they were.
        if (!ConfigManager.getInstance().getConfig(getConfigKey(), getConfigParamsKey(), false)) {
            showLog("后台配置不展示,不走接下来逻辑。");
            return;
        }

        curConfigId = ConfigManager.getInstance().getConfigId(getConfigKey());
        showLog("configId:" + curConfigId);
        if (showTagBean != null) {
            showLog("存在数据");
            existLocalDataLogic(showTagBean);
        } else {
            // The new bean lives only in memory until saveShow() persists it.
            emptyLocalDataLogic();
        }
    }
}
