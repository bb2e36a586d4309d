/*
 * Decides whether a one-time new label is shown, combining a JSON record kept in SpUtil with a
 * server switch and config id from ConfigManager. loadFromStorage fills showTagBean from storage,
 * and checkConfig then keeps it or replaces it with a fresh unshown record when the switch is on
 * and no record exists or the config id differs. shouldShow reads that record, and markShown
 * writes it back as shown. loadFromStorage should run before checkConfig, because checkConfig
 * compares against whatever record is in memory at that moment.
 */
package com.quanevan.plugin.welcomeview.bean;

import android.text.TextUtils;

import com.quanevan.utils.SpUtil;
import com.tech.bbs.base.proxy.JsonUtil;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.baseservice.impl.ConfigManager;

/**
 * 新功能显示标签的管理类
 * 1.本地没数据，直接创建数据
 * 2.有数据就对比configId，没变化不处理，有变化重新创建数据
 * 3.调用markShown时，才把"已经展示"修改为true并保存
 */
public abstract class ShowTagManager {
    /**
     * 标签的bean，具体模型对象
     *
     */
    private ShowTagBean showTagBean;
    /**
     * Config id read in checkConfig; it stays 0 until the switch is found on.
     */
    private int configId;

    /**
     * 创建新的标签数据，并记录当前configId。
     */
    private void createShowTag() {
        log("createNewShowTagBean");
        // A record made here lives only in memory; it reaches storage only when markShown saves
        // it.
        showTagBean = new ShowTagBean();
        showTagBean.setConfigId(configId);
    }

    /**
     * 对比本地保存的数据
     */
    private void compareConfigId(ShowTagBean showTagBean) {
        log("本地存在数据，对比数据逻辑");
        //对比configId，没变化不处理，有变化重新创建数据
        if (configId != showTagBean.getConfigId()){
            createShowTag();
        }
    }

    /**
     * 日志公共方法
     *
     */
    private void log(String text){
        LogUtil.i(getLogTag(), text);
    }

    /**
     * 从本地存储读取标签数据
     *
     */
    public void loadFromStorage() {
        String json = SpUtil.getString(getSpKey(), "");
        // An empty or missing entry leaves showTagBean as it was, which is null on a fresh
        // instance.
        if (TextUtils.isEmpty(json)) {
            log("本地无数据");
        } else {
            showTagBean = JsonUtil.fromJson(json, ShowTagBean.class);
            if (showTagBean == null){
                log("showTagBean == null");
            } else {
                log("存在数据：" + json);
            }
        }
    }


    /**
     * 判断数据是否已经显示过（是否显示标签）
     *
     */
    public boolean shouldShow() {
        // No record, including when the switch is off and nothing was stored, means the label is
        // not shown.
        if (showTagBean == null) {
            log("isShow = false");
            return false;
        }

        log("isShow:" + !showTagBean.isAlreadyShow());
        return !showTagBean.isAlreadyShow();
    }

    /**
     * 标记为已显示并保存
     *
     */
    public void markShown() {
        log("saveShow");
        // Nothing is written when there is no record or it is already shown, so repeated calls
        // save only once.
        if (showTagBean == null || showTagBean.isAlreadyShow()) {
            log("saveShow stop");
            return;
        }
        showTagBean.setAlreadyShow(true);
        SpUtil.putString(getSpKey(), JsonUtil.toJson(showTagBean));
        log("saveShow end");
    }

    /**
     * 检查显示标签状态
     * 过程：
     * 1.本地没数据，直接创建数据
     * 2.有数据就对比，没变化不处理，有变化重新创建数据
     *
     */
    public void checkConfig() {
        //获取后台配置的开关状态。
        boolean isConfigShowTag = ConfigManager.getInstance().getConfig(
                getSpKey()
                , getConfigKey()
                , false
        );

        if (!isConfigShowTag) {
            log("后台配置不展示,不走接下来逻辑。");
            return;
        }

        configId = ConfigManager.getInstance().getConfigId(getSpKey());
        log("configId:" + configId);

        if (showTagBean != null) {
            log("存在数据");
            //判断configId，有变化处理。（当configId变化，重新创建数据）
            compareConfigId(showTagBean);
        } else {
            //本地没有数据，直接创建数据。
            handleNoLocalData();
        }

    }

    /**
     * 没有本地数据，重新赋值
     *
     */
    private void handleNoLocalData() {
        log("本地空数据逻辑");
        createShowTag();
    }

    abstract String getSpKey();

    abstract String getConfigKey();

    abstract String getLogTag();
}
