/*
 * Carries one home refresh request as a key paired with a goods id; the companion holds the tag
 * and the key strings that say what kind of refresh is meant.
 */
package com.ralbetec.jalnoren.eshop.page.shop.bean

/**
 * @Desc: 首页刷新的 action
 */
class Action(val key: String, val goodsId: String) {
    /**
     * All constants except TAG hold their own names as values, so each string reads the same as
     * the constant that holds it.
     */
    companion object {
        /**
         * 使用的tag
         */
        const val TAG = "HOME_REFRESH_ACTION"

        /**
         * 刷新item
         */
        const val KEY_REFRESH_ITEM = "KEY_REFRESH_ITEM"

        /**
         * 刷新item里面的一些价格等数据
         */
        const val KEY_REFRESH_ITEM_PRICE = "KEY_REFRESH_ITEM_PRICE"

        /**
         * 刷新商品的状态和价格
         */
        @Deprecated("不用了")
        const val KEY_REFRESH_ITEM_STATE_AND_PRICE = "KEY_REFRESH_ITEM_STATE_AND_PRICE"

        /**
         * 网络变化时刷新item
         */
        @Deprecated("废弃，以后也不用了")
        const val KEY_REFRESH_ITEM_WHEN_NET_CHANGE = "KEY_REFRESH_ITEM_WHEN_NET_CHANGE"

        /**
         * 领取赏卷结果
         */
        const val TAG_KEY_REWARD_RESULT = "TAG_KEY_REWARD_RESULT"

        const val TAG_REFRESH_ALL_ITEM = "TAG_REFRESH_ALL_ITEM"
    }
}
