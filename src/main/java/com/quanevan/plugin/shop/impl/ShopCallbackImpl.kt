/*
 * Implements the shop callback contract as a single object that links the shop UI to login, ads,
 * payment, verification, analytics and engine messaging. A purchase goes from onPay through
 * PurchaseManager into PayResultCallback, which refreshes goods, records success or failure and,
 * for home-banner entries, logs a result event through dispatchPayResult. Page and detail JSON are
 * cached in SpUtil under the two key constants, and the page getter falls back to a bundled asset
 * when the cache is empty. Several network-bound actions check connectivity first and show a toast
 * instead of going on. Results for the host are pushed as JSON strings through
 * ExternalStorageNotifier or EngineCallbackManager.
 */
package com.quanevan.plugin.shop.impl

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Consumer
import com.quanevan.app.App
import com.quanevan.managers.verify.VerifyFactory
import com.quanevan.plugin.shop.PluginShop
import com.quanevan.plugin.shop.R
import com.quanevan.plugin.shop.dialog.FeedbackDialog
import com.quanevan.plugin.shop.manager.AgreementDialogHelper
import com.quanevan.plugin.shop.manager.PurchaseManager
import com.quanevan.plugin.shop.manager.RestorePurchaseManager
import com.quanevan.plugin.shop.manager.ShopGoodsManager
import com.quanevan.plugin.shop.manager.SkuDetailManager
import com.quanevan.plugin.shop.view.FeedbackWindow
import com.quanevan.plugins.ad.AdPlugins
import com.quanevan.plugins.helper.AccountPlugin
import com.quanevan.plugins.interfaces.AdPlugin
import com.quanevan.plugins.facade.LoadingFacade
import com.quanevan.plugins.facade.SubscribeFacade
import com.quanevan.utils.AppTypeUtil
import com.quanevan.utils.ExternalStorageNotifier
import com.quanevan.utils.MemoryUtil
import com.quanevan.utils.SpUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tech.bbs.analysis.proxy.AiolosAnalysisManager
import com.tech.bbs.base.BBHelper
import com.tech.bbs.base.proxy.JsonUtil
import com.tech.bbs.base.proxy.LogUtil
import com.tech.bbs.base.route.BBRoute
import com.tech.bbs.baseservice.net.BBNetWorkHelper
import com.tech.bbs.bbnetwork.BBResponse
import com.tech.bbs.bbnetwork.NetworkManager
import com.tech.bbs.engine.EngineCallbackManager
import com.tech.bbs.eshop.ShopCallback
import com.tech.bbs.eshop.ShopManager
import com.tech.bbs.eshop.analyse.EshopAioManager
import com.tech.bbs.eshop.analyse.EshopPurchaseTraceManager
import com.tech.bbs.eshop.analyse.SharjahEventManager
import com.tech.bbs.eshop.bean.EshopAnalyse
import com.tech.bbs.eshop.bean.EshopPayDataBean
import com.tech.bbs.eshop.bean.EshopSubItemResBean
import com.tech.bbs.eshop.bean.EshopUnlockBean
import com.tech.bbs.eshop.bean.home.GoodsPageData
import com.tech.bbs.eshop.feature.di.EShopDependencies
import com.tech.bbs.eshop.feature.domain.model.EntrySource
import com.tech.bbs.eshop.interfaces.ICustomBusiness
import com.tech.bbs.eshop.interfaces.IErrorRes
import com.tech.bbs.eshop.interfaces.IEshopErrorLayout
import com.tech.bbs.eshop.interfaces.IEshopLoading
import com.tech.bbs.subscribe.base.bean.SubscribeSourceRouteBean
import com.tech.bbs.utils.ApkUtil
import com.tech.bbs.utils.AssetsUtil
import com.tech.bbs.utils.NetUtil
import com.tech.bbs.utils.ToastUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * 商店回调实现
 */
