/*
 * Supplies the shop's account view for a Google Play user: purchased SKUs, purchased module IDs,
 * and payment and membership state. A process-wide singleton keeps a list of extra module IDs that
 * addModule appends to and clearAddedModules empties. Both purchase queries start from that list
 * and then append what PurchaseManager reports, so the added modules come first in their results.
 * Login is reported as true unconditionally.
 */
package com.quanevan.plugin.shop.impl;

import com.quanevan.bean.OwnPurchaseBean;
import com.quanevan.helper.BBPayHelper;
import com.quanevan.managers.PurchaseManager;
import com.quanevan.plugin.shop.manager.GameWorldModuleCache;
import com.tech.bbs.base.proxy.JsonUtil;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.eshop.data.account.AccountDataHelper;
import com.tech.bbs.eshop.data.account.AccountDataSource;
import com.tech.bbs.overseas.account.base.AccountManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc Google 账号数据源实现
 */
public class GoogleAccountDataSource implements AccountDataSource {
    private static final String LOG_TAG = "GoogleAccountDataSourceRepository";
    private static volatile GoogleAccountDataSource instance;
    /**
     * Grows with each addModule call and is not de-duplicated; only clearAddedModules empties it.
     * It is a plain ArrayList with no locking.
     */
    private final List<String> addedModules = new ArrayList<>();

    private GoogleAccountDataSource() {
    }

    public static GoogleAccountDataSource getInstance() {
        if (instance == null) {
            synchronized (GoogleAccountDataSource.class) {
                if (instance == null) {
                    instance = new GoogleAccountDataSource();
                }
            }
        }
        return instance;
    }

    /**
     * 清除已添加的模块列表
     */
    public void clearAddedModules() {
        try {
            addedModules.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addModule(List<String> moduleList) {
        try {
            // A null moduleList throws here and the catch swallows it, leaving the list unchanged.
            addedModules.addAll(moduleList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<String> getPurchasedList() {
        List<String> result = new ArrayList<>();
        try {
            result.addAll(addedModules);
            // Each merged purchase adds its SKU after the added modules, so the same entry can
            // appear twice. The log line runs only when PurchaseManager returns a list.
            List<OwnPurchaseBean> purchases = PurchaseManager.INSTANCE.mergeOwnPurchases(true);
            if (purchases != null) {
                for (OwnPurchaseBean purchase : purchases) {
                    result.add(purchase.getSku());
                }
                LogUtil.d(LOG_TAG, "getPurchasedList: " + JsonUtil.toJson(result));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public List<String> getPurchasedModule() {
        List<String> result = new ArrayList<>();
        try {
            result.addAll(addedModules);
            // Unlike getPurchasedList, this reads getOwnPurchases rather than the merged list. It
            // collects module IDs instead of SKUs and skips purchases that have no module list.
            List<OwnPurchaseBean> purchases = PurchaseManager.INSTANCE.getOwnPurchases();
            if (purchases != null) {
                for (OwnPurchaseBean purchase : purchases) {
                    if (purchase.getModuleIDList() != null) {
                        result.addAll(purchase.getModuleIDList());
                    }
                }
                // Cached game-world modules are appended only when the purchase list is non-null;
                // on null the result holds just the added modules.
                LogUtil.d(LOG_TAG, "getPurchasedModule: " + JsonUtil.toJson(result));
                // 添加缓存的游戏世界模块
                result.addAll(GameWorldModuleCache.getInstance().getModules());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean hasPay() {
        // Counts as paid for a current member and also for an expired one.
        return AccountManager.getData().isMembers() || AccountManager.getData().isMembersOverdue();
    }

    @Override
    public boolean isLogin() {
        // Google 用户默认已登录
        return true;
    }

    @Override
    public boolean isVip() {
        return BBPayHelper.isMembers();
    }

    @Override
    public void removeModule() {
        AccountDataHelper.removeModuleFrom(this);
    }

}
