/*
 * Shows a welcome-page carousel of up to three recommendations read from remote config. Each
 * recommendation is an image that opens a deep link on tap. attachTo inflates the layout, parses
 * the config into recommendList, then loads all images in parallel through Glide with retries in
 * the context's lifecycle scope. It builds the pager and dots only once at least one image has
 * arrived. recommendList and bitmapList are kept index-aligned, so a page position picks both its
 * image and its link. Auto-scrolling is one coroutine held in loopJob; drags and
 * hideRecommendation stop it, and it restarts a second after the user lets go or on
 * showRecommendation.
 */
package com.jalnoren.plugin.welcomeview.view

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
import com.jalnoren.plugin.welcomeview.R
import com.jalnoren.plugin.welcomeview.bean.WelcomeRecommendDateBean
import com.jalnoren.plugins.pao.PaoManager
import com.jalnoren.route.BBRouteUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ralbetec.android.util.GsonUtils
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager
import com.ralbetec.jalnoren.utils.HandlerUtil
import com.taldavex.magina.autolayout.util.AutoLayoutUtil
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import org.json.JSONArray
import org.json.JSONObject

/**
 * attachTo must run before image loading, because loadBitmap dereferences rootLayout with !!; the
 * other members reach rootLayout through safe calls.
 */
class RecommendationControl {

    private var rootLayout: RelativeLayout? = null // 根布局
    private var viewPager: ViewPager2? = null // 轮播图
    private var dotsLayout: LinearLayout? = null // 指示点
    /**
     * After image loading finishes, this holds only the entries whose image loaded, in the same
     * order as bitmapList.
     */
    private val recommendList = mutableListOf<WelcomeRecommendDateBean>() // 推荐数据集合
    /**
     * Index i is the image for recommendList[i]; it stays empty until loading finishes, and pager
     * positions are reduced modulo its size.
     */
    private val bitmapList = mutableListOf<Bitmap>()// 图片集合
    /**
     * False while the user touches or drags the pager; it also gates the page-switch analytics
     * event, so only user-driven switches are recorded.
     */
    private var autoPlayEnabled = true
    /**
     * Set by hideRecommendation so that a load finishing later does not make the view visible.
     */
    private var hiddenByCaller = false
    /**
     * The single running auto-scroll coroutine; cancelLoopJob clears it and startLoop replaces it.
     */
    private var loopJob: Job? = null

    companion object {
        const val LOG_TAG = "推荐展示"
        /**
         * Pause between automatic page advances.
         */
        private const val LOOP_DELAY_MS = 2000L
    }

    /**
     * 加载网络图片为Bitmap
     * @param url 图片地址
     * @return 返回加载完成的bitmap对象
     */
    private suspend fun loadBitmap(url: String) =
        suspendCancellableCoroutine { continuation ->
            val target = Glide.with(rootLayout!!)
                .asBitmap()
                .load(url)
                .override(AutoLayoutUtil.scale(358f).toInt(), AutoLayoutUtil.scale(428f).toInt())
                .into(BitmapTarget(continuation))

            // Cancelling the calling coroutine clears the Glide request; the target also ignores
            // callbacks once the continuation is no longer active.
            continuation.invokeOnCancellation {
                rootLayout?.let { Glide.with(it).clear(target) }
            }
        }

