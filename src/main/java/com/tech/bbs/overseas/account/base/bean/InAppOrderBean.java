/*
 * Mutable holder for an order's sku, name and module ID list, each null until its setter runs;
 * @Keep keeps the class and its members through code shrinking.
 */
package com.tech.bbs.overseas.account.base.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Description : 账号下的会员/内购订单
 */
@Keep
public class InAppOrderBean {
    private String sku;
    private String name;
    private List<String> moduleIDList;

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getModuleIDList() {
        return moduleIDList;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show through the
     * getter.
     */
    public void setModuleIDList(List<String> moduleIDList) {
        this.moduleIDList = moduleIDList;
    }
}
