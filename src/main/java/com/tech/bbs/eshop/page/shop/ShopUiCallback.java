/*
 * Turns user actions on the shop page into effects: item taps, pay-button presses and the page's
 * other buttons. Most handlers play a click sound, record analytics to both SharjahEventManager
 * and EshopAioManager, then forward to the host ShopCallback or to PayManager. onPayClick branches
 * on an integer pay state, which createOrder produces. Unlocking branches send an EshopUnlockBean
 * to the host, set purchaseSucceeded and close the activity held in activityRef. setActivity must
 * be called before any handler that dereferences activityRef.
 */
package com.tech.bbs.eshop.page.shop;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tech.bbs.base.BBHelper;
import com.tech.bbs.baseservice.BBAppHelper;
import com.tech.bbs.eshop.ShopCallback;
import com.tech.bbs.eshop.ShopManager;
import com.tech.bbs.eshop.analyse.EshopAioManager;
import com.tech.bbs.eshop.analyse.SharjahEventManager;
import com.tech.bbs.eshop.bean.EshopAnalyse;
import com.tech.bbs.eshop.bean.EshopPayDataBean;
import com.tech.bbs.eshop.bean.EshopUnlockBean;
import com.tech.bbs.eshop.bean.SharjahEvent;
import com.tech.bbs.eshop.bean.home.GoodsData;
import com.tech.bbs.eshop.freetry.FreeTryManager;
import com.tech.bbs.eshop.freetry.interfaces.FreeTryStrategy;
import com.tech.bbs.eshop.manager.EshopSoundManager;
import com.tech.bbs.eshop.manager.PayManager;
import com.tech.bbs.eshop.page.shop.adapter.ShopActionListener;
import com.tech.bbs.eshop.utils.CommonUtil;
import com.tech.bbs.eshop.utils.EshopLogUtil;
import com.tech.bbs.utils.ToastUtil;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function1;

public class ShopUiCallback implements ShopActionListener {
    public static final String TAG = "UiCallbackImp";
    public static volatile ShopUiCallback instance;
    /**
     * Captured once when the object is constructed. It can be null, which is why each use checks
     * it first.
     */
    public final ShopCallback shopCallback = ShopManager.INSTANCE.getCallback();
    /**
     * Set to true by every branch that completes an unlock. Read through isPurchaseSucceeded and
     * reset through setPurchaseFlag.
     */
    public boolean purchaseSucceeded;
    /**
     * A weak reference, so holding this object does not keep the activity alive. get() can return
     * null once that activity has been collected.
     */
    public WeakReference<Activity> activityRef;

    @Override
    public void onGoodsItemClick(int viewType,
                                 @NonNull String moduleId,
                                 @NonNull GoodsData goods,
                                 @Nullable View view) {
        // Every tap is recorded with the "图片" label before the branch below adds its own feedback
        // label.
        EshopSoundManager.INSTANCE.playClickSound(BBHelper.getApplicationContext());
        SharjahEventManager.get().recordHomeItemClick(goods.getClickEvent("图片"));
        EshopAioManager.recordHomeItemClick(goods.getAioInfo(), "图片");
        // viewType 1 differs from the default branch only in its feedback label. Type 5 shows a
        // version-error toast and opens nothing; 5 is the value createOrder returns when the goods
        // needs a newer app.
        switch (viewType) {
            default:
                EshopAioManager.recordHomeItemClickFeedback(goods.getAioInfo(), "进入详情");
                SharjahEventManager.get().recordHomeItemClickFeedback(goods.getClickFeedbackAction("进入详情"));
                if (view != null) {
                    openGoodsDetail(goods.getGoodsId(), goods.getModuleId(), view);
                }
                break;
            case 1:
                EshopAioManager.recordHomeItemClickFeedback(goods.getAioInfo(), "限免");
                SharjahEventManager.get().recordHomeItemClickFeedback(goods.getClickFeedbackAction("限免"));
                if (view != null) {
                    openGoodsDetail(goods.getGoodsId(), goods.getModuleId(), view);
                }
                break;
            case 5:
                EshopAioManager.recordHomeItemClickFeedback(goods.getAioInfo(), "商品版本不匹配");
                SharjahEventManager.get().recordHomeItemClickFeedback(goods.getClickFeedbackAction("商品版本不匹配"));
                ToastUtil.showToastShort(com.tech.bbs.eshop.R.string.eshop_version_error);
                break;
        }
    }

