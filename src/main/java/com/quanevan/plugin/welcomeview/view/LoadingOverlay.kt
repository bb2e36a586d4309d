/*
 * Adds a full-screen loading view over an activity's content, filled with two bitmaps from
 * LoadingImageProvider, and later hides or removes it. show reports the app state at once and
 * posts the inflation 20 ms later. dismiss posts its work 20 ms later too. fadeInCross plays two
 * fades on the cross layer and then calls dismiss. All methods share the single loadingView field.
 */
package com.quanevan.plugin.welcomeview.view

import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.quanevan.plugin.welcomeview.R
import com.quanevan.plugin.welcomeview.manager.LoadingImageProvider
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout
import com.tech.bbs.base.manager.AppStateManager
import com.tech.bbs.base.proxy.LogUtil
import com.tech.bbs.utils.HandlerUtil

class LoadingOverlay {

    /**
     * Set when the view is added and cleared only on removal. After a hide-only dismiss, the same
     * view is still found here.
     */
    private var loadingView: View? = null

    private fun reportAppState() {
        AppStateManager.getInstance().report("appState", "进入应用层加载页")
    }

    private fun initView(activity: Activity) {
        LogUtil.e("loading initView")
        
        // Until this delayed task runs, loadingView stays null, so a fadeInCross call made earlier
        // returns without doing anything.
        HandlerUtil.postTaskDelay({
            addLoadingView(activity)
        }, 20)
    }

    private fun addLoadingView(activity: Activity) {
        val view = View.inflate(activity, R.layout.loadingview, null)

        val ivBg = view.findViewById<ImageView>(R.id.iv_loading_bg)
        ivBg.setImageBitmap(LoadingImageProvider.loadingBackground)

        val ivLoading = view.findViewById<ImageView>(R.id.iv_loading)
        ivLoading.setImageBitmap(LoadingImageProvider.loadingGirl)
        loadingView = view
        // -1 is MATCH_PARENT in both directions, so the overlay covers the whole content area.
        activity.addContentView(view, ViewGroup.LayoutParams(-1, -1))
    }

    /**
     * With remove true, the view is detached and forgotten; with false, it is only set to GONE and
     * stays attached. Nothing happens if no view was added.
     */
    private fun dismissLoadingView(remove: Boolean) {
        loadingView?.let {
            if (remove) {
                val parent = it.parent
                if (parent != null) {
                    (parent as ViewGroup).removeView(loadingView)
                }
                loadingView = null
            } else {
                it.visibility = View.GONE
            }
        }
    }

    // Fades the cross layer in, hides the content layer, then fades the cross layer out and dismisses.
    fun fadeInCross(remove: Boolean) {
        // If cross_al is missing from the layout, no animation runs and dismiss is never reached.
        val view = loadingView ?: return
        val crossAl = view.findViewById<AutoRelativeLayout>(R.id.cross_al)
        crossAl?.let {
            it.visibility = View.VISIBLE
            it.alpha = 0.0f
            it.animate()
                .alpha(1.0f)
                .setDuration(700)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: android.animation.Animator) {
                        // The lookup starts at the root view, so contain_al is searched in the
                        // whole window, not just in the overlay.
                        val rootView = it.rootView
                        rootView?.let { root ->
                            val containAl = root.findViewById<AutoRelativeLayout>(R.id.contain_al)
                            containAl?.visibility = View.GONE
                        }
                        it.animate()
                            .alpha(0.0f)
                            .setDuration(700)
                            .setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: android.animation.Animator) {
                                    it.visibility = View.GONE
                                    // This runs only after both 700 ms fades finish, about 1.4 s
                                    // after fadeInCross began.
                                    dismiss(remove)
                                }
                            })
                    }
                })
        }
    }

    fun show(activity: Activity) {
        initView(activity)
        reportAppState()
    }

    fun dismiss(remove: Boolean) {
        HandlerUtil.postTaskDelay({
            dismissLoadingView(remove)
        }, 20)
    }
}
