/*
 * Shows a looping pager of recommended images with indicator dots inside a caller's ViewGroup.
 * attachTo reads at most three entries from config and downloads their images in parallel, with
 * retries, in the context's lifecycle scope. It drops the failed entries, builds the pager and
 * dots, and reveals the view unless hide was called in the meantime. A coroutine moves to the next
 * page after each two-second wait; a touch or drag stops it, and a handler restarts it one second
 * after release. Three flags coordinate this: autoScrollEnabled tracks user interaction, while
 * hiddenByCaller and scrollDisabledByCaller record the caller's hide and setAutoScrollEnabled
 * calls.
 */
package com.quanevan.plugin.welcomeview.view

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.quanevan.plugin.welcomeview.R
import com.quanevan.plugin.welcomeview.bean.WelcomeRecommendDateBean
import com.quanevan.plugins.facade.LoadingFacade
import com.quanevan.route.BBRouteUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.taldavex.magina.autolayout.util.LegacyAutoLayout
import com.tech.android.util.GsonUtils
import com.tech.bbs.analysis.proxy.AiolosAnalysisManager
import com.tech.bbs.base.proxy.LogUtil
import com.tech.bbs.baseservice.impl.ConfigManager
import com.tech.bbs.utils.HandlerUtil
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds one pager's state; attachTo must run first, because loadBitmapOnce dereferences rootLayout
 * with !! and every view field stays null until then.
 */
class RecommendationControl {
    private var rootLayout: RelativeLayout? = null
    private var viewPager: ViewPager2? = null
    private var dotsContainer: LinearLayout? = null
    private var autoScrollJob: Job? = null
    /**
     * After loading finishes, the entry at index i is the one whose image is bitmaps[i], so a page
     * click routes to the matching entry.
     */
    private val recommendList: MutableList<WelcomeRecommendDateBean> = mutableListOf()
    /**
     * Receives nulls for failed loads, but they are removed before any view reads it, so its size
     * is the real page count.
     */
    private val bitmaps: MutableList<Bitmap?> = mutableListOf()
    /**
     * Set to false by touches and drags and back to true after the delayed restart; onPageSelected
     * reads it to tell user-driven page changes apart.
     */
    private var autoScrollEnabled = true
    /**
     * Set by hide and cleared by showAndStart; it stops a late image load from revealing the view
     * or leaving the scroll running.
     */
    private var hiddenByCaller = false
    /**
     * While true, startAutoScroll returns before launching anything, including the delayed
     * restarts posted after touches.
     */
    private var scrollDisabledByCaller = false

    companion object {
        const val TAG = "推荐展示"
        /**
         * Wait between automatic page advances, in milliseconds.
         */
        private const val DELAY_MS = 2000L
    }



    /**
     * 停止 以及 隐藏推荐图片
     */
    fun hide() {
        // Cancels the scroll job before hiding, so it does not keep advancing an invisible pager.
        stopAutoScroll()
        hiddenByCaller = true
        rootLayout?.visibility = View.GONE
    }

    /**
     * 开始 以及 展示推荐图片
     */
    fun showAndStart() {
        hiddenByCaller = false
        // Before images have loaded, bitmaps is empty, so this launches nothing; the load path
        // starts scrolling itself later through initViewPager.
        startAutoScroll()
        rootLayout?.visibility = View.VISIBLE
        // 添加曝光日志
        AiolosAnalysisManager.getInstance().recordEvent("qmcysj248")
    }


    /**
     *  展示
     */
    private fun show() {
        rootLayout?.visibility = View.VISIBLE
    }

    /**
     * 启动自动滚动任务
     */
    private fun startAutoScroll() {
        // Cancels any running job first, so repeated calls never leave two loops advancing the
        // same pager.
        stopAutoScroll()
        if (scrollDisabledByCaller) return
        // Needs at least two images; with zero or one there is nothing to rotate.
        if (bitmaps.isNotEmpty() && bitmaps.size != 1) {
            //动态获取 LifecycleOwner，安全地转换类型
            val owner=rootLayout?.context as? LifecycleOwner
            // Runs only if the context is a LifecycleOwner; otherwise autoScrollJob stays null and
            // nothing scrolls. The job is cancelled with that lifecycle.
            autoScrollJob = owner?.lifecycleScope?.launch {
                while (isActive) {
                    delay(DELAY_MS)
                    // ViewPager2 must be touched on the main thread, so each advance switches
                    // there after the delay.
                    withContext(Dispatchers.Main) {
                        if (bitmaps.isNotEmpty()) {
                            val currentItem = viewPager?.currentItem ?: 0
                            // The pager starts at Int.MAX_VALUE / 2, which is 1073741823. With 3
                            // images the next item is 1073741824, and onBindViewHolder maps it to
                            // image 1073741824 % 3 = 1.
                            val nextPage = if (currentItem == (bitmaps.size - 1)) 0 else currentItem + 1
                            viewPager?.setCurrentItem(nextPage, true)
                        }
                    }
                }
            }
        }
    }

