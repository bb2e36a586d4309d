/*
 * Receives Glide's loaded drawable for one setData call and writes it into the container's top
 * banner, reading the container's currentImg to drop loads a later setData has replaced.
 */
package com.jalnoren.plugin.announcement.ui

import android.graphics.drawable.Drawable
import android.view.View
import com.jalnoren.plugin.announcement.bean.AnnouncementItem
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class ImageTarget(
    private val contentImg: String,
    private val announcementData: AnnouncementItem,
    private val container: AnnouncementItemContainerView
) : CustomTarget<Drawable>() {
    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?
    ) {
        // Shows the drawable only if the view still asks for the URL this load began with.
        if (contentImg == container.currentImg) {
            container.binding.ivTopBanner.setImageDrawable(resource)
            // Undoes the GONE that setData sets before loading.
            container.binding.ivTopBanner.visibility = View.VISIBLE
        }
    }

    /**
     * Does nothing, so the banner keeps its last drawable when Glide clears this target.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        // 清理资源时调用，例如置空ImageView
    }
}
