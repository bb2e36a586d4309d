/*
 * Pairs an event type from ConfigType.Kind with an intercept flag, kept as plain get/set fields.
 */
package com.tech.android.config.library.bean;

import com.tech.android.config.library.mode.ConfigType;

public class SubscribeMethod {
    /** Event类型 */
    @ConfigType.Kind
    private int type;
    /** 是否拦截 */
    private boolean isIntercept;

    public int getType() {
        return type;
    }

    public boolean isIntercept() {
        return isIntercept;
    }

    public void setIntercept(boolean intercept) {
        isIntercept = intercept;
    }

    /**
     * Any int passed in is stored; no range check is done here.
     */
    public void setType(@ConfigType.Kind int type) {
        this.type = type;
    }
}
