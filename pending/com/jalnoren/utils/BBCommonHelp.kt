/*
 * Small UI and download helpers shared across the app. downloadFile maps a URL to a local path
 * under a tag folder with getDownloadFilePath, reuses an existing file or hands the download to
 * DownloadManager, and reports steps through the progress callback. The two layout adapters set
 * size, margins and padding on a view, one scaling design units through LayoutUtil and one using
 * raw pixels, and both reassign the layout params at the end. The rest toggles visibility, plays a
 * no-network toast and sound, and detects or strips the assets/ prefix in URLs.
 */
package com.jalnoren.utils

import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import com.jalnoren.baseservice.R
import com.ralbetec.jalnoren.download.DownloadManager
import com.taldavex.magina.autolayout.util.LayoutUtil

object BBCommonHelp {


    /**
     * 下载文件
     *
     * @param filePathTag          文件路径标识符
     * @param fileUrl         下载的地址
     * @param downHint    下载提示语
     * @param downLoadSuccess 下载成功
     * @param progress        下载进度
     */
    fun downloadFile(filePathTag: String, fileUrl: String?, downHint: String, downLoadSuccess: ((String) -> Unit)? = null, progress: ((String) -> Unit)? = null) {
        progress?.invoke("$downHint 开始下载")
        // A null or empty URL stops here.
        if (fileUrl.isNullOrEmpty()) {
            progress?.invoke("$downHint 地址为空")
            // The success callback is still called, with an empty path, so callers must treat ""
            // as no file.
            downLoadSuccess?.invoke("")
            return
        }
        val filePath = getDownloadFilePath(filePathTag, fileUrl)
        progress?.invoke("$downHint 文件地址: $filePath")
        // An existing file is returned at once and is never downloaded again, so a file that
        // exists under the same name is reused as it is.
        if (BBFileUtil.checkFile(filePath)) {
            progress?.invoke("$downHint 文件已存在")
            downLoadSuccess?.invoke(filePath)
            return
        }
        DownloadManager.download(fileUrl, filePath,
                DownloadFileCallback(progress, downHint, downLoadSuccess, filePath))
    }

    /**
     * 根据 url 获取下载的路径。
     *
     * @param url 目标地址
     * @return url 对应的本地文件路径
     */
    fun getDownloadFilePath(filePathTag: String, url: String?): String {
        // For tag "fonts" the result is the app's own path, then "/fonts/", then the file name
        // StringUtil takes from the URL; a null or empty URL gives "".
        return if (url == null || url.isEmpty()) ""
        else PathUtil.getSelfPath() + "/" + filePathTag + "/" + StringUtil.getFileName(url)
    }

    /**
     *  视图 View 的显示隐藏
     */
    fun setVisibility(view: View?, isShow: Boolean) {
        if (view != null) {
            if (isShow) {
                view.visibility = View.VISIBLE
            } else {
                // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
                view.visibility = View.GONE
            }
        }
    }

    /**
     * 无网络提示
     */
    fun playNoNet() {
        ToastUtil.showToastShort(R.string.net_error)
        SoundUtil.get().playEffect(R.raw.no_net)
    }

    /**
     * 自动布局相关设置，参考中心，layout为控件长，marin为控件的外边距，padding为控件的内边距
     */
    fun adapterViewForAutoLayout(v: View, widthLayout: Float, heightLayout: Float, marginLayout: RectF? = null, paddingLayout: RectF? = null) {
        var lp = v.layoutParams
        if (lp == null) {
            // A fresh MarginLayoutParams is made when the view has none, so margins can still be
            // applied below.
            lp = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) as ViewGroup.LayoutParams
        }
        if (widthLayout > 0) {
            lp.width = LayoutUtil.getUnitSize(widthLayout).toInt()
        } else {
            // Non-positive sizes are not scaled: -2f becomes WRAP_CONTENT, -1f becomes
            // MATCH_PARENT, and any other value such as 0f leaves the current width unchanged.
            when (widthLayout.toInt()) {
                ViewGroup.LayoutParams.WRAP_CONTENT -> lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                ViewGroup.LayoutParams.MATCH_PARENT -> lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        if (heightLayout > 0) {
            lp.height = LayoutUtil.getUnitSize(heightLayout).toInt()
        } else {
            when (heightLayout.toInt()) {
                ViewGroup.LayoutParams.WRAP_CONTENT -> lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                ViewGroup.LayoutParams.MATCH_PARENT -> lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }

        // Margins are applied only when the params support them; with plain LayoutParams the
        // marginLayout argument is ignored.
        if (lp is ViewGroup.MarginLayoutParams && marginLayout != null) {
            lp.setMargins(LayoutUtil.getUnitSize(marginLayout.left).toInt(),
                    LayoutUtil.getUnitSize(marginLayout.top).toInt(),
                    LayoutUtil.getUnitSize(marginLayout.right).toInt(),
                    LayoutUtil.getUnitSize(marginLayout.bottom).toInt())
        }
        if (paddingLayout != null) {
            v.setPadding(LayoutUtil.getUnitSize(paddingLayout.left).toInt(),
                    LayoutUtil.getUnitSize(paddingLayout.top).toInt(),
                    LayoutUtil.getUnitSize(paddingLayout.right).toInt(),
                    LayoutUtil.getUnitSize(paddingLayout.bottom).toInt())
        }
        // Reassigning the params is what makes the view pick up the new size and margins, since
        // they were changed on the params object.
        v.layoutParams = lp
    }

    /**
     * UI 设计图上的单位是 px 是 width 和 height，margin 是左上右下，padding是左上右下
     */
    fun adapterViewMarginPadding(v: View, width: Float, height: Float, marginLayout: RectF? = null, paddingLayout: RectF? = null) {
        var lp = v.layoutParams
        if (lp == null) {
            lp = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) as ViewGroup.LayoutParams
        }
        // Values are raw pixels cut toward zero, so 120.7f becomes 120; 0f leaves the current
        // size, while negatives pass through, so -1f sets MATCH_PARENT.
        if (width != 0f) {
            lp.width = width.toInt()
        }
        if (height != 0f) {
            lp.height = height.toInt()
        }

        if (lp is ViewGroup.MarginLayoutParams && marginLayout != null) {
            lp.setMargins(marginLayout.left.toInt(),
                    marginLayout.top.toInt(),
                    marginLayout.right.toInt(),
                    marginLayout.bottom.toInt())
        }
        if (paddingLayout != null) {
            v.setPadding(paddingLayout.left.toInt(),
                    paddingLayout.top.toInt(),
                    paddingLayout.right.toInt(),
                    paddingLayout.bottom.toInt())
        }
        v.layoutParams = lp
    }

    /**
     * 当给定的 URL 以 assets/ 开头时，返回 true
     */
    fun isAssetsUrl(url: String?): Boolean {
        if (url.isNullOrBlank()) return false
        // The check is case-sensitive, so "Assets/x.png" gives false.
        return if (url!!.startsWith("assets/")) {
            true
        } else false
    }

    /**
     * 给定的 URL 把第一个 assets/ 替换为 ""
     */
    fun replaceFirstAssets(url: String?): String {
        // The first "assets/" anywhere in the string is removed, not only a leading one:
        // "a/assets/b" becomes "a/b"; null or blank gives "".
        return if (url.isNullOrBlank()) "" else "assets/".toRegex().replaceFirst(url!!, "")
    }
}
