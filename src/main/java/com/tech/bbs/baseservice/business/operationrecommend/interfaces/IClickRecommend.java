package com.tech.bbs.baseservice.business.operationrecommend.interfaces;

import com.tech.bbs.baseservice.purchasetrace.PurchaseTraceData;

/**
 * 点击事件
 */
public interface IClickRecommend {

    /**
     * 关闭弹框
     */
    void closeQRCodeDialog();

    /**
     * 显示二维码
     *
     * @param qrCodeUrl 二维码url
     */
    void openQRCodeDialog(String qrCodeUrl);

    /**
     * 打开H5
     */
    void openWebView();

    /**
     * 打开小程序
     */
    void openMinProgram();

    /**
     * 获取购买链接数据
     *
     * @return 购买链接数据
     */
    PurchaseTraceData getPurchaseTraceData();

    void error();
}