object ShopCallbackImpl : ShopCallback {
    /**
     * Preference key for the shop page JSON, written by setShopPageJsonToLocal and read by
     * getShopPageJsonFromLocal.
     */
    const val PAGE_JSON_KEY = "SP_KEY_SHOP_PAGE_JSON"
    /**
     * Preference key for the detail JSON, paired with setShopDetailJsonFromLocal and
     * getShopDetailJsonFromLocal.
     */
    const val DETAIL_JSON_KEY = "SP_KEY_SHOP_DETAIL_JSON"

    /**
     * 从首页横幅进入商店时上报支付结果
     */
    private fun dispatchPayResult(isSuccess: Boolean) {
        // Only entries whose source is HomeBanner record the event, and other sources return
        // silently. PayResultCallback calls this with true on success and false on error.
        if (EShopDependencies.get().getEntrySourceUseCase().getEntrySource() == EntrySource.HomeBanner) {
            val result = if (isSuccess) "支付成功" else "支付失败"
            AiolosAnalysisManager.getInstance().recordEvent("qmcysj252", result)
        }
    }

    /**
     * Returning null means this callback supplies no custom error layout.
     */
    override fun bindErrorLayout(viewGroup: ViewGroup): IEshopErrorLayout? {
        return null
    }

    override fun bindLoadingLayout(viewGroup: ViewGroup): IEshopLoading? {
        val view = LoadingFacade.getLoadingView()
        // The loading view may be null. It is attached only when present, and it fills the parent
        // in both dimensions.
        if (view != null) {
            viewGroup.addView(
                view,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
        // A LoadingView is returned even when view is null, so showLoading and hideLoading do
        // nothing in that case.
        return LoadingView(view)
    }

    /**
     * Shared by the connectivity guards in onRestorePurchases, onTransactionRecord, onUserFeedback
     * and openProtocol.
     */
    fun getNetErrorMessage(): String {
        return App.getInstance().resources.getString(R.string.eshop_net_error)
    }

    override fun doLogin(onSuccess: () -> Unit, onCancel: () -> Unit) {
        // LoginCallback maps the account module's success to onSuccess and its failure to
        // onCancel.
        AccountPlugin.getModule().show(BBHelper.getTopActivity(), LoginCallback(onCancel, onSuccess))
    }

    override fun gameCallback(bean: EshopUnlockBean) {
        // The unlock bean is serialized to JSON and sent under the RESULT key.
        ExternalStorageNotifier.sendCallback("CAMERA_CALLBACK_UNLOCK", "RESULT", JsonUtil.toJson(bean))
    }

    override fun getComProductInfo(ids: List<String>, customer: Consumer<Map<String, String>>) {
        // Only the international build loads SKU details. In any other build, customer is never
        // called.
        if (ApkUtil.isInternationalApp()) {
            SkuDetailManager.getInstance().loadSkuDetails(ids, customer)
        }
    }

    override fun getCurrentTime(): Long {
        // Time comes from the network manager rather than the device clock.
        return NetworkManager.getInstance().currentTimeMillis()
    }

    override fun getCustomBusiness(): ICustomBusiness {
        // A new CustomBusinessImpl is created on each call.
        return CustomBusinessImpl()
    }

    override fun getNetErrorConfig(): IErrorRes? {
        return NetErrorResImpl()
    }

    override fun getPrice(packageID: String): String {
        return ""
    }

    override fun getShopDetailJsonFromLocal(): String {
        return SpUtil.getString(DETAIL_JSON_KEY, "")
    }

    override fun getShopPageJsonFromLocal(): String {
        // The cached JSON is used first. The bundled asset is read only when the preference value
        // is null or empty.
        var json: String? = SpUtil.getString(PAGE_JSON_KEY, "")
        try {
            if (json.isNullOrEmpty()) {
                // 本地没有缓存时使用内置的商店配置
                val assetsJson = AssetsUtil.getAssetsString(App.getInstance(), "jalnoren_main/ShopConfig_Oversea.json") ?: ""
                val type = GoodsPageTypeToken().type
                val response: BBResponse<GoodsPageData> = Gson().fromJson(assetsJson, type)
                // The asset holds a BBResponse wrapper, and only its data part is re-serialized,
                // so the returned string holds GoodsPageData without the wrapper.
                json = Gson().toJson(response.data)
            }
        } catch (e: Exception) {
            // On any exception the stack trace is printed, and json keeps the value read from
            // preferences.
            e.printStackTrace()
        }
        return json!!
    }

    override fun getSubscribeItemResBean(): EshopSubItemResBean? {
        // Supplies four drawable resources for the subscription entry.
        return EshopSubItemResBean(
            R.drawable.eshop_sub_navigation_bg,
            R.drawable.eshop_sub_navigation_title,
            R.drawable.eshop_sub_navigation_border,
            R.drawable.eshop_sub_navigation_entrance_bg
        )
    }

    override fun giftDelivery() {
        Log.e("GameCallback", "shopV2 giftDelivery")
        // Notifies the engine of gift delivery with an empty payload.
        EngineCallbackManager.gameCallback("CommonCallback", "GiftDelivery", "")
    }

    override fun hasCache(): Boolean {
        // Always reports that a cache is available.
        return true
    }

    override fun haveSubscribe(): Boolean {
        // True whenever a subscribe plugin is registered.
        return SubscribeFacade.getSubscribePlugin() != null
    }

    override fun isRewardLoad(): Boolean {
        return AdPlugins.rewardVideoAd.isLoaded()
    }

    override fun isShowContactUs(): Boolean {
        return false
    }

    override fun isShowRestore(): Boolean {
        return false
    }

    override fun needLimitMemoryUsage(): Boolean {
        // Low-memory devices ask the shop to limit its memory use.
        return MemoryUtil.isLowMemoryDevice()
    }

    override fun onExposure(position: Int, protocol: String) {
        EshopPurchaseTraceManager.get().getImp().onExposure(position, protocol)
    }

    override fun onPay(
        activity: Activity,
        bean: EshopPayDataBean?,
        analyse: EshopAnalyse
    ) {
        // Without an active network a long toast is shown and no purchase starts.
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastLong("网络异常，请检查网络配置")
            return
        }
        // PayResultCallback keeps bean and analyse, so the result can refresh the right goods and
        // credit the right analytics page and event.
        PurchaseManager.startPurchase(bean, analyse, PayResultCallback(bean, analyse))
    }

    override fun onPayCallback(payType: Int, isSuccess: Boolean, msg: String) {
        // On success, a JSON with paySType set to payType is sent to the host.
        if (isSuccess) {
            val result = JSONObject()
            result.put("paySType", payType)
            ExternalStorageNotifier.sendCallback("CAMERA_CALLBACK_PAY_SUCCEED", "RESULT", result.toString())
        }
        // Both outcomes then record the home-banner event, matching dispatchPayResult.
        if (EShopDependencies.get().getEntrySourceUseCase().getEntrySource() == EntrySource.HomeBanner) {
            val event = if (isSuccess) "支付成功" else "支付失败"
            AiolosAnalysisManager.getInstance().recordEvent("qmcysj252", event)
        }
    }

    override fun onPrivacyPolicy(activity: Activity) {
        AgreementDialogHelper.isAgreementSigned(activity)
    }

    override fun onRestorePurchases(activity: Activity) {
        // International builds return at once. Restore runs only in other builds, and only with an
        // active network.
        if (ApkUtil.isInternationalApp()) return
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastLong(getNetErrorMessage())
            return
        }
        RestorePurchaseManager.getInstance().restore()
    }

