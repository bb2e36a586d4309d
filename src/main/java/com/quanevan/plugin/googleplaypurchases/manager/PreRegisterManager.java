/*
 * Tracks a pre-registration reward as a three-state integer in SpUtil: none, pending and
 * registered. Both mark methods move any state other than registered to pending.
 * completePreRegister turns pending into registered, records an analytics event and shows a toast,
 * while reset returns the state to none. For example, none, then markEligible, then
 * completePreRegister reports once; a second completePreRegister finds registered and does
 * nothing.
 */
package com.quanevan.plugin.googleplaypurchases.manager;

import com.quanevan.app.App;
import com.quanevan.plugin.googleplaypurchases.R;
import com.quanevan.utils.SpUtil;
import com.tech.bbs.analysis.proxy.AiolosAnalysisManager;
import com.tech.bbs.utils.ToastUtil;

/**
 * 预注册奖励管理器
 */
public class PreRegisterManager {

    private static final String PRE_REGISTER_KEY = "PRE-REGISTER-REWORD";

    private static final String PRE_REGISTER_EVENT_ID = "M18756E41_96CB_4333_BE77_D64C885FB6BA";

    private static final int STATE_NONE = 0;
    private static final int STATE_PENDING = 1;
    private static final int STATE_REGISTERED = 2;

    /**
     * 标记为 PENDING 状态。
     * 已完成上报的用户不再重置。
     */
    public static void markEligible() {
        int state = SpUtil.getInt(PRE_REGISTER_KEY, STATE_NONE);
        if (state == STATE_REGISTERED) {
            // 已上报过，不再重置
            return;
        }
        SpUtil.putInt(PRE_REGISTER_KEY, STATE_PENDING);
    }

    /**
     * 尝试完成预注册上报。
     * 若当前为 PENDING 状态，则标记为 REGISTERED、上报埋点并提示。
     */
    public static void completePreRegister() {
        int state = SpUtil.getInt(PRE_REGISTER_KEY, STATE_NONE);
        // Only the pending state advances, so none or registered report nothing; the new state is
        // written before the event is recorded and the toast is shown.
        if (state == STATE_PENDING) {
            SpUtil.putInt(PRE_REGISTER_KEY, STATE_REGISTERED);
            AiolosAnalysisManager.getInstance().recordEvent(PRE_REGISTER_EVENT_ID);
            ToastUtil.showToastShort(App.getInstance().getString(R.string.google_purchases_pre_register));
        }
    }

    /**
     * 标记为 PENDING 状态。
     * 已完成上报的用户不重置。
     */
    public static void markPendingIfNotRegistered() {
        // Same effect as markEligible, written as a single negated check.
        int state = SpUtil.getInt(PRE_REGISTER_KEY, STATE_NONE);
        if (state != STATE_REGISTERED) {
            SpUtil.putInt(PRE_REGISTER_KEY, STATE_PENDING);
        }
    }

    /**
     * 重置：清除预注册状态。
     */
    public static void reset() {
        SpUtil.putInt(PRE_REGISTER_KEY, STATE_NONE);
    }
}
