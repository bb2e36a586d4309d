package com.tech.bbs.baseservice.plugins.parentcenter;

import android.app.Activity;
import android.app.Dialog;

import com.tech.bbs.baseservice.plugins.interfaces.IBasePlugin;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Parent-center features exposed through the plugin interface.
 */
public interface IParentCenter extends IBasePlugin {

    /**
     * 是否支持双孩子
     */
    boolean isSupportDoubleChild();

    /**
     * 打开家长中心
     */
    void showParentCenter(Activity activity, int fromWhere);

    /**
     * 进入家长中心的来源
     */
    interface ShowFrom{
        /**
         * Values for the fromWhere argument of showParentCenter. They are plain ints, so any int
         * compiles.
         */
        int NONE = 0; // 无
        int MAIN = 1; // 主接口
        int REST = 2; // 休息
        int GAME = 3; // 游戏
    }

    /**
     * 显示双孩子弹窗
     *
     * @param activity activity
     * @param action   回调
     * @return dialog
     */
    Dialog showDoubleChildDialog(Activity activity, Function1<Integer,Unit> action);

    /**
     * 打开问题反馈页面
     *
     * @param source 参数
     */
    void openFeedback(String source);

    /**
     * 提供一个获取家长中心各个设置的接口
     * @return IPcSetting
     */
    IPcSetting getSetting();

}
