/*
 * Extends IWeMedia with an app list. It opens apps and reports exposure and clicks by app id; it
 * shows, refreshes, clears and removes list entries; and it fetches current or default data
 * through IWeMediaGetDataCallback. exposureApp, clickApp and weMediaNext override IWeMedia
 * methods, so their signatures must stay in step with that interface.
 */
package com.quanevan.plugins.interfaces;

import com.tech.bbs.baseservice.bean.WeMediaData;
import com.tech.bbs.baseservice.plugins.wemedia.IWeMedia;
import com.tech.bbs.baseservice.plugins.wemedia.IWeMediaGetDataCallback;

import java.util.List;

public interface WeMediaPlugin extends IWeMedia {


    /**
     * 点击事件统一跳转
     */
    void openApp(String appId);

    /**
     * 曝光事件统计
     */
    @Override
    void exposureApp(String appId);

    /**
     * 点击事件统计
     */
    @Override
    void clickApp(String appId);

    /**
     * 清空列表缓存
     */
    void clearAppList();

    /**
     * 展示列表数据
     */
    void showAppList(List<WeMediaData> dataList);

    /**
     * 获取当前列表数据
     */
    void getMediaData(IWeMediaGetDataCallback callback);

    /**
     * 获取默认数据
     */
    void fetchFeatured(IWeMediaGetDataCallback callback);

    /**
     * 刷新列表数据
     */
    void refreshAppList();

    /**
     * 移除游戏列表
     */
    void removeApp(String appId);

    /**
     * 弹框 点击按钮统一跳转
     *
     */
    @Override
    void weMediaNext(WeMediaData data);

}
