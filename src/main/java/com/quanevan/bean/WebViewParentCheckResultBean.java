package com.quanevan.bean;

/**
 * Pairs a method name with a boolean result. getCallMethodName returns an empty string in place of
 * a null name, and result defaults to false.
 */
public class WebViewParentCheckResultBean {

    private String callMethodName;
    private boolean result;

    public String getCallMethodName() {
        if (this.callMethodName == null) {
            return "";
        }
        return callMethodName;
    }

    public boolean getResult() {
        return this.result;
    }

    public void setCallMethodName(String callMethodName) {
        this.callMethodName = callMethodName;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
