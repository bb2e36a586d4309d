/*
 * Loads the shop's in-app goods from InAppDataSource, matches them with Google Play SKU details,
 * and works out which modules a user owns. refreshGoods stores the goods in productDetails and
 * passes them to fetchSkuDetails. That method queries Google, copies the server fields onto each
 * returned detail, caches it by SKU and hands the list to the caller's block. getPurchasedOrders
 * maps purchased SKUs to module IDs through productDetails. The singleton registers an account
 * callback at construction, so each login change reloads the goods with force.
 */
package com.quanevan.plugin.shop.manager;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quanevan.bean.OwnPurchaseBean;
import com.quanevan.bean.SkuDetailBean;
import com.quanevan.helper.BBPayHelper;
import com.quanevan.managers.PurchaseManager;
import com.quanevan.plugin.shop.PluginShop;
import com.quanevan.plugins.facade.GooglePlayFacade;
import com.tech.bbs.base.log.Loggable;
import com.tech.bbs.base.proxy.JsonUtil;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.eshop.bean.EshopGoodsPriceInfo;
import com.tech.bbs.eshop.bean.InAppProductBean;
import com.tech.bbs.eshop.bean.ProductDetailBean;
import com.tech.bbs.eshop.bean.home.GoodsFreeConfigBean;
import com.tech.bbs.eshop.data.factory.AccountDataFactory;
import com.tech.bbs.eshop.data.factory.InAppDataFactory;
import com.tech.bbs.eshop.data.inapp.InAppDataSource;
import com.tech.bbs.overseas.account.base.AccountManager;
import com.tech.bbs.overseas.account.base.callback.AccountCallback;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

import rx.Observer;

/**
 * 商店商品与 SKU 详情管理
 */
public class ShopGoodsManager {
    private static final String LOG_TAG = "ShopGoodsManager";
    private static volatile ShopGoodsManager instance;
    /**
     * Created in the constructor, and created again by refreshGoods if it is null.
     */
    private InAppDataSource inAppDataSource;

    /**
     * Replaced on every non-null goods response. getPurchasedOrders reads it and takes a fallback
     * path when it is null or empty.
     */
    private List<ProductDetailBean> productDetails;
    
    /**
     * Concurrent map keyed by SKU. fetchSkuDetails and cacheSkuDetail fill it, and getSkuName and
     * SkuDetailManager read it. Entries are overwritten, and no method here removes them.
     */
    private Map<String, SkuDetailBean> skuDetailCache;

    private AccountCallback accountCallback;

    private ShopGoodsManager() {
        inAppDataSource = InAppDataFactory.get().create();
        skuDetailCache = new ConcurrentHashMap<>();

        registerAccountCallback();
    }

    public static ShopGoodsManager getInstance() {
        if (instance == null) {
            synchronized (ShopGoodsManager.class) {
                if (instance == null) {
                    instance = new ShopGoodsManager();
                }
            }
        }

        return instance;
    }

    //region ===================================Sku================================================
    /**
     * 获取商品名称
     */
    public String getSkuName(String sku) {
        // A null or empty SKU and an uncached SKU both yield an empty string.
        if (TextUtils.isEmpty(sku)) {
            return "";
        }

        SkuDetailBean skuDetailBean = skuDetailCache.get(sku);
        if (skuDetailBean != null) {
            return skuDetailBean.getName();
        }

        return "";
    }

    public void cacheSkuDetail(String sku, SkuDetailBean skuDetailBean) {
        skuDetailCache.put(sku, skuDetailBean);
    }

