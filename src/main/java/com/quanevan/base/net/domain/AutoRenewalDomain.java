/*
 * Wraps a BBDomain for the auto-renewal agreement page. Only a debug address and a release address
 * are set, with no dev or pre address.
 */
package com.quanevan.base.net.domain;

import com.tech.bbs.baseservice.net.BBDomain;

/**
 * <p>
 *     自动续费协议
 * </p>
 */
public class AutoRenewalDomain {
    private static final String testUrl = "https://h5-test.studioapps.example/protocol/duck/renewal.html";
    private static final String releaseUrl = "https://h5.studioapps.example/protocol/duck/renewal.html";
    private final BBDomain domain = new BBDomain.Builder()
            .setTitle("自动续费协议")
            .setDebugDomain(testUrl)
            .setReleaseDomain(releaseUrl)
            .build();

    public AutoRenewalDomain() {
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
