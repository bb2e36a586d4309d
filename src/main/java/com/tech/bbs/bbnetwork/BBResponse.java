/*
 * Gson-mapped response envelope: resultCode, data and resultMessage are read from JSON fields of
 * the same names, and info and status are kept but deprecated. Success means the code string
 * equals "0" exactly, and isOk also needs hasData, which subclasses can make stricter.
 */
package com.tech.bbs.bbnetwork;

import com.google.gson.annotations.SerializedName;

public class BBResponse<T> {
    @SerializedName("resultCode")
    private String resultCode;
    @SerializedName("data")
    private T data;
    @SerializedName("resultMessage")
    private String resultMessage;
    @Deprecated
    @SerializedName("info")
    private String info;
    @Deprecated
    @SerializedName("status")
    private String status;

    public T getData() {
        return this.data;
    }

    @Deprecated
    public String getInfo() {
        return this.info;
    }

    public String getResultCode() {
        return this.resultCode;
    }

    public String getResultMessage() {
        return this.resultMessage;
    }

    @Deprecated
    public String getStatus() {
        return this.status;
    }

    public boolean hasData() {
        return this.data != null;
    }

    public boolean isOk() {
        // Example for a list response with resultCode "0" and data []: isSuccess is true but
        // BBListResponse.hasData is false, so isOk is false.
        return isSuccess() && hasData();
    }

    public boolean isSuccess() {
        // The literal is the receiver, so a missing resultCode gives false; "00" or " 0" also give
        // false.
        return "0".equals(this.resultCode);
    }

    public void setData(T data) {
        this.data = data;
    }

    @Deprecated
    public void setInfo(String info) {
        this.info = info;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    @Deprecated
    public void setStatus(String status) {
        this.status = status;
    }
}
