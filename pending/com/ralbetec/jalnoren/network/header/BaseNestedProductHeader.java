package com.ralbetec.jalnoren.network.header;

import androidx.annotation.Keep;

import com.ralbetec.jalnoren.network.encrypt.EncryptType;
import com.ralbetec.jalnoren.network.util.HeaderKeyUtil;

/**
 * 按产品ID生成密钥的请求头基类，固定使用 AES 加密。
 */
@Keep
public abstract class BaseNestedProductHeader extends BaseHeader {

    @Override
    public abstract String getProductID();

    /**
     * Both keys are built from getProductID(). The XXTEA key and the AES type are final. Only the
     * secret key may be overridden.
     */
    @Override
    public final String getXXteaKey() {
        return HeaderKeyUtil.buildXxteaKey(getProductID());
    }

    @Override
    public String getSecretKey() {
        return HeaderKeyUtil.buildSecretKey(getProductID());
    }

    @Override
    public final EncryptType getEncryptType() {
        return EncryptType.AES;
    }

    private void demo() {
    }

}
