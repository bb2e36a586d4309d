/*
 * Holds one process-wide EshopPurchaseTraceManager that exposes a replaceable IPurchaseTraceEvent
 * for purchase-flow callbacks. Callers fetch the sink with get().getImp(). Until register installs
 * a real implementation, getImp lazily creates a DefaultImp whose callbacks all do nothing, so
 * events raised before registration are dropped.
 */
package com.tech.bbs.eshop.analyse;

import com.tech.bbs.eshop.analyse.sharjah.IPurchaseTraceEvent;
import com.tech.bbs.eshop.bean.EshopAnalyse;

import org.jetbrains.annotations.NotNull;

/**
 * 各个埋点
 */
public class EshopPurchaseTraceManager {
    /**
     * volatile lets the double-checked locking in get() publish a fully constructed instance to
     * other threads.
     */
    private static volatile EshopPurchaseTraceManager instance;
    private IPurchaseTraceEvent traceEvent;

    public static EshopPurchaseTraceManager get() {
        if (instance == null) {
            synchronized (EshopPurchaseTraceManager.class) {
                if (instance == null) {
                    instance = new EshopPurchaseTraceManager();
                }
            }
        }
        return instance;
    }

    public IPurchaseTraceEvent getImp() {
        if (traceEvent == null) {
            traceEvent = new DefaultImp();
        }
        return traceEvent;
    }

    private EshopPurchaseTraceManager() {

    }

    /**
     * Replaces any current sink, including a DefaultImp already handed out by getImp; callers that
     * kept the old reference go on using it.
     */
    public void register(@NotNull IPurchaseTraceEvent iPurchase) {
        this.traceEvent = iPurchase;
    }

    public static class DefaultImp implements IPurchaseTraceEvent {
        @Override
        public void onExposure(int exposureId, String exposureType) {

        }

        @Override
        public void onVerifyCancel() {

        }

        @Override
        public void onVerifyFail() {

        }

        @Override
        public void onVerifySuccess() {

        }

        @Override
        public void onPayBegin() {

        }

        @Override
        public void onPaySuccess(String sourceBr) {

        }

        @Override
        public void onPayFail(String sourceBr, String code) {

        }

        @Override
        public void onNetError() {

        }

        @Override
        public void onPayClose() {

        }

        @Override
        public void createTraceData(EshopAnalyse analyse) {

        }

        @Override
        public void openProtocol(String from, int type, int isEchSlup) {

        }
    }

}
