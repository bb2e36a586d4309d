package com.tech.bbs.baseservice.bean;

/**
 * What an ad plug-in reports with a failed ad: the error text.
 */
public class AdActionBean {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
