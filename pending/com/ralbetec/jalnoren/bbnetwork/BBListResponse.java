/*
 * Specialises the response wrapper for list payloads, adding emptiness and first-item helpers over
 * getData().
 */
package com.ralbetec.jalnoren.bbnetwork;

import java.util.List;

/**
 * Des: 网络请求返回的数据封装
 */
public class BBListResponse<T> extends BBResponse<List<T>> {

    /**
     * 是否有数据
     */
    @Override
    public boolean hasData() {
        return getData() != null && getData().size() != 0;
    }


    /**
     * 返回集合的首个返回值
     *
     * @return 实体
     */
    public T getFirstOrNull() {
        if (getData() == null || getData().isEmpty()) {
            return null;
        }
        return getData().get(0);
    }

    /**
     * 返回集合的首个返回值
     *
     * @return 实体
     */
    public T getFirst() {
        // There is no emptiness check here: a null list throws NullPointerException and an empty
        // one IndexOutOfBoundsException, so use hasData() or getFirstOrNull() first.
        return getData().get(0);
    }


}
