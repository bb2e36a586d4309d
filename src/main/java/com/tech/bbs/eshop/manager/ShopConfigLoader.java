/*
 * Lazily loads each shop configuration section from ConfigManager by its key and caches it in a
 * public field on one shared instance. Each getter loads on first use and then serves the cached
 * bean. A load that yields null is not cached, so the next call tries again. When a section or
 * entry is missing, most getters return a new empty bean instead of null. The exceptions are
 * getEshopConfig, which only returns what setEshopConfig stored, and getSubscribeNavigation, which
 * may return null. The one VIP bean serves the detail, index and top-VIP getters.
 */
package com.tech.bbs.eshop.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tech.bbs.baseservice.impl.ConfigManager;
import com.tech.bbs.eshop.bean.EshopConfigBean;
import com.tech.bbs.eshop.bean.config.CommonConfigBean;
import com.tech.bbs.eshop.bean.config.EshopGiftConfigBean;
import com.tech.bbs.eshop.bean.config.EshopVipConfigBean;
import com.tech.bbs.eshop.bean.config.GoodsStyleConfigBean;
import com.tech.bbs.eshop.bean.config.NavigationConfigBean;
import com.tech.bbs.eshop.bean.config.SubscribeNavigationBean;
import com.tech.bbs.eshop.utils.EshopLogUtil;

import java.util.List;

/**
 * @Description:商店配置加载
 */
public class ShopConfigLoader {


    // 配置项key
    public static final String COMMON_CONFIG_KEY = "matrix_InAppShop_CommonV3";

    // 导航
    public static final String NAVIGATION_CONFIG_KEY = "matrix_InAppShop_Navigation";

    // 商品列表单条样式
    public static final String GOODS_LIST_CONFIG_KEY = "matrix_InAppShop_GoodsList";

    // vip商品列表
    public static final String VIP_LINK_CONFIG_KEY = "matrix_InAppShop_VipLinkV3";

    public static final String GIFT_CONFIG_KEY = "matrix_InAppShop_Gift";

    // 订阅导航
    public static final String SUBSCRIBE_NAVIGATION_KEY = "subscribeNavigation";

    public CommonConfigBean commonConfig;
    public NavigationConfigBean navigationConfig;
    public GoodsStyleConfigBean goodsStyleConfig;
    public EshopVipConfigBean vipConfig;
    public EshopGiftConfigBean giftConfig;
    public SubscribeNavigationBean subscribeNavigationConfig;

    public EshopConfigBean eshopConfig;
    public CommonConfigBean.DetailConfigBean goodsDetailConfig;
    public static volatile ShopConfigLoader instance = null;

    /**
     * Selects which navigation style getCurrentNavigation returns. It is only read here, so other
     * code sets it through the public field.
     */
    public int styleIndex = 0;

