/*
 * Same pattern as the other managers: one instance is created with the class, and createDomain
 * returns the FunctionData domain of BBNetWorkHelper for BaseApiManager to use.
 */
package com.tech.bbs.baseservice.net;

import com.tech.bbs.baseservice.template.BaseApiManager;

/**
 * Retrofit interfaces of the 功能数据 domain (BBNetWorkHelper.DomainType.FunctionData).
 */
public class FunctionDataApiManager extends BaseApiManager {

    private static FunctionDataApiManager INSTANCE = new FunctionDataApiManager();

    public static FunctionDataApiManager getInstance() {
        return INSTANCE;
    }

    @Override
    protected BBDomain createDomain() {
        return BBNetWorkHelper.getDomain(BBNetWorkHelper.DomainType.FunctionData);
    }
}
