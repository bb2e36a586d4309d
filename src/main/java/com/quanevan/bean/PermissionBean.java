/*
 * Holds permission name strings, each built once at class load through PermissionUtil.
 * GET_INSTALLED_APPS uses getPermissionStartWithCom instead of getPermission.
 */
package com.quanevan.bean;

import com.tech.bbs.utils.PermissionUtil;

public final class PermissionBean  {
    public static final String ALL_WRITE_EXTERNAL_STORAGE = PermissionUtil.getPermission("WRITE_EXTERNAL_STORAGE");
    public static final String ALL_ACCESS_COARSE_LOCATION = PermissionUtil.getPermission("ACCESS_COARSE_LOCATION");
    public static final String ALL_READ_PHONE_STATE = PermissionUtil.getPermission("READ_PHONE_STATE");
    public static final String ALL_RECORD_AUDIO = PermissionUtil.getPermission("RECORD_AUDIO");
    public static final String ALL_GET_INSTALLED_APPS = PermissionUtil.getPermissionStartWithCom("GET_INSTALLED_APPS");

}
