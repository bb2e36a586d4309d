package com.ralbetec.jalnoren.subscribe.base.listener

/**
 * desc   :  交易动作回调
 * 购买：onPaySuccess
 * 恢复购买：onRestoreSuccess
 * 视频广告：onRewardSuccess
 */

interface SubscribeActionListener {
    /**
     * 购买成功回调
     */
    fun onPaySuccess() {}

    /**
     * 恢复购买成功回调
     */
    fun onRestoreSuccess() {}

    /**
     * 广告获取成功回调
     */
    fun onRewardSuccess() {}
}