    @Override
    public void onBack() {
        // The back action opens the subscription page, tagged with the source label "矩阵商城_导航栏".
        PayManager.getInstance().openSubscribe("矩阵商城_导航栏");
    }

    @Override
    public void onRetry() {
        // Rapid repeated taps are dropped by isFastDoubleClick. This handler forwards to the
        // host's onUserFeedback.
        if (!CommonUtil.isFastDoubleClick()) {
            EshopSoundManager.INSTANCE.playClickSound(BBHelper.getApplicationContext());
            EshopLogUtil.d(TAG, "onUserFeedback");
            if (shopCallback != null) {
                // Throws if setActivity was never called. A collected activity is passed on as
                // null.
                shopCallback.onUserFeedback(activityRef.get());
            }
        }
    }

    @Override
    public boolean isLoggedIn() {
        // Always reports not logged in.
        return false;
    }

    @Override
    public void onContactUs() {
        if (!CommonUtil.isFastDoubleClick()) {
            EshopSoundManager.INSTANCE.playClickSound(BBHelper.getApplicationContext());
            EshopLogUtil.d(TAG, "onRestorePurchases");
            if (shopCallback != null) {
                // Forwards to the host's onRestorePurchases, behind the same double-click gate.
                shopCallback.onRestorePurchases(activityRef.get());
            }
        }
    }

    public void openGoodsDetail(@NonNull String goodsId,
                                @NonNull String moduleId,
                                @NonNull View view) {

    }

    @Override
    public void onShowDetail() {
        if (!CommonUtil.isFastDoubleClick()) {
            EshopSoundManager.INSTANCE.playClickSound(BBHelper.getApplicationContext());
            EshopLogUtil.d(TAG, "onTransactionRecord");
            if (shopCallback != null) {
                // Forwards to the host's transaction-record screen with false as the second
                // argument.
                shopCallback.onTransactionRecord(activityRef.get(), false);
            }
        }
    }

    /**
     * Any failure while closing, such as a cleared reference making get() return null, is caught
     * and logged instead of propagating.
     */
    public void safeFinish() {
        try {
            if (activityRef != null) {
                activityRef.get().finish();
            }
        } catch (Exception e) {
            EshopLogUtil.test(TAG + ":safeFinish_" + e.getMessage());
        }
    }

    @Override
    public boolean isShowContactUs() {
        // With no host callback, both isShowContactUs and isShowRestore report false.
        if (shopCallback != null) {
            return shopCallback.isShowContactUs();
        }
        return false;
    }

    @Override
    public boolean isShowRestore() {
        if (shopCallback != null) {
            return shopCallback.isShowRestore();
        }
        return false;
    }

    public boolean isPurchaseSucceeded() {
        return purchaseSucceeded;
    }


    @Override
    public void onGoodsBuy(@NonNull GoodsData goods) {
        if (!CommonUtil.isFastDoubleClick()) {
            SharjahEventManager.get().recordHomeItemClick(goods.getClickEvent("图片"));
            EshopAioManager.recordHomeItemClick(goods.getAioInfo(), "图片");
            EshopSoundManager.INSTANCE.playClickSound(BBHelper.getApplicationContext());
            if (shopCallback != null) {
                // The goods id is used as the protocol string. Ids containing "openGoodsPage" are
                // not forwarded to the host at all.
                String protocolId = goods.getId();
                // 自定义协议 openGoodsPage 不交给外部处理
                if (!protocolId.contains("openGoodsPage")) {
                    shopCallback.openProtocol(protocolId, 1, 0);
                }
            }
        }
    }


