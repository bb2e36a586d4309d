/*
 * Gson-mapped update configuration holding force, update and icon values. The no-arg constructor
 * supplies the defaults used for keys the JSON omits: true for isUpdate, an empty icon, and false
 * for isForce.
 */
package com.quanevan.plugin.googleupdate.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

@Keep
public final class UpdateDataBean {

    /**
     * 是否强制更新
     */
    @SerializedName("isForce")
    private boolean isForce;

    /**
     * 是否需要更新
     */
    @SerializedName("isUpdate")
    private final boolean isUpdate;

    @SerializedName("icon")
    @NotNull
    private final String icon;

    public UpdateDataBean() {
        this.isUpdate = true;
        this.icon = "";
    }

    @NotNull
    public final String getIcon() {
        return this.icon;
    }

    public final boolean isForce() {
        return this.isForce;
    }

    public final boolean isUpdate() {
        return this.isUpdate;
    }
}
