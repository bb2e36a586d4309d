/*
 * Serves as the scroll-end action that EshopActivity's bindData sets on RvUtil: when the second
 * visible item is a CommonGoodsView, that item plays its jump animation.
 */
package com.tech.bbs.eshop.page.shop

import android.view.View
import com.tech.bbs.eshop.page.shop.view.CommonGoodsView
import com.tech.bbs.eshop.utils.RvUtil

internal class ScrollEndAction (private val util: RvUtil):
    () -> Unit {
    override fun invoke() {
        animateSecondItem()
    }

    private fun animateSecondItem() {
        // 滚动结束后，第二个可见项为通用商品时播放其动画
        val itemView: View? = util.getSecondVisibleItemView()
        if (itemView is CommonGoodsView) {
            itemView.startJumpAnimation()
        }
    }
}