    /**
     * 停止自动滚动任务
     */
    private fun stopAutoScroll() {
        autoScrollJob?.cancel()
        autoScrollJob = null
    }

    /**
     * 加载图片
     */

    private suspend fun loadBitmapOnce(url: String): Bitmap = suspendCancellableCoroutine { cont ->
        val target = object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // Guards against resuming a continuation that was already cancelled or finished.
                if (cont.isActive) cont.resume(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) { /* no-op */ }

            // A failure becomes an exception, which loadBitmapWithRetry catches to decide whether
            // to try again.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                if (cont.isActive) cont.resumeWithException(Exception("图片加载失败"))
            }
        }
        // Decodes at a size scaled by LegacyAutoLayout from 358x428 units, not at the image's full
        // size.
        Glide.with(rootLayout!!).asBitmap().load(url).override(
            LegacyAutoLayout.scaleValue(358f).toInt(),
            LegacyAutoLayout.scaleValue(428f).toInt()
        ).into(target)
        // When the awaiting coroutine is cancelled, clearing the target stops the Glide request so
        // it cannot deliver into a dead continuation.
        cont.invokeOnCancellation {
            rootLayout?.let { Glide.with(it).clear(target) }
        }
    }

    /**
     * 加载图片，失败时按次数重试
     */
    private suspend fun loadBitmapWithRetry(url: String, maxRetries: Int = 3): Bitmap {
        var lastException: Exception? = null
        // Makes maxRetries + 1 attempts. With the default of 3 there are four attempts, with waits
        // of 1000, 2000 and 3000 ms between them and no wait after the last.
        for (retry in 0..maxRetries) {
            try {
                return loadBitmapOnce(url)
            } catch (e: Exception) {
                lastException = e
                log("图片加载失败: ${e.message}, URL: $url, 重试次数: $retry")
                if (retry < maxRetries) {
                    delay(1000L * (retry + 1)) // 重试间隔递增
                }
            }
        }
        log("图片加载超出重试次数: ${lastException?.message}, URL: $url")
        // Rethrows the last failure; attachTo's async block turns it into a null result.
        throw lastException ?: Exception("图片多次加载失败")
    }

    /**
     * 添加dot点
     */
    private fun addDots() {
        // Adds one dot per loaded bitmap, all starting unselected; updateDots marks the current
        // one afterwards.
        for (i in bitmaps.indices) {
            val dot = ImageView(rootLayout?.context).apply {
                setImageResource(R.drawable.welcome_recommend_dot_not_enable)
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                LegacyAutoLayout.setRelativeParamsWithUnit(this, 0f, 0f, 2f, 0f, 2f, 0f)
            }
            dotsContainer?.addView(dot)
        }
    }

    /**
     * 更新dot点 当前图片对应的dot点颜色
     * @param position 当前图片的位置
     */
    private fun updateDots(position: Int) {
        // Walks every child of the dot container and highlights only the child whose index equals
        // position, so position must already be reduced modulo the image count.
        for (i in 0 until (dotsContainer?.childCount ?: 0)) {
            dotsContainer?.getChildAt(i)?.let { dot ->
                (dot as? ImageView)?.setImageResource(
                    if (i == position) R.drawable.welcome_recommend_dot_enable
                    else R.drawable.welcome_recommend_dot_not_enable
                )
            }
        }
    }

    /**
     * 将推荐图片添加到指定的 ViewGroup 中
     * @param rootView 要添加到的 ViewGroup，例如 RelativeLayout 或 FrameLayout
     */
    fun attachTo(rootView: ViewGroup) {
        // Inflates without a parent, then adds the view explicitly so it fills rootView through
        // the MATCH_PARENT params below.
        rootLayout =LayoutInflater.from(rootView.context)
            .inflate(R.layout.recommen_dation_view,null)as RelativeLayout
        rootView.addView(rootLayout, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT))
        // Runs synchronously and fills recommendList before any images are requested.
        loadData()
        if (recommendList.isEmpty()) {
            log("loadData 推荐列表数据为空")
            rootLayout?.visibility = View.GONE
            return
        }
        log("loadData 推荐列表数据：$recommendList")
        //动态获取 LifecycleOwner，安全地转换类型
        val owner=rootLayout?.context as? LifecycleOwner
       
        // Because launch returns a non-null Job, the elvis branch below runs only when the context
        // is not a LifecycleOwner.
        owner?.lifecycleScope?.launch {
            // Each async catches its own failure and returns null, so one bad image cannot fail
            // awaitAll or cancel the other loads.
            val tasks = recommendList.map { bean ->
                async {
                    try {
                        loadBitmapWithRetry(bean.img)
                    } catch (e: Exception) {
                        log("单个图片加载失败: ${e.message}, URL: ${bean.img}")
                        null
                    }
                }
            }
            // awaitAll returns results in task order, so results[i] belongs to recommendList[i].
            val results = tasks.awaitAll()
            // 只保留图片加载成功的数据，使其与 bitmaps 的下标一致
            val loadedBeans = recommendList.filterIndexed { index, _ -> results[index] != null }
            recommendList.clear()
            recommendList.addAll(loadedBeans)
            // Appends the results with their nulls and then strips the nulls, leaving bitmaps in
            // the same order as loadedBeans.
            bitmaps.addAll(results)
            bitmaps.removeAll { it == null }
            if (bitmaps.isEmpty()) {
                log("所有图片加载失败")
                rootLayout?.visibility = View.GONE
                return@launch
            }
            log("loadData 所有图片加载完成")
            initViews()
            // initViewPager has already started scrolling, so a hide that arrived during loading
            // is honoured by stopping it and leaving the view as it is.
            if (hiddenByCaller) {
                stopAutoScroll()
                return@launch
            }
            show()
        }?:let{
            log("无法获取LifecycleOwner，无法加载推荐图片")
            rootLayout?.visibility = View.GONE
        }
    }

    /**
     * 路由
     * @param url 路由链接
     */

    private fun route(url: String) {
        // Module URLs go through LoadingFacade rather than the protocol router. An empty url
        // cannot contain either marker, so it always reaches the emptiness check below.
        if (url.contains("openModule") && url.contains("business")) {
            log("执行该路由，因为是欢迎页位置，路由是：$url")
            val split = url.split("?")
            var combineUrl = url
            if (split.size >= 2) {
                val businessParamsJson = split[1]
                val businessUrl = split[0]
                // Everything after the first "?" is parsed as a JSON object; JSONObject throws if
                // that text is not valid JSON.
                val businessJsonObj = JSONObject(businessParamsJson)
                val businessCode = businessJsonObj.optString("businessCode")
                if ("2" == businessCode) {
                    val goodCode = businessJsonObj.optString("goodCode")
                    businessJsonObj.put("source", "home_banner")
                    AiolosAnalysisManager.getInstance()
                        .recordEvent("qmcysj251", goodCode)
                    // Rebuilds the url with the extra field. For example,
                    // base?{"businessCode":"2","goodCode":"g1"} becomes
                    // base?{"businessCode":"2","goodCode":"g1","source":"home_banner"}.
                    combineUrl = "$businessUrl?$businessJsonObj"
                }
            }
            LoadingFacade.openModule(combineUrl)
            return
        }
        if (TextUtils.isEmpty(url)) {
            log("url is empty")
            return
        }
        BBRouteUtil.openProtocol(url)
    }

    /**
     * 初始化控件 ViewPager和DotsContainer
     */
    private fun initViews() {
        viewPager = rootLayout?.findViewById(R.id.vp_recommendation)
        initViewPager()
        dotsContainer = rootLayout?.findViewById(R.id.ll_dots)
        addDots()
        // Maps the large starting item back to an image index; 1073741823 % 3 = 0, so with three
        // images the first dot is lit.
        updateDots((viewPager?.currentItem ?: 0) % bitmaps.size)
        AiolosAnalysisManager.getInstance().recordEvent("qmcysj248")
    }

    private fun log(msg:String){
        LogUtil.d(TAG,msg)
    }

    /**
     * 初始化ViewPager
     */
    private fun initViewPager() {
        viewPager?.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder  {
                val imageView = ImageView(parent.context).apply {
                    layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }
                return object  : RecyclerView.ViewHolder(imageView) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // Maps the virtual position to an image index; the same index selects the entry to
                // route to on click.
                val realPosition = position % bitmaps.size
                (holder.itemView as ImageView).setImageBitmap(bitmaps[realPosition])
                holder.itemView.setOnClickListener {
                    AiolosAnalysisManager.getInstance().recordEvent("qmcysj249")
                    route(recommendList[realPosition].redirectUrl)
                }
            }

            // Reports a practically endless item count, so swiping seems to wrap around;
            // startAutoScroll's loop never has to jump back.
            override fun getItemCount() = Int.MAX_VALUE
        }
        // Starts in the middle, leaving room to swipe backwards as well as forwards from the first
        // image.
        viewPager?.setCurrentItem(Int.MAX_VALUE / 2, false)
        // With a single image, swiping is disabled, matching startAutoScroll's refusal to rotate
        // one image.
        viewPager?.isUserInputEnabled = bitmaps.size > 1
        viewPager?.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // 手指按下时立即停止自动滚动
                    stopAutoScroll()
                    autoScrollEnabled = false

                }
                MotionEvent.ACTION_MOVE -> {
                    // 手指滑动时也停止自动滚动
                    stopAutoScroll()
                    autoScrollEnabled = false
                }
                // Restarts only if a DOWN or MOVE actually stopped the loop.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // 手指抬起或取消时，延迟恢复自动滚动
                    if (!autoScrollEnabled) {

                        // Restarts only when a touch actually stopped the loop. It waits 1000 ms
                        // and then marks auto scroll as enabled again unless the caller disabled it.
                        HandlerUtil.postTaskDelay({
                            startAutoScroll()
                            // Runs after startAutoScroll. If the caller has disabled scrolling,
                            // startAutoScroll has already returned early and the flag stays false.
                            autoScrollEnabled = !scrollDisabledByCaller
                        }, 1000)
                    }
                }
            }
            // 每次触摸事件都调用 performClick 并返回其结果
            v.performClick()
        }

        // 添加页面变化监听器以更新dot状态
        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps the dots in step with both swipes and automatic advances.
                updateDots(position % bitmaps.size)
                if (!autoScrollEnabled) {
                    // Records the event only while autoScrollEnabled is false, which means the
                    // page changed during or just after user interaction rather than from the
                    // timer.
                    AiolosAnalysisManager.getInstance().recordEvent("qmcysj250")
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        // 用户开始拖拽时停止自动滚动
                        stopAutoScroll()
                        autoScrollEnabled = false
                    }
                    ViewPager2.SCROLL_STATE_SETTLING -> {
                        // 页面正在滚动时保持停止状态
                    }
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        // 页面滚动结束时，延迟恢复自动滚动
                        if (!autoScrollEnabled) {
                            // Same delayed restart as the touch listener; the two paths can both
                            // post a restart, and startAutoScroll cancels any earlier job, so only
                            // one loop keeps running.
                            HandlerUtil.postTaskDelay({
                                startAutoScroll()
                                autoScrollEnabled = !scrollDisabledByCaller
                            }, 1000)
                        }
                    }
                }
            }
        })
        // Begins rotating as soon as the pager is ready; attachTo stops it again if the caller has
        // hidden the view.
        startAutoScroll()
    }

    /**
     * 数据
     */
    private fun loadData(){
        val configData = ConfigManager.getInstance().getFullConfigList("welcomRecConfig")
        if (TextUtils.isEmpty(configData)) {
            log("loadData error configData is empty")
            return
        }
        log("loadData 获取到的完整数据：$configData")
        // Assumes the config text is a JSON array; JSONArray throws if it is not.
        val jsonArray = JSONArray(configData)
        if (jsonArray.length() <= 0) {
            log("loadData error array is empty")
            return
        }
        for(index in 0 until jsonArray.length()){
            // At most 3 entries are kept. Entries that are not objects or whose data fails to parse
            // are skipped and do not count toward the 3.
            if (recommendList.size>= 3){
                break;
            }
           val lineJsonObj = jsonArray.optJSONObject(index) ?: continue
            // Each element carries its entry as a JSON string under "data", which Gson turns into
            // a bean.
            val data = lineJsonObj.optString("data")
            val recommendBean = GsonUtils.fromJson(data, WelcomeRecommendDateBean::class.java)
            if (recommendBean != null) {
                recommendList.add(recommendBean)
            }
        }
    }


    /**
     * 设置是否可以自动滚动
     * @param enabled 是否可以自动滚动
     */
    fun setAutoScrollEnabled(enabled: Boolean) {
        // Disabling stops a running scroll job; enabling restarts it unless the view is hidden.
        this.autoScrollEnabled = enabled
        // Records the caller's choice separately, so the touch and drag restarts cannot override a
        // disable.
        scrollDisabledByCaller = !enabled
        // Enabling while hidden only updates the flags; showAndStart starts scrolling later.
        if (!enabled) stopAutoScroll() else if (!hiddenByCaller) startAutoScroll()
    }

    /**
     * 获取自动滚动是否可以
     * @return 自动滚动是否可以
     */
    fun isAutoScrollEnabled(): Boolean = autoScrollEnabled
}
