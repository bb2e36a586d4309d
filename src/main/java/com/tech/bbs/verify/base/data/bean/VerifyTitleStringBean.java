/*
 * Configurable set of title string resource ids and text sizes; buildTitleBean picks one id or an
 * id pair from it by type and copies the sizes and resize flag unchanged.
 */
package com.tech.bbs.verify.base.data.bean;

import com.tech.bbs.verify.base.R;

public class VerifyTitleStringBean {
    public int strTitleParent = R.string.verify_title_parent_center;
    public int strTitleParentVerify = R.string.verify_title_parent_verify;
    public int strTitleWifi = R.string.verify_title_wifi;
    public int strTitleWifiV2 = R.string.verify_title_wifi_v2;
    public int strTitleLimit = R.string.verify_title_limit;
    public int strTitleLimitV2 = R.string.verify_title_limit_v2;
    public int strTitleGoogleParentVerify = R.string.verify_google_title_parent;

    public boolean needResize = false;
    /**
     * Same defaults as the matching fields of VerifyTitleBean.
     */
    public float parentCenterTxtSize = -1, netTxtSize = 44, bannerTxtSize = 44, doubleLineTxtSize = 36;
}
