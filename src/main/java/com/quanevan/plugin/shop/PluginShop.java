/*
 * Shop module that implements ShopController by delegating to ShopManager, ShopGoodsManager,
 * PurchaseManager and GameWorldModuleCache. afterSDKInit wires the shared singletons: the cache
 * report, the event recorder, the account data source, the shop callback and the image loader.
 * openShop and openShopDetail reject Play Pass members. Otherwise they re-register the account
 * source, with its added modules cleared, and the callback before each launch. Each open call
 * translates the caller's ShopConfig through toConfigBean. refreshData and the static refresh
 * forward an event tag to ShopManager.
 */
package com.quanevan.plugin.shop;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.quanevan.app.App;
import com.quanevan.base.AppModule;
import com.quanevan.bean.OwnPurchaseBean;
import com.quanevan.bean.SkuDetailBean;
import com.quanevan.plugin.shop.impl.GoogleAccountDataSource;
import com.quanevan.plugin.shop.impl.SharjahEventRecorder;
import com.quanevan.plugin.shop.impl.ShopCallbackImpl;
import com.quanevan.plugin.shop.impl.ShopImageLoader;
import com.quanevan.plugin.shop.manager.GameWorldModuleCache;
import com.quanevan.plugin.shop.manager.PurchaseManager;
import com.quanevan.plugin.shop.manager.ShopGoodsManager;
import com.quanevan.plugin.shop.utils.CacheReportHelper;
import com.quanevan.plugins.interfaces.ShopController;
import com.quanevan.plugins.facade.GooglePlayFacade;
import com.tech.bbs.base.manager.AppStateManager;
import com.tech.bbs.base.proxy.JsonUtil;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.eshop.ShopManager;
import com.tech.bbs.eshop.analyse.SharjahEventManager;
import com.tech.bbs.eshop.bean.EshopConfigBean;
import com.tech.bbs.eshop.bean.EshopSharjahBean;
import com.tech.bbs.eshop.bean.GameGiftConfigBean;
import com.tech.bbs.eshop.data.factory.AccountDataFactory;
import com.tech.bbs.eshop.feature.ShopService;
import com.tech.bbs.overseas.account.base.AccountManager;
import com.tech.bbs.utils.NetUtil;
import com.tech.bbs.utils.ToastUtil;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PluginShop extends AppModule<ShopController> implements ShopController {

    public PluginShop(Context context) {
        super(context);
    }

    @Override
    protected ShopController getModuleImpl() {
        return this;
    }

    @Override
    public String getModuleName() {
        return "Shop";
    }

    @Override
    public String desc() {
        return "矩阵商城组件3.0版";
    }

    @Override
    public void afterSDKInit() {
        super.afterSDKInit();
        //上报缓存数据
        CacheReportHelper.INSTANCE.reportCache();
        SharjahEventManager.get().registerShajiahImp(new SharjahEventRecorder());
        //注册账号信息的提供者，提供账号的登录信息
        AccountDataFactory.get().register(GoogleAccountDataSource.getInstance());
        // This callback is set again by openShop and openShopDetail before each launch.
        ShopManager.INSTANCE.setCallback(ShopCallbackImpl.INSTANCE);
        // The image loader is attached through the builder returned by init(), and the chain ends
        // with commit().
        ShopService.init()
                .setImageLoader(new ShopImageLoader()) //图片加载
                .commit();
    }

    @Override
    public void refreshData() {
        // Sends the fixed tag for refreshing every item through the static refresh below.
        PluginShop.refresh("TAG_REFRESH_ALL_ITEM");
    }

    @Override
    public void vipPurchase(@NotNull String productId) {
    }

    @Override
    public void getSkuDetail(boolean forcedRefresh, @NotNull Function1<? super List<SkuDetailBean>, Unit> callback) {
        try {
            // Adapts the Kotlin callback to the Function1 returning Void that refreshGoods
            // expects. Exceptions thrown while starting the refresh are printed and not rethrown.
            ShopGoodsManager.getInstance().refreshGoods(forcedRefresh, new Function1<List<SkuDetailBean>, Void>() {
                @Override
                public Void invoke(List<SkuDetailBean> skuDetailBeans) {
                    // The list is passed on unchanged, and the null return only satisfies the Void
                    // type.
                    callback.invoke(skuDetailBeans);
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void saveModuleList(@NotNull List<String> modules) {
        GameWorldModuleCache.getInstance().saveModules(modules);
    }

    @NotNull
    @Override
    public List<OwnPurchaseBean> alreadyPayList() {
        //返回的已经购买的列表数据bean集合
        return ShopGoodsManager.getInstance().getPurchasedOrders();
    }

    @Override
    public void openShopRecordsActivity() {
        // With no active network, the user gets a long toast with the message from
        // ShopCallbackImpl, and nothing opens.
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastLong(ShopCallbackImpl.INSTANCE.getNetErrorMessage());
            return;
        }
        // The activity comes from App's top activity rather than from the caller.
        Activity activity = App.getInstance().getTopActivity();
        ShopManager.INSTANCE.openShopRecordsActivity(activity, PurchaseManager.INSTANCE.getPurchasedModules(), true);
    }


    @Override
    public void openShop(@NonNull Activity activity, @Nullable ShopController.ShopConfig config) {

        // Play Pass members are blocked here, and the call only logs an error.
        if(GooglePlayFacade.INSTANCE.isPlayPassMember()){
            LogUtil.e("PLAY_PASS","isPlayPass，openShop不能进入，需要排查入口展示和进入逻辑进行屏蔽");
            return;
        }
        //手动刷新please
        AccountManager.getAccountBusiness().loginRefresh(null);
        GoogleAccountDataSource accountDataSource = GoogleAccountDataSource.getInstance();
        // Resets the shared singleton's added modules before each launch, then registers the
        // source again.
        accountDataSource.clearAddedModules();
        AccountDataFactory.get().register(accountDataSource);
        ShopManager.INSTANCE.setCallback(ShopCallbackImpl.INSTANCE);
        AppStateManager.getInstance().putState("appState", "进入矩阵商城");
        // When config is null, toConfigBean returns null, and that null is what gets passed to
        // openShopActivity.
        ShopManager.INSTANCE.openShopActivity(activity, toConfigBean(config));
        // Here the account callback is registered after launching, whereas openShopDetail
        // registers it before.
        ShopGoodsManager.getInstance().registerAccountCallback();
    }

    @Override
    public void openShopDetail(@NotNull Activity activity, @Nullable ShopController.ShopConfig config) {

        if(GooglePlayFacade.INSTANCE.isPlayPassMember()){
            LogUtil.e("PLAY_PASS","isPlayPass，openShop不能进入，需要排查入口展示和进入逻辑进行屏蔽");
            return;
        }

        // Same steps as openShop, but in a different order: the source is registered before
        // loginRefresh, and the account callback before the launch.
        GoogleAccountDataSource accountDataSource = GoogleAccountDataSource.getInstance();
        accountDataSource.clearAddedModules();
        AccountDataFactory.get().register(accountDataSource);

        AccountManager.getAccountBusiness().loginRefresh(null);

        ShopGoodsManager.getInstance().registerAccountCallback();

        ShopManager.INSTANCE.setCallback(ShopCallbackImpl.INSTANCE);
        ShopManager.INSTANCE.openShopDetailActivity(activity, toConfigBean(config));
    }

    /**
     * Copies each ShopConfig getter into its EshopConfigBean setter, and returns null for a null
     * config. getSource feeds three targets: the product extend config, the sharjah config and the
     * source.
     */
    private EshopConfigBean toConfigBean(@Nullable ShopController.ShopConfig moduleConfig) {
        if (moduleConfig == null) {
            return null;
        }
        EshopConfigBean configBean = new EshopConfigBean();
        configBean.setGoodsId(moduleConfig.getSkuName());
        configBean.setModuleId(moduleConfig.getSkuId());
        configBean.setNeedClear(true);
        configBean.setShowReward(moduleConfig.getSelected());
        configBean.setRewardType(moduleConfig.getCount());
        configBean.setRewardTime(moduleConfig.getPageType());
        configBean.setPropsTotalNum(moduleConfig.getPosition());
        configBean.setGameFreeConfig(moduleConfig.getPrice());
        // getOrderNo is parsed as JSON into a GameGiftConfigBean through JsonUtil.
        configBean.setGiftConfig(JsonUtil.fromJson(moduleConfig.getOrderNo(), GameGiftConfigBean.class));
        configBean.setGameProductExtendConfig(moduleConfig.getSource());
        // needClear is always true and coin payment always false, whatever the config says.
        configBean.setSupportPayWithCoin(false);

        EshopSharjahBean sharjahConfig = new EshopSharjahBean();
        sharjahConfig.source = moduleConfig.getSource();
        configBean.setSharjahConfig(sharjahConfig);

        configBean.setSource(moduleConfig.getSource());

        return configBean;
    }

    /**
     * Static, so other classes can trigger a refresh without a module instance.
     */
    public static void refresh(String event) {
        ShopManager.INSTANCE.refreshData(event);
    }

}
