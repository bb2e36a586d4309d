/*
 * Account data whose getters answer as a logged-out non-member with no email; subclasses override
 * the answers they know, and DEFAULT overrides none.
 */
package com.tech.bbs.overseas.account.base.base;

import com.tech.bbs.overseas.account.base.bean.InAppOrderBean;

import java.util.List;

/**
 * Description : 账号数据；DEFAULT 为没有账号模块时的数据：未登录、非会员、无订单
 */
public abstract class BaseData {
    public static final BaseData DEFAULT = new BaseData() {
    };

    public boolean isLogin() {
        return false;
    }

    public boolean isMembers() {
        return false;
    }

    public boolean isMembersOverdue() {
        return false;
    }

    public String getEmail() {
        return "";
    }

    /**
     * Returns null, not an empty list, so callers must check for null before iterating.
     */
    public List<InAppOrderBean> getVipGoodsList() {
        return null;
    }
}
