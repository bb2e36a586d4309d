/*
 * Carries an icon, title, link and verification flag for a contact push entry, with every field
 * nullable, and derives two display decisions from them.
 */
package com.quanevan.plugin.welcomeview.bean;

import androidx.annotation.Keep;

import org.jetbrains.annotations.Nullable;

/**
 * Keep stops code shrinking from stripping or renaming the class and its members.
 */
@Keep
public final class ContactPushIconBean {

    @Nullable
    private String icon;

    @Nullable
    private Boolean needVerify;

    @Nullable
    private String title;

    @Nullable
    private String url;

    @Nullable
    public final String getIcon() {
        return this.icon;
    }

    @Nullable
    public final Boolean getNeedVerify() {
        return this.needVerify;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    @Nullable
    public final String getUrl() {
        return this.url;
    }

    public final void setIcon(@Nullable String icon) {
        this.icon = icon;
    }

    public final void setNeedVerify(@Nullable Boolean needVerify) {
        this.needVerify = needVerify;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    public final void setUrl(@Nullable String url) {
        this.url = url;
    }

    /**
     * True only when both icon and url are non-null; an empty string still counts as present, so
     * icon "" with url "" yields true.
     */
    public final boolean showIcon() {
        return (this.icon == null || this.url == null) ? false : true;
    }

    /**
     * A null needVerify reads as false, so verification is required only when the flag was set to
     * true.
     */
    public final boolean showVerify() {
        Boolean needVerify = this.needVerify;
        if (needVerify != null) {
            return needVerify.booleanValue();
        }
        return false;
    }
}