    @Override
    public void onPayClick(@NonNull View view,
                           int payState,
                           @Nullable EshopPayDataBean payDataBean,
                           @Nullable String moduleId,
                           @Nullable GoodsData goods,
                           @NonNull String btnStateDesc,
                           @NonNull String goodsStateDesc) {
        EshopLogUtil.test(TAG,"onGoodsPayButtonClick() called with: state = [" + payState + "], payDataBean = [" + payDataBean + "], moduleId = [" + moduleId + "], goods = [" + goods + "], btnState = [" + btnStateDesc + "], goodsState = [" + goodsStateDesc + "]");
        // A null goods does nothing, not even the click sound or analytics.
        if (goods == null) {
            return;
        }
        // Builds a click event with the "按钮" label, carrying the button-state and goods-state
        // descriptions.
        SharjahEvent event = SharjahEvent.CREATE.clickV2(goods.getGoodsId(), goods.getGoodsName(), goods.getStyle(), "按钮", goodsStateDesc, btnStateDesc, goods.getLocalProductPlace());
        EshopSoundManager.INSTANCE.playClickSound(BBHelper.getApplicationContext());
        SharjahEventManager.get().recordHomeItemClick(event);
        EshopAioManager.recordHomeItemClick(goods.getAioInfo(), "按钮");
        switch (payState) {
            case 1:
                // State 1 unlocks only while the limited-free offer is active and the user
                // qualifies. Otherwise both cases show the same offer-ended toast.
                if (payDataBean == null) {
                    return;
                }
                if (!payDataBean.isLimitFree()) {
                    ToastUtil.showToastShort(com.tech.bbs.eshop.R.string.eshop_end_limit_free);
                    return;
                }
                if (!payDataBean.isRightUser()) {
                    ToastUtil.showToastShort(com.tech.bbs.eshop.R.string.eshop_end_limit_free);
                    return;
                }
                EshopAioManager.recordHomeItemClickFeedback(goods.getAioInfo(), "限免");
                SharjahEventManager.get().recordHomeItemClickFeedback(goods.getClickFeedbackAction("跳转成功"));
                EshopUnlockBean limitUnlockBean = EshopUnlockBean.createByGoodsId(2, payDataBean.getRxGoodsId());
                // Here the flag is set before the host callback. States 2 and 3 call the host
                // first and set the flag afterwards.
                purchaseSucceeded = true;
                if (shopCallback != null) {
                    shopCallback.gameCallback(limitUnlockBean);
                }
                safeFinish();
                break;
            case 2:
                if (payDataBean == null) {
                    return;
                }
                EshopUnlockBean freeUnlockBean = EshopUnlockBean.createByGoodsId(0, payDataBean.getRxGoodsId());
                if (shopCallback != null) {
                    //发送回调事件
                    shopCallback.gameCallback(freeUnlockBean);
                }
                purchaseSucceeded = true;
                SharjahEventManager.get().recordHomeItemClickFeedback(goods.getClickFeedbackAction("跳转成功"));
                safeFinish();
                break;
            case 3:
                if (payDataBean == null) {
                    return;
                }
                // Example: buyType 2 gives unlock type 4, and any other buyType gives 1.
                int unlockType = payDataBean.getBuyType() == 2 ? 4 : 1;
                EshopUnlockBean unlockBean = EshopUnlockBean.createByGoodsId(unlockType, payDataBean.getRxGoodsId());
                if (shopCallback != null) {
                    //发送回调事件
                    shopCallback.gameCallback(unlockBean);
                }
                purchaseSucceeded = true;
                SharjahEventManager.get().recordHomeItemClickFeedback(goods.getClickFeedbackAction("跳转成功"));
                safeFinish();
                break;
            case 5:
                EshopAioManager.recordHomeItemClickFeedback(goods.getAioInfo(), "商品版本不匹配");
                SharjahEventManager.get().recordHomeItemClickFeedback(goods.getClickFeedbackAction("商品版本不匹配"));
                ToastUtil.showToastShort(com.tech.bbs.eshop.R.string.eshop_version_error);
                break;
            case 4:
            case 7:
            case 8:
            case 9:
            case 10:
                EshopAnalyse eshopAnalyse = new EshopAnalyse(true, goods.getPayEvent("商城首页"), goods.getClickFeedbackAction(""), goods.getAioInfo());
                // States 4 and 7 through 10 hand the purchase to PayManager with a shop-home
                // analytics bundle. This branch neither sets purchaseSucceeded nor closes the
                // page.
                PayManager.getInstance().toPay2(activityRef.get(), payDataBean, eshopAnalyse, true);
                break;
            case 6:
                EshopAioManager.recordHomeItemClickFeedback(goods.getAioInfo(), "试玩");
                // A strategy whose type is -1 falls back to normal payment. That fallback uses the
                // top activity rather than activityRef.
                FreeTryStrategy strategy = FreeTryManager.getInstance().createStrategy(goods.getGoodsId());
                if(strategy.getType()==-1){
                    EshopAnalyse analyse = new EshopAnalyse(true, goods.getPayEvent("商城首页"), goods.getClickFeedbackAction(""), goods.getAioInfo());
                    PayManager.getInstance().toPay2(BBHelper.getTopActivity(), payDataBean, analyse, true);
                    return;
                }
                // A goods that cannot be tried, or a null pay bean, ends the tap after only the
                // "试玩" feedback has been recorded.
                if (!strategy.canPlay(goods.getGoodsId())) {
                    return;
                }
                if (payDataBean == null) {
                    return;
                }
                // The unlock reports its result through the callback. Only success sets the flag,
                // records the feedback and closes the page; failure does nothing.
                strategy.unlock(goods.getGoodsId(), payDataBean.getModuleId(), new Function1<Boolean, Void>() {
                    @Override
                    public Void invoke(Boolean success) {
                        if (success) {
                            purchaseSucceeded = true;
                            SharjahEventManager.get().recordHomeItemClickFeedback(goods.getClickFeedbackAction("跳转成功"));
                            safeFinish();
                        }
                        return null;
                    }
                });
                break;
            default:
                // Any unlisted state is logged as an exception and otherwise ignored.
                EshopLogUtil.logException(new Exception("未知的商品状态"));
                break;
        }
    }

