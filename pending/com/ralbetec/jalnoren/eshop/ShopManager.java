/*
 * Keeps one shared ShopManager that holds the business-side ShopCallback and hands out a built-in
 * default when none is set, so callers always get a usable callback. The open methods switch to
 * the UI thread, reset PurchaseManager, push the EshopConfigBean into the Sharjah, config and coin
 * managers, and then start the shop or detail activity with a fade transition. The refresh methods
 * post an Action on the RxBus "HOME_REFRESH_ACTION" channel; the key picks the refresh kind and
 * the tag picks either all items or one id. clearData and getDefaultRes read from the current
 * callback, so setCallback changes what they do.
 */
package com.ralbetec.jalnoren.eshop;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.baseservice.BBAppHelper;
import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.analyse.SharjahEventManager;
import com.ralbetec.jalnoren.eshop.bean.EshopAnalyse;
import com.ralbetec.jalnoren.eshop.bean.EshopConfigBean;
import com.ralbetec.jalnoren.eshop.bean.EshopPayDataBean;
import com.ralbetec.jalnoren.eshop.bean.EshopSubItemResBean;
import com.ralbetec.jalnoren.eshop.bean.EshopUnlockBean;
import com.ralbetec.jalnoren.eshop.detail.ui.EshopDetailActivity;
import com.ralbetec.jalnoren.eshop.interfaces.CustomBusinessDelegate;
import com.ralbetec.jalnoren.eshop.interfaces.ICustomBusiness;
import com.ralbetec.jalnoren.eshop.interfaces.IErrorRes;
import com.ralbetec.jalnoren.eshop.interfaces.IEshopErrorLayout;
import com.ralbetec.jalnoren.eshop.interfaces.IEshopLoading;
import com.ralbetec.jalnoren.eshop.manager.ConfigManager2;
import com.ralbetec.jalnoren.eshop.manager.EshopManager;
import com.ralbetec.jalnoren.eshop.manager.GoodsDetailManager;
import com.ralbetec.jalnoren.eshop.manager.PurchaseManager;
import com.ralbetec.jalnoren.eshop.page.record.TransactionRecordsActivity;
import com.ralbetec.jalnoren.eshop.page.shop.EshopActivity;
import com.ralbetec.jalnoren.eshop.page.shop.bean.Action;
import com.ralbetec.jalnoren.eshop.utils.EshopLogUtil;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.ralbetec.jalnoren.utils.RxBus;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class ShopManager {

    /**
     * Single shared instance; every field below is state shared by all callers.
     */
    public static final ShopManager INSTANCE = new ShopManager();

    /**
     * Only setShopCenterState changes this flag; nothing else here writes it.
     */
    private boolean isInShopCenter = false;

    /**
     * Business callback; null means defaultCallback is used.
     */
    private ShopCallback callback = null;

    /**
     * Fallback used while no callback is set. Many methods pass this object to the matching
     * ShopCallbackDelegate static method; the rest return fixed values (false, null, the device
     * clock) or do nothing.
     */
    private ShopCallback defaultCallback = new ShopCallback() {
        @Override
        public boolean isSubscribed() {
            return ShopCallbackDelegate.isSubscribed(this);
        }

        @Override
        public boolean haveSubscribe() {
            return false;
        }

        @Override
        public EshopSubItemResBean getSubscribeItemResBean() {
            return ShopCallbackDelegate.getSubscribeItemResBean(this);
        }

        @Override
        public long getCurrentTime() {
            // Uses the device clock, so the time follows any change the user makes to it.
            return System.currentTimeMillis();
        }

        @Override
        public boolean hasCache() {
            return false;
        }

        @Override
        public String getPrice(String goodsId) {
            return null;
        }

        @NonNull
        @Override
        public ICustomBusiness getCustomBusiness() {
            // A new ICustomBusiness object is built on every call, so callers should not compare
            // results by identity.
            return new ICustomBusiness() {

                @Override
                public String getDomainSuffix() {
                    return CustomBusinessDelegate.getDomainSuffix(this);
                }

                @Override
                public void openRefund() {
                }

                @Override
                public boolean playEnterSound() {
                    return CustomBusinessDelegate.playEnterSound(this);
                }

                @Override
                public boolean showBottomHint() {
                    return CustomBusinessDelegate.showBottomHint(this);
                }

                @Override
                public boolean showRefund() {
                    // Fixed to true, while openRefund above does nothing.
                    return true;
                }
            };
        }

        @Override
        public void gameCallback(@NonNull EshopUnlockBean bean) {

        }

        @Override
        public void onPayCallback(int prePayLimit, boolean needRefreshPage, @NonNull String goodsId) {

        }

        @Override
        public void saveCoinChange(int coinNum) {
            // Like the other delegating methods, passes this default object as the receiver so the
            // delegate can call back into it.
            ShopCallbackDelegate.saveCoinChange(this, coinNum);
        }

        @Override
        public void onPay(Activity activity, @Nullable EshopPayDataBean bean, EshopAnalyse eshopAnalyse) {

        }

        @Override
        public boolean showBuyAgreement() {
            return ShopCallbackDelegate.showBuyAgreement(this);
        }

        @Override
        public void onUserFeedback(Activity activity) {

        }

        @Override
        public void onPrivacyPolicy(Activity activity) {

        }

        @Override
        public void onTermsOfService(Activity activity) {

        }

        @Override
        public void onCloseShop(int reason, boolean isFromLanguage) {
            ShopCallbackDelegate.onCloseShop(this, reason, isFromLanguage);
        }

        @Override
        public void onCloseShop(int reason, boolean isFromLanguage, boolean force) {
            // The three-argument form goes to its own delegate method and does not route through
            // the two-argument one.
            ShopCallbackDelegate.onCloseShop(this, reason, isFromLanguage, force);
        }

        // The deprecated overload does nothing in the default.
        @Override
        public void onCloseShop(@Nullable String objectId, boolean isGotGift) {

        }

        @Override
        public boolean isShowRestore() {
            return false;
        }

        @Override
        public void onRestorePurchases(Activity activity) {

        }

        @Override
        public void onTransactionRecord(Activity activity, boolean fromPc) {

        }

        @Override
        public void synUserInfo(int state, @Nullable String adError) {
            ShopCallbackDelegate.synUserInfo(this, state, adError);
        }

        @Override
        public boolean isRewardLoad() {
            return false;
        }

        @Override
        public boolean needLimitMemoryUsage() {
            return false;
        }

        @Override
        public void openSubscribe(String goodsId) {
            ShopCallbackDelegate.openSubscribe(this, goodsId);
        }

        @Override
        public void onRewardResult(boolean statue) {

        }

        @Override
        public boolean showRewordVideo(boolean unUse, boolean coinUnusual) {
            return false;
        }

        @Override
        public boolean reloadPayInfo() {
            // The default returns whatever the delegate gives; it is not fixed to false.
            return ShopCallbackDelegate.reloadPayInfo(this);
        }

        @Override
        public boolean isShowContactUs() {
            return false;
        }

        @Override
        public void updateModuleBuy(Activity activity, EshopPayDataBean productBean, Consumer consumer) {
            // The raw Consumer is forwarded as it is to the delegate.
            ShopCallbackDelegate.updateModuleBuy(this, activity, productBean, consumer);
        }

        @Override
        public void giftDelivery() {

        }

        @Override
        public void getComProductInfo(List<String> subjectList, Consumer<Map<String, String>> backCall) {

        }

        @Override
        public void onVerify(@NonNull Function0<Unit> success, @NonNull Function0<Unit> fail) {

        }

        @Override
        public void doLogin(@NonNull Function0<Unit> success, @NonNull Function0<Unit> fail) {

        }

        @Override
        public void registerUnreadNumber(Function1<? super Integer, Unit> onNumberReceived) {
            // Register and unregister both use the delegate, so they share its handling of the
            // number listener.
            ShopCallbackDelegate.registerUnreadNumber(this, onNumberReceived);
        }

        @Override
        public void unregisterUnreadNumber() {
            ShopCallbackDelegate.unregisterUnreadNumber(this);
        }

        @Override
        public List getCoinModuleList() {
            return ShopCallbackDelegate.getCoinModuleList(this);
        }

        @Override
        public void openProtocol(String name, int productType, int protocolType) {

        }

        @Override
        public void onExposure(int productCount, String exposureId) {

        }

        @Override
        public void openProductPreview(String primaryGoodsId, String secondaryGoodsId, boolean isFromSharjah) {

        }

        @Override
        public void openVipCenter() {

        }

        @Override
        public void preloadRewardVideo() {

        }

        @Override
        public void setShopPageJsonToLocal(String jsonString) {
            ShopCallbackDelegate.setShopPageJsonToLocal(this, jsonString);
        }

        @Override
        public String getShopPageJsonFromLocal() {
            return ShopCallbackDelegate.getShopPageJsonFromLocal(this);
        }

        @Override
        public void setShopDetailJsonFromLocal(String jsonString) {
            ShopCallbackDelegate.setShopDetailJsonFromLocal(this, jsonString);
        }

        @Override
        public String getShopDetailJsonFromLocal() {
            return ShopCallbackDelegate.getShopDetailJsonFromLocal(this);
        }

        @Override
        public IEshopErrorLayout bindErrorLayout(ViewGroup deleteCallback) {
            return ShopCallbackDelegate.bindErrorLayout(this, deleteCallback);
        }

        @Override
        public IEshopLoading bindLoadingLayout(ViewGroup deleteCallback) {
            return ShopCallbackDelegate.bindLoadingLayout(this, deleteCallback);
        }

        @Override
        public IErrorRes getNetErrorConfig() {
            return ShopCallbackDelegate.getNetErrorConfig(this);
        }

        @Override
        public int getDefaultRes() {
            return ShopCallbackDelegate.getDefaultRes(this);
        }
    };

    /**
     * Does nothing without a set callback. With one, hasCache decides between a full release of
     * GoodsDetailManager and just dropping its data field.
     */
    public void clearData() {
        if (this.callback == null) {
            return;
        }
        if (this.callback.hasCache()) {
            GoodsDetailManager.INSTANCE.release();
        } else {
            // Only the data reference is cleared; release is not called on this path.
            GoodsDetailManager.INSTANCE.data = null;
        }
    }

    //获取业务方
    @NonNull
    public ShopCallback getCallback() {
        // Never returns null: null callback gives defaultCallback.
        return callback == null ? defaultCallback : callback;
    }

    //获取默认图片
    public int getDefaultRes() {
        // Any value at or below zero means no custom image; for example 0 from the callback gives
        // eshop_ic_default_google in the international app and eshop_ic_default otherwise.
        int defaultRes = getCallback().getDefaultRes();
        if (defaultRes <= 0) {
            if (BBAppHelper.isInternationalApp()) {
                return R.drawable.eshop_ic_default_google;
            } else {
                return R.drawable.eshop_ic_default;
            }
        }
        return defaultRes;
    }

    public boolean isInShopCenter() {
        return (isInShopCenter);
    }

    public boolean isInternationalApp() {
        return (BBAppHelper.isInternationalApp());
    }

    public void openShopActivity(final Activity activity, @Nullable final EshopConfigBean entity) {
        // The work is posted to the UI thread, so this can be called from any thread and returns
        // before the activity starts.
        HandlerUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EshopLogUtil.test("ShopManager:进入首页的参数：" + JsonUtil.toJson(entity));
                // PurchaseManager is initialised on every open, before the config is stored.
                PurchaseManager.getInstance().init();
                // A null entity skips the Sharjah, config and coin setup, but the activity is
                // still started with null.
                if (null != entity) {
                    SharjahEventManager.get().setSharjahBean(entity.getSharjahConfig());
                    ConfigManager2.getInstance().setConfig(entity);
                    //存储金币基础数据
                    EshopManager.getInstance().saveCoinData(entity.getCoinsTotalNum(), entity.isSupportPayWithCoin());
                }
                // Starts only after the managers above hold the new entity's values.
                EshopActivity.COMPANION.start(activity, entity);
                // Must follow the start call for the fade to apply to this transition.
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
    }

    public void openShopDetailActivity(final Activity activity, final EshopConfigBean entity) {
        HandlerUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EshopLogUtil.test("ShopManager:进入详情页的参数：" + JsonUtil.toJson(entity));

                PurchaseManager.getInstance().init();
                if (null != entity) {
                    SharjahEventManager.get().setSharjahBean(entity.getSharjahConfig());
                    ConfigManager2.getInstance().setConfig(entity);
                    EshopManager.getInstance().saveCoinData(entity.getCoinsTotalNum(), entity.isSupportPayWithCoin());
                }
                // Same setup as openShopActivity, then starts the detail page with -1 as its third
                // argument.
                EshopDetailActivity.start(activity, entity, -1);
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
    }

    public void openShopRecordsActivity(Activity activity, Map<String, List<String>> recordMap) {
        // The record map is sent as one JSON string under the "json" extra, not as a Bundle of
        // lists.
        Intent intent = new Intent(activity, TransactionRecordsActivity.class);
        intent.putExtra("json", JsonUtil.toJson(recordMap));
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void refreshData() {
        // Uses the tag that means all items; refreshDataWithGoodsId sends the same key with one id
        // instead.
        RxBus.get().post("HOME_REFRESH_ACTION", new Action("KEY_REFRESH_ITEM", "TAG_REFRESH_ALL_ITEM"));
    }

    public void refreshDataWhenNetChange() {
        // Uses a separate key, so listeners can tell a network-change refresh from a normal one.
        RxBus.get().post("HOME_REFRESH_ACTION", new Action("KEY_REFRESH_ITEM_WHEN_NET_CHANGE", "TAG_REFRESH_ALL_ITEM"));
    }

    public void refreshData(String goods) {
        RxBus.get().post("HOME_REFRESH_ACTION", new Action("KEY_REFRESH_ITEM", "TAG_REFRESH_ALL_ITEM"));
    }

    /**
     * 按商品id刷新单个item
     */
    public void refreshDataWithGoodsId(String goodsId) {
        // The goods id takes the tag's place, so only the item with that id is meant to refresh.
        RxBus.get().post("HOME_REFRESH_ACTION", new Action("KEY_REFRESH_ITEM", goodsId));
    }

    /**
     * 刷新单个模块
     */
    public void refreshSingleModule(String moduleId) {
        // Same key as a single-item refresh; the module id is passed as the tag.
        RxBus.get().post("HOME_REFRESH_ACTION", new Action("KEY_REFRESH_ITEM", moduleId));
    }

    public void openShopRecordsActivity(Activity activity, Map<String, List<String>> recordMap, boolean isFromPc) {
        Intent intent = new Intent(activity, TransactionRecordsActivity.class);
        intent.putExtra("json", JsonUtil.toJson(recordMap));
        // Same as the two-argument form plus the "isFromPc" extra.
        intent.putExtra("isFromPc", isFromPc);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    //设置业务方
    public void setCallback(ShopCallback callback) {
        // Passing null brings back defaultCallback for getCallback, clearData and getDefaultRes.
        this.callback = callback;
    }

    public void setShopCenterState(boolean shopCenterState) {
        // Stored only; callers read it back through isInShopCenter.
        isInShopCenter = shopCenterState;
    }

}
