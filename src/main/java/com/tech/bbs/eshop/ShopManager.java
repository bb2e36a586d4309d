/*
 * Process-wide entry point for the shop module. The host registers a ShopCallback here, and shop
 * code reaches it through getCallback, which substitutes a built-in stub when none is set.
 * openShopActivity and openShopDetailActivity post their work to the UI thread, reset PayManager,
 * copy the config bean into SharjahEventManager, ShopConfigLoader and ShopCoinBalance, then launch
 * the screen with a fade. The refresh methods publish Action events on the HOME_REFRESH_ACTION
 * RxBus topic. clearData picks a full or a partial ShopGoodsManager reset based on the registered
 * callback's hasCache.
 */
package com.tech.bbs.eshop;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.tech.bbs.base.proxy.JsonUtil;
import com.tech.bbs.baseservice.BBAppHelper;
import com.tech.bbs.eshop.analyse.SharjahEventManager;
import com.tech.bbs.eshop.bean.EshopAnalyse;
import com.tech.bbs.eshop.bean.EshopConfigBean;
import com.tech.bbs.eshop.bean.EshopPayDataBean;
import com.tech.bbs.eshop.bean.EshopSubItemResBean;
import com.tech.bbs.eshop.bean.EshopUnlockBean;
import com.tech.bbs.eshop.detail.ui.EshopDetailActivity;
import com.tech.bbs.eshop.feature.domain.model.EshopProjectConfig;
import com.tech.bbs.eshop.interfaces.CustomBusinessDefaults;
import com.tech.bbs.eshop.interfaces.ICustomBusiness;
import com.tech.bbs.eshop.interfaces.IErrorRes;
import com.tech.bbs.eshop.interfaces.IEshopErrorLayout;
import com.tech.bbs.eshop.interfaces.IEshopLoading;
import com.tech.bbs.eshop.manager.PayManager;
import com.tech.bbs.eshop.manager.ShopCoinBalance;
import com.tech.bbs.eshop.manager.ShopConfigLoader;
import com.tech.bbs.eshop.manager.ShopGoodsManager;
import com.tech.bbs.eshop.page.record.TransactionRecordsActivity;
import com.tech.bbs.eshop.page.shop.EshopActivity;
import com.tech.bbs.eshop.page.shop.bean.Action;
import com.tech.bbs.eshop.utils.EshopLogUtil;
import com.tech.bbs.utils.HandlerUtil;
import com.tech.bbs.utils.RxBus;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class ShopManager {

    /**
     * Shared singleton created when the class loads; the callback, the shop-center flag and the
     * fallback all live on this one object.
     */
    public static final ShopManager INSTANCE = new ShopManager();

    /**
     * 回调callback
     */
    private ShopCallback callback = null;

    /**
     * 是否进入了商城的首页
     */
    private boolean isInShopCenter = false;

    /**
     * Never returns null: with no callback registered, defaultCallback answers instead. The field
     * is read on every call, so a callback registered later takes effect at once.
     */
    public @NonNull ShopCallback getCallback() {
        return callback == null ? defaultCallback : callback;
    }

    /**
     * Passing null brings back the fallback through getCallback. clearData, however, reads the
     * field directly and does nothing while it is null.
     */
    public void setCallback(ShopCallback callback) {
        this.callback = callback;
    }

    public boolean isInternationalApp() {
        return BBAppHelper.isInternationalApp();
    }

    public boolean isInShopCenter() {
        return isInShopCenter;
    }

    public void setShopCenterState(boolean isInShopCenter) {
        this.isInShopCenter = isInShopCenter;
    }

    /**
     * Takes the callback's resource only when it is a positive id. Zero or a negative value falls
     * back to the international check. For example, a host returning 0 on a non-international app
     * gets eshop_ic_default.
     */
    public int getDefaultRes() {
        int defaultRes = getCallback().getDefaultRes();
        if (defaultRes > 0)
            return defaultRes;

        return BBAppHelper.isInternationalApp() ? R.drawable.eshop_ic_default_google : R.drawable.eshop_ic_default;
    }

    /**
     * configBean may be null; in that case the state setup is skipped, but EshopActivity still
     * launches with null.
     */
    public void openShopActivity(Activity activity, @Nullable EshopConfigBean configBean) {
        // Setup and launch run in the same Runnable, so PayManager, the config and the coin state
        // are all in place before the activity starts.
        HandlerUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EshopLogUtil.test("ShopManager:进入首页的参数：" + JsonUtil.toJson(configBean));
                // Pay state from an earlier visit is reset before this visit's config is applied.
                PayManager.getInstance().reset();
                if (configBean != null) {
                    SharjahEventManager.get().setSharjahBean(configBean.getSharjahConfig());
                    ShopConfigLoader.get().setEshopConfig(configBean);
                    // Seeds the coin total, and whether paying with coins is allowed, from the
                    // config bean the caller passed in.
                    ShopCoinBalance.get().applyServerState(configBean.getCoinsTotalNum(), configBean.isSupportPayWithCoin());
                }

                EshopActivity.Companion.launch(activity, configBean);
                // Replaces the default transition with a fade. It has to follow the start call to
                // apply to that launch.
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
    }

    /**
     * Unlike the shop and detail openers, this runs on the caller's thread. The record map is
     * serialized to JSON under the extra key "json", which the receiving activity has to read by
     * the same key.
     */
    public void openShopRecordsActivity(Activity activity, Map<String, List<String>> recordMap) {
        Intent intent = new Intent(activity, TransactionRecordsActivity.class);
        intent.putExtra("json", JsonUtil.toJson(recordMap));
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Same as the two-argument form, plus the isFromPc extra. When the other form is used, this
     * extra is missing and the receiver sees its own default.
     */
    public void openShopRecordsActivity(Activity activity, Map<String, List<String>> recordMap, boolean isFromPc) {
        Intent intent = new Intent(activity, TransactionRecordsActivity.class);
        intent.putExtra("json", JsonUtil.toJson(recordMap));
        intent.putExtra("isFromPc", isFromPc);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Mirrors openShopActivity: UI-thread posting, PayManager reset and the same null-guarded
     * setup, then it opens EshopDetailActivity with -1 as the third argument.
     */
    public void openShopDetailActivity(Activity activity, EshopConfigBean configBean) {
        HandlerUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EshopLogUtil.test("ShopManager:进入详情页的参数：" + JsonUtil.toJson(configBean));
                PayManager.getInstance().reset();
                if (configBean != null) {
                    SharjahEventManager.get().setSharjahBean(configBean.getSharjahConfig());
                    ShopConfigLoader.get().setEshopConfig(configBean);
                    ShopCoinBalance.get().applyServerState(configBean.getCoinsTotalNum(), configBean.isSupportPayWithCoin());
                }
                EshopDetailActivity.start(activity, configBean, -1);
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
    }

    /**
     * Copies the field into a local so the null check and the later calls all use the same
     * callback, even if setCallback runs in between. With no host callback nothing is cleared,
     * because the fallback is not consulted here.
     */
    public void clearData() {
        ShopCallback callback = this.callback;
        if (callback != null) {
            // true means a full ShopGoodsManager reset; false clears only its page data.
            if (callback.hasCache()) {
                ShopGoodsManager.INSTANCE.reset();
            } else {
                ShopGoodsManager.INSTANCE.clearPageData();
            }
        }
    }

    /**
     * 刷新所有的item
     */
    public void refreshData() {
        RxBus.get().post("HOME_REFRESH_ACTION", new Action("KEY_REFRESH_ITEM", "TAG_REFRESH_ALL_ITEM"));
    }

    /**
     * 刷新所有的item
     */
    public void refreshData(String goodsId) {
        RxBus.get().post("HOME_REFRESH_ACTION", new Action("KEY_REFRESH_ITEM", "TAG_REFRESH_ALL_ITEM"));
    }

    public void refreshDataWhenNetChange() {
        // The separate key lets subscribers tell a network-change refresh apart from an ordinary
        // one; it still targets all items.
        RxBus.get().post("HOME_REFRESH_ACTION", new Action("KEY_REFRESH_ITEM_WHEN_NET_CHANGE", "TAG_REFRESH_ALL_ITEM"));
    }

    public void refreshDataWithGoodsId(String goodsId) {
        // Targets one item by passing goodsId as the Action tag in place of TAG_REFRESH_ALL_ITEM.
        // refreshSingleModule posts an identical event.
        RxBus.get().post("HOME_REFRESH_ACTION", new Action("KEY_REFRESH_ITEM", goodsId));
    }

    public void refreshSingleModule(String goodsId) {
        RxBus.get().post("HOME_REFRESH_ACTION", new Action("KEY_REFRESH_ITEM", goodsId));
    }

    /**
     * Fallback returned by getCallback when no host callback is set. Most methods are empty or
     * return false or null, several forward to ShopCallbackDefaults, getCurrentTime reads the
     * device clock, and getCustomBusiness builds a new anonymous ICustomBusiness on each call.
     */
    private ShopCallback defaultCallback = new ShopCallback() {
        @Override
        public void gameCallback(@NonNull EshopUnlockBean gameBean) {

        }

        @Override
        public void synUserInfo(int loginState, @Nullable String basicUserInfoJson) {
            ShopCallbackDefaults.synUserInfo(this, loginState, basicUserInfoJson);
        }

        @Override
        public int getDefaultRes() {
            return ShopCallbackDefaults.getDefaultRes(this);
        }

        @Override
        public void onCloseShop(@CloseReason int closeReason, boolean success) {
            ShopCallbackDefaults.onCloseShop(this, closeReason, success);
        }

        @Override
        public void onCloseShop(@CloseReason int closeReason, boolean dismiss, boolean success) {
            ShopCallbackDefaults.onCloseShopWithFlags(this, closeReason, dismiss, success);
        }

        @Override
        public void onCloseShop(@Nullable String pageName, boolean success) {

        }

        @Override
        public void onExposure(int position, String sceneName) {

        }

        @Override
        public void openProductPreview(String sceneName, String goodsId, boolean isJump2Left) {

        }

        @Override
        public void openProtocol(String url, int protocolType, int from) {

        }

        @Override
        public void openSubscribe(String sceneName) {
            ShopCallbackDefaults.openSubscribe(this, sceneName);
        }

        @Override
        public void onPay(Activity context, @Nullable EshopPayDataBean payDataBean, EshopAnalyse analyseBean) {

        }

        @Override
        public boolean showBuyAgreement() {
            return ShopCallbackDefaults.showBuyAgreement(this);
        }

        @Override
        public void openVipCenter() {

        }

        @Override
        public boolean reloadPayInfo() {
            return ShopCallbackDefaults.reloadPayInfo(this);
        }

        @Override
        public void onPrivacyPolicy(Activity context) {

        }

        @Override
        public void onTermsOfService(Activity context) {

        }

        @Override
        public void onRestorePurchases(Activity context) {

        }

        @Override
        public void onUserFeedback(Activity context) {

        }

        @Override
        public void onTransactionRecord(Activity context, boolean callback) {

        }

        @Override
        public @Nullable IEshopErrorLayout bindErrorLayout(ViewGroup parentView) {
            return ShopCallbackDefaults.createErrorLayout(this, parentView);
        }

        @Override
        public @Nullable IEshopLoading bindLoadingLayout(ViewGroup parentView) {
            return ShopCallbackDefaults.createLoadingLayout(this, parentView);
        }

        @Override
        public @NonNull ICustomBusiness getCustomBusiness() {
            // Builds a new object on each call. Unlike CustomBusinessAdapter, it returns true from
            // showRefund and leaves openRefund empty instead of going through
            // CustomBusinessDefaults for those two.
            return new ICustomBusiness() {
                @Override
                public String getDomainSuffix() {
                    return CustomBusinessDefaults.getDefaultDomainSuffix(this);
                }

                @Override
                public EshopProjectConfig getProjectConfig() {
                    return CustomBusinessDefaults.buildProjectConfig(this);
                }

                @Override
                public void openRefund() {

                }

                @Override
                public boolean playEnterSound() {
                    return CustomBusinessDefaults.shouldPlayEnterSound(this);
                }

                @Override
                public boolean showBottomHint() {
                    return CustomBusinessDefaults.shouldShowBottomHint(this);
                }

                @Override
                public boolean showRefund() {
                    return true;
                }
            };
        }

        @Override
        public String getShopPageJsonFromLocal() {
            return ShopCallbackDefaults.getShopPageJsonFromLocal(this);
        }

        @Override
        public void setShopPageJsonToLocal(String json) {
            ShopCallbackDefaults.setShopPageJsonToLocal(this, json);
        }

        @Override
        public String getShopDetailJsonFromLocal() {
            return ShopCallbackDefaults.getShopDetailJsonFromLocal(this);
        }

        @Override
        public void setShopDetailJsonFromLocal(String json) {
            ShopCallbackDefaults.setShopDetailJsonFromLocal(this, json);
        }

        @Override
        public boolean isSubscribed() {
            return ShopCallbackDefaults.isSubscribed(this);
        }

        @Override
        public EshopSubItemResBean getSubscribeItemResBean() {
            return ShopCallbackDefaults.getSubscribeItemResBean(this);
        }

        @Override
        public void doLogin(@NonNull Function0<Unit> completion, @NonNull Function0<Unit> cancel) {

        }

        @Override
        public void onVerify(@NonNull Function0<Unit> completion, @NonNull Function0<Unit> cancel) {

        }

        @Override
        public void registerUnreadNumber(Function1<? super Integer, Unit> success) {
            ShopCallbackDefaults.registerUnreadNumber(this, success);
        }

        @Override
        public void unregisterUnreadNumber() {
            ShopCallbackDefaults.unregisterUnreadNumber(this);
        }

        @Override
        public long getCurrentTime() {
            // Device wall-clock time in milliseconds, since there is no host here to supply
            // another time source.
            return System.currentTimeMillis();
        }

        @Override
        public List getCoinModuleList() {
            return ShopCallbackDefaults.getCoinModuleList(this);
        }

        @Override
        public void saveCoinChange(int coin) {
            ShopCallbackDefaults.saveCoinChange(this, coin);
        }

        @Override
        public void updateModuleBuy(Activity context, EshopPayDataBean payDataBean, Consumer consumer) {
            ShopCallbackDefaults.updateModuleBuy(this, context, payDataBean, consumer);
        }

        @Override
        public boolean isShowRestore() {
            return false;
        }

        @Override
        public boolean isShowContactUs() {
            return false;
        }

        @Override
        public void giftDelivery() {
        }

        @Override
        public String getPrice(String productId) {
            // Returns null rather than a string, so callers that show a price get null whenever
            // only this fallback is active.
            return null;
        }

        @Override
        public void getComProductInfo(List<String> skuList, Consumer<Map<String, String>> callback) {

        }

        @Override
        public boolean haveSubscribe() {
            return false;
        }

        @Override
        public boolean hasCache() {
            // clearData never reaches this value, because it reads the raw callback field and
            // skips clearing when that field is null.
            return false;
        }

        @Override
        public boolean needLimitMemoryUsage() {
            return false;
        }

        @Override
        public boolean isRewardLoad() {
            return false;
        }

        @Override
        public boolean showRewordVideo(boolean willShow, boolean blockLaunch) {
            return false;
        }

        @Override
        public void preloadRewardVideo() {

        }

        @Override
        public void onRewardResult(boolean bRewardLoaded) {

        }

        @Nullable
        @Override
        public IErrorRes getNetErrorConfig() {
            return ShopCallbackDefaults.getNetErrorConfig(this);
        }
    };
}