    /**
     * 收集商品的skuList，用于请求谷歌获取普通商品详情
     *
     * @param productDetail 商品
     * @return skuList
     */
    @NonNull
    private List<String> collectSkuIds(ProductDetailBean productDetail) {
        List<String> totalSkuList = new ArrayList<>();

        if (productDetail == null) {
            return totalSkuList;
        } else {
            try {
                // The product's own in-app ID comes first, then the ID of each price option. For a
                // product with ID a and price entries b and c, the list is [a, b, c].
                totalSkuList.add(productDetail.getInAppProductID());
                List<EshopGoodsPriceInfo> priceList = productDetail.getPriceList();
                if (priceList != null && !priceList.isEmpty()) {
                    for (EshopGoodsPriceInfo priceInfo : priceList) {
                        totalSkuList.add(priceInfo.getInAppProductID());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        LogUtil.e(LOG_TAG, (Loggable) () -> "getAllSkuInDetail：" + JsonUtil.toJson(totalSkuList));

        return totalSkuList;
    }

    /**
     * id转为sku, 并查询谷歌
     */
    private void fetchSkuDetails(InAppProductBean body, @Nullable Function1<List<SkuDetailBean>, Void> block) {
        // A null body or an empty goods list answers the block at once with an empty list, without
        // querying Google.
        if (body != null && body.getInAppGoodsInfoList() != null && !body.getInAppGoodsInfoList().isEmpty()) {
            List<String> skuList = new ArrayList<>();
            List<SkuDetailBean> skuDetailList = new ArrayList<>();

            // Keyed by in-app product ID so each returned SKU detail can find its product. A later
            // product with the same ID replaces the earlier one.
            Map<String, ProductDetailBean> productMap = new HashMap<>(4);

            for (ProductDetailBean product : body.getInAppGoodsInfoList()) {
                skuList.add(product.getInAppProductID());
                productMap.put(product.getInAppProductID(), product);
            }

            if (!skuList.isEmpty()) {
                GooglePlayFacade.INSTANCE.fetchSkuDetailsByIds(skuList, new Observer<List<SkuDetailBean>>() {
                    @Override
                    public void onNext(List<SkuDetailBean> skuDetailBeans) {
                        // Details whose SKU matches no product are dropped, so the block receives
                        // only matched details, in Google's return order.
                        for (SkuDetailBean skuDetail : skuDetailBeans) {
                            ProductDetailBean product = productMap.get(skuDetail.getSku());
                            if (product != null) {
                                // 迁移API独有属性
                                skuDetail.setCornerDesc(product.getCornerMark());
                                // The server fields are written onto Google's own detail object.
                                // The original price is formatted against Google's price amount in
                                // micros.
                                skuDetail.setGoodsType(product.getGoodsType());
                                skuDetail.setRecommend(product.isRecommend());
                                skuDetail.setDefault(product.isDefault());
                                skuDetail.setUserType(String.valueOf(product.getUserType()));
                                skuDetail.setGoodsId(String.valueOf(product.getGoodsID()));
                                // 迁移需要统一API和谷歌的属性
                                skuDetail.setOriginalPrice(product.getFormatOriginPrice(skuDetail.getPriceAmountMicros()));
                                // 迁移配置
                                if (product.getGoodsFreeConfig() != null) {
                                    // Copies the server config into the app's own config bean type
                                    // and derives limitFree from the server config. With no
                                    // config, both keep whatever Google returned.
                                    com.quanevan.bean.GoodsFreeConfigBean config = new com.quanevan.bean.GoodsFreeConfigBean();
                                    config.setEndDate(product.getGoodsFreeConfig().getEndDate());
                                    config.setStartDate(product.getGoodsFreeConfig().getStartDate());
                                    config.setUserTag(product.getGoodsFreeConfig().getUserTag());
                                    config.setFreeType(product.getGoodsFreeConfig().getFreeType());
                                    config.setFreeConfig(product.getGoodsFreeConfig().getFreeConfig());
                                    config.setIsDirectTry(product.getGoodsFreeConfig().getIsDirectTry());
                                    skuDetail.setLimitFree(isFreeConfigValid(product.getGoodsFreeConfig()));
                                    skuDetail.setGoodsFreeConfig(config);
                                }
                                // 迁移权限module
                                skuDetail.setModuleIDList(product.getModuleIDList());

                                skuDetailList.add(skuDetail);
                                // Cached by SKU so getSkuName and SkuDetailManager can answer
                                // later without a new query.
                                skuDetailCache.put(skuDetail.getSku(), skuDetail);
                            }
                        }

                        if (block != null) {
                            // block runs on whatever thread the Google observer delivers on; this
                            // method does not switch threads.
                            block.invoke(skuDetailList);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed store query answers empty too, so the caller can fall back.
                        if (block != null) {
                            block.invoke(new ArrayList<>());
                        }
                    }
                });
            }
        } else {
            if (block != null) {
                block.invoke(new ArrayList<>());
            }
        }
    }
    //endregion

    //region ===========================Products====================================
    /**
     * 获取商品列表和单个商品详情
     */
    public void refreshGoods(boolean force, @Nullable Function1<List<SkuDetailBean>, Void> block) {
        if (inAppDataSource == null) {
            inAppDataSource = InAppDataFactory.get().create();
        }

        inAppDataSource.getInAppGoods(new Function1<InAppProductBean, Void>() {
            @Override
            public Void invoke(InAppProductBean productBean) {
                // With a null block the result still updates productDetails and the SKU cache.
                if (productBean != null) {
                    // The goods list is stored before Google answers, so getPurchasedOrders can
                    // use it even if the SKU query fails.
                    productDetails = productBean.getInAppGoodsInfoList();
                    fetchSkuDetails(productBean, block);
                } else if (block != null) {
                    // A failed goods request answers empty, so the caller can fall back.
                    block.invoke(new ArrayList<>());
                }

                return null;
            }
        }, force);
    }

    /**
     * A free offer counts only when freeType is 0, the current time lies within the start and end
     * dates inclusive, and userTag admits the user. With userTag 1, a member gets false; any tag
     * other than 0, 1 or 2 gives false.
     */
    private boolean isFreeConfigValid(GoodsFreeConfigBean freeConfig) {
        if (freeConfig == null) {
            return false;
        }

        // 不是限免的不对
        if (freeConfig.getFreeType() != 0) {
            return false;
        }

        long now = System.currentTimeMillis();
        long from = freeConfig.getStartDate();
        long to = freeConfig.getEndDate();
        // Both bounds are compared with System.currentTimeMillis, so they are read as epoch
        // milliseconds; a time equal to either bound still passes.
        if (now < from || now > to) {
            //时间不对
            return false;
        }

        int userTag = freeConfig.getUserTag();
        switch (userTag) {
            case 0:// 0-全部用户
                return true;
            case 1:// 1-非订阅用户（免费用户）
                return !BBPayHelper.isMembers();
            case 2:// 2-订阅用户
                return BBPayHelper.isMembers();
            default:
                return false;
        }
    }

    /**
     * 两个集合是否有重叠部分
     */
    private boolean containsAny(List<String> source, List<String> target) {
        // Null on either side means no overlap. The loop returns at the first source item found in
        // target.
        if (source != null && target != null) {
            for (String sourceItem : source) {
                if (target.contains(sourceItem)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Builds the owned orders: Google purchases filtered to product type 1, plus one order with an
     * empty ID that carries module IDs when the account reports purchased SKUs.
     */
    @NonNull
    public List<OwnPurchaseBean> getPurchasedOrders() {
        List<OwnPurchaseBean> orders = new ArrayList<>();

        // 已购商品列表
        List<String> apiPurchaseList = AccountDataFactory.get().create().getPurchasedList();

        List<OwnPurchaseBean> gpPurchaseList = PurchaseManager.INSTANCE.mergeOwnPurchases(true);

        if (gpPurchaseList != null && !gpPurchaseList.isEmpty()) {
            // The list from PurchaseManager is filtered in place by removeIf.
            gpPurchaseList.removeIf(own -> own.getProductType() != 1);
        }

        LogUtil.e(LOG_TAG, "谷歌已购买模块列表：" + JsonUtil.toJson(apiPurchaseList));

        // With no API purchases, only the filtered Google list is returned, or an empty list if
        // PurchaseManager gave null.
        if (apiPurchaseList == null || apiPurchaseList.isEmpty()) {
            if (gpPurchaseList == null) {
                gpPurchaseList = new ArrayList<>();
            }

            return gpPurchaseList;
        }
        // If goods are not loaded yet, a load is started but not awaited, and the raw purchased
        // SKUs become the module list of a single order. A later call can map them once
        // productDetails is set.
        if (productDetails == null || productDetails.isEmpty()) {
            inAppDataSource.getInAppGoods(new Function1<InAppProductBean, Void>() {
                @Override
                public Void invoke(InAppProductBean productBean) {
                    if (productBean != null) {
                        productDetails = productBean.getInAppGoodsInfoList();
                    }

                    return null;
                }
            }, false);

            orders.add(new OwnPurchaseBean("", apiPurchaseList));

            LogUtil.e(LOG_TAG, (Loggable) () -> "结果数据：" + JsonUtil.toJson(orders));
        } else {
            // The module order is added only after the loop, so an exception inside the loop
            // returns an empty list.
            try {
                List<String> modules = new ArrayList<>();

                for (ProductDetailBean productDetail : productDetails) {
                    // Only goods type 1 products are matched. If any of a product's SKUs, main or
                    // price option, was purchased, all its module IDs are added. Example: product
                    // a with price options b and c and purchased list [c] adds a's modules.
                    if (productDetail.getGoodsType() == 1) {
                        List<String> skuList = collectSkuIds(productDetail);
                        if (containsAny(skuList, apiPurchaseList)) {
                            List<String> moduleList = productDetail.getModuleIDList();
                            if (moduleList != null) {
                                LogUtil.e(LOG_TAG, (Loggable) () -> "已购买的商品是：" + JsonUtil.toJson(productDetail));
                                modules.addAll(moduleList);
                            }
                        }
                    }
                }

                LogUtil.e(LOG_TAG, (Loggable) () -> "已购买模块列表：" + JsonUtil.toJson(modules));

                // The gathered modules form one order with an empty ID, placed before the Google
                // orders. Duplicates across products are kept.
                orders.add(new OwnPurchaseBean("", modules));

                if (gpPurchaseList != null) {
                    orders.addAll(gpPurchaseList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return orders;
    }
    //endregion

    @NonNull
    public Map<String, SkuDetailBean> getSkuDetailMap() {
        // Returns the live concurrent map, not a copy; SkuDetailManager reads it directly.
        return skuDetailCache;
    }

    //region ===========================BBAccount====================================
    public void registerAccountCallback() {
        // The callback object is built once and reused, and each call hands it to AccountManager
        // again.
        if (accountCallback == null) {
            accountCallback = new AccountCallback() {
                @Override
                public void onLoginStateChange(boolean isChange) {
                    // 登录状态变化后刷新
                    refreshGoods(true, null);

                    // This runs after a forced reload with no block, which only updates
                    // productDetails and the SKU cache.
                    PluginShop.refresh("TAG_REFRESH_ALL_ITEM");
                }

                @Override
                public void onChangeInAppOrder() {
                }

                @Override
                public void onChangeUserData() {
                }
            };
        }

        AccountManager.addAccountCallback(accountCallback);
    }

    public void unregisterAccountCallback() {
        if (accountCallback == null) {
            return;
        }

        try {
            // The field is kept, so a later registerAccountCallback adds the same object back.
            AccountManager.removeAccountCallback(accountCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion
}
