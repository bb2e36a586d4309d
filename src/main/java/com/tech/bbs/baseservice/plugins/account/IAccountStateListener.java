package com.tech.bbs.baseservice.plugins.account;

/**
 * 账号状态变化的监听，注册给账号组件
 */
public interface IAccountStateListener {
}
