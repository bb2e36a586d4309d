/*
 * Has setters but no getters, so its two fields reach the page only through serialization.
 */
package com.tech.bbs.baseservice.bean;

/**
 * 异步操作的结果，以 JSON 交给网页：回调的方法名和结果
 */
public class AsynchronousCallbackResultBean {
    private String callMethodName;
    private boolean result;

    public void setCallMethodName(String callMethodName) {
        this.callMethodName = callMethodName;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
