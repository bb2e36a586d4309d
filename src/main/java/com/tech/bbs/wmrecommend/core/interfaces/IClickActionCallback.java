package com.tech.bbs.wmrecommend.core.interfaces;

import java.util.Map;

/**
 * Description:广告点击回调
 */
public interface IClickActionCallback {

    /**
     * 点击操作
     * @param actionType 操作类型
     * @param actionData 操作结束后返回的参数
     */
    void actionState(int actionType,Map<String,String> actionData);

    /**
     * 点击过滤器
     *
     * @return 点击过滤器是否过滤
     */
    boolean filterCallback();
}
