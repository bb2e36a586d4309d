/*
 * Base for agreement business, with an empty DEFAULT instance.
 */
package com.tech.bbs.overseas.account.base.base;

/**
 * Description : 账号协议业务
 */
public abstract class BaseAgreementBusiness {
    public static final BaseAgreementBusiness DEFAULT = new BaseAgreementBusiness() {
    };
}
