/*
 * Plugin contract that says whether the build runs on a union channel at all, and whether it runs
 * on each of five named vendor channels.
 */
package com.tech.bbs.baseservice.plugins.interfaces;

public interface IUnionConfig extends IBasePlugin {

    /**
     * 是否是联运渠道
     */
    boolean isUnion();

    /**
     * 是否是华为联运渠道
     */
    boolean isHuaweiUnion();

    /**
     * 是否是荣耀联运渠道
     */
    boolean isHonorUnion();

    /**
     * 是否是小米联运渠道
     */
    boolean isXiaomiUnion();

    /**
     * 是否是oppo联运渠道
     */
    boolean isOppoUnion();

    /**
     * 是否是lenovo联运渠道
     */
    boolean isLenovoUnion();
}
