/*
 * Restores purchases by asking PurchaseManager for the owned items, then refreshes all shop items
 * and shows a toast for success, nothing found or failure. A single eagerly created instance
 * serves every caller.
 */
package com.quanevan.plugin.shop.manager;

import com.quanevan.bean.OwnPurchaseBean;
import com.quanevan.managers.PurchaseManager;
import com.quanevan.plugin.shop.PluginShop;
import com.quanevan.plugin.shop.R;
import com.tech.bbs.utils.HandlerUtil;
import com.tech.bbs.utils.ToastUtil;

import java.util.List;

import rx.Observer;

/**
 * 恢复购买：重新查询商店里已拥有的商品，刷新商城并提示结果
 */
public class RestorePurchaseManager {
    private static final RestorePurchaseManager INSTANCE = new RestorePurchaseManager();

    private RestorePurchaseManager() {
    }

    public static RestorePurchaseManager getInstance() {
        return INSTANCE;
    }

    public void restore() {
        PurchaseManager.INSTANCE.queryPurchases2(new Observer<List<OwnPurchaseBean>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // An error only shows the failure toast and leaves the shop unrefreshed.
                HandlerUtil.runOnUiThread(() -> ToastUtil.showToastShort(R.string.shop_restore_fail));
            }

            @Override
            public void onNext(List<OwnPurchaseBean> purchases) {
                // A null or empty list counts as nothing restored, yet the shop is still
                // refreshed.
                boolean restored = purchases != null && !purchases.isEmpty();
                // The refresh and the toast both run on the UI thread, refresh first.
                HandlerUtil.runOnUiThread(() -> {
                    PluginShop.refresh("TAG_REFRESH_ALL_ITEM");
                    ToastUtil.showToastShort(restored ? R.string.shop_restore_success : R.string.shop_restore_none);
                });
            }
        });
    }
}
