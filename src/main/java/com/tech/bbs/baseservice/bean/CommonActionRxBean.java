/*
 * Carries an action code plus a map of named extra values. A sender sets the code and values, and
 * a reader fetches them by key, with getStringValue falling back to a caller default.
 */
package com.tech.bbs.baseservice.bean;

import java.util.HashMap;
import java.util.Map;

public class CommonActionRxBean {
    public static final String TAG = CommonActionRxBean.class.getSimpleName();

    /**
     * An annotation type used here only as a holder for the int action codes.
     */
    public @interface Action {
        int GOBACK = 0x101;
        int PLANS_VIEW_CLICK_PAY = 0x0F01;
    }

    int action;
    Map<String, Object> keyMap = new HashMap<>();

    public int getAction() {
        return action;
    }

    public String getStringValue(String key, String defaultValue) {
        Object value = keyMap.get(key);
        if (null == value) {
            return defaultValue;
        }

        // A non-String value makes this cast throw ClassCastException, which is caught and logged
        // so the default is returned instead.
        try {
            return (String) value;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public Object getValue(String key) {
        return keyMap.get(key);
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setStringValue(String key, String value) {
        keyMap.put(key, value);
    }

    public void setValue(String key, Object value) {
        keyMap.put(key, value);
    }
}
