/*
 * Implements ShopApi as an app module by adapting its calls to ShopManager, PurchaseManager,
 * ModuleListStore and related singletons. afterSDKInit prepares logging, ShopInitManager, the
 * event listener and the account data provider. Both open methods set ShopCallbacks as
 * ShopManager's callback, convert the caller's ShopConfig with toConfigBean and trigger a purchase
 * sync. openShop syncs after requesting the screen, while openShopDetail syncs before.
 * getSkuDetail bridges the caller's Kotlin callback onto PurchaseManager's query, and refreshData
 * funnels into the static refresh with the all-items tag.
 */
package com.jalnoren.plugin.shop;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.jalnoren.base.AppModule;
import com.jalnoren.bean.OwnPurchaseBean;
import com.jalnoren.bean.SkuDetailBean;
import com.jalnoren.managers.AppStateManager;
import com.jalnoren.plugin.shop.impl.AccountDataProviders;
import com.jalnoren.plugin.shop.impl.SharjahEventListener;
import com.jalnoren.plugin.shop.impl.ShopCallbacks;
import com.jalnoren.plugin.shop.manager.ModuleListStore;
import com.jalnoren.plugin.shop.manager.PurchaseManager;
import com.jalnoren.plugin.shop.manager.ShopInitManager;
import com.jalnoren.plugin.shop.utils.ShopUtils;
import com.jalnoren.plugins.interfaces.ShopApi;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.eshop.ShopManager;
import com.ralbetec.jalnoren.eshop.analyse.SharjahEventManager;
import com.ralbetec.jalnoren.eshop.bean.EshopConfigBean;
import com.ralbetec.jalnoren.eshop.bean.EshopSharjahBean;
import com.ralbetec.jalnoren.eshop.bean.GameGiftConfigBean;
import com.ralbetec.jalnoren.eshop.data.factory.AccountDataFactory;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 矩阵商城组件3.0
 */
public class PluginShop extends AppModule<ShopApi> implements ShopApi {

    public PluginShop(Context application) {
        super(application);
    }

    /**
     * 刷新数据
     *
     * @param tag
     *         刷新tag
     */
    public static void refresh(String tag) {
        // Static, so it can be called without a module instance; the tag goes to ShopManager
        // unchanged.
        ShopManager.INSTANCE.refreshData(tag);
    }

    /**
     * A null config yields null, which the open methods then pass straight to ShopManager.
     */
    private EshopConfigBean toConfigBean(@Nullable ShopConfig config) {
        if (null == config) {
            return null;
        }
        EshopConfigBean eshopConfigBean = new EshopConfigBean();
        eshopConfigBean.setGoodsId(config.getGoodsId());
        eshopConfigBean.setModuleId(config.getModuleId());
        // needClear is always true and supportPayWithCoin always false, whatever the caller's
        // config holds.
        eshopConfigBean.setNeedClear(true);
        eshopConfigBean.setShowReward(config.getShowReward());
        eshopConfigBean.setRewardType(config.getRewardType());
        eshopConfigBean.setRewardTime(config.getRewardTime());
        eshopConfigBean.setPropsTotalNum(config.getPropsTotalNum());
        eshopConfigBean.setGameFreeConfig(config.getGameFreeConfig());
        // The gift config arrives as a JSON string and is parsed here into a GameGiftConfigBean
        // via JsonUtil.
        eshopConfigBean.setGiftConfig(JsonUtil.fromJson(config.getGiftConfigJson(), GameGiftConfigBean.class));
        eshopConfigBean.setGameProductExtendConfig(config.getGameProductExtendConfig());
        eshopConfigBean.setSupportPayWithCoin(false);

        EshopSharjahBean sharjahBean = new EshopSharjahBean();
        // The same source value is written into both the nested sharjah bean and the top-level
        // bean.
        sharjahBean.source = config.getSource();
        eshopConfigBean.setSharjahConfig(sharjahBean);
        eshopConfigBean.setSource(config.getSource());

        return eshopConfigBean;
    }

    @Override
    public String getModuleName() {
        return "Shop";
    }

    @Override
    protected ShopApi getModuleImpl() {
        return this;
    }

    @Override public void afterSDKInit() {
        super.afterSDKInit();

        // 初始化日志
        ShopUtils.INSTANCE.initLog();

        ShopInitManager.getInstance().init();

        SharjahEventManager.get().registerShajiahImp(new SharjahEventListener());
        // The provider is registered here and again on every openShop call.
        AccountDataFactory.get().register(AccountDataProviders.getProvider());
    }

    @Override public void openShop(@NonNull Activity activity, @Nullable ShopConfig config) {
        // Re-registering on each open ensures a provider is in the factory before the shop screen
        // starts.
        AccountDataFactory.get().register(AccountDataProviders.getProvider());
        ShopManager.INSTANCE.setCallback(ShopCallbacks.INSTANCE);
        // Records the app state string that marks entry into the shop.
        AppStateManager.INSTANCE.putState("appState", "进入矩阵商城");
        ShopManager.INSTANCE.openShopActivity(activity, toConfigBean(config));
        // Here the sync starts after the shop screen is requested; openShopDetail does it the
        // other way round.
        PurchaseManager.getInstance().syncPurchases();
    }

    @Override public void openShopDetail(@NotNull Activity activity, @Nullable ShopConfig config) {
        PurchaseManager.getInstance().syncPurchases();
        ShopManager.INSTANCE.setCallback(ShopCallbacks.INSTANCE);
        ShopManager.INSTANCE.openShopDetailActivity(activity, toConfigBean(config));
    }

    @NotNull @Override public List<OwnPurchaseBean> alreadyPayList() {
        return PurchaseManager.getInstance().getPurchasedList();
    }

    @Override public void getSkuDetail(boolean forceRefresh, @NotNull Function1<? super List<SkuDetailBean>, Unit> callback) {
        try {
            // The wrapper adapts the caller's Function1 returning Unit to the Function1 returning
            // Void that querySkuDetails takes. An exception thrown synchronously by the query is
            // printed, and the callback is not invoked on that path.
            PurchaseManager.getInstance().querySkuDetails(forceRefresh, new Function1<List<SkuDetailBean>, Void>() {
                @Override public Void invoke(List<SkuDetailBean> skuDetailBeans) {
                    callback.invoke(skuDetailBeans);
                    return null;
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override public void vipPurchase(@NotNull String productId) {

    }

    @Override public void saveModuleList(@NotNull List<String> moduleList) {
        ModuleListStore.getInstance().saveModuleList(moduleList);
    }

    @Override public void refreshData() {
        // This fixed tag is what distinguishes a full refresh from the tagged refreshes done
        // through refresh(tag).
        refresh("TAG_REFRESH_ALL_ITEM");
    }

    @Override public String desc() {
        return "矩阵商城组件3.0版11";
    }
}