    public static ShopConfigLoader get() {
        if (instance == null) {
            synchronized (ShopConfigLoader.class) {
                if (instance == null) {
                    instance = new ShopConfigLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Both aliases return the same singleton as get().
     */
    public static ShopConfigLoader getInstance() {
        return get();
    }

    public static ShopConfigLoader get3() {
        return get();
    }

    @NonNull
    public GoodsStyleConfigBean.ConfigBean getGoodsStyle(int index) {
        if (goodsStyleConfig == null) {
            goodsStyleConfig = ConfigManager.getInstance().getConfig(GOODS_LIST_CONFIG_KEY, null, GoodsStyleConfigBean.class);
        }
        if (goodsStyleConfig != null) {
            List<GoodsStyleConfigBean.ConfigBean> styles = goodsStyleConfig.getStyleList();
            if (styles == null || styles.isEmpty()) {
                // The empty bean returned here is not cached, so each call with an empty list
                // builds a new one.
                return new GoodsStyleConfigBean.ConfigBean();
            } else {
                return index >= styles.size() ? styles.get(0) : styles.get(index);
            }
        }
        return new GoodsStyleConfigBean.ConfigBean();
    }

    public void setEshopConfig(EshopConfigBean eshopConfig) {
        this.eshopConfig = eshopConfig;
    }

    @NonNull
    public CommonConfigBean getCommonConfig() {
        if (commonConfig == null) {
            // Any failure while reading or parsing is logged, and the field stays null so the next
            // call tries to load again.
            try {
                commonConfig = ConfigManager.getInstance().getConfig(COMMON_CONFIG_KEY, null, CommonConfigBean.class);
            } catch (Exception e) {
                EshopLogUtil.test(e.getMessage());
            }

        }
        if (commonConfig != null) {
            return commonConfig;
        } else {
            return new CommonConfigBean();
        }
    }


    @NonNull
    public NavigationConfigBean.ConfigBean getNavigationConfig(int index) {
        if (navigationConfig == null) {
            navigationConfig = ConfigManager.getInstance().getConfig(NAVIGATION_CONFIG_KEY, null, NavigationConfigBean.class);
        }
        if (navigationConfig != null) {
            if (!navigationConfig.getStyleList().isEmpty()) {
                return index < navigationConfig.getStyleList().size() ? navigationConfig.getStyleList().get(index)
                        : navigationConfig.getStyleList().get(0);
            } else {
                return new NavigationConfigBean.ConfigBean();
            }
        }
        return new NavigationConfigBean.ConfigBean();
    }


    @Nullable
    public EshopConfigBean getEshopConfig() {
        return eshopConfig;
    }

    @NonNull
    public CommonConfigBean.DetailConfigBean getGoodsDetailConfig() {
        if (goodsDetailConfig == null) {
            goodsDetailConfig = getCommonConfig().getGoodsDetailConfig();
        }
        if (goodsDetailConfig != null) {
            return goodsDetailConfig;
        } else {
            return new CommonConfigBean.DetailConfigBean();
        }
    }

    @NonNull
    public EshopVipConfigBean.VipConfigBean getVipConfig() {
        if (vipConfig == null) {
            // Filling this shared field also serves getIndexVipConfig and getIndexTopVipConfig, so
            // one load covers all three VIP views.
            vipConfig = ConfigManager.getInstance().getConfig(VIP_LINK_CONFIG_KEY, null, EshopVipConfigBean.class);
        }
        if (vipConfig != null) {
            EshopVipConfigBean.VipConfigBean vipCfg = vipConfig.getDetailVip();
            if (vipCfg != null) {
                return vipCfg;
            }
        }
        return new EshopVipConfigBean.VipConfigBean();
    }

    @NonNull
    public EshopGiftConfigBean getGiftConfig() {
        if (giftConfig == null) {
            giftConfig = ConfigManager.getInstance().getConfig(GIFT_CONFIG_KEY, null, EshopGiftConfigBean.class);
        }
        if (giftConfig != null) {
            return giftConfig;
        } else {
            return new EshopGiftConfigBean();
        }
    }

    @NonNull
    public EshopVipConfigBean.VipConfigBean getIndexVipConfig() {
        if (vipConfig == null) {
            vipConfig = ConfigManager.getInstance().getConfig(VIP_LINK_CONFIG_KEY, null, EshopVipConfigBean.class);
        }
        if (vipConfig != null) {
            EshopVipConfigBean.VipConfigBean vipCfg = vipConfig.getIndexVip();
            if (vipCfg != null) {
                return vipCfg;
            }
        }
        return new EshopVipConfigBean.VipConfigBean();
    }

    public NavigationConfigBean.ConfigBean getCurrentNavigation() {
        return getNavigationConfig(styleIndex);
    }

    /**
     * This is the one loading getter here without a default object, so callers must handle null
     * when the key is absent.
     */
    public SubscribeNavigationBean getSubscribeNavigation() {
        if (subscribeNavigationConfig == null) {
            subscribeNavigationConfig = ConfigManager.getInstance().getConfig(SUBSCRIBE_NAVIGATION_KEY, null, SubscribeNavigationBean.class);
        }
        if (subscribeNavigationConfig != null) {
            return subscribeNavigationConfig;
        } else {
            return null;
        }
    }

    @NonNull
    public EshopVipConfigBean.TopVipConfigBean getIndexTopVipConfig() {
        if (vipConfig == null) {
            vipConfig = ConfigManager.getInstance().getConfig(VIP_LINK_CONFIG_KEY, null, EshopVipConfigBean.class);
        }
        if (vipConfig != null) {
            EshopVipConfigBean.TopVipConfigBean topVipCfg = vipConfig.getIndexTopVip();
            if (topVipCfg != null) {
                return topVipCfg;
            }
        }
        return new EshopVipConfigBean.TopVipConfigBean();
    }
}
