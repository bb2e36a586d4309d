/*
 * Holds menu units in eight slots indexed by their unit id and builds a display order from them
 * that setOrder can rearrange. It also relays app foreground and background changes to every
 * registered unit. An Application lifecycle callback, registered when the object is first used,
 * checks BBHelper's foreground state on each resume and stop and fans out through forEach. The
 * ordered array is built lazily on first request and rebuilt only after setOrder clears the init
 * flag.
 */
package com.tech.bbs.pc.core.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.tech.bbs.base.BBHelper
import com.tech.bbs.pc.core.BaseMenuUnit
import com.tech.bbs.pc.core.BaseViewCreator

internal object ViewMgr {

    val viewCreatorArray = ArrayList<BaseViewCreator>()

    init {
        (BBHelper.getApplicationContext().applicationContext as Application)
            .registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityPaused(activity: Activity) {}
                override fun onActivityStarted(activity: Activity) {}
                override fun onActivityDestroyed(activity: Activity) {}
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
                override fun onActivityResumed(activity: Activity) {
                    val isFrontEnd = BBHelper.isAppInForeground()
                    // Only a move from background to foreground notifies. mIsBackGround starts
                    // true, so the first resume after start-up counts as one.
                    if (mIsBackGround && isFrontEnd) {
                        mIsBackGround = false
                        forEach { it?.onAppForeground() }
                    }
                }

                override fun onActivityStopped(activity: Activity) {
                    if (!BBHelper.isAppInForeground()) {
                        mIsBackGround = true
                        forEach { it?.onAppBackground() }
                    }
                }
            })
    }

    private var mIsBackGround = true

    /**
     * Slot index equals unit id, so ids must lie in 0..7.
     */
    private var mMenuFragmentList = arrayOfNulls<BaseMenuUnit>(8)

    private var mFinalMenuFragmentList = arrayOfNulls<BaseMenuUnit>(8)

    private var mOrderData = hashMapOf<Int, Int>()

    private var mIsInitMenuData = false

    private fun initMenuFragmentData() {
        this.mFinalMenuFragmentList.fill(null)
        this.mMenuFragmentList.forEach { item ->
            item?.let {
                // Each unit first lands at its own id, before any reordering.
                this.mFinalMenuFragmentList[item.getUnitId()] = item
            }
        }

        if (mOrderData.isEmpty()) {
            return
        }

        // Each unit that has an order entry is swapped with whatever occupies its target slot,
        // handled in id order. Example: A,B,C at 0,1,2 with order {2→0} gives C,B,A.
        this.mMenuFragmentList.forEach { item ->
            item?.let {
                val id = item.getUnitId()
                val targetId = mOrderData[id]
                targetId?.let {
                    val currentIndex = mFinalMenuFragmentList.indexOf(item)
                    val targetMenuUnit = mFinalMenuFragmentList[it]
                    mFinalMenuFragmentList[it] = item
                    mFinalMenuFragmentList[currentIndex] = targetMenuUnit
                }
            }
        }

    }

    fun addFragment(unit: BaseMenuUnit) {
        // A later unit with the same id replaces the earlier one. The ordered array is not rebuilt
        // here, so it picks this up only after setOrder resets the flag.
        this.mMenuFragmentList[unit.getUnitId()] = unit
    }

    fun addViewCreator(iViewCreator: BaseViewCreator) {
        viewCreatorArray.add(iViewCreator)
    }


    /**
     * Walks the raw id slots, empty ones included, not the ordered array.
     */
    fun forEach(action: (BaseMenuUnit?) -> Unit) = mMenuFragmentList.forEach {
        action(it)
    }

    fun getFirstFragmentUnit(): BaseMenuUnit? {
        // Searches the ordered array, so setOrder decides which visible unit comes first.
        return getMenuFragmentUnitArray().firstOrNull { it?.shouldShowMenu() == true }
    }

    /**
     * Looks up the raw id slot, ignoring setOrder, and returns null for hidden units or indexes
     * past the end.
     */
    fun getFragmentUnit(index: Int): BaseMenuUnit? {
        if (index >= mMenuFragmentList.size) {
            return null
        } else {
            val menu = mMenuFragmentList[index]
            return if (menu?.shouldShowMenu() == true) {
                menu
            } else {
                null
            }
        }
    }

    fun getMenuFragmentUnitArray() = if (mIsInitMenuData) {
        this.mFinalMenuFragmentList
    } else {
        mIsInitMenuData = true
        initMenuFragmentData()
        this.mFinalMenuFragmentList
    }

    /**
     * True as soon as any unit has been added.
     */
    fun isSupport() = mMenuFragmentList.any { it != null }

    fun setOrder(id: Int, index: Int) {
        // Clearing the flag makes the next getMenuFragmentUnitArray call rebuild the order. The
        // target index must be within 0..7.
        mIsInitMenuData = false
        mOrderData[id] = index
    }

}
