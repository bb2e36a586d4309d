/*
 * Process-wide account source created lazily with double-checked locking. It answers yes to the
 * login, payment and VIP checks and reports no purchased modules.
 */
package com.tech.bbs.eshop.data.account;

import java.util.ArrayList;
import java.util.List;

public class AccountDataSourceImpl implements AccountDataSource {
    /**
     * volatile lets the unsynchronized first null check see a fully built instance.
     */
    public static volatile AccountDataSourceImpl instance;

    public static AccountDataSourceImpl getInstance() {
        if (instance == null) {
            synchronized (AccountDataSourceImpl.class) {
                if (instance == null) {
                    instance = new AccountDataSourceImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Module ids collected by addModule. The list is public and shared by every caller of the
     * singleton.
     */
    public final List<String> modules = new ArrayList<>();

    @Override
    public boolean isLogin() {
        return true;
    }

    @Override
    public boolean hasPay() {
        return true;
    }

    @Override
    public boolean isVip() {
        return true;
    }

    @Override
    public List<String> getPurchasedModule() {
        return getPurchasedList();
    }

    @Override
    public List<String> getPurchasedList() {
        return new ArrayList<>();
    }

    /**
     * A null list makes addAll throw. That is caught and printed, so nothing is added.
     */
    @Override
    public void addModule(List<String> moduleList) {
        try {
            modules.addAll(moduleList);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void removeModule() {
        AccountDataHelper.removeModuleFrom(this);
    }
}
