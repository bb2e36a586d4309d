/*
 * Base for request headers whose keys depend on the product. Subclasses supply only the product
 * ID, and ProjectHelper looks up the XXTEA key and the secret key for it. The encryption type is
 * always AES.
 */
package com.tech.bbs.network.header;

import androidx.annotation.Keep;

import com.tech.bbs.network.encrypt.EncryptType;
import com.tech.bbs.network.util.ProjectHelper;

/**
 * 按产品ID生成密钥的请求头基类，固定使用 AES 加密。
 */
@Keep
public abstract class BaseNestedProductHeader extends BaseHeader {

    @Override
    public abstract String getProductID();

    @Override
    public final String getXXteaKey() {
        return ProjectHelper.getXxteaKeyOf(getProductID());
    }

    @Override
    public String getSecretKey() {
        return ProjectHelper.getSecretKeyOf(getProductID());
    }

    @Override
    public final EncryptType getEncryptType() {
        return EncryptType.AES;
    }

    private void demo() {
    }

}