    @Throws(JSONException::class)
    override fun onRewardResult(isSuccess: Boolean) {
        // A successful reward sends the same pay-succeeded callback as onPayCallback, with
        // paySType fixed at 6. A failed reward sends nothing.
        if (isSuccess) {
            val result = JSONObject()
            result.put("paySType", 6)
            ExternalStorageNotifier.sendCallback("CAMERA_CALLBACK_PAY_SUCCEED", "RESULT", result.toString())
        }
    }

    override fun onTermsOfService(activity: Activity) {
        AgreementDialogHelper.isAgreementAccepted(activity)
    }

    override fun onTransactionRecord(activity: Activity, needHide: Boolean) {
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastLong(getNetErrorMessage())
            return
        }
        // Opens the records screen with the purchased modules from PurchaseManager, passing
        // needHide through.
        ShopManager.INSTANCE.openShopRecordsActivity(activity, PurchaseManager.getPurchasedModules(), needHide)
    }

    override fun onUserFeedback(activity: Activity) {
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastLong(getNetErrorMessage())
            return
        }
        // International builds show FeedbackDialog, and the others show FeedbackWindow.
        if (ApkUtil.isInternationalApp()) {
            FeedbackDialog(activity).show()
        } else {
            FeedbackWindow(activity).show()
        }
    }

    override fun onVerify(onSuccess: () -> Unit, onFail: () -> Unit) {
        // Title kind, request code and place are fixed. Each listener first runs the caller's
        // action and then records the matching trace event.
        VerifyFactory.createVerifyBuilder()
            .setTitleKind(10)
            .setRequestCode(10015)
            .setPlace("内购")
            .addSuccessListener { param ->
                onSuccess.invoke()
                EshopPurchaseTraceManager.get().getImp().onVerifySuccess()
            }
            .addFailListener { param ->
                onFail.invoke()
                EshopPurchaseTraceManager.get().getImp().onVerifyFail()
            }
            .show(BBHelper.getTopActivity())
    }

    override fun openProductPreview(moduleID: String, price: String, showSubscribe: Boolean) {
        Log.e("GameCallback", "shopV2 openProductPreview")
        // Packs the module id, price and subscribe flag into JSON. The JSON is logged and then
        // sent to the engine as a ProductPreview common callback.
        val preview = JSONObject()
        preview.put("moduleID", moduleID)
        preview.put("price", price)
        preview.put("showSubscribe", showSubscribe)
        Log.e("GameCallback", "shopV2 openProductPreview json:$preview")
        EngineCallbackManager.gameCallback("CommonCallback", "ProductPreview", preview.toString())
    }

    override fun openProtocol(url: String, from: Int, position: Int) {
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastLong(getNetErrorMessage())
            return
        }
        // After the network check passes, an empty URL is ignored and nothing opens.
        if (!TextUtils.isEmpty(url)) {
            BBRoute.openProtocol(4, url)
        }
    }

    override fun openVipCenter() {
        val activity = BBHelper.getTopActivity()
        SubscribeFacade.openMemberCenter(
            activity!!,
            SubscribeSourceRouteBean("路由", "首页订阅入口"),
            false
        )
    }

    override fun preloadRewardVideo() {
    }

    override fun registerUnreadNumber(onChange: (Int) -> Unit) {
        // Reports zero unread items once, and the listener is not kept for later changes.
        onChange.invoke(0)
    }

    override fun reloadPayInfo(): Boolean {
        return true
    }

    override fun setShopDetailJsonFromLocal(json: String) {
        // Blank JSON is skipped, so existing cached content is never overwritten with empty text.
        if (json.isNotBlank()) {
            SpUtil.putString(DETAIL_JSON_KEY, json)
        }
    }

    override fun setShopPageJsonToLocal(json: String) {
        // Same blank guard as the detail setter, so a blank page JSON leaves the previous cache in
        // place.
        if (json.isNotBlank()) {
            SpUtil.putString(PAGE_JSON_KEY, json)
        }
    }

    override fun showRewordVideo(isAuto: Boolean, isRetry: Boolean): Boolean {
        // A load is triggered, but the ad is shown only if it is already loaded at this moment.
        // The method returns true only when show was called.
        AdPlugins.rewardVideoAd.load()
        if (AdPlugins.rewardVideoAd.isLoaded()) {
            AdPlugins.rewardVideoAd.show()
            return true
        }
        return false
    }

    override fun onCloseShop(sourceCode: Int, isUnlockSuccess: Boolean) {
        LogUtil.e("CX_TEST", "onCloseShop sourceCode $sourceCode isUnlockSuccess $isUnlockSuccess")
        // Closing without an unlock notifies the host. In both cases the account callback in
        // ShopGoodsManager is unregistered.
        if (!isUnlockSuccess) {
            ExternalStorageNotifier.notifyEvent("MATRIXPROPMALL_CLOSE_CALLBACK")
        }
        ShopGoodsManager.getInstance().unregisterAccountCallback()
    }

    override fun onCloseShop(
        sourceCode: Int,
        isUnlockSuccess: Boolean,
        entranceImageIsShow: Boolean
    ) {
        // Behaves like the two-argument overload, without the log line.
        if (!isUnlockSuccess) {
            ExternalStorageNotifier.notifyEvent("MATRIXPROPMALL_CLOSE_CALLBACK")
        }

        ShopGoodsManager.getInstance().unregisterAccountCallback()
    }

    /**
     * 自定义业务配置实现
     */
    private class CustomBusinessImpl : ICustomBusiness {
        override fun playEnterSound(): Boolean {
            // The enter sound plays in every app type except the game-world one.
            return !AppTypeUtil.isGameWorldApp()
        }

        override fun getDomainSuffix(): String {
            return BBNetWorkHelper.getDomainInfo()
        }
    }

    /**
     * Holds the pay data and analysis context for one purchase started by onPay.
     */
    private class PayResultCallback(
        private val data: EshopPayDataBean?,
        private val analyse: EshopAnalyse
    ) : PurchaseManager.PayCallback {
        override fun onSuccess() {
            // Refreshes the plugin with the purchased goods id, or with null when data is null,
            // and then records the success in three analytics sinks.
            PluginShop.refresh(data?.rxGoodsId)
            SharjahEventManager.get().recordPaySuccess(analyse.getFromPage(), analyse.getPayEvent())
            EshopAioManager.recordPaySuccess(analyse.aioKey)
            dispatchPayResult(true)
        }

        override fun onError(message: String) {
            // The failure message goes into both the event and the aio record before the
            // home-banner result is logged.
            SharjahEventManager.get().recordPayFail(analyse.getFromPage(), analyse.getPayEventWithFailMsg(message))
            EshopAioManager.recordPayFail(message)
            dispatchPayResult(false)
        }
    }

    /**
     * Subclassing TypeToken keeps the full generic type BBResponse<GoodsPageData> for Gson, which
     * a plain class reference would lose to erasure.
     */
    private class GoodsPageTypeToken : TypeToken<BBResponse<GoodsPageData>>()

    private class NetErrorResImpl : IErrorRes {
        override fun getErrorRes(): Int {
            // The error image resource id comes from LoadingFacade.
            return LoadingFacade.getShopErrorNetResId()
        }
    }

    /**
     * Adapts the account module's callback, typed as AdPlugin.LoadCallback, to two lambdas, and
     * treats failure as a cancel.
     */
    private class LoginCallback(
        private val cancelAction: () -> Unit,
        private val successAction: () -> Unit
    ) : AdPlugin.LoadCallback {
        override fun onSuccess() {
            successAction.invoke()
        }

        override fun onFailure() {
            cancelAction.invoke()
        }
    }

    /**
     * Toggles the visibility of a view that may be null. GONE also removes the view from layout
     * while it is hidden.
     */
    private class LoadingView(
        private val loadingView: View?
    ) : IEshopLoading {
        override fun showLoading() {
            loadingView?.visibility = View.VISIBLE
        }

        override fun hideLoading() {
            loadingView?.visibility = View.GONE
        }
    }
}
