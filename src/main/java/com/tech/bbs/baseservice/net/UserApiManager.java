/*
 * Eager singleton whose createDomain returns the User domain of BBNetWorkHelper for
 * BaseApiManager.
 */
package com.tech.bbs.baseservice.net;

import com.tech.bbs.baseservice.template.BaseApiManager;

/**
 * Retrofit interfaces of the 用户 domain (BBNetWorkHelper.DomainType.User).
 */
public class UserApiManager extends BaseApiManager {

    private static UserApiManager INSTANCE = new UserApiManager();

    public static UserApiManager getInstance() {
        return INSTANCE;
    }

    @Override
    protected BBDomain createDomain() {
        return BBNetWorkHelper.getDomain(BBNetWorkHelper.DomainType.User);
    }
}
