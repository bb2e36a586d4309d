package com.tech.bbs.ad.self.internal.bean;

/**
 * A direct (own) ad as the strategy server delivers it; adConfig holds the creative's JSON.
 */
public class OwnBean {
    public int id;
    public String adConfig;

    public String getAdConfig() {
        return adConfig;
    }
}
