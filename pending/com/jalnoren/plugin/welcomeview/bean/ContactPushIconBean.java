/*
 * Holds a title, link, icon and verification flag, and turns them into two display decisions:
 * showVerify unwraps the nullable flag, and showIcon requires both icon and link.
 */
package com.jalnoren.plugin.welcomeview.bean;

import androidx.annotation.Keep;

import org.jetbrains.annotations.Nullable;

@Keep
public final class ContactPushIconBean {
    @Nullable
    private String title;
    @Nullable
    private String url;
    @Nullable
    private String icon;
    @Nullable
    private Boolean needVerify;

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    @Nullable
    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(@Nullable String url) {
        this.url = url;
    }

    @Nullable
    public final String getIcon() {
        return this.icon;
    }

    public final void setIcon(@Nullable String icon) {
        this.icon = icon;
    }

    @Nullable
    public final Boolean getNeedVerify() {
        return this.needVerify;
    }

    public final void setNeedVerify(@Nullable Boolean needVerify) {
        this.needVerify = needVerify;
    }

    /**
     * A null flag counts as false, so an unset needVerify hides verification instead of failing on
     * unboxing.
     */
    public final boolean showVerify() {
        Boolean needVerify = this.needVerify;
        if (needVerify != null) {
            return needVerify.booleanValue();
        }
        return false;
    }

    /**
     * Only null is checked, so an empty icon or url string still counts as present and shows the
     * icon.
     */
    public final boolean showIcon() {
        return (this.icon == null || this.url == null) ? false : true;
    }
}
