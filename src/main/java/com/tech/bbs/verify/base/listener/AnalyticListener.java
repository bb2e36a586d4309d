package com.tech.bbs.verify.base.listener;

/**
 * 上报数据的接口
 */

public interface AnalyticListener {

    /**
     * 用户实际点击弹出验证框的渠道
     */
    void setFrom(String from);

    /**
     * 埋点j激活页面的点击事件
     */
    void viewActivating(String from_kw);

    /**
     * 埋点j进入 年龄验证页面
     */
    void showAgeVerify();

    /**
     * 埋点j 展示弹窗
     *
     * @param isAwake 当前用户是否已激活
     */
    void setShow(boolean isAwake);

    /**
     * 埋点j 成功完成弹窗操作
     *
     * @param isAwake 当前用户是否已激活
     */
    void setSuccess(boolean isAwake);

    /**
     * 年龄验证的结果
     */
    void ageVerifyResult(String result);

    /**
     * 重置支付密码成功
     */
    void resetPasswordSuccess();

    /**
     * 验证框的展示埋点
     *
     * @param verifyType 验证类型
     * @param isHit      是否命中
     * @param limitId    被锁的主键id
     */
    void onVerifyShow(int verifyType, int isHit, int limitId);

    /**
     * 验证成功的埋点
     *
     * @param verifyType 验证类型
     * @param isHit      是否命中
     * @param limitId    被锁的主键id
     */
    void onVerifySuccess(int verifyType, int isHit, int limitId);

    /**
     * 支持按钮点击后的解锁状态的埋点
     *
     * @param limitType 限制类型
     * @param isHit     是否命中
     * @param limitId   被锁的主键id
     */
    void onLock(int limitType, int isHit, int limitId);

    /**
     * @param limitType 限制类型
     * @param isHit     是否命中
     * @param limitId   被锁的主键id
     */
    void onCancel(int limitType, int isHit, int limitId);

    /**
     * 点击支持按钮后，点击上方关闭或返回键
     *
     * @param isHit   0:没命中 1 命中
     * @param limitId 被锁的内容id
     */
    void onClickError(int verifyType, int isHit, int limitId);

    /**
     * @param isHit   0:没命中 1 命中
     * @param limitId 被锁的内容id
     */
    void onClickRight(int verifyType, int isHit, int limitId);

    /**
     * 流程中的失败将会上报此埋点
     *
     * @param errorRouter 来源哪里
     */
    void onError(String errorRouter);

    /**
     * Takes no arguments, unlike the show and success events above, which carry isAwake or the
     * verifyType, isHit and limitId triple.
     */
    void trafficVerifySuccess();
}
