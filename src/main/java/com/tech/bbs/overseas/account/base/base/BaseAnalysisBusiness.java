/*
 * Gives a do-nothing default analysis business as an empty anonymous subclass.
 */
package com.tech.bbs.overseas.account.base.base;

/**
 * Description : 账号统计业务
 */
public abstract class BaseAnalysisBusiness {
    public static final BaseAnalysisBusiness DEFAULT = new BaseAnalysisBusiness() {
    };
}
