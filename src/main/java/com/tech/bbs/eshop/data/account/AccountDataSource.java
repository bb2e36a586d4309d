/*
 * Account queries and module-id bookkeeping. Implementations here either answer fixed values or
 * delegate to AccountDataHelper.
 */
package com.tech.bbs.eshop.data.account;

import java.util.List;

public interface AccountDataSource {
    //判断是否登录
    boolean isLogin();

    //判断是否购买过
    boolean hasPay();

    //判断是否为会员
    boolean isVip();

    //购买过那些module模块
    List<String> getPurchasedModule();

    //获取购买过可显示建议列表
    List<String> getPurchasedList();

    //添加当前用户的模块id
    void addModule(List<String> modules);

    //移除用户模块id
    void removeModule();

}
