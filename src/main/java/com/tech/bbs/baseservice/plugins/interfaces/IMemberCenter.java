package com.tech.bbs.baseservice.plugins.interfaces;

import android.app.Activity;

import androidx.core.util.Consumer;

import com.tech.bbs.base.chainevent.ChainEventController;
import com.tech.bbs.baseservice.module.membercenter.MemberCenterBuilder;
import com.tech.bbs.baseservice.purchasetrace.PurchaseTraceData;

import org.jetbrains.annotations.Nullable;

/**
 * 充值中心
 */
public interface IMemberCenter extends IBasePlugin {

    /**
     * 跳转会员中心
     */
    void toMemberCenter(Activity activity, String fromSource, boolean needRecommendSocialCircleGame);

    /**
     * 跳转会员中心
     */
    void toMemberCenter(Activity activity, String fromSource, PurchaseTraceData traceData, boolean goToPaySuccess);

    /**
     * 跳转会员中心
     */
    void toMemberCenter(Activity activity, PurchaseTraceData traceData);

    /**
     * 跳转会员中心
     */
    void toMemberCenter(Activity activity, MemberCenterBuilder builder);

    /**
     * 显示会员有效提醒弹窗
     */
    void showVipValidHintDialog(Activity activity, Runnable runnable);

    /**
     * 跳转订单列表
     */
    void toOrderList();

    /**
     * 跳转卡券列表
     */
    void toVoucherList();

    /**
     * 跳转兑换码界面
     */
    void toConvertActivity(String fromSource, String goodsId, boolean canBack);

    /**
     * Takes the chain controller of the parent center so this plugin can add its dialog step.
     */
    void addParentCenterDialogChain(ChainEventController chainEventController);

    /**
     * The Activity may be null here.
     */
    void addHomePageDialogChain(@Nullable Activity activity);

    boolean isInMemberCenter();

    void webPaySuccess();

    void sendH5PayEvent(String productId, String fromId, String game_id, String status);

    long getCountDownEndTime();

    /**
     * MemberCenterUtil.newBuilder returns a new empty MemberCenterBuilder.
     */
    MemberCenterBuilder newBuilder();

    //检查是否有订阅会员
    void checkHasSub(Consumer<Boolean> hasSub);

}
