/*
 * Builds the full URLs of the shop's two HTTP endpoints. Each URL joins an environment-specific
 * domain prefix, a dot, a domain suffix read from the host's project configuration, and a fixed
 * path. The two BBDomain constants hold the prefixes for each environment, and getDomainSuffix2
 * supplies the suffix. When reading the configuration fails, a built-in default suffix is used
 * instead.
 */
package com.tech.bbs.eshop.network;

import com.tech.bbs.baseservice.net.BBDomain;
import com.tech.bbs.eshop.ShopManager;

/**
 * description 矩阵商城所有api路径
 */
public class EshopApiUrls {
    public static final String API_TAG = "eshopApi";
    public static final BBDomain SHOP_DOMAIN = new BBDomain.Builder()
            .setTitle("商城域名")
            .setTag(API_TAG)
            .setDevDomain("https://matrixdataapi.development.platform")
            .setDebugDomain("https://matrixdataapi.development.platform")
            .setPreDomain("https://matrixdataapi.staging.platform")
            .setReleaseDomain("https://matrixdataapi")
            .build();
    /**
     * 国内用户配置管理域名
     */
    public static final BBDomain USER_CONFIG_DOMAIN = new BBDomain.Builder()
            .setTitle("国内用户配置管理域名")
            .setDevDomain("https://udb.development.platform")
            .setDebugDomain("https://udb.development.platform")
            .setPreDomain("https://udb.development.platform")
            .setReleaseDomain("https://udbconfig")
            .build();


    /**
     * 接口路径
     */
    public interface ApiPaths {
        String PAGE_DATA_PATH = "/PageCenter/PageData";
        String IN_APP_GOODS_PATH = "/InAppApi/GetInAppGoods";
    }


    /**
     * Reads the suffix through ShopManager's callback chain. Any exception along that chain,
     * including a null at any step, is swallowed, and the default assigned above is returned.
     */
    public static String getDomainSuffix2() {
        String domain = "shop-host.example";
        try {
            domain = ShopManager.INSTANCE.getCallback().getCustomBusiness().getProjectConfig().getDomainSuffix();
        } catch (Exception e) {

        }
        return domain;
    }

    /**
     * 获取内购商品列表
     */
    public static String getInAppGoodsUrl() {
        return USER_CONFIG_DOMAIN.getUrl() + "." + getDomainSuffix2() + ApiPaths.IN_APP_GOODS_PATH;
    }

    /**
     * 获取页面数据接口地址
     */
    public static String getPageDataUrl() {
        // The same joining scheme as getInAppGoodsUrl, but with the shop domain prefix and the
        // page-data path.
        return SHOP_DOMAIN.getUrl() + "." + getDomainSuffix2() + ApiPaths.PAGE_DATA_PATH;
    }
}
