/*
 * Keeps the focused input visible when the soft keyboard opens by sliding the content frame up,
 * not resizing it. attachTo picks the frame and registers a global layout listener; each layout
 * pass compares the visible height with the last handled one and, on a change, sets a negative top
 * margin and an equal bottom margin on the frame. release unregisters and clears everything so
 * attachTo can run again.
 */
package com.tech.bbs.pc.core.common

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout

/**
 * Function:解决在因为软键盘弹出，解决谷歌原生平板调节界面时页面上顶，
 * 简单点说，不希望顶上去，就是希望键盘弹出，屏幕原来是怎么样就是怎么样
 */
class AndroidBug5497Workaround {
    private var contentView: FrameLayout? = null
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Visible height already handled; only a different height triggers a new margin calculation.
     */
    private var usableHeightPrevious = 0
    private fun onGlobalLayout() {
        if (contentView != null) {
            possiblyResizeChildOfContent(contentView!!)
        }
    }

    private fun computeUsableHeight(): Int {
        val r = Rect()
        contentView?.getGlobalVisibleRect(r)
        return r.bottom - r.top
    }

    private fun possiblyResizeChildOfContent(contentView: FrameLayout) {
        val usableHeightNow = computeUsableHeight()
        if (usableHeightNow != usableHeightPrevious) {
            val screenHeight = contentView.rootView.height
            val keyboardHeight = screenHeight - usableHeightNow
            // With no focused view nothing changes and usableHeightPrevious stays as it was, so
            // the next layout pass tries again.
            val focusView = contentView.findFocus() ?: return
            val location = IntArray(2)
            focusView.getLocationOnScreen(location)
            val layoutParams = contentView.layoutParams
            if (layoutParams is FrameLayout.LayoutParams) {
                val EditTextBottom = screenHeight - location[1] - focusView.height
                // How far the keyboard reaches past the focused view's bottom edge. Example: root
                // 2000 and visible 1200 give a keyboard of 800; a view at y 1500 with height 100
                // leaves 400 below it, so keyboardTop is 400 and the frame moves up by 400.
                val keyboardTop = keyboardHeight - EditTextBottom
                if (keyboardTop > 0) {
                    layoutParams.bottomMargin = keyboardTop
                    layoutParams.topMargin = -keyboardTop
                } else {
                    layoutParams.topMargin = 0
                    layoutParams.bottomMargin = 0
                }
                contentView.requestLayout()
                usableHeightPrevious = usableHeightNow
            }
        }
    }

    /**
     * activity销毁时调用
     */
    fun release() {
        if(contentView!=null){
            contentView!!.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        }
        globalLayoutListener = null
        usableHeightPrevious = 0
        contentView = null
    }

    /**
     * 监听布局变化，软键盘弹出时调整界面边距
     * @param contentView 要适配的界面
     */
    fun attachTo(contentView: View) {
        try {
            val content = contentView.findViewById<FrameLayout>(android.R.id.content)
            val child = content?.getChildAt(0)
            // The activity's first content child is used when it is a FrameLayout; otherwise the
            // passed view is used, and it only gets margins if it is a FrameLayout too.
            val root = if (child is FrameLayout) {
                child
            } else {
                contentView
            }
            root.clipToOutline = false
            if (root is FrameLayout) {
                this.contentView = root
            }
            globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { onGlobalLayout() }
            root.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

}
