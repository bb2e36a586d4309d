/*
 * Holds one BBDomain for game user data with dev, debug, pre and release addresses, locked in the
 * constructor.
 */
package com.quanevan.base.net.domain;

import com.tech.bbs.baseservice.net.BBDomain;

public class GameDataDomain {

    private final BBDomain domain = new BBDomain.Builder()
            .setTitle("创意世界用户数据业务")
            .setDevDomain("https://gamedataapi.development.platform.studioapps.example")
            .setDebugDomain("https://gamedataapi.development.platform.studioapps.example")
            .setPreDomain("https://gamedataapi.staging.platform.studioapps.example")
            .setReleaseDomain("https://gamedataapi.studioapps.example")
            .build();

    public GameDataDomain() {
        domain.lock();
    }

    /**
     * Returns an empty string if the field is null, otherwise whatever BBDomain.getUrl yields.
     */
    public String getUrl(){
        if (domain == null){
            return "";
        }
        return domain.getUrl();
    }
}
