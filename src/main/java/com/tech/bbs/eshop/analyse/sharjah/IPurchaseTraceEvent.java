package com.tech.bbs.eshop.analyse.sharjah;

import com.tech.bbs.eshop.bean.EshopAnalyse;

/**
 * Receives the steps of one purchase (exposure, parent check, pay, result) for tracing.
 */
public interface IPurchaseTraceEvent {
    void onExposure(int exposureId, String exposureType);

    void onVerifyCancel();

    void onVerifyFail();

    void onVerifySuccess();

    void onPayBegin();

    void onPaySuccess(String sourceBr);

    void onPayFail(String sourceBr, String code);

    void onNetError();

    void onPayClose();

    void createTraceData(EshopAnalyse analyse);

    void openProtocol(String from, int type, int isEchSlup);
}
