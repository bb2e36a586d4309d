/*
 * Tracks how many more times one recommendation identifier may be shown, together with the update
 * time copied when it was created.
 */
package com.tech.bbs.wmrecommend.core.bean;

import android.text.TextUtils;

/**
 * 推荐黑名单：一条推荐还可展示的次数，用完即不再推荐
 */
public class BlackListBean {

    private String ident;
    private int updateTime;
    private int showNum;

    /**
     * The first show is counted here. A recommendation without identifier gives null.
     */
    public static BlackListBean create(RecommendsBean recommend) {
        if (recommend == null || TextUtils.isEmpty(recommend.getIdentifier())) {
            return null;
        }
        BlackListBean bean = new BlackListBean();
        bean.ident = recommend.getIdentifier();
        bean.updateTime = recommend.getUpdateTime();
        // Example: a recommendation allowing 3 shows stores 2 here; two calls to reduceShowNum
        // bring it to 0. A recommendation allowing 1 show starts at 0.
        bean.showNum = recommend.getShowNum() - 1;
        return bean;
    }

    public void reduceShowNum() {
        showNum--;
    }

    public boolean showNumIsDepleted() {
        // Using <= 0 also covers counts that go negative from extra reduce calls or that start at
        // 0 or below.
        return showNum <= 0;
    }

    public String getIdent() {
        return ident;
    }

    public int getUpdateTime() {
        return updateTime;
    }

    public int getShowNum() {
        return showNum;
    }
}
