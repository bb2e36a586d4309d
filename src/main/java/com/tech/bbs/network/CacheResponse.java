/*
 * Contract the cache layer uses to read and rewrite a response envelope: code, detail code,
 * message, signature, payload and a served-from-cache flag, with isSuccess deciding from those
 * values.
 */
package com.tech.bbs.network;

public interface CacheResponse<T> {

    void setMessage(String message);

    void setData(T t);

    void setCacheData(boolean isCacheData);

    void setSign(String sign);

    void setCode(String code);

    boolean isCacheData();

    String getSign();

    String getCode();

    T getData();

    String getDetailCode();

    String getMessage();

    void setDetailCode(String detailCode);

    boolean isSuccess();
}