    @Override
    public void onRestore() {
        if (!CommonUtil.isFastDoubleClick()) {
            EshopSoundManager.INSTANCE.playClickSound(BBHelper.getApplicationContext());
            EshopLogUtil.d(TAG, "onPrivacyPolicy");
            if (shopCallback != null) {
                // Forwards to the host's terms-of-service screen.
                shopCallback.onTermsOfService(activityRef.get());
            }
        }

    }

    @Override
    public void onLoadMore() {
        // Records a "关闭页面" event whose other fields are all null. It then finishes the current top
        // activity, not the one in activityRef.
        SharjahEventManager.get().recordHomeItemClickFeedback(new SharjahEvent(null,null,null,null,"关闭页面",null,null,null,null,null,null,null,null));
        EshopAioManager.recordHomeItemClickFeedback(null, "关闭页面");
        BBHelper.getTopActivity().finish();
    }

    @Override
    public void onRefresh() {
        if (!CommonUtil.isFastDoubleClick()) {
            EshopSoundManager.INSTANCE.playClickSound(BBHelper.getApplicationContext());
            EshopLogUtil.d(TAG, "onPrivacyPolicy");
            if (shopCallback != null) {
                // Forwards to the host's privacy-policy screen.
                shopCallback.onPrivacyPolicy(activityRef.get());
            }
        }
    }

    /**
     * The goods id is parsed as a minimum version code, and 5 is returned when it exceeds the
     * app's version code. Example: id "120" with app version 100 returns 5. A non-numeric id
     * throws NumberFormatException, which is logged, and the result then comes from
     * PayManager.getPayType.
     */
    @Override
    public int createOrder(@NonNull String goodsId,
                           @Nullable String skuCode,
                           boolean isRightUser,
                           @Nullable EshopPayDataBean payDataBean) {
        try {
            String goodsMinVersion = goodsId;
            int goodsVersion = Integer.parseInt(goodsMinVersion);
            if (goodsVersion > BBAppHelper.getVersionCode()) {
                return 5;
            }
        } catch (Exception e) {
            EshopLogUtil.test("checkPayState", e.getMessage());
        }
        return PayManager.getInstance().getPayType(payDataBean, skuCode);
    }

    /**
     * Each call replaces the previous reference.
     */
    public void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public void setPurchaseFlag(boolean purchaseSucceeded) {
        this.purchaseSucceeded = purchaseSucceeded;
    }
}
