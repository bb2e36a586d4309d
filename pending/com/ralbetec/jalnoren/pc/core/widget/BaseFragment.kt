/*
 * Builds each fragment's view inside a fixed creation path and forwards navigation, visibility and
 * fold-listener calls to the host activity, but only when that activity implements
 * IParentCenterView; otherwise those calls do nothing. onCreateView first stores the result of
 * createPresenter, then calls createView, so subclasses can read getPresenter while building
 * views; onDestroy detaches that presenter. The window rect lives in the companion object, so
 * every fragment reads the same value.
 */
package com.ralbetec.jalnoren.pc.core.widget

import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ralbetec.jalnoren.pc.base.EnterInfo
import com.ralbetec.jalnoren.pc.core.R
import com.ralbetec.jalnoren.pc.core.interfaces.IParentCenterView
import com.ralbetec.jalnoren.pc.core.interfaces.OnScreenFoldListener
import com.ralbetec.jalnoren.pc.core.presenter.BasePresenter

abstract class BaseFragment<T : BasePresenter<*>> : Fragment() {
    private var presenter: T? = null
    private var fragmentId: Int = 0
    /**
     * Being lateinit, getFragmentTag and setFragmentVisible throw if setFragmentTag has not run
     * first.
     */
    private lateinit var fragmentTag: String
    companion object {
        /**
         * setSharedRect stores the passed reference, so later edits to that Rect are seen by every
         * fragment; until then onNotchUpdate receives 0, 0, 0, 0.
         */
        private var windowRect: Rect = Rect()
        fun setSharedRect(rect: Rect){
            windowRect = rect
        }
        fun getSharedRect() = windowRect
    }

    protected fun setPresenter(presenter: T?) {
        this.presenter = presenter
    }

    protected fun getPresenter() = this.presenter

    /**
     * Returning null leaves no presenter, so the detach in onDestroy is skipped.
     */
    open fun createPresenter(): T? {
        return null
    }

    fun addChildFragment(fragment: Fragment) {
        getParentCenterViewSafe()?.attachFragment(fragment)
    }

    fun replaceFragment(fragmentCls: Class<out BaseFragment<*>>, bundle: Bundle?){
        getParentCenterViewSafe()?.replaceFragment(fragmentCls,bundle)
    }

    fun addFragment(fragmentCls: Class<out BaseFragment<*>>, bundle: Bundle?){
        getParentCenterViewSafe()?.addFragment(fragmentCls,bundle)
    }

    fun closeActivity() {
        if (activity == null) {
            return
        }
        activity!!.finish()
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        presenter = createPresenter()
        // A Throwable from createView is logged and replaced by an empty View, so the fragment
        // still shows its background instead of crashing.
        val view = try {
            createView(layoutInflater)
        } catch (e: Throwable) {
            Log.e("BaseFragment", "createView failed in ${javaClass.name}", e)
            //View创建抛出异常，创建一个空壳子
            View(inflater.context)
        }
        // A clickable root consumes touches, so taps do not reach views stacked beneath this
        // fragment.
        view.isClickable = true
        val windowRect = getSharedRect()
        // Runs on every view creation with the latest shared rect, before the view is returned.
        onNotchUpdate(windowRect.left, windowRect.top, windowRect.right, windowRect.bottom)
        view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.pc_fragment_bg))
        return view
    }

    abstract fun createView(inflater: LayoutInflater): View

    override fun onDestroy() {
        presenter?.detach()
        super.onDestroy()
    }

    open fun onNotchUpdate(left: Int, top: Int, right: Int, bottom: Int) {

    }

    fun setContainerVisible(isShow: Boolean) {
        // An id never set stays 0, so item 0 is targeted.
        getParentCenterView()?.setMenuItemVisible(getFragmentId(), isShow)
    }

    fun startPage(cls: Class<out BaseFragment<*>>, bundle: Bundle?) {
        getParentCenterViewSafe()?.showFragment(cls, bundle)
    }


    fun startEnter(enterInfo: EnterInfo) {
        getParentCenterViewSafe()?.setEnterInfo(enterInfo)
    }

    fun getFragmentTag() = fragmentTag

    fun getFragmentId() = fragmentId

    fun setFragmentTag(fragmentTag: String) {
        this.fragmentTag = fragmentTag
    }

    fun setFragmentId(fragmentId: Int) {
        this.fragmentId = fragmentId
    }

    private fun getParentCenterView(): IParentCenterView? {
        // Also returns null while detached, because a null activity fails the type check.
        return if (activity is IParentCenterView) {
            activity as IParentCenterView
        } else {
            null
        }
    }

    private fun getParentCenterViewSafe(): IParentCenterView? {
        return if (activity is IParentCenterView) {
            activity as IParentCenterView
        } else {
            null
        }
    }

    fun setFragmentVisible(isShow: Boolean) {
        getParentCenterView()?.setFragmentVisible(getFragmentTag(), isShow)
    }

    fun registerFoldChangeListener(listener: OnScreenFoldListener) {
        getParentCenterView()?.registerFoldChangeListener(listener)
    }

    fun unregisterFoldChangeListener(listener: OnScreenFoldListener) {
        getParentCenterView()?.unregisterFoldChangeListener(listener)
    }
}
