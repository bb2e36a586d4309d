/*
 * Holds one BBDomain for the refund page with four different addresses for dev, debug, pre and
 * release.
 */
package com.quanevan.base.net.domain;

import com.tech.bbs.baseservice.net.BBDomain;

public class RefundDomain {

    private final BBDomain domain = new BBDomain.Builder()
            .setTitle("退款")
            .setDevDomain("https://h5.dev.studioapps.example/combineVip/#/h5/refund/index_and")
            .setDebugDomain("https://h5.beta.studioapps.example/combineVip/#/h5/refund/index_and")
            .setPreDomain("https://h5.sim.studioapps.example/combineVip/#/h5/refund/index_and")
            .setReleaseDomain("https://cdnjs.studioapps.example/combineVip/#/h5/refund/index_and")
            .build();

    public RefundDomain() {
        // Called here so lock() has been applied before any getUrl call.
        domain.lock();
    }

    /**
     * Returns an empty string if the field is null and otherwise returns BBDomain's getUrl result.
     */
    public String getUrl(){
        if (domain == null){
            return "";
        }
        return domain.getUrl();
    }
}
