/*
 * Base fragment that reads its menu id and tab tag from arguments, creates an optional presenter,
 * and wraps the subclass view in a clickable root with a fixed background. Navigation and badge
 * calls are forwarded to the hosting activity when it implements IParentCenterView, and they do
 * nothing otherwise. A notch rectangle shared by all instances is replayed to onNotchUpdate each
 * time a view is built. The presenter is detached in onDestroy.
 */
package com.tech.bbs.pc.core.widget

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.tech.bbs.pc.base.EnterInfo
import com.tech.bbs.pc.core.BaseMenuUnit
import com.tech.bbs.pc.core.R
import com.tech.bbs.pc.core.helper.ViewHelper
import com.tech.bbs.pc.core.interfaces.IParentCenterView
import com.tech.bbs.pc.core.interfaces.OnScreenFoldListener
import com.tech.bbs.pc.core.presenter.BasePresenter

abstract class BaseFragment<T : BasePresenter<*>> : Fragment() {

    companion object {
        const val BUNDLE_KEY_FRAGMENT_KEY = "pc_fragment_key"
        const val BUNDLE_KEY_MENU_ID = "pc_menu_id"

        /**
         * Shared across every fragment instance. It starts as an all-zero Rect, so onNotchUpdate
         * receives 0,0,0,0 until something assigns new bounds.
         */
        var notchRect: Rect = Rect()

    }

    protected var menuId = 0

    protected var presenter: T? = null
    protected var fragmentInfo: BaseMenuUnit.TabFragmentInfo<*>? = null
    protected var fragmentTag: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, menuId stays 0 and fragmentTag stays empty, so fragmentInfo is looked
        // up with an empty tag.
        arguments?.let {
            menuId = it.getInt(BUNDLE_KEY_MENU_ID)
            fragmentTag = it.getString(BUNDLE_KEY_FRAGMENT_KEY, "")
        }
        presenter = onCreatePresenter()
        fragmentInfo = ViewHelper.getTabFragmentInfo(fragmentTag)
    }

    /**
     * 创建一个presenter
     * @return presenter
     */
    open fun onCreatePresenter(): T? = null

    final override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Any Throwable from the subclass view build is printed and replaced by an empty View, so
        // the fragment still gets a root.
        val root = try {
            onCreateView(layoutInflater)
        } catch (e: Throwable) {
            e.printStackTrace()
            View(inflater.context)
        }
        // Clickable so that touches on the root are consumed here rather than reaching views
        // behind this fragment.
        root.isClickable = true
        notchRect.let {
            onNotchUpdate(it.left, it.top, it.right, it.bottom)
        }
        root.setBackgroundColor(ContextCompat.getColor(root.context, R.color.pc_fragment_bg))
        return root
    }

    abstract fun onCreateView(inflater: LayoutInflater): View

    override fun onDestroy() {
        // Detaching happens in onDestroy, not onDestroyView, so the presenter stays attached while
        // only the view is torn down and rebuilt.
        presenter?.detached()
        super.onDestroy()
    }

    /**
     * 刘海区域尺寸更新回调
     */
    open fun onNotchUpdate(left: Int, top: Int, right: Int, bottom: Int) {}

    fun addFragment(fragmentCls: Class<out BaseFragment<*>>, bundle: Bundle?) {
        getActiveParentCenterView()?.addFragment(fragmentCls, bundle)
    }

    fun addFullFragment(cls: Class<out BaseFragment<*>>, bundle: Bundle?) {
        getActiveParentCenterView()?.showFragment(cls, bundle)
    }

    fun addMainFragment(fragmentCls: Class<out BaseFragment<*>>, bundle: Bundle?) {
        getActiveParentCenterView()?.replaceFragment(fragmentCls, bundle)
    }

    fun removeFragment(fragment: Fragment) {
        getActiveParentCenterView()?.attachFragment(fragment)
    }

    open fun interceptorSwitchTab(): Boolean = false

    /**
     * 加载主页面
     */
    fun loadMainFragment(enterInfo: EnterInfo) {
        getActiveParentCenterView()?.setEnterInfo(enterInfo)
    }

    fun setRedPointVisibility(visibility: Boolean) {
        // Does nothing when no tab info was found for fragmentTag.
        fragmentInfo?.let {
            getParentCenterView()?.setFragmentVisible(it.tabKey, visibility)
        }
    }

    fun setHitMessageVisibility(visibility: Boolean) {
        // menuId is 0 when no menu id argument was given.
        getParentCenterView()?.setMenuItemVisible(menuId, visibility)
    }

    fun finishActivity() {
        activity?.finish()
    }


    fun registerFoldChangeListener(listener: OnScreenFoldListener) {
        getParentCenterView()?.registerFoldChangeListener(listener)
    }

    fun unregisterFoldChangeListener(listener: OnScreenFoldListener) {
        getParentCenterView()?.unregisterFoldChangeListener(listener)
    }


    //获取实际所在的父容器
    private fun getParentCenterView(): IParentCenterView? =
            if (activity is IParentCenterView) activity as IParentCenterView else null

    //获取界面主容器
    private fun getActiveParentCenterView(): IParentCenterView? =
            if (activity is IParentCenterView) activity as IParentCenterView else null
}
