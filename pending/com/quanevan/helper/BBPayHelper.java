package com.quanevan.helper;

import com.quanevan.plugins.ad.AdPlugins;
import com.quanevan.plugins.facade.GooglePlayFacade;
import com.quanevan.utils.SpUtil;
import com.tech.android.ipc.annotation.IpcMethod;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.ipc.intercept.IPCIntercept;
import com.tech.bbs.overseas.account.base.AccountManager;
import com.tech.bbs.overseas.account.base.bean.InAppOrderBean;
import com.tech.bbs.utils.ToastUtil;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Entitlement checks. Each one tries the debug play-pass switch first, then account state, then
 * the order-bound-to-another-account guard, and only then Google Play purchase state.
 */
public class BBPayHelper {

    /**
     * 账号订单中，是否包含了 all版商品。
     */
    private static boolean isAccountInAppVip() {
        List<InAppOrderBean> list = AccountManager.getData().getVipGoodsList();

        if (list == null || list.isEmpty()) return false;

        for (InAppOrderBean orderBean : list) {
            // Null entries and null SKUs are skipped, so a partly filled list can still match.
            if (orderBean == null) continue;
            String sku = orderBean.getSku();
            if (sku != null && GooglePlayFacade.INSTANCE.isUnlockAllSku(sku))
                return true;
        }

        return false;
    }

    /**
     * 是否为会员或包含会员商品。
     */
    public static boolean isMembers() {
        if (isPlayPassTest()) {
            return true;
        }

        // Account membership is checked before the binding guard. It therefore grants membership
        // even when local orders are bound to another account. Play purchases only count after the
        // guard.
        if (AccountManager.getData().isMembers() || isAccountInAppVip()) {
            return true;
        }

        if (AccountManager.getPurchaseBusiness().isOrderBindOtherAccount()) {
            if (BBHelper.isDebugMode()) {
                ToastUtil.showToastShort("订单已绑定其他账号");
            }

            return false;
        }

        GooglePlayFacade playFacade = GooglePlayFacade.INSTANCE;
        return playFacade.hasUnlockAll() || playFacade.hasSubscribeVip();
    }

    /**
     * 是否已购买(去广告)权益。
     */
    public static boolean isNoAd() {
        if (isPlayPassTest()) {
            return true;
        }

        if (AccountManager.getPurchaseBusiness().isOrderBindOtherAccount()) {
            return false;
        }

        return GooglePlayFacade.INSTANCE.hasNoAds();
    }

    private static final String SP_KEY_PLAY_PASS_TEST = "plugin_google_purchases_play_pass_test";

    /**
     * 是否测试开关己打开
     */
    public static boolean isPlayPassTest() {
        // Only debug builds honour the stored switch. Release builds always return false whatever
        // the preference holds.
        if (BBHelper.isDebugMode() && SpUtil.getBoolean(SP_KEY_PLAY_PASS_TEST, false)) {
            LogUtil.e("FIX_BUG", "BBPayHelper isPlayPassTest = true。");
            return true;
        }
        return false;
    }

    /**
     * 是否已购买(订阅)权益。
     */
    public static boolean isSubscribeVip() {
        if (isPlayPassTest()) {
            return true;
        }

        if (AccountManager.getPurchaseBusiness().isOrderBindOtherAccount()) {
            return false;
        }

        return GooglePlayFacade.INSTANCE.hasSubscribeVip();
    }

    /**
     * 是否联合会员。
     */
    public static boolean isUnionVip() {
        if (isPlayPassTest()) {
            return true;
        }

        if (AccountManager.getPurchaseBusiness().isOrderBindOtherAccount()) {
            return false;
        }

        return isUnionVipBySp();
    }

    @IpcMethod
    public static boolean isPaid() {
        try {
            // The result comes from IPCIntercept.around. The actual check is isPaid_aroundBody0,
            // which PaidAroundClosure reaches through the join point stored in state.
            JoinPoint joinPoint = Factory.makeJP(isPaidStaticPart, null, null);
            IPCIntercept intercept = IPCIntercept.aspectOf();
            Object[] state = {joinPoint};
            return Conversions.booleanValue(intercept.around(new PaidAroundClosure(state).linkClosureAndJoinPoint(65536)));
        } catch (Throwable undeclared$) {
            // This lets a checked Throwable from around() propagate without being declared or
            // wrapped.
            throw rethrow$(undeclared$);
        }
    }

    private static final String SP_KEY_PERKET_UNION_VIP = "UnionVip";

    private static boolean isUnionVipBySp() {
        return SpUtil.getBoolean(SP_KEY_PERKET_UNION_VIP, false);
    }

    /**
     * 是否已购权益。
     */
    public static boolean isUnlockAll() {
        if (isPlayPassTest()) {
            return true;
        }

        if (AccountManager.getPurchaseBusiness().isOrderBindOtherAccount()) {
            return false;
        }

        return GooglePlayFacade.INSTANCE.hasUnlockAll();
    }

    public static void setIsUnionVip(boolean isVip) {
        SpUtil.putBoolean(SP_KEY_PERKET_UNION_VIP, isVip);
        // The flag is stored before isPaid runs, so the new value is seen. Ads are removed only
        // when the result is paid; setting false does nothing to ads.
        if (BBPayHelper.isPaid()) {
            AdPlugins.primaryAd.removeAll();
        }
    }


//*************************************************************************************************

    static final boolean isPaid_aroundBody0(JoinPoint joinPoint) {
        if (isPlayPassTest()) {
            return true;
        }
        if (AccountManager.getData().isMembers() || isAccountInAppVip()) {
            LogUtil.e("FIX_BUG", "BBPayHelper isPaid true");
            return true;
        }
        if (AccountManager.getPurchaseBusiness().isOrderBindOtherAccount()) {
            LogUtil.e("FIX_BUG", "BBPayHelper isPaid false-订单绑定错误。");
            return false;
        }

        // The union flag and the no-ads purchase count as paid only after the binding guard has
        // passed.
        return isUnionVipBySp() || GooglePlayFacade.INSTANCE.hasNoAds();
    }

    private static JoinPoint.StaticPart isPaidStaticPart;

    static {
        ajc$preClinit();
    }

    /**
     * This runs from the static initializer, so isPaidStaticPart is set before isPaid can be
     * called. The signature strings describe isPaid.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("TbsSdkJava", BBPayHelper.class);
        isPaidStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "isPaid", "com.quanevan.helper.BBPayHelper", "", "", "", "boolean"), 1);
    }

    // 将受检异常作为非受检异常重新抛出
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased, so no ClassCastException occurs. The RuntimeException return
        // type only lets callers write throw.
        throw (T) thrown;
    }
}
