/*
 * Wraps a BBDomain for the membership rights page, setting only a debug address from testUrl and a
 * release address.
 */
package com.quanevan.base.net.domain;

import com.tech.bbs.baseservice.net.BBDomain;

/**
 * <p>
 * 会员权益
 *</p>
 */
public class MembershipRightsDomain {
    private static final String testUrl = "https://h5-test.studioapps.example/protocol/global/permission.html";
    private static final String releaseUrl = "https://h5.studioapps.example/protocol/global/permission.html";
    private final BBDomain domain = new BBDomain.Builder()
            .setTitle("会员权益")
            .setDebugDomain(testUrl)
            .setReleaseDomain(releaseUrl)
            .build();

    public MembershipRightsDomain() {
        domain.lock();
    }

    /**
     * Returns an empty string if the field is null and otherwise delegates to BBDomain.getUrl.
     */
    public String getUrl(){
        if (domain == null){
            return "";
        }
        return domain.getUrl();
    }
}
