/*
 * Pairs a permission with a short name and the text explaining why it is needed.
 */
package com.tech.bbs.baseservice.bean;

public class PermissionTipBean {
    public String permission;
    public String simpleName;
    //权限必要性提示文案
    public String content;
}
