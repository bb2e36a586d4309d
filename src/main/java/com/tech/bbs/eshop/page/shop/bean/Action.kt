/*
 * Pairs a key string with a goods ID; the companion holds the tag and key string constants, each
 * constant's value matching its name except TAG.
 */
package com.tech.bbs.eshop.page.shop.bean

class Action(
    val key: String,
    val goodsId: String,
) {
    companion object {
        const val TAG = "HOME_REFRESH_ACTION"
        const val TAG_REFRESH_ALL_ITEM = "TAG_REFRESH_ALL_ITEM"
        const val TAG_KEY_REWARD_RESULT = "TAG_KEY_REWARD_RESULT"
        const val KEY_REFRESH_ITEM = "KEY_REFRESH_ITEM"
        const val KEY_REFRESH_ITEM_PRICE = "KEY_REFRESH_ITEM_PRICE"

        const val KEY_TAG_COIN_CHANGE = "KEY_TAG_COIN_CHANGE"

        @Deprecated("不用了")
        const val KEY_REFRESH_ITEM_STATE_AND_PRICE = "KEY_REFRESH_ITEM_STATE_AND_PRICE"

        @Deprecated("废弃，以后也不用了")
        const val KEY_REFRESH_ITEM_WHEN_NET_CHANGE = "KEY_REFRESH_ITEM_WHEN_NET_CHANGE"
    }
}
