package com.tech.bbs.baseservice.plugins.update;

/**
 * 更新状态的监听，设置给更新组件
 */
public interface UpdateStateListener {
}
