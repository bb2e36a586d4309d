package com.tech.bbs.pc.core

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.tech.bbs.base.BBHelper
import com.tech.bbs.pc.core.interfaces.IMainLifecycle
import com.tech.bbs.pc.core.interfaces.IParentCenterView
import com.tech.bbs.pc.core.widget.BaseFragment

/**
 * Holds one menu's tab list, and gets lifecycle callbacks as IMainLifecycle.
 */
abstract class BaseMenuUnit(val tag: String) : IMainLifecycle {
    private val tabInfos = ArrayList<TabFragmentInfo<out BaseFragment<*>>>()
    protected var parentCenterView: IParentCenterView? = null
    protected fun getTabInfos() = tabInfos

    /**
     * 是否需要保持存活
     */
    open fun shouldKeepAlive(): Boolean {
        return true
    }

    open fun shouldShowMenu(): Boolean {
        return true
    }

    @StringRes
    abstract fun getTitleResId(): Int

    @DrawableRes
    open fun getIconResId(): Int {
        return R.drawable.pc_icon_message
    }

    @DrawableRes
    abstract fun getSelectedIconResId(): Int

    /**
     * 返回custom view, 默认为空
     */
    open fun getCustomView(): View? {
        return null
    }

    abstract fun getUnitId(): Int

    override fun onPause(context: Context) {
    }

    override fun onResume(context: Context) {
    }

    /**
     * In this class parentCenterView is set only here, when the context implements
     * IParentCenterView, and cleared in onDestroy.
     */
    override fun onCreate(context: Context) {
        if (context is IParentCenterView) {
            parentCenterView = context
        }
    }

    override fun onDestroy(context: Context) {
        this.parentCenterView = null
    }

    override fun onStop(context: Context) {
    }

    open fun onAppForeground() {
    }

    open fun onAppBackground() {
    }

    open fun onActivityCreate(activity: Activity?) {
    }

    open fun onActivityDestroy(activity: Activity?) {
    }

    open fun onActivityStart() {
    }

    open fun onActivityStop() {
    }

    open fun onActivityResume(activity: Activity?) {
    }

    open fun onActivityPause(activity: Activity?) {
    }

    open fun onActivityBack(activity: Activity) {

    }

    /**
     * @param name: 添加到menu时候，显示的名字
     * @param tag: 与unit id一起组成tabKey
     */
    class TabFragmentInfo<T : BaseFragment<*>>(
        name: String,
        tag: String,
        cls: Class<T>
    ) {

        /**
         * Assigned only by addTab; reading it before the tab is added throws
         * UninitializedPropertyAccessException.
         */
        lateinit var tabKey: String;
        var title: String
        var args: Bundle? = null

        var tag: String

        val fragmentClass: Class<T> = cls

        /**
         * A resource id of 0 gives an empty title without a resource lookup.
         */
        constructor(
            @StringRes tabNameResId: Int,
            tag: String,
            cls: Class<T>
        ) : this(
            if (tabNameResId == 0) ""
            else BBHelper.getApplicationContext().getString(tabNameResId),
            tag, cls
        )

        init {
            this.title = name
            this.tag = tag
        }


    }

    /**
     * Returns the live list, not a copy, so callers' edits change this unit's tabs.
     */
    open fun getTabInfoList() = tabInfos

    fun clearTabInfos() {
        tabInfos.clear()
    }

    fun addTab(
        info: TabFragmentInfo<out BaseFragment<*>>
    ): String {
        // The key joins the unit id and tag; unit 3 with tag "list" gives "3_list". Duplicates are
        // not checked, so adding the same tag twice gives two entries with one key.
        val key = "${getUnitId()}_${info.tag}"
        info.tabKey = key
        tabInfos.add(info)
        return key
    }
}
