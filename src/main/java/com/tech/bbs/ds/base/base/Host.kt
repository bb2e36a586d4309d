/*
 * Defines what a host offers to this package's components: registering controllers, windows,
 * pages, widgets and ads, storing extras, setting the title and activity name, and navigating to a
 * target. NoOpHost meets this contract with empty bodies, so every call on it is ignored. Its two
 * getters return the no-op view host and navigator instead of null, so callers can chain on them
 * without null checks.
 */
package com.tech.bbs.ds.base.base

import android.content.Context

interface Host {

    // 控制器管理
    fun addController(controller: AbstractKeyValue)
    fun removeController(controller: AbstractKeyValue)

    fun putExtra(key: String, value: String)

    // 窗口管理
    fun addWindow(window: Window2)

    // 页面管理
    fun addPage(page: PageBase)

    // 组件管理
    fun addWidget(widget: AbstractItem)

    // 广告管理
    fun addAd(ad: Labeled)

    // 标题设置
    fun setTitle(title: String?)

    fun setup(context:Context, obj: Any)


    // 获取视图宿主
    fun getViewHost(): ViewHost

    // 获取导航器
    fun getNavigator(): Callback2

    fun setActivityName(activityName: String)

    // 导航到目标
    fun navigate(target: String?, params: Array<out String?>?)

    /**
     * Host 的 NoOp 实现
     */
    object NoOpHost : Host {

        // Adding and removing are both empty, so nothing is kept between the two calls.
        override fun addController(controller: AbstractKeyValue) {

        }

        override fun removeController(controller: AbstractKeyValue) {

        }

        override fun putExtra(key: String, value: String) {

        }

        override fun addWindow(window: Window2) {

        }

        override fun addPage(page: PageBase) {

        }

        override fun addWidget(widget: AbstractItem) {

        }

        override fun addAd(ad: Labeled) {

        }

        override fun setTitle(title: String?) {

        }


        override fun setup(context: Context, obj: Any) {

        }

        // Returns the shared NoOpViewHost object, so views added through it are discarded.
        override fun getViewHost(): ViewHost {
            return ViewHost.NoOpViewHost
        }

        override fun getNavigator(): Callback2 {
            return Callback2.NoOpCallback.INSTANCE
        }

        override fun setActivityName(activityName: String) {

        }

        override fun navigate(target: String?, params: Array<out String?>?) {

        }

    }
}
