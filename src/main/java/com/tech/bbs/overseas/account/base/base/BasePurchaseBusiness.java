/*
 * Account purchase hooks with do-nothing defaults: DEFAULT reports the orders as not bound
 * elsewhere and ignores receipt updates.
 */
package com.tech.bbs.overseas.account.base.base;

/**
 * Description : 账号的订单业务；DEFAULT 为没有账号模块时：订单未绑定其他账号
 */
public abstract class BasePurchaseBusiness {
    public static final BasePurchaseBusiness DEFAULT = new BasePurchaseBusiness() {
    };

    /**
     * 本机的商店订单是否已绑定到其他账号
     */
    public boolean isOrderBindOtherAccount() {
        return false;
    }

    /**
     * 商店回执数据已更新
     */
    public void onReceiptDataUpdate() {
    }
}
