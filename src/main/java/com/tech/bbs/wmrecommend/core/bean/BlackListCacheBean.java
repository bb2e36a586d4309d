/*
 * Holds one type value and its list of BlackListBean entries. The setter stores the given list
 * reference, so later changes to that list show through.
 */
package com.tech.bbs.wmrecommend.core.bean;

import java.util.List;

/**
 * 黑名单缓存（按类型）
 */
public class BlackListCacheBean {

    private int type;
    private List<BlackListBean> blackList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<BlackListBean> getBlackList() {
        return blackList;
    }

    public void setBlackList(List<BlackListBean> blackList) {
        this.blackList = blackList;
    }
}
