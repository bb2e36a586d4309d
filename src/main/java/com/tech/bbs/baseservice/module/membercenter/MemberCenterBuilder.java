/*
 * Setters return this for chaining. startActivity looks up the member-center module by
 * BizModuleName.MemberCenter and hands it this builder, with its options, through
 * IMemberCenter.toMemberCenter.
 */
package com.tech.bbs.baseservice.module.membercenter;

import android.app.Activity;

import com.tech.bbs.baseservice.AppModuleManager;
import com.tech.bbs.baseservice.plugins.BizModuleName;
import com.tech.bbs.baseservice.plugins.interfaces.IMemberCenter;
import com.tech.bbs.baseservice.purchasetrace.PurchaseTraceData;

/**
 * 打开会员中心的参数，startActivity 交给会员中心组件打开
 */
public class MemberCenterBuilder {
    private String callbackMethod;
    /**
     * Stays null unless setPurchaseTraceData is called, and the getter returns whatever was set,
     * null included.
     */
    private PurchaseTraceData purchaseTraceData;
    /**
     * False unless setFromPush(true) is called.
     */
    private boolean fromPush;

    /**
     * 会员中心关闭后回调的方法（来源）
     */
    public MemberCenterBuilder setCallbackMethod(String callbackMethod) {
        this.callbackMethod = callbackMethod;
        return this;
    }

    public MemberCenterBuilder setPurchaseTraceData(PurchaseTraceData purchaseTraceData) {
        this.purchaseTraceData = purchaseTraceData;
        return this;
    }

    public MemberCenterBuilder setFromPush(boolean fromPush) {
        this.fromPush = fromPush;
        return this;
    }

    public String getCallbackMethod() {
        return callbackMethod;
    }

    public PurchaseTraceData getPurchaseTraceData() {
        return purchaseTraceData;
    }

    public boolean isFromPush() {
        return fromPush;
    }

    /**
     * 会员中心组件不在应用里时什么也不做
     */
    public void startActivity(Activity activity) {
        Object module = AppModuleManager.get().getModule(BizModuleName.MemberCenter);
        // instanceof is false for null, so a missing module or one of another type makes the call
        // a no-op.
        if (module instanceof IMemberCenter) {
            ((IMemberCenter) module).toMemberCenter(activity, this);
        }
    }
}
