/*
 * Generic response envelope that Gson fills from a server reply and that the cache layer reads and
 * rewrites through the CacheResponse interface. Each field accepts several JSON key spellings
 * through SerializedName alternates, so a reply using ResultCode, resultCode or code fills the
 * same field. Success is decided only from the code string, so a response replayed from cache
 * counts as successful when it carries one of the two cache codes in place of "0".
 */
package com.tech.bbs.network;

import com.google.gson.annotations.SerializedName;

public class ApiResponse<T> implements CacheResponse<T> {

    /**
     * When none of these keys appears, the field stays null and isSuccess returns false.
     */
    @SerializedName(value = "ResultCode", alternate = {"resultCode", "code"})
    public String code;

    @SerializedName(value = "DetailCode", alternate = {"detailCode"})
    public String detailCode;

    @SerializedName(value = "ResultMessage", alternate = {"resultMessage", "message", "msg"})
    public String message;

    @SerializedName(value = "__Cache__")
    public String sign;

    /**
     * This field has no SerializedName, so Gson maps it from the JSON key cacheData by default;
     * setCacheData sets it to mark data served from cache.
     */
    public boolean cacheData;

    @SerializedName(value = "Data", alternate = {"data", "result"})
    public T data;

    @Override
    public boolean isCacheData() {
        return cacheData;
    }

    /**
     * 返回码为0、__Cache__或__RemoteDataNotChange__时视为成功
     */
    @Override
    public boolean isSuccess() {
        // Each comparison starts from the constant, so a null code yields false instead of
        // throwing.
        return "0".equals(code) || Constants2.CACHE_CODE.equals(code) || Constants2.REMOTE_DATA_NOT_CHANGE_CODE.equals(code);
    }

    @Override
    public String getSign() {
        return sign;
    }

    @Override
    public void setCode(String codeR) {
        code = codeR;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public T getData() {
        return data;
    }

    @Override
    public String getDetailCode() {
        return detailCode;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void setMessage(String msgString) {
        message = msgString;
    }

    @Override
    public void setDetailCode(String detailCodeString) {
        detailCode = detailCodeString;
    }

    @Override
    public void setSign(String signStr) {
        sign = signStr;
    }

    @Override
    public void setData(T object) {
        data = object;
    }

    @Override
    public void setCacheData(boolean isCacheData) {
        cacheData = isCacheData;
    }

    @Override
    public String toString() {
        // Used for logging; the payload is printed through its own toString.
        return "resp{" +
                "status='" + code + "'" +
                "detailCode='" + detailCode + "'" +
                ", sign='" + sign + '\'' +
                ", message='" + message + '\'' +
                ", isCacheData='" + cacheData + '\'' +
                ", data=" + data +
                '}';
    }
}
