/*
 * Builds a debug-system page of buttons and one toggle for driving the Google Play purchase flow
 * by hand. register creates a WidgetPage whose init adds every widget, then adds that page to the
 * debug module. The buttons query and buy fixed SKUs through PurchaseManager or GooglePlayFacade,
 * show the merged owned purchases in a toast, and consume owned purchase tokens through
 * BillingClientManager. The toggle stores a flag in SpUtil.
 */
package com.quanevan.plugin.googleplaypurchases;

import android.text.TextUtils;

import com.quanevan.bean.OwnPurchaseBean;
import com.quanevan.managers.PurchaseManager;
import com.quanevan.managers.paymethod.PurchaseParams;
import com.quanevan.plugin.googleplaypurchases.common.BillingClientManager;
import com.quanevan.plugin.googleplaypurchases.manager.OwnPurchaseManager;
import com.quanevan.plugins.facade.GooglePlayFacade;
import com.quanevan.utils.SpUtil;
import com.tech.bbs.base.proxy.JsonUtil;
import com.tech.bbs.ds.base.DebugSystemLoader;
import com.tech.bbs.ds.base.page.WidgetPage;
import com.tech.bbs.ds.base.widget.ClickableItem;
import com.tech.bbs.ds.base.widget.Toggle;
import com.tech.bbs.utils.CollectionUtil;
import com.tech.bbs.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.schedulers.Schedulers;

public class GooglePurchasesDebugPanel {

    public static void register(){
        WidgetPage page = new WidgetPage("谷歌内购模块") {
            @Override
            public void init() {
                addWidget(new ClickableItem("商品信息") {
                    @Override
                    public void performClick() {
                        // Details are requested for the single SKU "remove_ads"; how the result is
                        // surfaced is left to querySkuDetailsChecked.
                        List<String> skus = new ArrayList<>();
                        skus.add("remove_ads");
                        PurchaseManager.INSTANCE.querySkuDetailsChecked(skus);
                    }
                });

                addWidget(new ClickableItem("购买去广告") {
                    @Override
                    public void performClick() {
                        // Prefers the pay method configured for the SKU; when createPayMethod
                        // returns null it falls back to params built from the SKU alone, so the
                        // purchase call always gets a non-null argument.
                        PurchaseParams params = PurchaseManager.INSTANCE.createPayMethod("remove_ads");
                        if (params == null) {
                            params = PurchaseParams.ofSku("remove_ads");
                        }
                        GooglePlayFacade.INSTANCE.payIfNotOwned(params, null, false, false);
                    }
                });

                addWidget(new ClickableItem("购买预注册-测试") {
                    @Override
                    public void performClick() {
                        PurchaseParams params = PurchaseManager.INSTANCE.createPayMethod("remove_ads_7days");
                        if (params == null) {
                            params = PurchaseParams.ofSku("remove_ads_7days");
                        }
                        GooglePlayFacade.INSTANCE.payIfNotOwned(params, null, false, false);
                    }
                });

                // Shares its label and builds the same params as the item above, but pays through
                // PurchaseManager.pay2 rather than GooglePlayFacade.payIfNotOwned.
                addWidget(new ClickableItem("购买预注册-测试") {
                    @Override
                    public void performClick() {
                        PurchaseParams params = PurchaseManager.INSTANCE.createPayMethod("remove_ads_7days");
                        if (params == null) {
                            params = PurchaseParams.ofSku("remove_ads_7days");
                        }
                        PurchaseManager.INSTANCE.pay2(params);
                    }
                });

                addWidget(new ClickableItem("获取已付费信息") {
                    @Override
                    public void performClick() {
                        // Serialises whatever mergeOwnPurchases returns to JSON and shows it in a
                        // short toast; false is passed through unchanged.
                        ToastUtil.showToastShort("付费信息:" + JsonUtil.toJson(PurchaseManager.INSTANCE.mergeOwnPurchases(false)));

                    }
                });

                addWidget(new ClickableItem("消耗所有内购") {
                    @Override
                    public void performClick() {
                        // Consumes only after a billing connection is available: subscribeOn puts
                        // the subscription on the io scheduler, and with no observeOn the
                        // callbacks run on whichever thread the connection observable emits from.
                        BillingClientManager.INSTANCE.createConnectionObservable()
                                .subscribeOn(Schedulers.io())
                                .subscribe(new Observer<Boolean>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    @Override
                                    public void onNext(Boolean b) {

                                        // Runs on every emission whatever the Boolean value is,
                                        // consuming each owned token with no empty check, then
                                        // clears the list instance that getOwnPurchases returned.
                                        List<OwnPurchaseBean> ownPurchases = OwnPurchaseManager.INSTANCE.getOwnPurchases();
                                        for (OwnPurchaseBean purchase : ownPurchases) {
                                            BillingClientManager.INSTANCE.consumeToken(purchase.getPurchaseToken());
                                        }
                                        ownPurchases.clear();
                                    }
                                });
                    }
                });


                addWidget(new ClickableItem("消耗内购") {
                    @Override
                    public void performClick() {
                        // Unlike the item above, this consumes right away without waiting for a
                        // connection. It skips a null or empty list and any purchase whose token
                        // is empty, and leaves the list itself untouched.
                        List<OwnPurchaseBean> ownPurchases = OwnPurchaseManager.INSTANCE.getOwnPurchases();
                        if (!CollectionUtil.isEmpty(ownPurchases)) {
                            for (OwnPurchaseBean purchase : ownPurchases) {
                                if (!TextUtils.isEmpty(purchase.getPurchaseToken())) {
                                    BillingClientManager.INSTANCE.consumeToken(purchase.getPurchaseToken());
                                }
                            }
                        }
                    }
                });


                // Toggle state is kept in SpUtil under "plugin_google_purchases_play_pass_test"
                // and defaults to false; getValue reads that key and changeSwitch writes the new
                // value directly.
                addWidget(new Toggle("模拟playpass") {
                    @Override
                    public boolean getValue() {
                        return SpUtil.getBoolean("plugin_google_purchases_play_pass_test", false);
                    }

                    @Override
                    public void changeSwitch(boolean z) {
                        SpUtil.putBoolean("plugin_google_purchases_play_pass_test", z);
                    }
                });


            }
        };

        // The page becomes visible only once it is added here; its widgets are added by init,
        // which this method does not call itself.
        DebugSystemLoader.getModule().addPage(page);
    }
}
