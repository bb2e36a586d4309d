package com.tech.bbs.gameassets.base.model;

public class DynamicDownloadInfo extends DynamicBaseInfo {
    /**
     * The class name is written out, so it does not follow a rename or move.
     */
    public static final String TAG = "com.tech.bbs.gameassets.base.model.DynamicDownloadInfo";
    public int errorCode;
    public String errorMsg;
    public String rootPath;

    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        // The label reads DynamicProgressInfo rather than this class name, so log searches must
        // use that label.
        return "DynamicProgressInfo{" +
                "key='" + key + '\'' +
                ", downloadSize=" + downloadSize +
                ", totalSize=" + totalSize +
                ", progress=" + progress +
                ", state=" + state +
                ", errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", rootPath='" + rootPath + '\'' +
                '}';
    }
}
