package com.tech.bbs.safe;

/**
 * 风险触发回调
 */
public interface ActionCallback {
    /**
     * 触发回调
     */
    void onTriggered();
}
