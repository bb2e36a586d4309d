package com.tech.bbs.baseservice.plugins.parentcenter;

import com.tech.bbs.baseservice.plugins.interfaces.IBasePlugin;

/**
 * Here context is a String passed along with the jump, not an Android Context.
 */
public interface IPcFeedback extends IBasePlugin {

    /**
     * 反馈页面中打开qq群
     * @param qqgroup 反馈页面中的qq群
     * @param qqkey 反馈页面中的qqkey
     * @param context 跳转参数
     * @return true 成功，false 失败
     */
    boolean openQQGroup(String qqgroup, String qqkey, String context);
}
