/*
 * Connects the app to Google Play Billing through one shared BillingClient and turns its callbacks
 * into RxJava observer calls. Every operation first subscribes to createConnectionObservable,
 * which builds the client on demand, queues subscribers while a connection attempt runs and tells
 * them whether setup returned OK. A purchase starts in fetchProductDetails, which stores the
 * caller's observer in purchaseObserver, queries the product and launches the billing flow. Play
 * then reports to the shared listener, which filters, verifies, acknowledges or consumes purchases
 * in handlePurchases before passing the rest on. Successful product queries fill a cache keyed by
 * product id, and purchase and product queries retry once on SERVICE_DISCONNECTED.
 */
package com.quanevan.plugin.googleplaypurchases.common

import android.text.TextUtils
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams
import com.quanevan.app.App
import com.quanevan.managers.paymethod.PurchaseParams
import com.quanevan.net.observer.BaseObserver2
import com.quanevan.plugin.googleplaypurchases.manager.BillingHelper
import com.quanevan.plugin.googleplaypurchases.manager.PreRegisterManager
import com.quanevan.utils.UIUtil2
import com.tech.bbs.base.proxy.LogUtil
import com.tech.bbs.utils.ToastUtil
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import rx.Observable
import rx.Observer
import rx.Subscriber
import rx.schedulers.Schedulers

object BillingClientManager {
    private const val TAG = "BillingManager"

    /**
     * Read without a lock by every operation and written under the object's monitor in
     * createConnectionObservable. It is null until the first connection subscription and again
     * after releaseBillingClient, so operations reach it through createConnectionObservable first.
     */
    @Volatile
    private var billingClient: BillingClient? = null

    /**
     * Set by fetchProductDetails for each purchase and read by the purchases listener, so a flow
     * started before the previous one reports means the listener answers only the newest observer.
     */
    private var purchaseObserver: Observer<List<Purchase>>? = null
    /**
     * Filled by every successful product details query, keyed by productId; entries are replaced,
     * never removed, so getProductDetails returns the latest details seen for an id.
     */
    private val productDetailsCache = ConcurrentHashMap<String, ProductDetails>()
    /**
     * Drained and notified in onBillingSetupFinished of the attempt that is running.
     */
    private val subscribers = CopyOnWriteArrayList<Subscriber<in Boolean>>()// 订阅者队列
    /**
     * Flipped to true by the one subscriber that starts a connection attempt and cleared when
     * setup finishes or the service disconnects, so concurrent subscribers queue instead of
     * calling startConnection again; getConnectionState also reads it.
     */
    private val connecting = AtomicBoolean(false)// 是否正在连接供应商的支付服务中
    /**
     * Builds a client with pending one-time purchases enabled and the shared purchases listener,
     * and stores it in billingClient as a side effect; its only caller holds the object's monitor,
     * so a single client is built at a time.
     */
    private fun createBillingClient(): BillingClient {
        val pendingProductsParams = PendingPurchasesParams.newBuilder()
            .enableOneTimeProducts()
            .build()
        return BillingClient.newBuilder(App.getInstance())
            .enablePendingPurchases(pendingProductsParams)
            .setListener(createPurchasesListener())
            .build().also {
                billingClient = it
            }
    }

    private fun createPurchasesListener(): PurchasesUpdatedListener {
        // Every purchase update Play sends for this client, whichever flow started it, goes to
        // onPurchasesUpdated2.
        return PurchasesUpdatedListener { billingResult, purchases ->
                onPurchasesUpdated2(billingResult, purchases)
        }
    }

    private fun showPublicKeyEmptyToast() {
        ToastUtil.showToastShort("谷歌内购的公钥为空")
    }

