/*
 * Builds one BBDomain for account data sync with separate dev, debug, pre and release addresses,
 * where dev and debug share one address, and returns what BBDomain.getUrl gives.
 */
package com.quanevan.base.net.domain;

import com.tech.bbs.baseservice.net.BBDomain;

/**
 * 账号数据同步
 */
public class AccountDataDomain {
    private final BBDomain domain = new BBDomain.Builder()
            .setTitle("账号数据同步")
            .setDevDomain("https://matrixdataapi.development.platform.studioapps.example")
            .setDebugDomain("https://matrixdataapi.development.platform.studioapps.example")
            .setPreDomain("https://matrixdataapi.staging.platform.studioapps.example")
            .setReleaseDomain("https://matrixdataapi.studioapps.example")
            .build();

    public AccountDataDomain() {
        // lock() runs in the constructor, so it has been applied before any caller can reach
        // getUrl.
        domain.lock();
    }

    public String getUrl(){
        if (domain == null){
            return "";
        }
        return domain.getUrl();
    }
}
