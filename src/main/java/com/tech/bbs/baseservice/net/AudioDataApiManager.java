/*
 * Binds the shared BaseApiManager behaviour to the AudioData-type BBDomain and exposes one eagerly
 * created instance; BBNetWorkHelper.initNetWorkManager does not touch this class, so it is created
 * on first reference.
 */
package com.tech.bbs.baseservice.net;

import com.tech.bbs.baseservice.template.BaseApiManager;

/**
 * 音频中台相关
 * （1）此类主要作用用户划分Retrofit接口资源文件。
 * （2）不同类别应该使用各自不同的ApiManager，如与音频中台中服务，使用AudioDataApiManager。
 */

public class AudioDataApiManager extends BaseApiManager {

    private static AudioDataApiManager INSTANCE = new AudioDataApiManager();

    public static AudioDataApiManager getInstance() {
        return INSTANCE;
    }

    @Override
    protected BBDomain createDomain() {
        return BBNetWorkHelper.getDomain(BBNetWorkHelper.DomainType.AudioData);
    }

}
