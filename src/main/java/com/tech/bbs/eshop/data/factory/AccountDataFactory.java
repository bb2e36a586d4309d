/*
 * Process-wide holder for the account data source. create returns the registered source, or on
 * first use builds and caches a default. The default reports logged out, unpaid and non-VIP, and
 * passes module changes to AccountDataHelper. Calling register later swaps what every following
 * create returns.
 */
package com.tech.bbs.eshop.data.factory;

import com.tech.bbs.eshop.data.account.AccountDataHelper;
import com.tech.bbs.eshop.data.account.AccountDataSource;

import java.util.ArrayList;
import java.util.List;

public class AccountDataFactory implements IFactory<AccountDataSource> {

    private AccountDataFactory() {
    }

    private static volatile AccountDataFactory instance = null;

    public static AccountDataFactory get() {
        if (instance == null) {
            synchronized (AccountDataFactory.class) {
                if (instance == null) {
                    instance = new AccountDataFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Shared cache behind create and register. Registering null makes the next create build a
     * fresh default.
     */
    private AccountDataSource dataSource;

    @Override
    public AccountDataSource create() {
        if (dataSource == null) {
            dataSource = new AccountDataSource() {
                @Override
                public boolean isLogin() {
                    return false;
                }

                @Override
                public boolean hasPay() {
                    return false;
                }

                @Override
                public boolean isVip() {
                    return false;
                }

                @Override
                public List<String> getPurchasedModule() {
                    // Unlike getPurchasedList, this returns null rather than an empty list.
                    return null;
                }

                @Override
                public List<String> getPurchasedList() {
                    return new ArrayList<>();
                }

                @Override
                public void addModule(List modules) {
                    AccountDataHelper.addModuleTo(this, modules);
                }

                @Override
                public void removeModule() {
                    AccountDataHelper.removeModuleFrom(this);
                }
            };
        }
        return dataSource;
    }

    @Override
    public void register(AccountDataSource accountDataSource) {
        this.dataSource = accountDataSource;
    }
}
