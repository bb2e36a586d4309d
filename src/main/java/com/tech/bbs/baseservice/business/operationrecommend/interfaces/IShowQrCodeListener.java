package com.tech.bbs.baseservice.business.operationrecommend.interfaces;

/**
 * 显示二维码
 */
public interface IShowQrCodeListener {

    /**
     * 显示二维码
     *
     * @param qrCodeUrl 二维码url
     */
    void show(String qrCodeUrl);

    /**
     * 关闭弹框
     */
    void close();

}
