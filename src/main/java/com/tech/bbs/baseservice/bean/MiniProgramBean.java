/*
 * Holds a mini program id, path and type. The string getters return an empty string instead of
 * null, so callers need no null checks.
 */
package com.tech.bbs.baseservice.bean;

import com.google.gson.annotations.SerializedName;

public class MiniProgramBean {
    /**
     * Fixes the JSON key to miniId, whatever the field is renamed to.
     */
    @SerializedName("miniId")
    private String miniId;
    private String path;
    private int type;

    public void setMiniId(String miniId) {
        this.miniId = miniId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return path == null ? "" : path;
    }

    public String getMiniId() {
        return miniId == null ? "" : miniId;
    }

    public int getType() {
        return type;
    }
}
