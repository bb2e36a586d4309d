/*
 * Tracks ad errors per context and provider type. It saves error details, counts exceptions and
 * recovery attempts, resets recovery counts, and exposes a per-provider fuse switch and a
 * recovery-info check.
 */
package com.tech.bbs.ad.core;

import android.content.Context;

public interface IErrorCollectionProvider {

    /** 判断是否存在错误恢复信息 */
    boolean checkErrorRecoverInfo(Context context);

    void analyzeAndUpdate(Context context);

    int getAdFuseRecoverCount(Context context, AdProviderType type);
    /**
     * 保存广告的错误详情
     */
    void saveErrorInfo(Context context, String source, String placeId, String errMsg);


    /**
     * 重置错误恢复次数
     */
    void resetErrorRecoverCount(Context context, AdProviderType type);

    int getAdExceptionCount(Context context, AdProviderType type);

    boolean getAdFuseSwitch(Context activity, AdProviderType adProviderType);
}
