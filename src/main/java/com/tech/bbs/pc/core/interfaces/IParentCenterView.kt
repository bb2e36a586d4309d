/*
 * Contract a host activity offers its fragments: navigation by fragment class with an optional
 * Bundle (show, replace or push onto the stack), showing or hiding fragments by tag and menu items
 * by id, passing entry info, attaching a fragment, and registering fold listeners.
 */
package com.tech.bbs.pc.core.interfaces

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.tech.bbs.pc.base.EnterInfo
import com.tech.bbs.pc.core.widget.BaseFragment

/**
 * 宿主接口
 */
interface IParentCenterView {
    /**
     * 显示跟指定的fragment
     */
    fun showFragment(cls: Class<out BaseFragment<*>>, bundle: Bundle?)

    /**
     * 替换fragment
     */
    fun replaceFragment(fragmentCls: Class<out BaseFragment<*>>, bundle: Bundle?)

    /**
     * 压栈fragment
     */
    fun addFragment(fragmentCls: Class<out BaseFragment<*>>, bundle: Bundle?)

    /**
     * 设置fragment是否显示
     */
    fun setFragmentVisible(fragmentTag: String, isShow: Boolean)

    /**
     * 设置menuItem是否显示
     */
    fun setMenuItemVisible(menuId: Int, isShow: Boolean)

    /**
     * 设置入口信息
     */
    fun setEnterInfo(enterInfo: EnterInfo)

    /**
     * 绑定fragment
     */
    fun attachFragment(fragment: Fragment)

    /**
     * 注册/取消注册折叠屏状态监听
     */
    fun registerFoldChangeListener(listener: OnScreenFoldListener)

    fun unregisterFoldChangeListener(listener: OnScreenFoldListener)
}
