package com.tech.bbs.eshop.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

/**
 * The entry the shop was opened from, the first path element of its analytics events.
 */
@Keep
public class EshopSharjahBean {
    /**
     * Entry code handed in by the opener.
     */
    public String source;
    /**
     * Entry name set while the shop is open; it replaces the code once set.
     */
    public String newSource;

    public String getSourceDes() {
        if (!TextUtils.isEmpty(newSource)) {
            return newSource;
        }
        return TextUtils.isEmpty(source) ? "其它" : source;
    }
}
