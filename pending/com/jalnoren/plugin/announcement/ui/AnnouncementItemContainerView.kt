/*
 * Shows one announcement as a title, body text and top banner image, and passes banner clicks to a
 * callback the caller sets. setData fills the bound views and starts a Glide load of contentImg
 * into an ImageTarget. With no image, it shows a locked icon only when configID is "-1". The
 * callback is read when the click happens, so setClickCallback may be called before or after
 * setData.
 */
package com.jalnoren.plugin.announcement.ui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.jalnoren.plugin.announcement.bean.AnnouncementItem
import com.jalnoren.plugin.announcement.databinding.ViewAnnouncementItemBinding
import com.jalnoren.plugin.announcement.manager.AnnouncementStyle
import com.jalnoren.plugin.announcement.utils.AnnouncementLogger
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ralbetec.android.util.GsonUtils

class AnnouncementItemContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated at construction with attachToParent true, so the item layout becomes a child of
     * this RelativeLayout.
     */
    internal val binding: ViewAnnouncementItemBinding =
        ViewAnnouncementItemBinding.inflate(LayoutInflater.from(context), this, true)

    /** The image the latest setData asked for; ImageTarget shows only a load of this URL. */
    internal var currentImg: String? = null

    fun setData(announcementData: AnnouncementItem) {
        AnnouncementLogger.log("ItemContainerView", "setData : ${GsonUtils.toJson(announcementData)}")
        // Hidden first so that a banner from an earlier item does not stay visible while a new
        // image loads, or when this item has no image.
        binding.ivTopBanner.visibility = GONE
        binding.tvTitle.text = announcementData.contentTitle
        binding.tvContent.text = announcementData.contentTxt
        val contentImg = announcementData.contentImg
        // Recorded before the load starts, so that a slower load for an earlier URL that finishes
        // later is not shown in place of this one.
        currentImg = contentImg
        if (contentImg.isNotEmpty()) {
            AnnouncementLogger.log("ItemContainerView", "loadImg")
            Glide.with(this).load(contentImg).apply(
                RequestOptions()
            ).into(ImageTarget(contentImg, announcementData, this))
        } else {
            if (announcementData.configID == "-1") {
                binding.ivTopBanner.visibility = VISIBLE
                binding.ivTopBanner.setImageResource(AnnouncementStyle.lockedIconRes())
            } else {
                binding.ivTopBanner.visibility = GONE
            }
        }
        // Only items with a non-empty redirect get a click that reaches the callback, and the
        // callback receives the whole item.
        if (!TextUtils.isEmpty(announcementData.redirect)) {
            binding.ivTopBanner.setOnClickListener {
                AnnouncementLogger.log("ItemContainerView", "click")
                clickCallback?.invoke(announcementData)
            }
        } else {
            // This empty listener replaces any earlier one. A banner set up for an item with a
            // redirect therefore stops calling back once setData runs with an item that has none.
            binding.ivTopBanner.setOnClickListener {

            }
        }
    }


    private var clickCallback:((AnnouncementItem) -> Unit)? = null

    fun setClickCallback(callback:(AnnouncementItem) -> Unit) {
        clickCallback = callback

    }
}
