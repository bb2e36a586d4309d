/*
 * Common status part of a response, with Gson SerializedName mapping several key spellings onto
 * two fields.
 */
package com.tech.bbs.wmrecommend.core.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 接口返回的公共部分：ResultCode 为 "0" 表示成功
 */
public class BaseResultBean {

    public static final String RESULT_CODE_SUCCESS = "0";

    /**
     * Gson writes the value name when serializing and accepts that name or any alternate when
     * parsing.
     */
    @SerializedName(value = "ResultCode", alternate = {"resultCode", "code"})
    protected String resultCode;

    @SerializedName(value = "ResultMessage", alternate = {"resultMessage", "message", "msg"})
    protected String resultMessage;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public boolean isSuccess() {
        // The constant is the receiver of equals, so a null resultCode gives false instead of
        // throwing.
        return RESULT_CODE_SUCCESS.equals(resultCode);
    }
}
