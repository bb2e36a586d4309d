/*
 * Fetches the product catalogue from a server endpoint, caches it for the process and hands it to
 * GamePayManager, which stores it and fills in store prices. Callers that arrive while a request
 * is running wait in waitingObservers and are served from the same response. Callers after a
 * success are served from cachedSkus. On failure or an empty response, the error goes to the
 * latest callback; when SKU ids were given, those ids are queried from the store directly instead.
 */
package com.quanevan.plugin.gamepay.manager

import com.quanevan.bean.SkuDetailBean
import com.quanevan.plugin.gamepay.bean.GetInAppGoodsBean
import com.quanevan.plugin.gamepay.api.GoodsApi
import com.quanevan.plugins.facade.GooglePlayFacade
import com.tech.bbs.baseservice.net.BBDomain
import com.tech.bbs.bbnetwork.BBResponse
import com.tech.bbs.bbnetwork.BBResponseObserver
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import rx.Observer

object SkuDetailFetcher {
    /**
     * The latest observer passed while no cache existed. Only deliverError uses it.
     */
    private var callback: Observer<List<SkuDetailBean>>? = null
    private val domain: BBDomain = BBDomain.Builder()
        .setTitle("用户配置管理域名")
        .setDevDomain("https://udb.development.platform.example")
        .setDebugDomain("https://udb.development.platform.example")
        .setPreDomain("https://udb.development.platform.example")
        .setReleaseDomain("https://udbconfig.example")
        .build()
    private const val GET_IN_APP_GOODS_PATH = "/InAppApi/GetInAppGoods/"

    /**
     * When this is non-null and not disposed, a request is in flight. onSubscribe sets it and
     * cancelPendingRequest clears it.
     */
    private var disposable: Disposable? = null
    /**
     * Set only after a successful response, so a failed request leaves it null and the next call
     * retries.
     */
    private var cachedSkus: List<SkuDetailBean>? = null
    private val waitingObservers = ArrayList<Observer<List<SkuDetailBean>>>()

    class SkuDetailResponseObserver(
        private val mObserver: Observer<List<SkuDetailBean>>?,
        private val list: List<String>?
    ) : BBResponseObserver<BBResponse<GetInAppGoodsBean>>() {

        override fun onRequestFailure(response: Response<BBResponse<GetInAppGoodsBean>>?, error: Throwable) {
            super.onRequestFailure(response, error)
            // Clears the in-flight marker before reporting, so a retry from the error callback can
            // start a new request.
            cancelPendingRequest()
            deliverError(list, error)
        }

        override fun onSubscribe(d: Disposable) {
            super.onSubscribe(d)
            disposable = d
        }

        override fun onResult(data: BBResponse<GetInAppGoodsBean>) {
            super.onResult(data)
            cancelPendingRequest()
            val realData = data.data
            val skuDetails = realData?.inAppGoodsInfoList
            // Success needs the success flag, non-null data and at least one item; anything else
            // reports the server message.
            if (data.isSuccess && skuDetails != null && skuDetails.isNotEmpty()) {
                val details = ArrayList<SkuDetailBean>().also { output ->
                    for (bean in skuDetails) {
                        val detailBean = bean.toSkuDetailBean()
                        output.add(detailBean)
                    }
                }
                // Stores the catalogue first. Then each loadSkuPrices call runs its own store
                // query, one for the starting observer and one for each waiter, all changing the
                // same bean objects.
                GamePayManager.setSkuDetails(details)
                GamePayManager.loadSkuPrices(details, mObserver)
                // The waiters are copied and the list is cleared, so later callers start a fresh
                // batch.
                val waiting = ArrayList(waitingObservers)
                waitingObservers.clear()
                for (waiter in waiting) GamePayManager.loadSkuPrices(details, waiter)
                cachedSkus = details
            } else {
                reportErrorMessage(list, data.resultMessage)
            }
        }
    }

    fun fetchSkuDetails(list: List<String>?, observer: Observer<List<SkuDetailBean>>?) {
        if (cachedSkus != null) {
            deliverSkuDetails(list, cachedSkus!!, observer)
            return
        }
        // This is overwritten even when joining a running request, so errors go to the most recent
        // caller.
        callback = observer
        // A request is already running
        if (disposable != null && !disposable!!.isDisposed()) {
            if (observer != null) waitingObservers.add(observer)
            return
        }
        // Drops waiters left behind by an earlier failed request before starting a new one.
        waitingObservers.clear()
        val url = domain.getUrl() + GET_IN_APP_GOODS_PATH

        GoodsApi.GoodsApiHolder.getApi().getSkuDetailByMiddleGround(url)
            .subscribeOn(Schedulers.io())
            .subscribe(SkuDetailResponseObserver(observer, list))
    }

    private fun reportErrorMessage(list: List<String>?, message: String?) {
        // A null or empty message is replaced with fixed fallback text.
        val errorMessage = if (message == null || message.isEmpty()) "未知错误" else message
        deliverError(list, Throwable(errorMessage))
    }

    private fun deliverSkuDetails(
        list: List<String>?, result: List<SkuDetailBean>, observer: Observer<List<SkuDetailBean>>?
    ) {
        // An empty result goes down the error path instead of reaching the observer.
        if (result.isEmpty()) {
            reportErrorMessage(list, "数据为空")
            return
        }
        GamePayManager.loadSkuPrices(result, observer)
    }

    private fun cancelPendingRequest() {
        if (disposable == null) return
        if (!disposable!!.isDisposed()) disposable?.dispose()
        // Resetting to null lets fetchSkuDetails start a new request.
        disposable = null
    }

    // Falls back to querying the store directly when sku ids are known
    private fun deliverError(list: List<String>?, error: Throwable) {
        // With no ids, the callback gets onError and then onCompleted. With ids, the store result
        // is sent to the callback through asNullableItems.
        if (list == null || list.isEmpty()) {
            if (callback != null) {
                callback!!.onError(error)
                callback!!.onCompleted()
            }
            return
        }
        GooglePlayFacade.fetchSkuDetailsByIds(list.toMutableList(), GamePayManager.asNullableItems(callback))
    }
}
