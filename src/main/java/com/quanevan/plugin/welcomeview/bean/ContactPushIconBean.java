package com.quanevan.plugin.welcomeview.bean;

import androidx.annotation.Keep;

import org.jetbrains.annotations.Nullable;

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

    public final void setIcon(@Nullable String str) {
        this.icon = str;
    }

    public final void setNeedVerify(@Nullable Boolean bool) {
        this.needVerify = bool;
    }

    public final void setTitle(@Nullable String str) {
        this.title = str;
    }

    public final void setUrl(@Nullable String str) {
        this.url = str;
    }

    /**
     * The icon counts as shown only when both icon and url are set. A null in either one hides it.
     */
    public final boolean showIcon() {
        return (this.icon == null || this.url == null) ? false : true;
    }

    /**
     * A missing needVerify counts as false, so a null Boolean is never unboxed.
     */
    public final boolean showVerify() {
        Boolean bool = this.needVerify;
        if (bool != null) {
            return bool.booleanValue();
        }
        return false;
    }
}
