/*
 * Keeps the device's expanded state and notifies listeners when it flips. init seeds that state
 * from the device_is_pad resource and a persisted flag, so it must run before the other methods.
 * Two sources feed handleFoldChange: bindActivity collects WindowManager layout info, and once a
 * FoldingFeature has been seen only that source counts. Until then, onConfigurationChanged
 * re-reads the resource instead. Both sources run only in the main process, and all state lives in
 * this singleton.
 */
package com.tech.bbs.baseservice

import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import com.tech.bbs.base.BBHelper
import com.tech.bbs.baseservice.R
import com.tech.bbs.base.proxy.LogUtil
import com.tech.bbs.base.sp.DefaultSp
import kotlinx.coroutines.launch

object ScreenFoldManager {

    /**
     * Set and persisted on the first real change, and read back from DefaultSp in init.
     */
    private var mIsFoldDevice = false    //是否為折疊屏手機

    /**
     * Latches true for the process once any FoldingFeature arrives, which disables the fallback in
     * onConfigurationChanged.
     */
    internal var mFoldingFeatureDetected = false    //是否開啟Android 接口來檢測折疊屏手機 mFoldingFeatureDetected == true 以此檢測為準，false 則根據螢幕寬高判斷
    private var mDeviceIsPad = false    //是否為展開狀態


    /** 折疊变化监听器列表 */
    val list by lazy { mutableListOf<OnScreenFoldListen>() }


    /** 通知所有折疊变化监听器 */
    private fun forEachFoldChange() {
        // Walking backwards lets a listener remove itself mid-loop without skipping others;
        // listeners added during the loop are not called.
        for (i in list.lastIndex downTo 0) {  //从后往前遍历
            list[i].onFoldChange(mDeviceIsPad)
        }
    }

    /** 处理折叠(或者横竖屏)状态的变化，并及时通知各个监听器 */
    internal fun handleFoldChange(isPad: Boolean) {
        // The new value is stored before the early return, so repeated identical states cause no
        // callbacks.
        val oldValue = mDeviceIsPad
        mDeviceIsPad = isPad
        if (oldValue == isPad) {
            return
        }
        // Any change from either source marks the device as foldable, and DefaultSp is written
        // only once.
        if (!mIsFoldDevice) {
            //持久化存储折叠屏状态
            mIsFoldDevice = true
            DefaultSp.getInstance().putBoolean("ScreenFoldManager.IsFoldDevice", true)
        }
        forEachFoldChange()
    }

    /** 折疊屏幕变化监听 */
    interface OnScreenFoldListen {
        fun onFoldChange(isPad: Boolean)
    }


    /** 添加一个折疊屏幕变化监听 */
    fun addOnScreenFoldListen(onScreenFoldListen: OnScreenFoldListen) {
        list.add(onScreenFoldListen)
    }

    /** 移除一个折疊屏幕变化监听 */
    fun removeOnScreenFoldListen(onScreenFoldListen: OnScreenFoldListen) {
        list.remove(onScreenFoldListen)
    }


    //可以根據有此接口判斷是否為折疊屏手機。
    fun bindActivity(activity: AppCompatActivity) {
        //只在主進程處理
        if (!BBHelper.isMainProcessCached()) {
            return
        }

        activity.lifecycleScope.launch {
            // Collection restarts each time the activity reaches STARTED and is cancelled below
            // it.
            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collect flow
                WindowInfoTracker.getOrCreate(activity).windowLayoutInfo(activity)
                    .collect { layoutInfo ->
                        val foldFeature = layoutInfo.displayFeatures
                            .filterIsInstance<FoldingFeature>()
                            .firstOrNull()
                        if (foldFeature != null && !mFoldingFeatureDetected) {
                            //设备真的开启了 FoldingFeature 检测
                            mFoldingFeatureDetected = true
                        }
                        // After latching, FLAT gives true, while HALF_OPENED or an emission
                        // without a fold feature gives false.
                        if (mFoldingFeatureDetected) {
                            val isPad = foldFeature?.state == FoldingFeature.State.FLAT
                            LogUtil.d("FOLD_TAG", "展开态(FoldingFeature)：$isPad")
                            handleFoldChange(isPad)
                        }
                    }
            }
        }
    }

    /** 初始化 */
    fun init() {
        // Resource qualifiers choose this value for the current configuration.
        mDeviceIsPad =
            BBHelper.getApplicationContext().resources.getBoolean(R.bool.device_is_pad)
        mIsFoldDevice = DefaultSp.getInstance()
            .getBoolean("ScreenFoldManager.IsFoldDevice", false)
    }

    fun isFoldDevice(): Boolean {
        return mIsFoldDevice
    }

    fun onConfigurationChanged(newConfig: Configuration) {
        //只在主進程處理
        if (!BBHelper.isMainProcessCached()) {
            return
        }
        // The resource is re-read because a configuration change can select a different qualified
        // value.
        if (!mFoldingFeatureDetected) {     //在使用 FoldingFeature 检测的时候，就不需要使用下面的方式进行检测了
            // 如果上面的方法不管用，那么退化到根据屏幕尺寸做设备的判断。单一贴合手机横竖屏。
            val isPad = BBHelper.getApplicationContext().resources.getBoolean(R.bool.device_is_pad)
            LogUtil.d("FOLD_TAG", "展开态(fallback)：$isPad")
            // handleFoldChange ignores unchanged values anyway; this check only skips the call.
            if (mDeviceIsPad != isPad) {
                handleFoldChange(isPad)
            }

            if (mDeviceIsPad) {
                LogUtil.d("AppHelper", "折叠屏设备展开态：$isPad")
            }
        }
    }

}
