/*
 * Wraps a BBDomain for the membership service agreement page. Only the test address, used for
 * debug, and the release address are set.
 */
package com.quanevan.base.net.domain;

import com.tech.bbs.baseservice.net.BBDomain;

/**
 * <p>
 * 会员服务协议
 *</p>
 */
public class MembershipProtocolDomain{
    private static final String testUrl = "https://h5-test.studioapps.example/protocol/global/protocol.html";
    private static final String releaseUrl = "https://h5.studioapps.example/protocol/global/protocol.html";
    private final BBDomain domain = new BBDomain.Builder()
            .setTitle("会员服务协议")
            .setDebugDomain(testUrl)
            .setReleaseDomain(releaseUrl)
            .build();

    public MembershipProtocolDomain() {
        domain.lock();
    }

    /**
     * Returns an empty string when the domain field is null and otherwise delegates to
     * BBDomain.getUrl.
     */
    public String getUrl(){
        if (domain == null){
            return "";
        }
        return domain.getUrl();
    }
}