    /**
     * Bridges Glide callbacks into the suspended loadBitmap call: a ready bitmap resumes it with
     * the value, and a failure resumes it with an exception.
     */
    class BitmapTarget(
        private val continuation: CancellableContinuation<Bitmap>
    ) : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // The isActive check skips resuming a continuation that was already cancelled or
            // resumed.
            if (continuation.isActive) {
                continuation.resume(resource)
            }
        }

        /**
         * Left empty; this target keeps no reference to the bitmap that would need releasing.
         */
        override fun onLoadCleared(placeholder: Drawable?) {}

        override fun onLoadFailed(errorDrawable: Drawable?) {
            if (continuation.isActive) {
                // The thrown exception is what makes loadBitmapWithRetry try again.
                continuation.resumeWithException(Exception("图片加载失败"))
            }
        }
    }

    /**
     * 添加指示点
     */
    private fun addDotIndicators() {
        // One dot is added per loaded bitmap.
        repeat(bitmapList.size) {
            // Each dot starts unselected; updateDotSelection marks the current one afterwards.
            ImageView(rootLayout?.context).apply {
                setImageResource(R.drawable.welcome_recommend_dot_not_enable)
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                AutoLayoutUtil.applyTo(this, 0f, 0f, 2f, 0f, 2f, 0f)
                // Child order in dotsLayout follows bitmapList order, which updateDotSelection
                // relies on when matching index to position.
                dotsLayout?.addView(this)
            }
        }
    }

    /**
     * 更新指示点选中状态
     *
     * @param selectedPosition 对应的指示点
     */
    private fun updateDotSelection(selectedPosition: Int) {
        // With no dotsLayout the count is zero and nothing changes; a position outside 0 until
        // count leaves every dot unselected.
        val count = dotsLayout?.childCount ?: 0
        for (i in 0 until count) {
            val dot = dotsLayout?.getChildAt(i)
            if (dot is ImageView) {
                dot.setImageResource(if (i == selectedPosition) R.drawable.welcome_recommend_dot_enable else R.drawable.welcome_recommend_dot_not_enable)
            }
        }
    }

    /**
     * Cancellation is cooperative, so the loop stops at its next delay or main-thread switch.
     */
    private fun cancelLoopJob() {
        loopJob?.cancel()
        loopJob = null
    }


    /**
     * 从配置文件中获取远端数据
     */
    private fun loadData() {
        // Returns early on empty config, leaving recommendList empty so that attachTo hides the
        // view.
        val configData = ConfigManager.getInstance().getFullConfigList("welcomRecConfig")
        if (TextUtils.isEmpty(configData)) {
            logMessage("loadData error configData is empty")
            return
        }
        logMessage("loadData 获取到的完整数据：$configData")
        val array = JSONArray(configData)
        if (array.length() <= 0) {
            logMessage("loadData error array is empty")
            return
        }
        // 遍历远端数据 解析添加到推荐集合
        val maxCount = 3
        for (i in 0 until array.length()) {
            // Example: an array of five objects yields at most the first three that parse; an
            // entry that is not an object, or whose data does not parse, is skipped and does not
            // count toward the three.
            if (recommendList.size >= maxCount) break
            val dataObj = array.optJSONObject(i) ?: continue
            val dataBean =
                GsonUtils.fromJson(dataObj.optString("data"), WelcomeRecommendDateBean::class.java)
            if (dataBean != null) recommendList.add(dataBean)
        }
    }


    /**
     * 触摸事件处理
     */
    private fun handleTouch(view: View, event: MotionEvent): Boolean {
        // A finger landing or moving pauses the loop at once, and lifting it schedules a resume.
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // 停止可能存在的自动滚动任务
                cancelLoopJob()
                // Clearing the flag also makes onPageScrollStateChanged restart the loop when the
                // pager settles.
                setAutoPlayEnabled(false)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Resumes only if paused; both this and the idle callback may schedule a restart,
                // and startLoop cancels any previous job, so only one loop survives.
                if (!isAutoPlayEnabled()) {
                    HandlerUtil.postTaskDelay({
                        resumeAutoScroll()
                    }, 1000)
                }
            }
        }
        // The listener returns whatever performClick reports, and Android treats a true return as
        // the touch being consumed.
        return view.performClick()
    }


    private fun logMessage(msg: String) {
        LogUtil.d(LOG_TAG, msg)
    }


    /**
     * 初始化控件
     */
    private fun initViews() {
        viewPager = rootLayout?.findViewById(R.id.vp_recommendation)
        // setupViewPager can trigger onPageSelected before any dots exist; that call finds no
        // children and does nothing, so the explicit selection after addDotIndicators is what
        // marks the starting dot.
        setupViewPager()
        dotsLayout = rootLayout?.findViewById(R.id.ll_dots)
        addDotIndicators()
        // Needs a non-empty bitmapList, which attachTo checks first; with 3 images and the start
        // item 1073741823, the selected dot is 1073741823 % 3 = 0.
        updateDotSelection((viewPager?.currentItem ?: 0) % bitmapList.size)
        // 推荐位图片展示埋点
        AiolosAnalysisManager.getInstance().recordEvent("qmcysj248")
    }

    /**
     * 配置轮播图
     */
    private fun setupViewPager() {
        viewPager?.apply {
            // The adapter reports Int.MAX_VALUE items and the pager starts at half that value,
            // 1073741823, so the user can swipe far in either direction; each position maps back
            // onto the loaded images by modulo.
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): RecyclerView.ViewHolder {
                    val imageView = ImageView(parent.context).apply {
                        layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                    return ImageViewHolder(imageView)
                }

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, actualPosition: Int) {
                    // Example: with 3 images, position 1073741825 gives 1073741825 % 3 = 2, the
                    // third image and the third recommendation's link.
                    val realPosition = actualPosition % bitmapList.size
                    (holder.itemView as ImageView).setImageBitmap(bitmapList[realPosition])
                    holder.itemView.setOnClickListener {
                        AiolosAnalysisManager.getInstance()
                            .recordEvent("qmcysj249")
                        // The link is read from recommendList at the same index, which is why
                        // attachTo filters both lists together.
                        openDeepLink(recommendList[realPosition].redirectUrl)
                    }
                }

                override fun getItemCount(): Int = Int.MAX_VALUE

            }

            // 设置初始位置
            setCurrentItem(1073741823, false)

            // 控制手势，手动滑动的的话，停止自动滚动
            setOnTouchListener { view, event ->
                handleTouch(view, event)
            }

            // 页面切换监听
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Dragging pauses auto-play, and settling after a paused state restarts it.
                override fun onPageScrollStateChanged(state: Int) {
                    when (state) {
                        ViewPager2.SCROLL_STATE_IDLE -> {
                            // 手指离开屏幕后重置定时器
                            if (!isAutoPlayEnabled()) {
                                // Runs only after a user drag: it waits one second, then restarts
                                // the loop and re-enables auto-play.
                                HandlerUtil.postTaskDelay({
                                    startLoop()
                                    setAutoPlayEnabled(true)
                                }, 1000L)
                            }
                        }

                        ViewPager2.SCROLL_STATE_DRAGGING -> {
                            // 手指按下时停止自动滚动
                            cancelLoopJob()
                            // Cancelled at once so the loop does not move the page under the
                            // user's finger.
                            setAutoPlayEnabled(false)
                        }

                    }
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Keeps the dots in step with every page change, whether automatic or by the
                    // user.
                    val realPosition = position % bitmapList.size
                    updateDotSelection(realPosition)
                    // 推荐位用户图片切换埋点
                    if (!isAutoPlayEnabled()) {
                        // Recorded only while auto-play is off, so pages reached by the automatic
                        // loop are not counted.
                        AiolosAnalysisManager.getInstance()
                            .recordEvent("qmcysj250")
                    }
                }
            })
        }

        // 启动自动滚动
        startLoop()
    }

    /**
     * 加载图片资源，失败时按次数重试
     *
     * @param url 图片地址
     * @param maxRetries 最大重试次数
     * @return 加载完成的bitmap对象
     */
    private suspend fun loadBitmapWithRetry(url: String, maxRetries: Int = 3): Bitmap {
        var lastException: Exception? = null
        // Runs maxRetries + 1 attempts; with the default 3 that is four loads, with waits of 1 s,
        // 2 s and 3 s between them, about 6 s of pauses before giving up.
        for (i in 0..maxRetries) {
            try {
                return loadBitmap(url)
            } catch (e: Exception) {
                lastException = e
                logMessage("图片加载失败: ${e.message}, URL: $url, 重试次数: $i")
                // No pause after the last failure.
                if (i < maxRetries) {
                    // 简单的退避策略
                    delay((i + 1) * 1000L)
                }
            }
        }
        // 重试全部失败，则抛出异常
        logMessage("图片加载超出重试次数: ${lastException?.message}, URL: $url")
        // Rethrows the last load's exception; the fallback is used only if none was stored.
        throw lastException ?: Exception("图片多次加载失败")
    }

    /**
     * 打开 deepLink
     */
    private fun openDeepLink(deepLink: String) {
        // Links containing both "openModule" and "business" go through PaoManager; all others go
        // to BBRouteUtil, and an empty link is ignored.
        if (deepLink.contains("openModule") && deepLink.contains("business")) {
            logMessage("执行该路由，因为是欢迎页位置，路由是：$deepLink")
            // openModule类型的deeplink
            val split = deepLink.split("?")
            var url = deepLink
            if (split.size >= 2) {
                val businessCode = split[1]
                val tempUrl = split[0]
                // Expects the text after the first "?" to be a JSON object; for example
                // x?{"businessCode":"2","goodCode":"g1"} gains "source":"home_banner" and records
                // the click with g1, while other business codes keep the link unchanged.
                val jsonObj = JSONObject(businessCode)
                val businessCodeStr = jsonObj.optString("businessCode")
                if (businessCodeStr == "2") {
                    val goodCode = jsonObj.optString("goodCode")
                    jsonObj.put("source", "home_banner")
                    // 推荐位点击埋点
                    AiolosAnalysisManager.getInstance()
                        .recordEvent("qmcysj251", goodCode)
                    url = "$tempUrl?$jsonObj"
                }
            }
            PaoManager.openDeepLink(url)
            return
        }

        // An empty link cannot take the first branch, because it contains neither keyword.
        if (TextUtils.isEmpty(deepLink)) {
            logMessage("url is empty")
            return
        }
        BBRouteUtil.openProtocol(deepLink)
    }


    /**
     * Holds no extra state; all binding is done in onBindViewHolder.
     */
    class ImageViewHolder(view: ImageView) : RecyclerView.ViewHolder(view)


    private fun showRootLayout() {
        rootLayout?.visibility = View.VISIBLE
    }

    /**
     * Runs in the lifecycle scope of the root layout's context, so it ends with that lifecycle; if
     * the context is not a LifecycleOwner, loopJob stays null and pages never advance
     * automatically.
     */
    private fun startLoop() {
        cancelLoopJob()
        // 启动自动滚动
        loopJob = (rootLayout?.context as? LifecycleOwner)?.lifecycleScope?.launch {
            // 循环滚动
            while (isActive) {
                delay(LOOP_DELAY_MS)
                // Pager changes are made on the main thread.
                withContext(Dispatchers.Main) {
                    // The list is empty until images load, so a loop started early by
                    // showRecommendation only waits.
                    if (bitmapList.isNotEmpty()) {
                        val currentItem = viewPager?.currentItem ?: 0
                        // Each advance scrolls smoothly and fires onPageSelected, which moves the
                        // selected dot.
                        val nextItem = if (currentItem == bitmapList.size - 1) 0 else currentItem + 1
                        viewPager?.setCurrentItem(nextItem, true)
                    }
                }
            }
        }
    }

    /**
     * Used by the delayed task that handleTouch posts after the finger lifts.
     */
    private fun resumeAutoScroll() {
        startLoop()
        setAutoPlayEnabled(true)
    }

    fun isAutoPlayEnabled(): Boolean = autoPlayEnabled

    /**
     * 创建推荐View层
     */
    fun attachTo(rootView: ViewGroup) {
        // Inflated without a parent, then added to rootView with full-size frame parameters.
        rootLayout = LayoutInflater.from(rootView.context)
            .inflate(
                R.layout.recommen_dation_view,
                null
            ) as RelativeLayout
        rootView.addView(
            rootLayout, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        // 获取远端数据，如果没有数据，则不处理
        loadData()
        // Images are fetched only when the config produced at least one recommendation; otherwise
        // the layout is hidden.
        if (recommendList.isNotEmpty()) {
            logMessage("loadData 推荐列表数据：$recommendList")
            // 加载远端图片
            (rootLayout?.context as? LifecycleOwner)?.let { lifecycleOwner ->
                lifecycleOwner.lifecycleScope.launch {
                    // 并行加载所有的远端图片，可以减少某个远端图片加载失败导致的整个流程失败。
                    // 创建图片加载任务
                    val imageLoadingJobs = recommendList.map { item ->
                        async {
                            // Each image fails on its own: after its retries the error is logged
                            // and null is returned, so one bad image does not cancel the others.
                            try {
                                // 使用带有重试机制的加载函数
                                loadBitmapWithRetry(item.img)
                            } catch (e: Exception) {
                                logMessage("单个图片加载失败: ${e.message}, URL: ${item.img}")
                                null
                            }
                        }
                    }
                    // 等待所有任务完成
                    val results = imageLoadingJobs.awaitAll()
                    // 过滤掉加载失败的图片
                    val loadedItems = recommendList.filterIndexed { index, _ -> results[index] != null }
                    // results keeps recommendList's order, so filtering both by the same non-null
                    // indices keeps them aligned; for example, if the second of three images
                    // fails, both lists keep entries one and three.
                    recommendList.clear()
                    recommendList.addAll(loadedItems)
                    bitmapList.addAll(results.filterNotNull())
                    // With no images there is nothing to page through, and initViews would divide
                    // by zero, so the layout is hidden instead.
                    if (bitmapList.isEmpty()) {
                        logMessage("所有图片加载失败")
                        rootLayout?.visibility = View.GONE
                        return@launch
                    }
                    logMessage("loadData 所有图片加载完成")
                    // initViews starts the loop through setupViewPager, so a hide that arrived
                    // during loading must cancel it right away.
                    initViews()
                    if (hiddenByCaller) {
                        cancelLoopJob()
                        return@launch
                    }
                    // Reached only when images exist and the caller has not hidden the view.
                    showRootLayout()
                }
            } ?: run {
                // Without a lifecycle scope no images can load, so the empty layout is hidden.
                logMessage("无法获取LifecycleOwner，无法加载推荐图片")
                rootLayout?.visibility = View.GONE
            }
        } else {
            logMessage("loadData 推荐列表数据为空")
            rootLayout?.visibility = View.GONE
        }
    }

    /**
     * Only sets the flag; it neither starts nor stops loopJob by itself.
     */
    fun setAutoPlayEnabled(enabled: Boolean) {
        autoPlayEnabled = enabled
    }

    /**
     * 隐藏整个推荐控件，也停止轮播
     */
    fun hideRecommendation() {
        // Stops the loop and sets the flag before hiding, so a load that completes later in
        // attachTo leaves the view hidden.
        cancelLoopJob()
        hiddenByCaller = true
        rootLayout?.visibility = View.GONE
    }

    /**
     * 显示推荐控件，也开始轮播
     */
    fun showRecommendation() {
        // Clears the flag so a load still in progress will show the view when it finishes; the
        // loop restarts even before images load, because it skips ticks while bitmapList is empty.
        hiddenByCaller = false
        // 重新启动轮播
        startLoop()
        rootLayout?.visibility = View.VISIBLE
        // 推荐位图片展示埋点
        AiolosAnalysisManager.getInstance().recordEvent("qmcysj248")
    }
}
