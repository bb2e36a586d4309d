/*
 * Fetches resource and zip domains from a server endpoint and keeps them in preferences under the
 * keys resource_url and zip_url. refresh starts the request only when the network is active, and
 * the request runs on the IO scheduler. A response whose status is "1" writes each domain that
 * differs from the stored one. Failures are only logged, so previously stored domains stay in
 * place. The instance is a holder-class singleton created on first access.
 */
package com.quanevan.managers;

import android.text.TextUtils;

import com.quanevan.bean.ResourceUrlBean;
import com.quanevan.download.RetrofitClient;
import com.quanevan.utils.AppLog;
import com.quanevan.utils.SpUtil;
import com.quanevan.utils.downloadutils.ApiClient;
import com.tech.bbs.bbnetwork.BBResponseObserver;
import com.tech.bbs.utils.NetUtil;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class ResourceUrlManager {


    public static ResourceUrlManager getInstance() {
        return ResourceUrlManager.SingletonHolder.getInstance();
    }

    private ResourceUrlManager() {
    }

    /**
     * The holder class is initialized once, on the first getInstance call, so construction is lazy
     * and happens a single time without explicit locking.
     */
    private static class SingletonHolder {
        private static final ResourceUrlManager INSTANCE = new ResourceUrlManager();

        static ResourceUrlManager getInstance() {
            return ResourceUrlManager.SingletonHolder.INSTANCE;
        }
    }


    private void requestResourceUrl() {
        String url = ApiClient.getCommonUrl("v3/resource_url");
        RetrofitClient.getInstance().getResourceUrl(url)
                .subscribeOn(Schedulers.io())
                .subscribe(new BBResponseObserver<ResourceUrlBean>() {
                    @Override
                    public void onRequestFailure(@Nullable Response<ResourceUrlBean> response, @NonNull Throwable throwable) {
                        super.onRequestFailure(response, throwable);
                        AppLog.i("资源配置域名请求异常:" + throwable.getMessage());
                    }

                    @Override
                    public void onResult(@NonNull ResourceUrlBean resourceUrlBean) {
                        super.onResult(resourceUrlBean);
                        // Any other status, including null, skips both writes.
                        if ("1".equals(resourceUrlBean.getStatus())) {
                            // Both helpers ignore a null data object, so a status-1 response
                            // without data changes nothing.
                            saveResourceDomain(resourceUrlBean.getData());
                            saveZipDomain(resourceUrlBean.getData());
                        }
                    }
                });
    }





    /**
     * 保存域名
     *
     * @param domain 服务器的域名
     * @param key    sp的key
     */
    private void saveDomain(String domain, String key) {
        String storeDomain = SpUtil.getString(key, "");
        AppLog.i("域名 === " + domain);
        AppLog.i("本地域名 === " + storeDomain);
        //相同域名不需要更新sp
        if (TextUtils.equals(domain, storeDomain)) {
            return;
        }
        //域名不同，更新sp
        SpUtil.putString(key, domain);
    }

    private void saveResourceDomain(ResourceUrlBean.DataBean dataBean){
        if(dataBean!=null){
            saveDomain(dataBean.getDomain(), "resource_url");
        }
    }

    private void saveZipDomain(ResourceUrlBean.DataBean dataBean){
        if(dataBean!=null){
            saveDomain(dataBean.getDomainZip(), "zip_url");
        }
    }

    public void refresh() {
        if (NetUtil.isNetActive()) {
            requestResourceUrl();
        }
    }


}
