package com.tech.bbs.baseservice.bean;

/**
 * 打开登录页的配置，交给账号组件
 */
public class AccountLoginConfig {
}
