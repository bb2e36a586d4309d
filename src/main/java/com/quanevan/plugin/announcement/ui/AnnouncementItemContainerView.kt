/*
 * Renders one announcement's title, text and optional top banner, and passes banner taps, together
 * with the shown item, to a listener. setData runs each time the dialog's selection changes. It
 * hides the banner, loads the content image through Glide into a custom target, and uses
 * currentImg to drop loads that finish after another item replaced this one. Without an image,
 * only configID "-1" shows the theme's default banner. The banner's click handler is replaced on
 * every setData, so it always refers to the item shown.
 */
package com.quanevan.plugin.announcement.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.quanevan.plugin.announcement.bean.AnnouncementItem
import com.quanevan.plugin.announcement.databinding.ViewAnnouncementItemBinding
import com.quanevan.plugin.announcement.manager.AnnouncementTheme
import com.quanevan.plugin.announcement.utils.AnnouncementLogger
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tech.android.util.GsonUtils

class AnnouncementItemContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Null until setClickListener is called; until then, taps are only logged.
     */
    private var clickListener: ((AnnouncementItem) -> Unit)? = null
    /**
     * Image URL from the latest setData. If A sets "a.png" and B then sets "b.png", A's late
     * result sees "a.png" != "b.png" and is dropped.
     */
    private var currentImg: String? = null
    /**
     * Inflated with attachToRoot true, so the item views become children of this RelativeLayout.
     */
    private val binding: ViewAnnouncementItemBinding =
        ViewAnnouncementItemBinding.inflate(LayoutInflater.from(context), this, true)

    private fun handleClick(data: AnnouncementItem, view: View) {
        AnnouncementLogger.logDebugWithTag(ITEM_LOG_TAG, "click")
        clickListener?.invoke(data)
    }

    fun setClickListener(listener: (AnnouncementItem) -> Unit) {
        this.clickListener = listener
    }

    fun setData(announcementData: AnnouncementItem) {
        AnnouncementLogger.logDebugWithTag(ITEM_LOG_TAG, "setData : ${GsonUtils.toJson(announcementData)}")
        // Hidden first so the previous item's banner does not stay visible while the new image
        // loads; a successful load shows it again.
        binding.ivTopBanner.visibility = View.GONE
        binding.tvTitle.text = announcementData.contentTitle
        binding.tvContent.text = announcementData.contentTxt
        val img = announcementData.contentImg
        currentImg = img
        if (img.isNotEmpty()) {
            AnnouncementLogger.logDebugWithTag(ITEM_LOG_TAG, "loadImg")
            Glide.with(this).load(img).apply(RequestOptions())
                .into(object : CustomTarget<Drawable>() {
                    // Does nothing, so a cleared load leaves whatever drawable the banner last
                    // had.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        // Ignore results that arrive after the item's image has changed
                        if (img == currentImg) {
                            binding.ivTopBanner.setImageDrawable(resource)
                            binding.ivTopBanner.visibility = View.VISIBLE
                        }
                    }
                })
        } else {
            // Without an image, config "-1" shows the theme's default banner
            if (announcementData.configID == "-1") {
                binding.ivTopBanner.visibility = View.VISIBLE
                binding.ivTopBanner.setImageResource(AnnouncementTheme.INSTANCE.getTopBannerDefaultRes())
            } else {
                binding.ivTopBanner.visibility = View.GONE
            }
        }
        // Items without a redirect get an empty listener, which replaces the previous item's
        // handler so taps no longer fire.
        if (!TextUtils.isEmpty(announcementData.redirect)) {
            binding.ivTopBanner.setOnClickListener {
                handleClick(
                    announcementData,
                    it
                )
            }
        } else binding.ivTopBanner.setOnClickListener { }
    }

    companion object {
        private const val ITEM_LOG_TAG: String = "ItemContainerView"
    }
}
