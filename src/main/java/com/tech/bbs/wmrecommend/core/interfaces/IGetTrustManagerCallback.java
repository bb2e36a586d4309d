/*
 * Supplies the javax.net.ssl TrustManager array for HTTPS connections.
 */
package com.tech.bbs.wmrecommend.core.interfaces;

import javax.net.ssl.TrustManager;

/**
 * Description:Https获取受信任的证书
 */
public interface IGetTrustManagerCallback {
    TrustManager[] getTrustManager();
}
