/*
 * Loads the in-app product list through the goods API and keeps the last successful result in a
 * process-wide singleton as a ten-minute cache. getInAppGoods answers from the cached bean when it
 * is fresh and no refresh is forced. Otherwise it requests on an IO thread and delivers the result
 * to the callback on the Android main thread. dataSet and lastSuccessTime are shared state written
 * only by the response handler.
 */
package com.tech.bbs.eshop.data.inapp;

import com.tech.bbs.base.proxy.JsonUtil;
import com.tech.bbs.eshop.ShopManager;
import com.tech.bbs.eshop.bean.InAppProductBean;
import com.tech.bbs.eshop.network.EshopApiUrls;
import com.tech.bbs.eshop.network.GoodsApi;
import com.tech.bbs.eshop.utils.EshopLogUtil;
import com.tech.bbs.network.ApiResponse;
import com.tech.bbs.network.BaseObserver3;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.functions.Function1;

public class InAppDataRepository implements InAppDataSource {

    /**
     * 10 * 60 * 1000 = 600000 ms; a load at time T serves cache hits while the gap stays below
     * 600000.
     */
    private static final long CACHE_TIME = 10 * 60 * 1000L;
    private static final String TAG = "InAppDataRepository";
    private InAppProductBean dataSet;
    /**
     * This is -1 before any successful load; dataSet is still null then, so the first call always
     * goes to the network.
     */
    private long lastSuccessTime = -1;
    private static volatile InAppDataRepository instance;

    public static InAppDataRepository get() {
        if (instance == null) {
            synchronized (InAppDataRepository.class) {
                if (instance == null) {
                    instance = new InAppDataRepository();
                }
            }
        }
        return instance;
    }

    @Override
    public void getInAppGoods(Function1<InAppProductBean, Void> callback, boolean forceRefresh) {

        long currentGap = ShopManager.INSTANCE
                .getCallback()
                .getCurrentTime() - lastSuccessTime;

        boolean cacheValid = (currentGap < CACHE_TIME);

        //如果有缓存，并且缓存数据在有效时间范围内，直接读取缓存
        if (cacheValid && dataSet != null && !forceRefresh) {
            EshopLogUtil.e(TAG, "有缓存数据，且数据在缓存时间内");
            callback.invoke(dataSet);
            return;
        }

        // Exceptions while building or subscribing to the request are only logged, and the
        // callback is not invoked.
        try {
            GoodsApi.GoodsApiHolder
                    .INSTANCE
                    .getApi()
                    .fetchInAppProducts(
                            EshopApiUrls.getInAppGoodsUrl(),
                            true
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver3<ApiResponse<InAppProductBean>>() {
                        @Override
                        public void onError(Throwable t) {
                            // The callback gets null on failure; dataSet keeps its earlier value
                            // for later cache hits.
                            callback.invoke(null);
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onNext(ApiResponse<InAppProductBean> response) {
                            EshopLogUtil.e(TAG, JsonUtil.toJson(response));
                            // A failed response leaves dataSet as it was and passes that old
                            // value, possibly null, to the callback; a success with null data
                            // clears dataSet without moving the timestamp.
                            if (response.isSuccess()) {
                                dataSet = response.getData();
                                if (dataSet != null) {
                                    //只有成功才更新缓存时间
                                    lastSuccessTime = System.currentTimeMillis();
                                }
                            }

                            callback.invoke(dataSet);

                        }
                    });
        } catch (Exception e) {
            EshopLogUtil.logException(e);
        }
    }
}
