/*
 * The result handed back after a request: a category code plus a success flag. Because the
 * constructor is private, outside code creates instances only through build.
 */
package com.tech.android.config.library.bean;

import android.text.TextUtils;

/**
 * @describe 结果回调参数实体类
 */
public class RequestResultParam {
    /** 类型：稿件类型ID or 媒体标签代码 */
    private String categoryCode;
    /** 是否回调成功 */
    private boolean isSuccess;

    private RequestResultParam() {
    }

    /**
     * @param categoryCode    初始化分类
     * @param isRequestResult 是否回调成功
     * @return RequestResultParam
     */
    public static RequestResultParam build(String categoryCode, boolean isRequestResult) {
        // Fields are written straight into the new object; the setters can still change them
        // afterwards.
        RequestResultParam param = new RequestResultParam();
        param.categoryCode = categoryCode;
        param.isSuccess = isRequestResult;
        return param;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    /** categoryCode为空时视为初始分类 */
    public boolean isInitCode() {
        // Null and "" both count as the initial category, because TextUtils.isEmpty returns true
        // for either.
        return TextUtils.isEmpty(categoryCode);
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
