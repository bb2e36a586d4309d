/*
 * Works out how a piece of shop content can be unlocked and drives its purchase flow. getPayType
 * turns a pay data bean into a numeric state for display, using the account source, the purchased
 * module ids and the product tag. toPay2 runs a similar ordered set of checks (expiry, network,
 * login, VIP, already bought, limit free, coin purchase) before handing off to the shop callback,
 * and goes through loginThenPay or verifyThenPay when a login or a parent check is needed, logging
 * each outcome to analytics. One shared instance keeps a thread-safe list of purchased module ids;
 * in the international app loadPurchasedModules fills it once from in-app ids, addPurchasedModule
 * extends it, and reset clears it.
 */
package com.tech.bbs.eshop.manager;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.tech.bbs.base.proxy.JsonUtil;
import com.tech.bbs.eshop.R;
import com.tech.bbs.eshop.ShopCallback;
import com.tech.bbs.eshop.ShopManager;
import com.tech.bbs.eshop.analyse.EshopAioManager;
import com.tech.bbs.eshop.analyse.EshopPurchaseTraceManager;
import com.tech.bbs.eshop.analyse.SharjahEventManager;
import com.tech.bbs.eshop.bean.EshopAnalyse;
import com.tech.bbs.eshop.bean.EshopPayDataBean;
import com.tech.bbs.eshop.bean.GameFreeConfigBean;
import com.tech.bbs.eshop.bean.ProductDetailBean;
import com.tech.bbs.eshop.data.account.AccountDataSource;
import com.tech.bbs.eshop.data.factory.AccountDataFactory;
import com.tech.bbs.eshop.data.factory.PayDataFactory;
import com.tech.bbs.eshop.data.pay.PayDataCreator;
import com.tech.bbs.eshop.utils.EshopLogUtil;
import com.tech.bbs.eshop.view.dialog.CoinByConfirmDialog;
import com.tech.bbs.utils.HandlerUtil;
import com.tech.bbs.utils.NetUtil;
import com.tech.bbs.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jonathanfinerty.once.Once;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class PayManager {
    /**
     * Marked done through Once after a parent verification succeeds, so the flag outlives this
     * flow.
     */
    public static final String VERIFY_SUCCESS_TAG = "EshopPayManager_VERIFY_SUCCESS";
    public static final String TAG = "EshopPayManager";
    /**
     * volatile so that the double-checked locking in getInstance never hands out a partly built
     * object.
     */
    public static volatile PayManager instance;
    /**
     * Set after the first pass of loadPurchasedModules so later calls return at once; reset clears
     * it so the next load rebuilds the list.
     */
    public boolean loaded;
    /**
     * A copy-on-write list lets getPayType and getPurchasedModules read it while other calls add
     * ids.
     */
    public final CopyOnWriteArrayList<String> purchasedModuleIds = new CopyOnWriteArrayList<String>();
    public final AccountDataSource accountDataSource;
    public final ShopCallback callback;
    public final PayDataCreator payDataSource;

    public PayManager() {
        accountDataSource = AccountDataFactory.get().create();
        // Read once here and held in a final field, so a callback set on ShopManager later is not
        // picked up; several methods therefore check it for null.
        callback = ShopManager.INSTANCE.getCallback();
        payDataSource = PayDataFactory.get().create();
        purchasedModuleIds.clear();

    }

    /**
     * Double-checked locking: only the first caller to find it null builds the instance, inside
     * the class lock.
     */
    public static PayManager getInstance() {
        if (instance == null) {
            synchronized (PayManager.class) {
                if (instance == null) {
                    instance = new PayManager();
                }
            }
        }
        return instance;
    }

    // 返回 0 => 无数据, 1 => 限免, 2/3 => 已解锁, 6 => 本地免费配置, 7 => new, 8 => hot, 9 => discount, 10 => 特惠购买, 其余为 payState
    public int getPayType(@Nullable EshopPayDataBean bean, @Nullable String productTag) {
        if (bean == null) {
            return 0;
        }
        // VIP status wins before the bean's own state is looked at.
        if (accountDataSource.isVip()) {
            EshopLogUtil.d(TAG, "是会员");
            return 2;
        }
        // A bean with no module ids counts as fully bought.
        if (bean.getModuleIdList().isEmpty()) {
            EshopLogUtil.d(TAG, "模块已经全部购买");
            return 3;
        }
        if (bean.getPayState() == 3) {
            EshopLogUtil.d(TAG, "模块已经全部购买");
            return 3;
        }
        if (bean.getPayState() == 2) {
            EshopLogUtil.d(TAG, "模块已经全部购买");
            return 2;
        }
        // Modules the user already owns are removed, e.g. modules [a, b] with purchased [a] leave
        // [b], so the code goes on to the tag checks; with [a, b] purchased the list is empty and
        // 3 is returned.
        List<String> purchasedModules = getPurchasedModules();
        if (purchasedModules == null) {
            purchasedModules = new ArrayList<>();
        }
        List<String> moduleIdList = bean.getModuleIdList();
        List<String> needPayModules = new ArrayList<>();
        for (String module : moduleIdList) {
            if (!purchasedModules.contains(module)) {
                needPayModules.add(module);
            }
        }
        if (needPayModules.isEmpty()) {
            return 3;
        }
        // Tags are matched as substrings in a fixed order, so a tag holding both "hot" and
        // "discount" returns 9.
        if (!TextUtils.isEmpty(productTag)) {
            if (productTag.contains("discount") || productTag.contains("限时打折")) {
                return 9;
            } else if (productTag.contains("new") || productTag.contains("新")) {
                return 7;
            } else if (productTag.contains("hot") || productTag.contains("热")) {
                return 8;
            }
        }
        // Limit-free, local-free and special-offer states are considered only for origin goods
        // type 0; other types fall through to the raw pay state.
        if (bean.getOriginGoodsType() == 0) {
            if (isLimitFreeAvailable(bean.isLimitFree(), bean.getUserType())) {
                return 1;
            } else if (isLocalFree(bean.getLocalFreeConfig())) {
                return 6;
            } else {
                // A discount type of -1 together with a pay state other than 10 falls through to
                // return the pay state; any other combination returns 10.
                if (bean.getDiscountType() == -1 && bean.getPayState() != 10) {
                } else {
                    EshopLogUtil.test("特惠购买");
                    return 10;
                }
            }

        }
        return bean.getPayState();
    }

    /**
     * Clearing loaded with the list is what lets loadPurchasedModules run again.
     */
    public void reset() {
        try {
            loaded = false;
            purchasedModuleIds.clear();
        } catch (Exception e) {
            EshopLogUtil.logException(e);
        }

    }

    /**
     * Does nothing when the callback is null. On a successful login it refreshes shop data, logs
     * feedback (home page clicks also go to EshopAioManager), and runs toPay2 again with the
     * parent check turned off.
     */
    public final void loginThenPay(Activity activity, final EshopAnalyse analyse, final EshopPayDataBean payData) {
        EshopLogUtil.e(TAG, "开始登录");
        if (callback != null) {
            callback.doLogin(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    ShopManager.INSTANCE.refreshData();
                    if (analyse.isHomePage()) {
                        SharjahEventManager.get().recordHomeItemClickFeedback(analyse.getActionEvent("登录成功"));
                        EshopAioManager.recordHomeItemClickFeedback(analyse.getAioKey(),"登录成功");
                    } else {
                        SharjahEventManager.get().recordDetailClickFeedback(analyse.getActionEvent("登录成功"));
                    }
                    // The bean is rebuilt from the goods id rather than reusing payData, so the
                    // second toPay2 pass checks data created after the login.
                    EshopPayDataBean bean = payDataSource.createPayDataById(payData.getGoodId());
                    toPay2(activity, bean, analyse, false);
                    return null;
                }
            }, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    if (analyse.isHomePage()) {
                        SharjahEventManager.get().recordHomeItemClickFeedback(analyse.getActionEvent("登录失败"));
                        EshopAioManager.recordHomeItemClickFeedback(analyse.getAioKey(),"登录失败");
                    } else {
                        SharjahEventManager.get().recordDetailClickFeedback(analyse.getActionEvent("登录失败"));
                    }
                    SharjahEventManager.get().recordPayFail(analyse.getFromPage(), analyse.getPayEventWithFailMsg("用户取消登录"));
                    EshopAioManager.recordPayFail("用户取消登录");
                    return null;
                }
            });
        }
    }

    /**
     * Uses callback without a null check; toPay2 calls it only inside its callback != null branch.
     */
    public final void verifyThenPay(Activity activity, EshopPayDataBean bean, final EshopAnalyse analyse) {
        callback.onVerify(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (analyse.isHomePage()) {
                    SharjahEventManager.get().recordHomeItemClickFeedback(analyse.getActionEvent("家长验证成功"));
                    EshopAioManager.recordHomeItemClickFeedback(analyse.getAioKey(),"家长验证成功");
                } else {
                    SharjahEventManager.get().recordDetailClickFeedback(analyse.getActionEvent("家长验证成功"));
                }
                // The purchase is started first and the verification flag is marked after it, only
                // on the success path.
                callback.onPay(activity, bean, analyse);
                Once.markDone(VERIFY_SUCCESS_TAG);
                return null;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (analyse.isHomePage()) {
                    SharjahEventManager.get().recordHomeItemClickFeedback(analyse.getActionEvent("家长验证失败"));
                    EshopAioManager.recordHomeItemClickFeedback(analyse.getAioKey(),"家长验证失败");
                } else {
                    SharjahEventManager.get().recordDetailClickFeedback(analyse.getActionEvent("家长验证失败"));
                }
                SharjahEventManager.get().recordPayFail(analyse.getFromView(), analyse.getPayEventWithFailMsg("家长验证失败"));
                EshopAioManager.recordPayFail("家长验证失败");
                return null;
            }
        });
    }

    /**
     * The checks run in order and each one that matches ends the call, so an expired product never
     * reaches tracing, login or payment.
     */
    public void toPay2(Activity activity, EshopPayDataBean bean, final EshopAnalyse analyse, boolean isNeedShowParentCheck) {
        EshopLogUtil.d(TAG, "start toPay");
        if (activity == null) {
            return;
        }
        if (bean.isOverTime()) {
            EshopLogUtil.d(TAG, "product is over time");
            ToastUtil.showToastShort(R.string.eshop_txt_product_overtime);
            return;
        }
        final boolean isCoinBuy = bean.getBuyType() == 2;
        EshopLogUtil.d(TAG, "toPay() called with: activity = [" + activity + "], bean = [" + JsonUtil.toJson(bean) + "], analyse = [" + analyse + "], verify = [" + isNeedShowParentCheck + "]");
        // The trace is created before the network check so that handleNetError can report
        // onNetError against it.
        EshopPurchaseTraceManager.get().getImp().createTraceData(analyse);
        if (!NetUtil.isNetActive()) {
            EshopLogUtil.d(TAG, "net is not active");
            handleNetError(analyse);
            return;
        }
        // loginThenPay calls toPay2 again after a successful login, so this path continues there.
        if (!accountDataSource.isLogin()) {
            EshopLogUtil.d(TAG, "user is not login");
            loginThenPay(activity, analyse, bean);
            return;
        }
        // The pay callback codes differ by unlock reason: 3 for VIP, 2 for already bought, 4 for
        // limit free and 5 for coins.
        if (accountDataSource.isVip()) {
            EshopLogUtil.d(TAG, "user is vip");
            if (ShopManager.INSTANCE.isInternationalApp()) {
                ToastUtil.showToastShort(R.string.eshop_purchase_success);
            } else {
                ToastUtil.showToastShort("已为您解锁该内容");
            }
            if (callback != null) {
                callback.onPayCallback(3, true, "VIP解锁");
            }
            return;
        }
        if (bean.getPayState() == 3) {
            EshopLogUtil.d(TAG, "product is purchased");
            if (ShopManager.INSTANCE.isInternationalApp()) {
                ToastUtil.showToastShort(R.string.eshop_purchase_success);
            } else {
                ToastUtil.showToastShort("您已购买过该内容");
            }
            if (callback != null) {
                callback.onPayCallback(2, true, "已购买解锁");
            }
            return;
        }
        // Unlike getPayType, limit free here also needs a discount type of -1; a discounted
        // limit-free item goes on to payment.
        if (bean.getOriginGoodsType() == 0 && bean.getDiscountType() == -1) {
            EshopLogUtil.d(TAG, "product is limit free");
            if (isLimitFreeAvailable(bean.isLimitFree(), bean.getUserType())) {
                if (ShopManager.INSTANCE.isInternationalApp()) {
                    ToastUtil.showToastShort(R.string.eshop_purchase_success);
                } else {
                    ToastUtil.showToastShort("已为您解锁该内容");
                }
                if (callback != null) {
                    callback.onPayCallback(4, true, "限免解锁");
                }
                return;
            }
        }
        if (isCoinBuy) {
            EshopLogUtil.d(TAG, "product is coin buy");
            // The local balance must cover the price, e.g. 100 coins against a price of 120 shows
            // the no-coin toast and returns.
            if (ShopCoinBalance.get().getCoins() >= bean.getCoin()) {
                // The dialog is shown only while the activity is still alive; otherwise the
                // request is dropped with just a log line.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    EshopLogUtil.d(TAG, "show coin buy confirm dialog");
                    new CoinByConfirmDialog(activity, new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean isConfirm) {
                            if (isConfirm && callback != null) {
                                callback.updateModuleBuy(activity, bean, new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean success) {
                                        if (success) {
                                            //更新账户金币
                                            ShopCoinBalance.get().addCoins(-bean.getCoin());
                                            callback.onPayCallback(5, true, "金币购买解锁");
                                            EshopAioManager.recordPaySuccess("金币购买");
                                            // The shop data refresh for this goods id is posted 10
                                            // ms later on the handler instead of running inside
                                            // the purchase callback.
                                            HandlerUtil.postTaskDelay(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ShopManager.INSTANCE.refreshData(bean.getRxGoodsId());
                                                }
                                            }, 10);
                                        } else {
                                            EshopAioManager.recordPayFail("金币购买失败");
                                            ToastUtil.showToastShort(R.string.eshop_purchase_failed);
                                        }
                                    }
                                });
                            }
                        }
                    }).show();
                } else {
                    EshopLogUtil.d(TAG, "activity is finish");
                }
            } else {
                EshopLogUtil.d(TAG, "user is not enough coin");
                ToastUtil.showToastShort(R.string.eshop_txt_toast_no_coin);
            }
            return;
        }
        EshopLogUtil.d(TAG, "product is not coin buy");
        // Money purchases go to onPay, either straight away or after the parent verification
        // passes.
        if (callback != null) {
            if (isNeedShowParentCheck) {
                EshopLogUtil.e(TAG, "支付-打开验证框");
                verifyThenPay(activity, bean, analyse);
            } else {
                callback.onPay(activity, bean, analyse);
            }
        }
    }

    /**
     * Shows the toast and logs the failure to analytics, the Aio manager and the purchase trace.
     */
    public final void handleNetError(EshopAnalyse analyse) {
        ToastUtil.showToastShort(R.string.eshop_net_error);
        SharjahEventManager.get().recordPayFail(analyse.getFromView(), analyse.getPayEventWithFailMsg("无网络"));
        EshopAioManager.recordPayFail("无网络");
        EshopPurchaseTraceManager.get().getImp().onNetError();
    }

    public void openSubscribe(String from) {
        callback.openSubscribe(from);
    }

    /**
     * synchronized with the loaded flag, so only one thread builds the list, and only once. In-app
     * ids with no matching product or no module list are skipped. If an exception is thrown,
     * loaded stays false and the next call walks the list again.
     */
    public synchronized void loadPurchasedModules(@NonNull List<String> purchased) {
        try {
            if (loaded) {
                return;
            }
            for (String inAppId : purchased) {
                ProductDetailBean bean = ShopGoodsManager.instance.findProductByInAppId(inAppId);
                if (bean != null && bean.getModuleIDList() != null) {
                    purchasedModuleIds.addAll(bean.getModuleIDList());
                }
            }
            loaded = true;
        } catch (Exception e) {
            EshopLogUtil.logException(e);
        }
    }

    /**
     * A null config, or one whose free type is -1, means not locally free.
     */
    public final boolean isLocalFree(@Nullable GameFreeConfigBean bean) {
        return bean != null && bean.getFreeType() != -1;
    }

    /**
     * Limit free needs the flag and is open to all users in the international app. Otherwise the
     * user type decides: 0 admits everyone, 1 only accounts where hasPay is false, 2 only those
     * where it is true, and any other value no one.
     */
    public boolean isLimitFreeAvailable(boolean limitFree, int userType) {
        if (!limitFree) {
            return false;
        }
        if (ShopManager.INSTANCE.isInternationalApp()) {
            return true;
        }
        switch (userType) {
            case 2:
                return accountDataSource.hasPay();
            case 0:
                return true;
            case 1:
                return !accountDataSource.hasPay();
            default:
                return false;
        }
    }

    public void addPurchasedModule(String moduleId) {
        try {
            // Empty ids and ids already in the list are ignored.
            if (!TextUtils.isEmpty(moduleId) && !purchasedModuleIds.contains(moduleId)) {
                purchasedModuleIds.add(moduleId);
            }
        } catch (Exception e) {
            EshopLogUtil.logException(e);
        }

    }

    /**
     * Outside the international app the account's list is returned unchanged. In it, the locally
     * collected ids are first loaded, then appended to the list from the account, e.g. account [a]
     * and local [b] give [a, b]; a null account list gives an empty list.
     */
    public List<String> getPurchasedModules() {
        if (!ShopManager.INSTANCE.isInternationalApp()) {
            return accountDataSource.getPurchasedModule();
        } else {
            List<String> purchased = accountDataSource.getPurchasedModule();
            if (purchased != null) {
                loadPurchasedModules(purchased);
                purchased.addAll(purchasedModuleIds);
            } else {
                purchased = new ArrayList<>();
            }
            EshopLogUtil.e(TAG, "谷歌-已经购买商品数据是->", JsonUtil.toJson(purchased));
            return purchased;
        }
    }

    /**
     * Uses callback without a null check.
     */
    public boolean isSubscribed() {
        return callback.isSubscribed();
    }
}
