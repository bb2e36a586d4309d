/*
 * Eager singleton whose createDomain gives BaseApiManager the Common domain from BBNetWorkHelper.
 * The sibling managers differ only in the DomainType they pass.
 */
package com.tech.bbs.baseservice.net;

import com.tech.bbs.baseservice.template.BaseApiManager;

/**
 * Retrofit interfaces of the 全局通用 domain (BBNetWorkHelper.DomainType.Common).
 */
public class CommonApiManager extends BaseApiManager {

    private static CommonApiManager INSTANCE = new CommonApiManager();

    public static CommonApiManager getInstance() {
        return INSTANCE;
    }

    @Override
    protected BBDomain createDomain() {
        return BBNetWorkHelper.getDomain(BBNetWorkHelper.DomainType.Common);
    }
}
