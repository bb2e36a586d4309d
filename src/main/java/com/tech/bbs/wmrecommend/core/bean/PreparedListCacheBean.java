/*
 * Pairs an int type with a list of recommendations already prepared for it. The setter stores the
 * given list reference as is and never copies it.
 */
package com.tech.bbs.wmrecommend.core.bean;

import java.util.List;

/**
 * 已处理好的推荐列表缓存（按类型）
 */
public class PreparedListCacheBean {

    private int type;
    private List<RecommendsBean> preparedList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<RecommendsBean> getPreparedList() {
        return preparedList;
    }

    public void setPreparedList(List<RecommendsBean> preparedList) {
        this.preparedList = preparedList;
    }
}
