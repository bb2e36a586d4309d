/*
 * One instance is created with the class, and createDomain supplies BaseApiManager with the
 * PackageData domain from BBNetWorkHelper.
 */
package com.tech.bbs.baseservice.net;

import com.tech.bbs.baseservice.template.BaseApiManager;

/**
 * Retrofit interfaces of the 商品 domain (BBNetWorkHelper.DomainType.PackageData).
 */
public class PackageDataApiManager extends BaseApiManager {

    private static PackageDataApiManager INSTANCE = new PackageDataApiManager();

    public static PackageDataApiManager getInstance() {
        return INSTANCE;
    }

    @Override
    protected BBDomain createDomain() {
        return BBNetWorkHelper.getDomain(BBNetWorkHelper.DomainType.PackageData);
    }
}
