/*
 * Plain holder of five public config fields, marked @Keep so that code shrinking retains it.
 */
package com.quanevan.plugin.ump.bean;

import androidx.annotation.Keep;

@Keep
public class UmpVerifyConfigBean {
    public int type;
    public boolean showClose;
    public int age;
    public boolean showNormalClose;
    public int showLimit;
}
