/*
 * Gathers login state, membership state and purchased module IDs from AccountManager behind one
 * lazily created shared instance. The purchased list merges module IDs from the account's VIP
 * goods orders with IDs recorded locally through addModule. Both sources are reported only while
 * the user is logged in. addModule and removeModule first run the interface's default behaviour
 * and only then update the local list, so a failure in the default leaves the local list
 * unchanged.
 */
package com.ralbetec.jalnoren.eshop.data.account;

import com.ralbetec.jalnoren.account.base.AccountManager;
import com.ralbetec.jalnoren.account.base.bean.InAppOrderBean;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.eshop.utils.EshopLogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 将账号相关操作统一进一个地方
 */
public class AccountDataRepository implements AccountDataSource {

    private static final String TAG = "AccountDataRepository";

    /**
     * volatile is needed for the double-checked locking in get(), so other threads never see a
     * partly built instance.
     */
    private static volatile AccountDataRepository instance;

    /**
     * Held only in memory for this instance; filled by addModule and emptied by removeModule.
     */
    private List<String> localPurchasedList = new ArrayList<>();

    private AccountDataRepository() {

    }

    /**
     * The outer check skips locking once the instance exists; the inner check stops two threads
     * that both saw null from creating two instances.
     */
    public static AccountDataRepository get() {
        if (instance == null) {
            synchronized (AccountDataRepository.class) {
                if (instance == null) {
                    instance = new AccountDataRepository();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean isVip() {
        return AccountManager.getMemberData().isMembers();
    }

    @Override
    public List<String> getPurchasedList() {
        // A new list is built on every call and is empty when logged out; duplicates are kept, so
        // a module present in both an order and the local list appears twice.
        final List<String> purchasedList = new ArrayList<>();
        // 登录拥有的所有模块
        if (isLogin()) {
            List<InAppOrderBean> vipGoodsList = AccountManager.getInAppOrderData().getVipGoodsList();
            if (vipGoodsList != null) {
                for (InAppOrderBean bean : vipGoodsList) {
                    if (bean.getModuleIDList()!=null) {
                        purchasedList.addAll(bean.getModuleIDList());
                    }
                }
            }
            // 本地购买的模块
            try {
                purchasedList.addAll(localPurchasedList);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        EshopLogUtil.d(TAG, JsonUtil.toJson(purchasedList));
        return purchasedList;
    }

    @Override
    public boolean isLogin() {
        return AccountManager.getUserData().isLogin();
    }

    @Override
    public boolean hasPay() {
        // True for current members and also for members whose membership has lapsed.
        return AccountManager.getMemberData().isMembers() || AccountManager.getMemberData().isMembersOverdue();
    }

    @Override
    public List<String> getPurchasedModule() {
        return getPurchasedList();
    }

    @Override
    public void addModule(List<String> linkedList) {
        try {
            AccountDataSource.super.addModule(linkedList);
            // 记录本地购买的模块
            localPurchasedList.addAll(linkedList);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void removeModule() {
        try {
            AccountDataSource.super.removeModule();
            // 清除本地购买的模块
            localPurchasedList.clear();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
