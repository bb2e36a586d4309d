/*
 * Inflates the banner item layout into this FrameLayout and starts loading data.picUrl into
 * goodsImage during construction. The listener hides the placeholder box once the image loads and
 * shows it on error.
 */
package com.tech.bbs.eshop.page.shop.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.tech.bbs.core.image.listener.ImageLoaderListener
import com.tech.bbs.eshop.bean.home.GoodsData
import com.tech.bbs.eshop.databinding.GoodsBannerItemBinding
import com.tech.bbs.eshop.manager.ShopImageHelper

/**
 * One page of the goods banner: the goods picture, with the placeholder until it has loaded.
 */
class GoodsBannerItemView(context: Context, data: GoodsData) : FrameLayout(context) {
    /**
     * With attachToParent set to true, the inflated layout is added as this view's child.
     */
    private val binding = GoodsBannerItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        ShopImageHelper.loadImageWithListener(binding.goodsImage, data.picUrl, object : ImageLoaderListener {
            override fun onSuccess() {
                binding.goodsPlaceholderBox.visibility = View.GONE
            }

            override fun onError() {
                // Setting the placeholder to VISIBLE on error shows it again if an earlier success
                // had hidden it.
                binding.goodsPlaceholderBox.visibility = View.VISIBLE
            }
        })
    }
}
