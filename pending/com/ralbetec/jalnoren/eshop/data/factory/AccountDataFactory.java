/*
 * Hands out a single shared AccountDataSource through a lazily created process-wide factory.
 * create returns whatever register last stored, or on first need builds a default account that
 * reports not VIP, not logged in and not paid, and hands module changes to AccountHelper.
 */
package com.ralbetec.jalnoren.eshop.data.factory;

import com.ralbetec.jalnoren.eshop.data.account.AccountDataSource;
import com.ralbetec.jalnoren.eshop.data.account.AccountHelper;

import java.util.ArrayList;
import java.util.List;

public class AccountDataFactory implements IFactory<AccountDataSource> {
    /**
     * Must stay volatile so the double-checked locking in get never exposes a half-built instance
     * to another thread.
     */
    private volatile static AccountDataFactory instance;

    private AccountDataFactory() {

    }

    private AccountDataSource dataSource;

    public static AccountDataFactory get() {
        if (instance == null) {
            synchronized (AccountDataFactory.class) {
                // Second check inside the lock stops two threads that both saw null from each
                // building an instance.
                if (instance == null) {
                    instance = new AccountDataFactory();
                }
            }
        }

        return instance;
    }

    @Override
    public AccountDataSource create() {
        // A registered source wins here; register(null) makes the next call build a fresh default
        // again.
        if (dataSource == null) {
            dataSource = new AccountDataSource() {
                @Override
                public boolean isVip() {
                    return false;
                }

                @Override
                public boolean isLogin() {
                    return false;
                }

                @Override
                public List<String> getPurchasedList() {
                    // A new empty list per call, so a caller that changes it cannot affect later
                    // results.
                    return new ArrayList<>();
                }


                @Override
                public boolean hasPay() {
                    return false;
                }

                @Override
                public List<String> getPurchasedModule() {
                    // Returns null rather than an empty list, so callers must null-check.
                    return null;
                }

                @Override
                public void removeModule() {
                    AccountHelper.removeModule(this);
                }

                @Override
                public void addModule(List arrayList) {
                    AccountHelper.addModule(this, arrayList);
                }
            };
        }

        return dataSource;
    }

    @Override
    public void register(AccountDataSource dataSource) {
        this.dataSource = dataSource;
    }

}
