/*
 * Shows a full-screen splash layout that closes itself five seconds after it is created. A tag
 * from the launching intent is reported to StartProcessManager as started in onCreate. It is
 * reported as done, with the intent extras, whenever finish runs, whether the timer or anything
 * else calls it. Back presses are ignored, so the user cannot leave with the back key.
 */
package com.quanevan.plugin.joltrix.activity

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import com.quanevan.plugin.joltrix.PluginJoltrix
import com.quanevan.plugin.joltrix.R
import com.tech.bbs.baseservice.manager.StartProcessManager
import com.tech.bbs.baseservice.template.BaseActivity
import com.tech.bbs.utils.HandlerUtil

/**
 * 启动闪图界面。
 *
 * 展示 5 秒后自动关闭；[processTag] 由启动方通过 intent 传入，创建时向 StartProcessManager 标记开始，finish 时标记完成。
 */
class StartImageActivity : BaseActivity() {

    /**
     * Null when the launching intent had no extra under START_PROCESS_TAG_KEY; it is passed to
     * markStart and markDone as is.
     */
    private var processTag: String? = null

    companion object {
        const val START_PROCESS_TAG_KEY = "startProcessTag"

        fun launch(activity: Activity, startProcessTag: String) {
            val intent = Intent(activity, StartImageActivity::class.java).apply {
                putExtra(START_PROCESS_TAG_KEY, startProcessTag)
            }
            // Zero resource ids for both the enter and exit animation, so the screen appears
            // without a transition.
            val options = ActivityOptions.makeCustomAnimation(activity, 0, 0)
            activity.startActivity(intent, options.toBundle())
        }
    }

    fun startCloseTimer() {
        PluginJoltrix.showLog("倒计时5s关闭")
        val activityRef = this
        HandlerUtil.postTaskDelay(Runnable {
            // Skips finish when the screen is already closing or gone, so completion is not
            // reported to StartProcessManager a second time.
            if (!activityRef.isFinishing && !activityRef.isDestroyed) {
                PluginJoltrix.showLog("倒计时5s关闭完成")
                finish()
            }
        }, 5000)
    }

    override fun onBackPressed() {
        // 屏蔽返回键
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        processTag = intent.getStringExtra(START_PROCESS_TAG_KEY)
        StartProcessManager.getInstance().markStart(processTag)
        setContentView(R.layout.activity_start_image)
        startCloseTimer()
    }

    /**
     * Reports completion before closing, for every path that ends this screen.
     */
    override fun finish() {
        StartProcessManager.getInstance().markDone(processTag, this, intent.extras)
        super.finish()
    }
}
