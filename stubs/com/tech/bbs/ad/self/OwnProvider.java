// Stand-in for the maker's in-house ("self", OWN) ad SDK, which can't be had: it serves native ads only.
package com.tech.bbs.ad.self;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.tech.bbs.ad.core.AdConfig;
import com.tech.bbs.ad.core.AdParam;
import com.tech.bbs.ad.core.BaseAdProvider;
import com.tech.bbs.ad.self.helper.OwnNativeHelper;

/**
 * The OWN provider that the TECH_AD_OWN meta-data names. Its ads come with the placement config,
 * so there is no SDK to start: init marks the app id ready at once.
 */
public class OwnProvider extends BaseAdProvider {

    @Override
    public void init(@NonNull Context context, @NonNull AdConfig adConfig) {
    }

    @Override
    public void init(@NonNull Context context, Activity activity, @NonNull String appId, String initSource, IInitCallback initCallback) {
        setInited(appId);
        if (initCallback != null) {
            initCallback.onSuccess();
        }
    }

    @Override
    public Class getHelperClass(Context context, AdParam.Base adParam) {
        if (adParam instanceof AdParam.Native) {
            return OwnNativeHelper.class;
        }
        return null;
    }

    @Override
    public String getVersion() {
        return "standin";
    }

    @Override
    public void updatePersonalData(boolean userPersonalData) {
    }
}
