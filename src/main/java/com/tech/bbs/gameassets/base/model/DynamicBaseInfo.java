package com.tech.bbs.gameassets.base.model;

/**
 * state holds a DynamicState constant. The three-argument constructor leaves downloadSize and
 * progress at 0.
 */
public class DynamicBaseInfo {
    public String key;
    public long totalSize;
    public long downloadSize; //下载进度
    public int progress;
    public @DynamicState
    int state; //状态

    public DynamicBaseInfo() {
    }

    public DynamicBaseInfo(String key, long totalSize, int state) {
        this.key = key;
        this.totalSize = totalSize;
        this.state = state;
    }
}
