/*
 * Supplies the banner, email content, two agreements, contact list and logo resource that
 * AboutUsUnit's static getters forward to once init has stored an implementation.
 */
package com.tech.bbs.pc.overseas.fragment.aboutus.callback;

import com.tech.bbs.pc.overseas.fragment.aboutus.bean.AgreementBean;
import com.tech.bbs.pc.overseas.fragment.aboutus.bean.ContactBean;
import com.tech.bbs.pc.overseas.fragment.aboutus.bean.ParentBannerBean;

import java.util.List;

public interface AboutUsInitCallback {
    ParentBannerBean getBannerData();

    String getEmailContent();

    AgreementBean getUserAgreementData();

    AgreementBean getPrivacyPolicyData();

    List<ContactBean> getContactInfo();

    int getLogoResId();
}
