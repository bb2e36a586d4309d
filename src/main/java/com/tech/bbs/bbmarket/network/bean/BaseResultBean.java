/*
 * Common status part of server responses, which subclasses extend with a data payload; Gson fills
 * the code and message from any of several key spellings.
 */
package com.tech.bbs.bbmarket.network.bean;

import com.google.gson.annotations.SerializedName;

public class BaseResultBean {

    public static final String RESULT_CODE_SUCCESS = "0";

    /**
     * The alternates let the same bean read responses that name these fields differently.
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

    /**
     * Exact string match, so a null code, or a code such as 00, counts as failure.
     */
    public boolean isSuccess() {
        return RESULT_CODE_SUCCESS.equals(resultCode);
    }


    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    @Override
    public String toString() {
        return "BaseResponseBean{" +
                "resultCode='" + resultCode + '\'' +
                ", resultMessage='" + resultMessage + '\'' +
                '}';
    }

}
