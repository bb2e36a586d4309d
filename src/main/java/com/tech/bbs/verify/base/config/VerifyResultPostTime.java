/*
 * When a result is delivered: -1 default, 0 on page destroy, 1 on finish.
 */
package com.tech.bbs.verify.base.config;

public interface VerifyResultPostTime {

    int POST_TIME_DEFAULT = -1;

    /**
     * 在页面销毁时回调
     */
    int POST_TIME_ON_DESTROY = 0;

    /**
     * 在页面处理完成后回调
     */
    int POST_TIME_ON_FINISH = 1;

}
