/*
 * Sets up one network client per API domain. The constructor asks the subclass for a domain, locks
 * and logs it, then takes an INetwork from NetworkManager and points it at the domain URL. create
 * and getFullUrl then work against that client and URL.
 */
package com.tech.bbs.baseservice.template;

import android.text.TextUtils;

import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.baseservice.net.BBDomain;
import com.tech.bbs.baseservice.net.BBNetWorkHelper;
import com.tech.bbs.bbnetwork.INetwork;
import com.tech.bbs.bbnetwork.NetworkManager;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseApiManager {
    BBDomain domain;
    INetwork network;

    public BaseApiManager(){
        // createDomain runs inside the superclass constructor, before subclass field initializers,
        // so it cannot rely on subclass fields.
        domain = createDomain();
        if (domain == null){
            throw new RuntimeException("域名不能为空");
        }
        domain.lock();
        LogUtil.printBorder()
                .logInfoFormat("%s %s %s %s", BBNetWorkHelper.TAG,domain.getTitle()+"域名初始化","域名环境："+ BBNetWorkHelper.getDomainStateDesc(domain.getDomainState()), domain.getUrl());
        // getTag reads domain by default, so domain must already be assigned here. An empty or
        // null tag uses the shared default instance. A tagged instance gets the RxJava adapter and
        // Gson converter before its base URL is set.
        if (TextUtils.isEmpty(getTag())){
            network = NetworkManager.getInstance()
                    .setBaseUrl(domain.getUrl());
        }else {
            network = NetworkManager.getInstance(getTag());
            network.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .noOpDeprecated();
            network.setBaseUrl(domain.getUrl());
        }
    }

    protected abstract BBDomain createDomain();

    protected String getTag(){
        return domain.getTag();
    }

    public <T> T create(Class<T> tClass){
        return network.create(tClass);
    }

    public String getBaseUrl(){
        return domain.getUrl();
    }

    public BBDomain getDomain() {
        return domain;
    }

    public String getFullUrl(String... path){
        return BBNetWorkHelper.concat(getBaseUrl(),path);
    }

    public INetwork getNetworkManager(){
        return network;
    }
}
