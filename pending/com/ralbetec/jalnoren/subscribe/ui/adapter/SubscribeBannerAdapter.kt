/*
 * Adapter for a subscription banner that scrolls without end. The constructor reads the frame
 * drawable and sizes from SubscribeDialogHelper once. getItemCount reports Int.MAX_VALUE whenever
 * data exists, and every position lookup folds back through getRealPosition. convert sizes each
 * item to the framed or the normal width, wraps it in a nine-patch frame or a rounded shape, and
 * loads its picture. Clicking a video item plays it when the network is active and reports a
 * network error otherwise. Rapid repeat clicks are ignored.
 */
package com.ralbetec.jalnoren.subscribe.ui.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.ralbetec.android.adapter.BaseQuickAdapter
import com.ralbetec.android.adapter.BaseViewHolder
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView
import com.ralbetec.jalnoren.base.AppContextHolder
import com.ralbetec.jalnoren.subscribe.R
import com.ralbetec.jalnoren.subscribe.bean.SubscribeBannerBean
import com.ralbetec.jalnoren.subscribe.helper.SoundHelper
import com.ralbetec.jalnoren.subscribe.helper.SubscribeDialogHelper
import com.ralbetec.jalnoren.subscribe.helper.SubscribeManager2
import com.ralbetec.jalnoren.subscribe.ui.widget.NinePatchView
import com.ralbetec.jalnoren.subscribe.util.PriceFormatter
import com.ralbetec.jalnoren.utils.NetUtil
import com.taldavex.magina.autolayout.util.AutoLayoutUtil
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout

/**
 * 广告栏适配器
 */
