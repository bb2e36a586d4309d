package com.tech.bbs.eshop.page.shop.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.tech.bbs.eshop.ShopManager
import com.tech.bbs.eshop.databinding.FootViewBinding
import com.tech.bbs.eshop.page.shop.adapter.ShopActionListener

/**
 * The shop page's last list item: user feedback, restore purchases, transaction records,
 * privacy policy, terms of service and refund terms.
 */
class FootView(context: Context, private val listener: ShopActionListener?) : BaseGoodsGroupView(context) {
    private val binding = FootViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val business = ShopManager.INSTANCE.callback.customBusiness
        binding.feedbackButtonBox.visibility = if (listener?.isShowContactUs == true) View.VISIBLE else View.GONE
        binding.refreshButton.visibility = if (listener?.isShowRestore == true) View.VISIBLE else View.GONE
        binding.refundTermsItem.visibility = if (business.showRefund()) View.VISIBLE else View.GONE
        binding.refundLine.visibility = binding.refundTermsItem.visibility
        binding.bottomHintText.visibility = if (business.showBottomHint()) View.VISIBLE else View.GONE
        binding.feedbackButton.setOnClickListener { listener?.onRetry() }
        binding.refreshButton.setOnClickListener { listener?.onContactUs() }
        binding.transactionRecordItem.setOnClickListener { listener?.onShowDetail() }
        binding.privacyPolicyItem.setOnClickListener { listener?.onRefresh() }
        binding.serviceTermsItem.setOnClickListener { listener?.onRestore() }
        binding.refundTermsItem.setOnClickListener { business.openRefund() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ShopManager.INSTANCE.callback.registerUnreadNumber { count ->
            binding.unreadNumber.visibility = if (count > 0) View.VISIBLE else View.GONE
            binding.unreadNumber.text = count.toString()
        }
    }

    override fun onDetachedFromWindow() {
        ShopManager.INSTANCE.callback.unregisterUnreadNumber()
        super.onDetachedFromWindow()
    }

    override fun setData(data: com.tech.bbs.eshop.bean.home.GoodsGroupData) {
    }

    override fun isAvailable(): Boolean = true
}
