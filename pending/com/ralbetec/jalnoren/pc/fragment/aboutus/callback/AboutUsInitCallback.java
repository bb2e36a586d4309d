package com.ralbetec.jalnoren.pc.fragment.aboutus.callback;

import com.ralbetec.jalnoren.pc.fragment.aboutus.bean.AgreementBean;
import com.ralbetec.jalnoren.pc.fragment.aboutus.bean.ContactBean;
import com.ralbetec.jalnoren.pc.fragment.aboutus.bean.ParentBannerBean;

import java.util.List;

/**
 * Implemented by the host to supply the about-us content: title, contacts, banner, both agreements,
 * the dialog layout type, the email body and the logo.
 */
public interface AboutUsInitCallback {

    /**
     * 获取关于我们页面标题
     * @return String
     */
    String getAboutUsTitle();

    /**
     * 联系我们列表
     * @return {@link ContactBean}
     */
    List<ContactBean> getContacts();

    /**
     * banner 资源
     * @return {@link ParentBannerBean}
     */
    ParentBannerBean getParentBanner();

    /**
     * 用户协议资源
     * @return {@link AgreementBean}
     */
    AgreementBean getUserAgreement();

    /**
     * 隐私保护声明资源
     * @return {@link AgreementBean}
     */
    AgreementBean getPrivacyPolicy();

    /**
     * Dialog 布局的类型
     * @return 获取 Dialog 的模式
     */
    int getLayoutType();

    /**
     * Body text for the email a contact of type email opens; may be null.
     * @return String
     */
    String getSummary();

    /**
     * Logo shown on the about-us page
     * @return drawable resource id
     */
    int getLogoResId();

}
