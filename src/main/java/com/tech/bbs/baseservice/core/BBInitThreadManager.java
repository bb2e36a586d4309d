/*
 * Holds one eagerly created instance, obtained through getInstance, which inherits all of its
 * behaviour from AppCallbackThreadManager and adds none.
 */
package com.tech.bbs.baseservice.core;

/**
 * 组件初始化所用的线程管理：规则与 AppCallbackThreadManager 相同，但任务在自己的子线程上按顺序执行
 */
public class BBInitThreadManager extends AppCallbackThreadManager {
    private static final BBInitThreadManager INSTANCE = new BBInitThreadManager();

    public static BBInitThreadManager getInstance() {
        return INSTANCE;
    }
}
