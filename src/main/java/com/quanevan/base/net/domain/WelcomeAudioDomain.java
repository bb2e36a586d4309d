/*
 * Holds one BBDomain for welcome page audio. devUrl serves both dev and debug, stagingUrl serves
 * pre, and releaseUrl serves release.
 */
package com.quanevan.base.net.domain;

import com.tech.bbs.baseservice.net.BBDomain;

/**
 * 欢迎页音频播放
 *
 */
public class WelcomeAudioDomain {

    private static final String devUrl = "http://api-audiodata.development.platform.studioapps.example/";
    private static final String stagingUrl = "http://api-audiodata.staging.platform.studioapps.example/";
    private static final String releaseUrl = "https://api-audiodata.studioapps.example/";
    private final BBDomain domain = new BBDomain.Builder()
            .setTitle("欢迎页音频播放")
            .setDevDomain(devUrl)
            .setDebugDomain(devUrl)
            .setPreDomain(stagingUrl)
            .setReleaseDomain(releaseUrl)
            .build();

    public WelcomeAudioDomain() {
        // lock() runs in the constructor, so it has been applied before getUrl can be called.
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
