/*
 * Static fallback values: null for the email content and both agreements, and the built-in logo
 * drawable. These match what AboutUsUnit returns when no callback is set.
 */
package com.tech.bbs.pc.overseas.fragment.aboutus.callback;

import com.tech.bbs.pc.overseas.fragment.aboutus.R;
import com.tech.bbs.pc.overseas.fragment.aboutus.bean.AgreementBean;

public final class AboutUsDefaults {

    public static String getEmailContent(AboutUsInitCallback callback) {
        return null;
    }

    public static AgreementBean getUserAgreementData(AboutUsInitCallback callback) {
        return null;
    }

    public static AgreementBean getPrivacyPolicyData(AboutUsInitCallback callback) {
        return null;
    }

    public static int getLogoResId(AboutUsInitCallback callback) {
        return R.drawable.about_us_ic_logo;
    }

}