    /**
     * Maps the result code onto purchaseObserver: ITEM_ALREADY_OWNED passes on only purchases
     * whose signatures verify, or an error if none do; OK runs the full handling with per-purchase
     * recording; USER_CANCELED and any other code become errors. With OK and a null list no
     * observer is called; only PreRegisterManager.markPendingIfNotRegistered runs.
     */
    private fun onPurchasesUpdated2(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            LogUtil.i(
                TAG, "onPurchasesUpdated() - Failure to purchase since item is already owned"
            )
            // A null purchases list gives null here and takes the error branch, the same as an
            // empty or fully unverified list.
            val verifiedPurchases = purchases?.filter { verifySignature(it.originalJson, it.signature) }
            if (!verifiedPurchases.isNullOrEmpty()){
                purchaseObserver?.onNext(verifiedPurchases)
            }else{
                purchaseObserver?.onError(Throwable("Failure to purchase since item is already owned"))
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            LogUtil.i(TAG, "onPurchasesUpdated() - success")
            if (purchases != null) {
                handlePurchases(purchases, purchaseObserver, true)
            } else {
                PreRegisterManager.markPendingIfNotRegistered()
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            LogUtil.i(
                TAG,
                "onPurchasesUpdated() - user cancelled the purchase flow - skipping"
            )
            // The cancel error carries message "2" and every unlisted code carries "0", with the
            // text in the cause, so observers can tell a cancel apart by message alone.
            purchaseObserver?.onError(Throwable("2", Throwable("user cancelled the purchase flow")))
        } else {
            // Example: response code 6 with debug message "busy" gives resultCode "6_busy".
            val resultCode = "${billingResult.responseCode}_${billingResult.debugMessage}"
            LogUtil.w(
                TAG, "onPurchasesUpdated() got unknown resultCode: ${resultCode}"
            )
            purchaseObserver?.onError(Throwable("0", Throwable("got unknown resultCode: ${resultCode}")))
        }
    }

    /**
     * Acknowledges the purchase token once a connection is available. Failures are only logged and
     * nothing is reported back to the caller; a successful acknowledgement of a purchase
     * containing remove_ads_7days also marks PreRegisterManager eligible.
     */
    private fun acknowledgePurchase(purchase: Purchase) {
        val acknowledgePurchaseParams =
            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        createConnectionObservable().subscribe(object : Observer<Any?> {
            override fun onCompleted() {
            }

            override fun onError(throwable: Throwable?) {
                throwable?.printStackTrace()
            }

            override fun onNext(connected: Any?) {
                // createConnectionObservable emits only Booleans, so this cast holds.
                onConnected(connected as Boolean)
            }

            fun onConnected(isConnected: Boolean) {
                if (!isConnected) {
                    //供应商连接失败
                    LogUtil.e(
                        TAG, "acknowledgePurchase:not connect")
                    return
                }
                // The safe call skips the acknowledgement if releaseBillingClient cleared the
                // client after the connection was reported.
                billingClient?.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                    onAcknowledged(purchase, billingResult)
                }
            }

            private fun onAcknowledged(purchase: Purchase, billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    LogUtil.e(
                        TAG, "acknowledgePurchase: success"
                    )
                    if (purchase.products.contains("remove_ads_7days")) {
                        PreRegisterManager.markEligible()
                    }
                } else {
                    LogUtil.e(
                        TAG, "acknowledgePurchase: fail"
                    )
                }
            }
        })
    }

    /**
     * Builds billing flow parameters from the queried product details and opens Play's purchase
     * screen on the app's main activity. The purchase outcome arrives later through the purchases
     * listener; observer hears only connection errors here.
     */
    private fun launchPurchaseFlow(
        data: PurchaseParams, productDetailsList: List<ProductDetails>,
        observer: Observer<List<Purchase>>
    ) {
        createConnectionObservable().subscribe(object : Observer<Any?> {
            override fun onCompleted() {

            }

            override fun onError(throwable: Throwable?) {
                observer.onError(throwable)
            }

            override fun onNext(connected: Any?) {
                launchFlow(connected as Boolean)
            }

            fun launchFlow(isConnected: Boolean) {
                if (!isConnected) {
                    // Message "3" with cause "Connection failed" is the same error the purchase
                    // and product queries send when setup does not return OK.
                    observer.onError(Throwable("3", Throwable("Connection failed")))
                    return
                }

                val productDetailsParamsList: MutableList<BillingFlowParams.ProductDetailsParams> = mutableListOf()
                for (skuDetails in productDetailsList) {
                    val builder = BillingFlowParams.ProductDetailsParams.newBuilder()
                    builder.setProductDetails(skuDetails)
                    // The offer comes from BillingHelper.findOfferDetails with the params'
                    // subscriptionSkus; when it finds none, or its token is empty, the builder
                    // gets no offer token.
                    val offerToken = BillingHelper.findOfferDetails(skuDetails, data.subscriptionSkus)?.offerToken
                    offerToken?.takeIf { !TextUtils.isEmpty(it) }
                        ?.let { builder.setOfferToken(it) }
                    productDetailsParamsList.add(
                        builder.build()
                    )
                }

                val builder = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList)
                // With an old purchase token the flow replaces that subscription using DEFERRED
                // replacement mode; without one it is a plain purchase.
                data.oldPurchaseToken?.let {
                    val subscriptionUpdateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .setOldPurchaseToken(it)
                        // 请选择适合您的场景的替换模式
                        .setSubscriptionReplacementMode(BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.DEFERRED)
                        .build()
                    builder.setSubscriptionUpdateParams(subscriptionUpdateParams)
                }

                // The returned BillingResult is not read; the outcome is only seen through the
                // listener.
                billingClient!!.launchBillingFlow(
                    App.getInstance().mainActivity,
                    builder.build()
                )
            }
        })
    }

    /**
     * Reads owned purchases of one product type and passes them through handlePurchases without
     * per-purchase recording. iRetryCount starts at 0 from fetchPurchases and allows one retry on
     * SERVICE_DISCONNECTED.
     */
    private fun queryPurchases(
        @BillingClient.ProductType productType: String,
        observer: BaseObserver2<List<Purchase>>,
        iRetryCount: Int
    ) {
        LogUtil.i(TAG, "queryPurchasesAsync productType:${productType}")

        createConnectionObservable()
            .subscribe(object : BaseObserver2<Any?>() {
                // The base handler runs first, then the caller's observer hears the same error.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    observer.onError(e)
                }

                override fun onNext(connected: Any?) {
                    onConnected(connected as Boolean)
                }

                override fun onCompleted() {}



                fun onConnected(isConnected: Boolean) {
                    if (!isConnected) {
                        observer.onError(Throwable("3", Throwable("Connection failed")))
                        return
                    }
                    val queryPurchasesParams =
                        QueryPurchasesParams.newBuilder().setProductType(productType).build()

                    billingClient!!.queryPurchasesAsync(
                        queryPurchasesParams
                    ) { billingResult, mList ->
                        onPurchasesResponse(
                            observer, iRetryCount, productType, billingResult, mList
                        )
                    }
                }

                private fun onPurchasesResponse(
                    observer: BaseObserver2<List<Purchase>>,
                    iRetryCount: Int,
                    @BillingClient.ProductType productType: String,
                    billingResult: BillingResult,
                    mList: MutableList<Purchase>
                ) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        LogUtil.e(
                            TAG, "queryPurchasesAsync BillingResponseCode.OK"
                        )
                        handlePurchases(mList, observer, false)
                    } else if (billingResult.responseCode == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED && iRetryCount < 1) {
                        LogUtil.e(
                            TAG,
                            "queryPurchasesAsync SERVICE_DISCONNECTED, retry..."
                        )
                        // The retry subscribes to the connection observable again, which starts a
                        // new connection attempt if the client is no longer ready.
                        queryPurchases(productType, observer, iRetryCount + 1)
                    } else {
                        val errorMsg = "queryPurchases failed:${billingResult.responseCode}"
                        LogUtil.e(
                            TAG, errorMsg
                        )
                        observer.onError(Throwable("0", Throwable(errorMsg)))
                    }
                }
            })
    }

    /**
     * Later details for the same productId overwrite earlier ones.
     */
    private fun cacheProductDetails(productDetailsList: List<ProductDetails>) {
        for (skuDetails in productDetailsList) {
            val productId = skuDetails.productId
            productDetailsCache[productId] = skuDetails
        }
    }

    //查询商品的SkuDetails
    fun queryProductDetails(productList: List<QueryProductDetailsParams.Product>, observer: Observer<List<ProductDetails>>) {
        // An empty list is rejected before connecting. Like every error path of this query, the
        // observer gets onError followed by onCompleted.
        if (productList.isEmpty()) {
            observer.onError(Throwable("Product list cannot be empty."))
            observer.onCompleted()
            return
        }
        queryProductDetailsAsync(productList, observer, 0)
    }

    private fun queryProductDetailsAsync(
        productList: List<QueryProductDetailsParams.Product>,
        observer: Observer<List<ProductDetails>>,
        iRetryCount: Int
    ) {
        // Subscribing on the IO scheduler moves the connection check and the query start off the
        // caller's thread.
        createConnectionObservable()
            .subscribeOn(Schedulers.io())
            .subscribe(object : Observer<Any?> {
                override fun onCompleted() {

                }

                override fun onError(throwable: Throwable?) {
                    observer.onError(throwable)
                    observer.onCompleted()
                }

                override fun onNext(connected: Any?) {
                    onConnected(connected as Boolean)
                }

                fun onConnected(isConnected: Boolean) {
                    if (!isConnected) {
                        observer.onError(Throwable("3", Throwable("Connection failed")))
                        observer.onCompleted()
                        return
                    }
                    val params = QueryProductDetailsParams.newBuilder()
                    params.setProductList(productList)
                    billingClient!!.queryProductDetailsAsync(params.build()) { billingResult, skuDetailsList ->
                        onProductDetailsResponse(observer, iRetryCount, productList, billingResult, skuDetailsList)
                    }
                }

                private fun onProductDetailsResponse(
                    observer: Observer<List<ProductDetails>>,
                    iRetryCount: Int,
                    productList: List<QueryProductDetailsParams.Product>,
                    billingResult: BillingResult,
                    productDetails: QueryProductDetailsResult
                ) {
                    // Results are cached before the observer hears them, so getProductDetails
                    // already finds them inside onNext.
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        LogUtil.e(
                            TAG, "queryProductDetailsAsync BillingClient.BillingResponseCode.OK"
                        )
                        cacheProductDetails(productDetails.productDetailsList)
                        observer.onNext(productDetails.productDetailsList)
                        observer.onCompleted()
                    } else if (billingResult.responseCode == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED && iRetryCount < 1) {
                        LogUtil.e(
                            TAG,
                            "queryProductDetailsAsync SERVICE_DISCONNECTED, retry..."
                        )
                        // The same single retry rule as queryPurchases applies: only a call with
                        // iRetryCount 0 retries.
                        queryProductDetailsAsync(productList, observer, iRetryCount + 1)
                    } else {
                        // Example: code 3 with debug message "x" gives cause "3_x" under message
                        // "0".
                        val errorMsg = "${billingResult.responseCode}_${billingResult.debugMessage}"
                        observer.onError(Throwable("0", Throwable(errorMsg)))
                        observer.onCompleted()
                    }
                }
            })
    }

    /**
     * 交易的结果回调
     *
     * @param purchases    交易的订单列表
     * @param needCheckNum 是否检查数量
     */
    private fun handlePurchases(
        purchases: MutableList<Purchase>?,
        observer: Observer<List<Purchase>>?,
        needCheckNum: Boolean
    ) {
        LogUtil.e(TAG, "handlePurchase:", purchases)
        // Filters the given list in place and then hands that same list to the observer, so the
        // caller's list changes too. A null or empty list gives a new empty list instead.
        if (!purchases.isNullOrEmpty()) {
            val iterator = purchases.iterator()
            while (iterator.hasNext()) {
                val purchase = iterator.next()

                // Purchases not in PURCHASED state are dropped, except those whose products
                // include gp_play_pass, which go on to the signature check in any state.
                if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED && !purchase.products.contains("gp_play_pass")) {
                    LogUtil.e(
                        TAG, "purchase.purchaseState != PurchaseState.PURCHASED"
                    )
                    iterator.remove()
                    continue
                }
                // Only the listener path passes true, so only purchases from a billing flow are
                // recorded; owned-purchase queries are not.
                if (needCheckNum) {
                    BillingHelper.recordPurchase(purchase)
                }

                val orginJson = purchase.originalJson
                val signature = purchase.signature
                if (verifySignature(orginJson, signature)) {
                    LogUtil.i(
                        TAG, "handlePurchase verifyValidSignature"
                    )
                    LogUtil.i(TAG, purchase.toString())
                    // Purchases already acknowledged are not acknowledged again here.
                    if (!purchase.isAcknowledged) {
                        acknowledgePurchase(purchase)
                    }
                    // A verified remove_ads_7days purchase inside BillingHelper's window is
                    // consumed, resets PreRegisterManager and is removed from the list; outside
                    // the window it is acknowledged and stays. Other verified purchases always
                    // stay.
                    if (purchase.products.contains("remove_ads_7days") && processRemoveAdsPurchase(purchase)
                    ) {
                        iterator.remove()
                    }
                } else {
                    // With a failed signature and App's debugMode set, only remove_ads_7days
                    // purchases outside the window stay, since processRemoveAdsPurchase returns
                    // true for every other product; without debugMode every unverified purchase is
                    // dropped.
                    if (App.getInstance().debugMode) {
                        if (processRemoveAdsPurchase(purchase)) {
                            LogUtil.e(
                                TAG, "handlerPreRegister  remove item"
                            )
                            iterator.remove()
                        }
                    } else {
                        LogUtil.e(
                            TAG, "final removeItem"
                        )
                        iterator.remove()
                    }
                }
            }
            LogUtil.e(
                TAG, "onNext"
            )
            // The observer receives the filtered list, which may now be empty.
            observer?.onNext(purchases)
        } else {
            LogUtil.e(
                TAG, "handlePurchase is Empty"
            )
            observer?.onNext(ArrayList())
        }

    }

    /**
     * An empty public key fails every verification and shows a toast on the UI thread each time;
     * otherwise IabSignatureVerifier checks the signature over the original JSON.
     */
    private fun verifySignature(orginJson: String, signature: String): Boolean {
        if (TextUtils.isEmpty(IabSignatureVerifier.publicKey)) {
            UIUtil2.runOnUiThread { showPublicKeyEmptyToast() }
            return false
        }
        return IabSignatureVerifier.verifyPurchase(IabSignatureVerifier.publicKey, orginJson, signature)
    }

    /**
     * Returns whether the caller should drop the purchase: true for any product other than
     * remove_ads_7days, true after consuming one bought inside BillingHelper.isWithinWindow, false
     * after acknowledging one outside it.
     */
    private fun processRemoveAdsPurchase(purchase: Purchase): Boolean {
        if (purchase.products.contains("remove_ads_7days")) {
            val purchaseTime = purchase.purchaseTime
            if (BillingHelper.isWithinWindow(purchaseTime)) {
                consumePurchase(purchase)
                PreRegisterManager.reset()
                return true
            } else {
                acknowledgePurchase(purchase)
                return false
            }
        }else{
            return true
        }
    }

    /**
     * Holds only details from earlier successful queries; an id never queried gives null.
     */
    fun getProductDetails(sku: String): ProductDetails? {
        return productDetailsCache[sku]
    }

    //消耗购买
    fun consumePurchase(purchases: Purchase) {
        // Consumption happens asynchronously after connecting; this returns before it finishes and
        // reports nothing.
        val purchaseToken = purchases.purchaseToken
        consumeToken(purchaseToken)
    }

    /**
     * A ready client is reported before the connecting flag is checked; a missing client with no
     * attempt running, or a built client whose attempt failed, reports conn_fail.
     */
    fun getConnectionState(): String {
        val client = billingClient
        if (client != null && client.isReady) {
            return "connected"
        }
        if (connecting.get()) {
            return "connecting"
        }
        return "conn_fail"
    }

    /**
     * Clearing the reference makes the next connection subscription build a new client; the
     * connecting flag and queued subscribers are not touched.
     */
    fun releaseBillingClient() {
        LogUtil.e(TAG, "releasePurchasesService")
        val client = billingClient
        if (client != null) {
            client.endConnection()
            billingClient = null
        }
    }

    /**
     * Nothing runs until subscription. Each subscriber gets true at once when the client is ready;
     * otherwise it joins the queue and hears the result of the running or newly started setup,
     * with true only for response OK.
     */
    fun createConnectionObservable(): Observable<Boolean> {
        val observable = Observable.create(object : Observable.OnSubscribe<Boolean> {
            override fun call(subscriber: Subscriber<in Boolean>) {
                // The first subscription builds the client, and createBillingClient stores it, so
                // later subscriptions reuse it until releaseBillingClient nulls it. Subscriptions come
                // from several threads, so only one builds it.
                val client = billingClient ?: synchronized(BillingClientManager) { billingClient ?: createBillingClient() }

                if (client.isReady) {
                    subscriber.onNext(true)
                    subscriber.onCompleted()
                } else {
                    subscribers.add(subscriber)
                    LogUtil.i(TAG, "subList.size=" + subscribers.size)
                    // Only the subscriber that flips connecting from false to true calls
                    // startConnection; the others wait in the queue for its result.
                    if (connecting.compareAndSet(false, true)) {
                        client.startConnection(object : BillingClientStateListener {
                            override fun onBillingSetupFinished(result: BillingResult) {
                                // Cleared before notifying, so a subscriber that subscribes again
                                // from its callback can start a new attempt instead of being
                                // queued behind a finished one.
                                connecting.set(false)

                                // The queue is copied before removing so the notify loop runs over
                                // a fixed list. A subscriber added after the copy stays queued for
                                // the next attempt.
                                val subList: List<Subscriber<in Boolean>> = ArrayList<Subscriber<in Boolean>>(subscribers)
                                subscribers.removeAll(subList)
                                val code = result.responseCode
                                // Every queued subscriber gets the same outcome; a non-OK setup
                                // gives false to all, which several callers turn into their
                                // "Connection failed" errors.
                                val isConnected = code == BillingClient.BillingResponseCode.OK
                                if (isConnected) {
                                    LogUtil.i(
                                        TAG, "connection success"
                                    )
                                } else {
                                    LogUtil.e(
                                        TAG, "fail " + code + "_" + result.debugMessage
                                    )
                                }
                                LogUtil.i(TAG, "连接完成，通知订阅者数=" + subList.size)
                                for (observer in subList) {
                                    observer.onNext(isConnected)
                                    observer.onCompleted()
                                }
                            }

                            // A disconnect only clears the flag; queued subscribers are not
                            // notified here, and the next subscription finds the client not ready
                            // and starts a new attempt.
                            override fun onBillingServiceDisconnected() {
                                LogUtil.e(TAG, "connection disconnected")
                                connecting.set(false)
                            }
                        })
                    }
                }
            }
        })
        return observable
    }

    /**
     * Consumes the token once connected; a failed connection is ignored and the consume result is
     * only logged, so callers do not learn whether consumption succeeded.
     */
    fun consumeToken(token: String) {
        createConnectionObservable().subscribe(object : Observer<Any?> {
            override fun onCompleted() {

            }

            override fun onError(throwable: Throwable?) {
                throwable?.printStackTrace()
            }

            override fun onNext(connected: Any?) {
                onConnected(connected as Boolean)
            }

            fun onConnected(isConnected: Boolean) {
                if (isConnected) {
                    val consumeParams =
                        ConsumeParams.newBuilder().setPurchaseToken(token).build()
                    billingClient?.consumeAsync(consumeParams) { billingResult, purchaseToken ->
                        onConsumed(
                            billingResult, purchaseToken
                        )
                    }
                }
            }

            private fun onConsumed(billingResult: BillingResult, token: String?) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    LogUtil.e(
                        TAG, "consumeParamsPurchase: success"
                    )
                } else {
                    LogUtil.e(
                        TAG, "consumeParamsPurchase: fail"
                    )
                }
            }
        })
    }

    /**
     * Starts owned-purchase queries with a retry count of 0, so at most one retry follows a
     * disconnect.
     */
    fun fetchPurchases(@BillingClient.ProductType productType: String, observer: BaseObserver2<List<Purchase>>) {
        queryPurchases(productType, observer, 0)
    }

    /**
     * Starts a purchase and sets purchaseObserver before querying, so the listener can report to
     * it once the billing flow ends. A null sku fails at once and leaves purchaseObserver
     * unchanged.
     */
    fun fetchProductDetails(
            data: PurchaseParams, @BillingClient.ProductType productType: String,
            observer: Observer<List<Purchase>>
    ) {
        val productId = data.sku
        if (productId == null) {
            observer.onError(Throwable("0", Throwable("no product id")))
        } else {
            purchaseObserver = observer
            val productList = arrayListOf(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(productType).build()
            )
            queryProductDetails(productList, object : Observer<List<ProductDetails>> {
                private fun showNoProductToast() {
                    ToastUtil.showToastShort("支付商品不存在")
                }

                override fun onCompleted() {
                }

                // Query errors reach the purchase observer directly, while the query's onCompleted
                // is dropped so the purchase observer is not completed before Play reports the
                // purchase.
                override fun onError(e: Throwable) {
                    observer.onError(e)
                }

                override fun onNext(productDetailsList: List<ProductDetails>) {
                    // An empty result means no product matched the id and type; the user sees a
                    // toast and the observer gets error "0".
                    if (productDetailsList.isEmpty()) {
                        UIUtil2.runOnUiThread { showNoProductToast() }
                        observer.onError(Throwable("0", Throwable("No product")))
                    } else {
                        launchPurchaseFlow(data, productDetailsList, observer)
                    }
                }
            })
        }
    }
}
