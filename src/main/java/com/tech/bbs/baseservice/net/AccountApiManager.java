/*
 * Binds the shared BaseApiManager behaviour to the Account-type BBDomain from BBNetWorkHelper and
 * exposes one instance, created eagerly when the class is initialized.
 */
package com.tech.bbs.baseservice.net;

import com.tech.bbs.baseservice.template.BaseApiManager;

/**
 * 账号通用相关
 * （1）此类主要作用用户划分Retrofit接口资源文件。
 * （2）不同类别应该使用各自不同的ApiManager，如账号相关的使用AccountApiManager。
 */
public class AccountApiManager extends BaseApiManager {

    private static AccountApiManager INSTANCE = new AccountApiManager();

    public static AccountApiManager getInstance() {
        return INSTANCE;
    }

    @Override
    protected BBDomain createDomain() {
        return BBNetWorkHelper.getDomain(BBNetWorkHelper.DomainType.Account);
    }

}
