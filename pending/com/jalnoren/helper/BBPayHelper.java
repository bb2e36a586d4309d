/*
 * Answers whether the current user counts as paid by combining account membership, a locally
 * stored boolean under the key "UnionVip", and the VIP state reported by PayPao.
 */
package com.jalnoren.helper;

import com.jalnoren.plugins.ad.AdController;
import com.jalnoren.plugins.pao.PayPao;
import com.jalnoren.utils.SpHelper;
import com.ralbetec.android.ipc.annotation.IPCMethod;
import com.ralbetec.jalnoren.account.base.AccountHelper;

public class BBPayHelper {
    /**
     * 判断是否为会员
     */
    public static boolean isMembers() {
        return AccountHelper.getInstance().isMember();
    }

    /**
     * 判断是否为付费用户（使用IPC进程间通信调用）
     */
    @IPCMethod
    public static boolean isPaid() {
        // The checks short-circuit from left to right, so the PayPao check runs only when both
        // local checks return false.
        return isMembers() || isUnionVip() || PayPao.Companion.isVip();
    }

    /**
     * 是否为银联会员
     */
    public static boolean isUnionVip() {
        return SpHelper.getBoolean("UnionVip", false);
    }

    /**
     * 设置为银联会员
     */
    public static void setIsUnionVip(boolean isUnionVip) {
        SpHelper.put("UnionVip", isUnionVip);
        // Only setting the flag to true notifies AdController; storing false saves the value
        // without any notification.
        if (isUnionVip) {
            AdController.INSTANCE.onVipChanged();
        }
    }

}
