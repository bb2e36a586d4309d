/*
 * filterCallback decides interception; actionState receives the action code plus runnables to
 * continue or cancel.
 */
package com.tech.bbs.baseservice.plugins.wemedia;

import java.util.Map;

/**
 * 推荐应用被点击后的处理：是否拦截回调，以及按动作（下载、打开等）继续或取消
 */
public interface IWeMediaClickCallback {

    boolean filterCallback();

    void actionState(int action, Map<String, String> extStrInfo, Runnable proceedAction, Runnable cancelAction);
}
