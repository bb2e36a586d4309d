/*
 * Shows a loading overlay that plays an SVGA animation under a localized loading text, whose
 * trailing dots change every 700 ms. The view starts hidden. showLoading makes it visible and
 * plays the animation file, and hideLoading hides it and then calls showError, which pauses
 * playback and ends an analytics event that showEmpty starts. The dot loop runs from construction
 * until the view is detached, whatever the visibility. The close icon stays hidden until a click
 * listener is set.
 */
package com.quanevan.plugin.joltrix.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.quanevan.plugin.joltrix.R
import com.quanevan.utils.AppLog
import com.quanevan.utils.UIUtil2
import com.quanevan.widgets.bbsvga.BBSVGAImageView
import com.quanevan.widgets.loading.BaseLoadingLayout
import com.taldavex.magina.autolayout.util.LegacyAutoLayout
import com.tech.bbs.base.BBHelper
import com.tech.bbs.base.proxy.AnalysisManager
import com.tech.bbs.utils.NotchScreenUtil

class JoltrixLoadingLayout @JvmOverloads constructor(
    mContext: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseLoadingLayout(mContext, attrs, defStyleAttr) {
    /**
     * Path of the animation in assets, played by showLoading.
     */
    private val svgaPath = "svga/loading_joltrix.svga"
    private var mSVGA: BBSVGAImageView
    private var loadingTitleTv: TextView
    private var detached = false
    private var ivClose: ImageView

    private val TAG = "JoltrixLoadingLayout_TAG"
    val logTag
        get() = TAG
    private val loadingStr = UIUtil2.getString2(R.string.bb_common_loading)
    
    /**
     * Holds the last dot suffix; every suffix is three characters wide, so the title keeps the
     * same length as it changes.
     */
    private var dotState = ""

    /**
     * Moves "" to ".  ", ".  " to ".. ", ".. " to "..." and "..." back to ".  ", so after the
     * first call the suffix cycles through three states; the new value is stored before it is
     * returned.
     */
    private fun getDotText(): String {
        dotState = when(dotState) {
            ""    -> ".  "
            ".  " -> ".. "
            ".. " -> "..."
            "..." -> ".  "
            else  -> ".. "
        }
        return dotState
    }

    private fun updateTitle() {
        loadingTitleTv.text = loadingStr + getDotText()
    }

    /**
     * Reposts itself after each update, forming a loop that only the removeCallbacks in
     * onDetachedFromWindow stops.
     */
    private val dotRunnable = Runnable {
        updateTitle()
        scheduleDotUpdate()
    }

    private fun scheduleDotUpdate() {
        loadingTitleTv.postDelayed(dotRunnable, 700)
    }

    init {
        val view = View.inflate(mContext, R.layout.joltrix_loading_layout, this)
        mSVGA = view.findViewById<BBSVGAImageView>(R.id.loading_svgaImageView)
        loadingTitleTv = view.findViewById<TextView>(R.id.loadingTitleTv)
        ivClose = view.findViewById<ImageView>(R.id.ivClose)
        ivClose.visibility = View.GONE

        val notchSize = NotchScreenUtil.getNotchSize(BBHelper.getApplicationContext())
        // When no notch size is reported (zero), a fixed 20 is used; otherwise the notch size
        // becomes the close icon's offset.
        val offset = if (notchSize == 0) 20f else notchSize.toFloat()
        LegacyAutoLayout.setFrameParamsWithUnit(ivClose, 0f, 0f, offset, 15f, 0f, 0f)

        // Shows the text with one dot right away, before the first delayed update.
        updateTitle()
        scheduleDotUpdate()
        // Starts hidden so the first showLoading gets past its visibility check and plays the
        // animation.
        this.visibility = GONE
    }

    private fun logMessage(msg: String) {
        AppLog.log("$TAG, $msg")
    }

    override fun showError() {
        // Pauses the animation rather than stopping it, then ends the analytics event begun in
        // showEmpty; visibility is left unchanged here.
        logMessage("hideLoading 2222")
        mSVGA.pausePlayback()
        AnalysisManager.aiolos().endEvent("J6D92D43C_C9E9_4C3D_E0BE_72BB5EDFE2BD")
    }

    /**
     * Makes the view visible and restarts the current animation instead of loading the file again.
     * It also starts the timed event that showError ends.
     */
    override fun showEmpty() {
        this.visibility = VISIBLE
        logMessage("continueLoading")
        AnalysisManager.aiolos().recordEvent("D539EAEBB_F825_4E0E_430D_15E66338F798")
        AnalysisManager.aiolos().startEvent("J6D92D43C_C9E9_4C3D_E0BE_72BB5EDFE2BD")
        mSVGA.restartCurrent()
    }

    override fun hideLoading() {
        logMessage("hideLoading 1111")
        // Returns early when the view is already hidden, so repeated hides neither pause playback
        // nor end the event again.
        if (View.GONE == visibility) return
        this.visibility = GONE
        showError()
    }

    override fun onDetachedFromWindow() {
        logMessage("onDetachedFromWindow")
        // Stops the self-reposting dot runnable, which would otherwise keep posting to this view.
        loadingTitleTv.removeCallbacks(dotRunnable)
        detached = true
        mSVGA.stopPlayback()
        super.onDetachedFromWindow()
    }

    override fun setOnCloseListener(listener: OnClickListener) {
        ivClose.setOnClickListener(listener)
        // The close icon becomes visible only once a listener is attached.
        ivClose.visibility = View.VISIBLE
    }

    override fun showLoading() {
        logMessage("showLoading 1111")
        // Returns when the view is already visible, which is also the case after showEmpty, so the
        // animation file is not replayed.
        if (this.visibility == VISIBLE) return
        logMessage("showLoading 2222")
        this.visibility = VISIBLE
        mSVGA.playResource(svgaPath)
    }

}
