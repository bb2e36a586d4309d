/*
 * Holds a single instance built at class load, and createDomain hands BaseApiManager the MediaData
 * domain from BBNetWorkHelper.
 */
package com.tech.bbs.baseservice.net;

import com.tech.bbs.baseservice.template.BaseApiManager;

/**
 * Retrofit interfaces of the 多媒体 domain (BBNetWorkHelper.DomainType.MediaData).
 */
public class MediaDataApiManager extends BaseApiManager {

    private static MediaDataApiManager INSTANCE = new MediaDataApiManager();

    public static MediaDataApiManager getInstance() {
        return INSTANCE;
    }

    @Override
    protected BBDomain createDomain() {
        return BBNetWorkHelper.getDomain(BBNetWorkHelper.DomainType.MediaData);
    }
}