internal class SubscribeBannerAdapter(data: List<SubscribeBannerBean>) :
    BaseQuickAdapter<SubscribeBannerBean, BaseViewHolder>(
        R.layout.subs_layout_item_banner,
        data
    ), BaseQuickAdapter.OnItemClickListener {
    /**
     * Stays null unless SubscribeDialogHelper supplies a positive resource id. hasFrame mirrors
     * this value.
     */
    private var frameDrawable: Drawable? = null
    private var hasFrame = false
    private var normalWidth = 0f
    private var framedWidth = 0f
    private var framePaddingY = 0f
    private var framePaddingX = 0f
    private var defaultDrawable: Drawable? = null


    /**
     * These values are captured once, so later changes in SubscribeDialogHelper do not reach an
     * adapter that already exists.
     */
    init {
        setEnableLoadMore(false)
        setLoadMoreView(null)
        onItemClickListener = this
        val frameResId = SubscribeDialogHelper.instance.frameResId
        if (frameResId > 0) {
            frameDrawable = ContextCompat.getDrawable(AppContextHolder.getContext(), frameResId)
        }
        normalWidth = SubscribeDialogHelper.instance.normalWidth
        framedWidth = SubscribeDialogHelper.instance.framedWidth
        framePaddingY = SubscribeDialogHelper.instance.framePaddingY
        framePaddingX = SubscribeDialogHelper.instance.framePaddingX
        // Only this drawable's intrinsic aspect ratio is used, to size iv_default in convert.
        defaultDrawable = ContextCompat.getDrawable(AppContextHolder.getContext().applicationContext, R.drawable.subs_ic_banner_default_google)
        hasFrame = frameDrawable != null
    }

    /**
     * Positions at or beyond the size wrap around, so with 5 items position 12 maps to 2. Smaller
     * positions pass through unchanged. When the size is 0 the position is also returned as is,
     * which avoids a modulo by zero.
     */
    private fun getRealPosition(position: Int): Int {
        val size = data.size
        return if (position >= size && size != 0) {
            position % size
        } else position
    }

    //计算图片高度
    private fun computeImageHeight(data: SubscribeBannerBean, width: Float): Float {
        // The height defaults to half the width (2:1) when either dimension is missing or zero.
        // Otherwise the image's own aspect ratio is kept: a width of 600 with a 1200x400 bean
        // gives 600*400/1200 = 200.
        var height = width / 2
        if (data.height != null && data.width != null
            && data.height != 0 && data.width != 0
        ) {
            height = width * (data.height ?: 1) / (data.width ?: 1)
        }
        return height
    }

    override fun convert(helper: BaseViewHolder, item: SubscribeBannerBean) {
        // hasFrame is fixed for each adapter, so every item takes the same branch and recycled
        // holders stay consistent.
        val width = if (hasFrame) {
            framedWidth
        } else {
            normalWidth
        }
        val height = computeImageHeight(item, width)
        helper.itemView.apply {
            val ivFrame = helper.getView<NinePatchView>(R.id.iv_frame)
            val rlBanner = helper.getView<AutoRelativeLayout>(R.id.rl_banner)
            val iv = helper.getView<AutoRoundImageView>(R.id.iv)
            val ivDefault = helper.getView<AutoRoundImageView>(R.id.iv_default)
            val ivVideo = helper.getView<ImageView>(R.id.iv_video)
            if (hasFrame) {
                // The frame grows by the padding on each side: a width of 600 with framePaddingX
                // 20 gives 640.
                AutoLayoutUtil.setSize(ivFrame, width + framePaddingX * 2, height + framePaddingY * 2)
                frameDrawable?.let {
                    ivFrame.visibility = View.VISIBLE
                    ivFrame.setStretchImg(it)
                }
                rlBanner.setPadding(0, 0, 0, 0)
                AutoLayoutUtil.setMargins(rlBanner, 0f, 0f, 0f, 0f, 0f, 0f)
            } else {
                // Without a frame, the banner gets a rounded background with a stroke. Its radius
                // of 40 matches the image corner set below.
                ShapeBuilder.create()
                    .solidColor(R.color.subs_black3)
                    .stroke(6f, R.color.common_white80)
                    .radius(40f)
                    .into(rlBanner)
            }
            // Corners are square inside a frame and take the converted 40 radius otherwise, to
            // match the shape background.
            iv.round = if (hasFrame) {
                0f
            } else {
                AutoLayoutUtil.convertSize(40f)
            }
            AutoLayoutUtil.setSize(iv, width, height)
            // Source order is imageUrl through SubscribeManager2, then defaultImage through Glide
            // with the app context. With neither, the view becomes INVISIBLE so it still takes its
            // space.
            if (item.imageUrl != null) {
                iv.visibility = View.VISIBLE
                SubscribeManager2.instance.loadImage(iv, item.imageUrl)
            } else if (item.defaultImage != null) {
                iv.visibility = View.VISIBLE
                Glide.with(AppContextHolder.getApp())
                    .load(item.defaultImage)
                    .into(iv)
            } else {
                iv.visibility = View.INVISIBLE
            }
            // The placeholder is half the width and keeps the default drawable's aspect ratio: a
            // width of 600 with a 200x100 drawable gives 300x150. Without the drawable, the
            // fallbacks of 1 make it a square of half the width.
            AutoLayoutUtil.setSize(ivDefault, width / 2, width * (defaultDrawable?.intrinsicHeight
                    ?: 1) / 2 / (defaultDrawable?.intrinsicWidth ?: 1))
            ivVideo.visibility = if (item.isVideoType) View.VISIBLE else View.GONE
        }
    }

    /**
     * Reports a near-endless count when there is data, so the banner can keep scrolling. Every
     * position is folded back through getRealPosition.
     */
    override fun getItemCount(): Int {
        return if (data.isEmpty()) 0 else Int.MAX_VALUE
    }

    /**
     * The view type is looked up for the folded position, so a large virtual position never
     * indexes past the data.
     */
    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(getRealPosition(position))
    }

    override fun getItem(position: Int): SubscribeBannerBean? {
        return super.getItem(getRealPosition(position))
    }

    /**
     * Clicks on non-video items, or on video items without a URL, do nothing.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        if (PriceFormatter.instance
                .isFastClick()
        ) {
            return
        }
        // getItem folds the virtual position before the lookup.
        getItem(position)?.let {
            if (it.isVideoType) {
                val videoUrl = it.videoUrl
                if (videoUrl != null) {
                    if (NetUtil.isNetActive()) {
                        SubscribeManager2.instance
                            .playVideo(videoUrl)
                    } else {
                        SoundHelper.instance
                            .showNetworkError()
                    }
                }
            }
        }
    }

    /**
     * convert is called directly with the folded index into mData. On empty data, getItemCount
     * returns 0, so this method is not reached with an out-of-range index.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, positions: Int) {
        convert(holder, mData[getRealPosition(positions)])
    }
}
