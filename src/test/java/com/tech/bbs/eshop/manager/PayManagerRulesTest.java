/*
 * Each test starts from the goods() bean, changes one field or one account flag, calls toPay2
 * through pay(), and compares the exact list of callback names the proxies recorded. setUp puts a
 * fresh callback proxy into ShopManager and a fresh account proxy into AccountDataFactory before
 * each test. The account proxy reads the login and vip fields on every call, so a test can flip
 * them between two pays. An empty list means toPay2 stopped without reaching any recorded
 * callback.
 */
package com.tech.bbs.eshop.manager;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.tech.bbs.eshop.ShopCallback;
import com.tech.bbs.eshop.ShopManager;
import com.tech.bbs.eshop.bean.EshopAnalyse;
import com.tech.bbs.eshop.bean.EshopPayDataBean;
import com.tech.bbs.eshop.data.account.AccountDataSource;
import com.tech.bbs.eshop.data.factory.AccountDataFactory;

import kotlin.jvm.functions.Function0;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * PayManager.toPay2's checks, in their order: expiry, login, VIP, owned, limit-free, coin, then the
 * parent gate before the external pay. The host callback and the account are the shop's two
 * seams; here they record what the checks hand on.
 */
@RunWith(RobolectricTestRunner.class)
public class PayManagerRulesTest {
    /**
     * Shared with the callback proxy, which appends in call order; pay clears it and returns this
     * same list.
     */
    private final List<String> calls = new ArrayList<>();
    private boolean login = true;
    private boolean vip = false;
    private Activity activity;
    private PayManager payManager;

    @Before
    public void setUp() {
        // Methods are matched by name; any other method returns false, 0, 0L or null by its return
        // type, because a null returned for a primitive return type would throw on unboxing.
        ShopCallback callback = (ShopCallback) Proxy.newProxyInstance(ShopCallback.class.getClassLoader(),
                new Class<?>[]{ShopCallback.class}, (proxy, method, args) -> {
                    String name = method.getName();
                    switch (name) {
                        // The first argument goes into the entry, so a member records unlock3 and
                        // an owned goods unlock2.
                        case "onPayCallback": calls.add("unlock" + args[0]); return null;
                        case "onPay": calls.add("pay"); return null;
                        case "doLogin": calls.add("login"); return null;
                        // The parent answers the gate correctly.
                        case "onVerify": calls.add("gate"); ((Function0<?>) args[0]).invoke(); return null;
                        case "getCustomBusiness": return null;
                        // hashCode and equals are answered here so the proxy works when hashed or
                        // compared; equality is identity.
                        case "hashCode": return 1;
                        case "equals": return proxy == args[0];
                    }
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) return false;
                    if (type == int.class) return 0;
                    if (type == long.class) return 0L;
                    return null;
                });
        ShopManager.INSTANCE.setCallback(callback);
        AccountDataFactory.get().register((AccountDataSource) Proxy.newProxyInstance(
                AccountDataSource.class.getClassLoader(), new Class<?>[]{AccountDataSource.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "isLogin": return login;
                        case "isVip": return vip;
                        case "hasPay": return false;
                        case "getPurchasedModule":
                        // Both purchase lists are empty, so the account reports nothing bought.
                        case "getPurchasedList": return Collections.emptyList();
                        case "hashCode": return 2;
                        case "equals": return proxy == args[0];
                    }
                    return null;
                }));
        // WorkManager.getInstance throws IllegalStateException when it is not yet initialized; the
        // catch then initializes it with a default configuration.
        try {
            androidx.work.WorkManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        } catch (IllegalStateException notStarted) {
            androidx.work.WorkManager.initialize(org.robolectric.RuntimeEnvironment.getApplication(),
                    new androidx.work.Configuration.Builder().build());
        }
        payManager = new PayManager();
        // A plain Activity taken through its lifecycle up to resumed serves as the activity toPay2
        // runs in.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private EshopPayDataBean goods() {
        EshopPayDataBean bean = new EshopPayDataBean();
        bean.setGoodId("2001");
        bean.setPayState(0);
        bean.setOriginGoodsType(1);
        bean.setDiscountType(-1);
        bean.setBuyType(1);
        return bean;
    }

    private List<String> pay(EshopPayDataBean bean, boolean parentGate) {
        calls.clear();
        payManager.toPay2(activity, bean, new EshopAnalyse(true, new com.tech.bbs.eshop.bean.SharjahEvent(), new com.tech.bbs.eshop.bean.SharjahEvent(), ""), parentGate);
        return calls;
    }

    @Test
    public void expiredGoodsAreNotSold() {
        EshopPayDataBean bean = goods();
        // An end date one second in the past makes the goods expired.
        bean.setEndDate(System.currentTimeMillis() - 1000);
        assertEquals(Collections.emptyList(), pay(bean, false));
    }

    @Test
    public void aGuestLogsInFirst() {
        login = false;
        assertEquals(Collections.singletonList("login"), pay(goods(), false));
    }

    @Test
    public void aMemberAndAnOwnerUnlockWithoutPaying() {
        vip = true;
        assertEquals(Collections.singletonList("unlock3"), pay(goods(), false));
        vip = false;
        EshopPayDataBean owned = goods();
        owned.setPayState(3);
        assertEquals(Collections.singletonList("unlock2"), pay(owned, false));
    }

    @Test
    public void coinGoodsWithTooFewCoinsAreNotSold() {
        EshopPayDataBean bean = goods();
        bean.setBuyType(2);
        // One coin more than the current balance.
        bean.setCoin(ShopCoinBalance.get().getCoins() + 1);
        assertEquals(Collections.emptyList(), pay(bean, false));
    }

    @Test
    public void theParentGateComesBeforeThePurchase() {
        // With the gate asked for, the proxy's onVerify records gate and runs its continuation at
        // once, so pay follows; without it, pay comes alone.
        assertEquals(List.of("gate", "pay"), pay(goods(), true));
        assertEquals(Collections.singletonList("pay"), pay(goods(), false));
    }
}
