/*
 * Turns SKU details into the shop's EshopComInfoBean JSON and answers batched detail lookups.
 * loadSkuDetails serves a list from ShopGoodsManager's cache when every SKU is cached, posting the
 * map of SKU to JSON to the UI thread. Otherwise it asks Google for the whole list through
 * DetailObserver, and SuccessRunnable or ErrorRunnable complete the callback. formatPrice turns
 * micro-units into a display price.
 */
package com.quanevan.plugin.shop.manager;

import androidx.core.util.Consumer;

import com.quanevan.bean.SkuDetailBean;
import com.quanevan.plugins.facade.GooglePlayFacade;
import com.quanevan.utils.AppLog;
import com.tech.bbs.base.log.Loggable;
import com.tech.bbs.base.proxy.JsonUtil;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.eshop.bean.EshopComInfoBean;
import com.tech.bbs.utils.HandlerUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @desc sku管理类
 */
public class SkuDetailManager {
    private static volatile SkuDetailManager instance;
    private static final String LOG_TAG = "GoogleDetailManager";
    private final static Pattern NUMBER_PATTERN = Pattern.compile("\\d+.+\\d+");

    public static SkuDetailManager getInstance() {
        if (instance == null) {
            synchronized (SkuDetailManager.class) {
                if (instance == null) {
                    instance = new SkuDetailManager();
                }
            }
        }
        return instance;
    }

    /**
     * 格式化输出
     */
    public static String formatPrice(long priceAmountMicros) {
        // 格式化
        double price = (double) priceAmountMicros / 1000000;
        // Whole amounts drop the decimals and others get two. For example, 2000000 micros gives
        // 2.0 and prints as 2, while 1990000 gives 1.99 and prints as 1.99.
        if (Math.round(price) - price == 0) {
            return String.valueOf((long) price);
        }
        // A fixed locale keeps the decimal separator a dot whatever the device locale is.
        return String.format(Locale.CHINESE, "%.2f", price);
    }

    /**
     * 提取数字
     */
    private static String extractNumbers(String string) {
        try {
            StringBuffer sb = new StringBuffer();
            Matcher matcher = NUMBER_PATTERN.matcher(string);
            while (matcher.find()) {
                sb.append(matcher.group());
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return string;
    }

    public static EshopComInfoBean toComInfo(SkuDetailBean skuDetail) {
        AppLog.logLazy("Orin", (Loggable) () -> JsonUtil.toJson(skuDetail));
        EshopComInfoBean comInfo = new EshopComInfoBean();
        // The original price is taken as already formatted, while the current price is rebuilt
        // from micros by formatPrice.
        comInfo.setOriginPrice(skuDetail.getOriginalPrice());
        comInfo.setPrice(formatPrice(skuDetail.getPriceAmountMicros()));
        comInfo.setPriceTag(skuDetail.getPriceTag());
        comInfo.setName(skuDetail.getName());
        comInfo.setDes(skuDetail.getDesc());
        comInfo.setPriceAmountMicros(skuDetail.getPriceAmountMicros());
        AppLog.logLazy("Orin", (Loggable) () -> JsonUtil.toJson(comInfo));
        return comInfo;
    }

    /**
     * 根据 SKU 获取商品详情
     */
    public void loadSkuDetails(List<String> skuList, Consumer<Map<String, String>> cb) {
        try {
            if (skuList != null && !skuList.isEmpty()) {
                Map<String, String> results = new HashMap<>(4);
                for (String sku : skuList) {
                    // A single cache miss stops the loop and fetches the whole skuList from
                    // Google. Entries already put into results for earlier SKUs travel with the
                    // observer.
                    SkuDetailBean skuDetail = ShopGoodsManager.getInstance().getSkuDetailMap().get(sku);
                    if (skuDetail == null) {
                        GooglePlayFacade.INSTANCE.fetchSkuDetailsByIds(skuList, new DetailObserver(this, cb, results));
                        return;
                    }
                    EshopComInfoBean comInfo = toComInfo(skuDetail);
                    results.put(sku, JsonUtil.toJson(comInfo));
                }
                LogUtil.d(LOG_TAG, "有缓存，返回" + JsonUtil.toJson(results));
                // The cached path posts the callback to the UI thread, while the empty-list path
                // below calls it directly on the caller's thread.
                HandlerUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            cb.accept(results);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                LogUtil.d(LOG_TAG, "sku是空的");
                cb.accept(new HashMap<>(0));
            }
        } catch (Exception e) {
            // An exception before the callback is scheduled is swallowed, and cb is then not
            // called.
            e.printStackTrace();
        }
    }
}
