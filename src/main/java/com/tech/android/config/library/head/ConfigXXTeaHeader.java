/*
 * Header provider that reads the product ID, the secret key and the key for getXXteaKey from
 * ProjectHelper on each call, and holds no state of its own. appendOrEditParam adds two fixed SDK
 * version entries to a non-null map and overwrites any values already under those keys; a null map
 * is ignored.
 */
package com.tech.android.config.library.head;

import androidx.annotation.Keep;

import com.tech.android.apt_annotation.MarkerType;
import com.tech.bbs.network.HeaderInjector;
import com.tech.bbs.network.header.BaseHeader;
import com.tech.bbs.network.util.ProjectHelper;

import java.util.Map;

@Keep
@MarkerType
public class ConfigXXTeaHeader extends BaseHeader implements HeaderInjector {

    @Override
    public void appendOrEditParam(Map<String, String> cache) {
        if(cache !=null){
            cache.put("SdkVerID", String.valueOf(3100));
            cache.put("SdkVer", "3.1.0.0");
        }
    }

    @Override
    public void headerInject(Map<String, String> headers) {

    }

    //动态header的Key
    public static final String CONFIG_XXTEA_HEAD_STR = "dynamic-header:com.tech.android.config.library.head.ConfigXXTeaHeader";


    @Override
    public String getProductID() {
        // Whatever ProjectHelper.getBusinessProductId returns is turned into text with
        // String.valueOf.
        return String.valueOf(ProjectHelper.getBusinessProductId());
    }

    @Override
    public String getSecretKey() {
        return ProjectHelper.getSecretKey();
    }

    @Override
    public String getXXteaKey() {
        return ProjectHelper.getXxteaKey();
    }
}
