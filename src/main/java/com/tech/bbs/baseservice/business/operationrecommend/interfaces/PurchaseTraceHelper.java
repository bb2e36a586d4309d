package com.tech.bbs.baseservice.business.operationrecommend.interfaces;

import com.tech.bbs.baseservice.purchasetrace.PurchaseTraceData;

/**
 * Default purchase trace data of an {@link IClickRecommend}: there is none.
 */
public final class PurchaseTraceHelper {
    /**
     * Returns null for every argument, null included, and never touches the given object, so
     * callers must read null as "no purchase trace data".
     */
    public static PurchaseTraceData purchaseTraceDataOf(IClickRecommend clickRecommend) {
        return null;
    }
}
