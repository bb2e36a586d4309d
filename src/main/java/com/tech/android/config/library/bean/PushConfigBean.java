/*
 * Adds one int push type to BaseBean, with a plain getter and setter.
 */
package com.tech.android.config.library.bean;

/**
 * @describe 消息接收开关
 */
public class PushConfigBean extends BaseBean {
    private int pushType;

    public int getPushType() {
        return pushType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }
}
