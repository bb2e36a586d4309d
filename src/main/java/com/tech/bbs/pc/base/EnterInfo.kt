package com.tech.bbs.pc.base

import android.os.Bundle
import androidx.annotation.IntDef
import java.io.Serializable

/**
 * 描述：传入这个类来控制跳转到哪个Menu，哪个Tab
 */
class EnterInfo(@ShowFrom currentFrom: Int) : Serializable {

    /**
     * Lives in the companion, so it is shared by all instances and the last EnterInfo built wins.
     * As a static field it is not part of the serialized object.
     */
    companion object {
        /**
         * 从哪里进入
         */
        var currentFrom: Int = ShowFrom.FROM_HOME


    }

    /**
     * 需要选中哪个menu
     */
    @MenuId
    var selectMenu: Int = MenuId.MENU_DEFAULT

    /**
     * 需要选中哪个tab
     */
    var selectTab: Int = 0

    private var mDataList = HashMap<String, String>()

    init {
        // Every construction overwrites the shared value, even when the object is never used.
        EnterInfo.currentFrom = currentFrom
    }

    /**
     * 添加启动时所带的参数，value为null时移除该参数
     */
    fun addExtra(key: String, value: String?) {
        // A null value removes the key, so a stale extra is not carried over.
        if (value == null) {
            mDataList.remove(key)
            return
        }
        mDataList[key] = value
    }

    fun getBundle(): Bundle? {
        // No extras gives null rather than an empty Bundle; callers must handle null.
        if (mDataList.isEmpty()) {
            return null
        }
        val bundle = Bundle()
        // HashMap iteration order is undefined, but keys are unique, so the Bundle ends up with
        // the same entries.
        for (oneData in mDataList) {
            bundle.putString(oneData.key, oneData.value)
        }
        return bundle
    }

    /**
     * SOURCE retention: only lint checks these values, and any Int compiles and is accepted at
     * runtime.
     */
    @IntDef(ShowFrom.FROM_DEFAULT, ShowFrom.FROM_HOME, ShowFrom.FROM_MENU, ShowFrom.FROM_PUSH)
    @Retention(AnnotationRetention.SOURCE)
    annotation class ShowFrom {
        companion object {
            /**
             * 从游戏中的其他角落进入
             */
            const val FROM_DEFAULT = 0

            /**
             * 从首页进入
             */
            const val FROM_HOME = 1

            /**
             * 从游戏内浮标进入
             */
            const val FROM_MENU = 2

            /**
             * 从push进入
             */
            const val FROM_PUSH = 3
        }
    }

    @IntDef(MenuId.MENU_DEFAULT, MenuId.MENU_REPORT, MenuId.MENU_SETTINGS, MenuId.MENU_CHILD, MenuId.MENU_SHARE, MenuId.MENU_EXIT)
    @Retention(AnnotationRetention.SOURCE)
    annotation class MenuId {
        companion object {
            /**
             * 不指定menu
             */
            const val MENU_DEFAULT = 0

            /**
             * 指定在报告menu
             */
            const val MENU_REPORT = 1

            /**
             * 指定在设置menu
             */
            const val MENU_SETTINGS = 2

            /**
             * 指定在孩子menu
             */
            const val MENU_CHILD = 3

            /**
             * 指定在分享menu
             */
            const val MENU_SHARE = 4
            /**
             * 指定在退出menu
             */
            const val MENU_EXIT = 5

        }
    }
}
