/*
 * Builds a network client bound to the domain a subclass supplies, then hands out service proxies
 * created from it. The constructor gets the domain from createDomain, rejects null, locks it and
 * logs it. It then picks either the shared default network instance or a per-tag instance, and
 * finally applies the domain URL as the base URL.
 */
package com.ralbetec.jalnoren.baseservice.template;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.net.BBDomain;
import com.ralbetec.jalnoren.baseservice.net.BBNetWorkHelper;
import com.ralbetec.jalnoren.bbnetwork.INetwork;
import com.ralbetec.jalnoren.bbnetwork.NetworkManager;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络模块api接口管理类, 让开发者看到能发哪些请求
 */
public abstract class BaseApiManager {

    BBDomain domain;

    INetwork network;

    public BaseApiManager() {
        // createDomain runs inside the base constructor, so a subclass's own field initializers
        // have not run yet when it is called.
        domain = createDomain();
        if (domain == null) {
            throw new RuntimeException("域名不能为空");
        }
        domain.lock();
        LogUtil.printBorder().log(BBNetWorkHelper.TAG, domain.getTitle() + "域名初始化", "域名环境：" + BBNetWorkHelper.getDomainStateDesc(domain.getDomainState()), domain.getUrl());
        // getTag reads domain, so this check must come after domain is assigned. A null or empty
        // tag reuses the default instance and only changes its base URL; a tag gets its own
        // instance with RxJava and Gson factories added first.
        if (TextUtils.isEmpty(getTag())) {
            network = NetworkManager.getInstance().setBaseUrl(domain.getUrl());
        } else {
            network = NetworkManager.getInstance(getTag());
            network.addCallAdapterFactory(RxJavaCallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).legacyConfig();
            network.setBaseUrl(domain.getUrl());
        }
    }

    protected abstract BBDomain createDomain();

    public <T> T create(final Class<T> service) {
        return network.create(service);
    }


    public String getBaseUrl() {
        return domain.getUrl();
    }

    public BBDomain getDomain() {
        return domain;
    }

    public String getFullUrl(String... urls) {
        return BBNetWorkHelper.concat(getBaseUrl(), urls);
    }

    public INetwork getNetworkManager() {
        return network;
    }

    protected String getTag() {
        return domain.getTag();
    }

}
