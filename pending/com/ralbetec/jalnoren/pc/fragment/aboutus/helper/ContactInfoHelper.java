/*
 * Builds the list of contact entries for the about-us page. It reads the configured list from
 * AboutUsUnit. A null configuration is replaced by three built-in contacts: email, Facebook and
 * Instagram. Any other configuration is filtered to entries with distinct values and an accepted
 * type, capped at three. Icon paths are resolved once and shared by the built-in builders and by
 * getIconPath, which maps a contact's value to one of those icons.
 */
package com.ralbetec.jalnoren.pc.fragment.aboutus.helper;

import com.google.gson.internal.LinkedTreeMap;
import com.ralbetec.jalnoren.base.BaseInfo;
import com.ralbetec.jalnoren.pc.fragment.aboutus.AboutUsUnit;
import com.ralbetec.jalnoren.pc.fragment.aboutus.R;
import com.ralbetec.jalnoren.pc.fragment.aboutus.bean.ContactBean;
import com.ralbetec.jalnoren.utils.AssetsUtil;

import java.util.ArrayList;
import java.util.List;

public class ContactInfoHelper {
    /**
     * 最多联系方式数量：3个
     */
    private final static int maxContacts = 3;
    private static final String emailIconPath;
    private static final String facebookIconPath;
    private static final String instagramIconPath;
    static {
        emailIconPath = AssetsUtil.getFilePath("pc_about_us/about_us_ic_email.png");
        facebookIconPath = AssetsUtil.getFilePath("pc_about_us/about_us_ic_fb.png");
        instagramIconPath = AssetsUtil.getFilePath("pc_about_us/about_us_ic_ins.png");
    }

    /**
     * 获取最终联系方式列表
     */
    public static List<ContactBean> getContacts() {
        List<ContactBean> contactList = AboutUsUnit.getContactList();
        //配置为空时使用默认联系方式
        if (contactList == null) {
            // Null configuration only: built-in contacts in fixed order email, Facebook,
            // Instagram.
            List<ContactBean> defaultContacts = new ArrayList<>();
            defaultContacts.add(createEmailContact());
            defaultContacts.add(createFacebookContact());
            defaultContacts.add(createInstagramContact());
            return defaultContacts;
        }
        //配置为空列表时直接返回
        if (contactList.isEmpty()) {
            // An empty configured list is returned as the same instance and is not replaced by
            // defaults, so no contacts are shown.
            return contactList;
        }

        //筛选出种类不重复且类型合法的联系方式
        LinkedTreeMap<String, ContactBean> buttonMap = new LinkedTreeMap<>();
        for (ContactBean contactBean : contactList) {
            if (!buttonMap.containsKey(contactBean.getValue()) && isValidContact(contactBean)) {
                buttonMap.put(contactBean.getValue(), contactBean);
            }
            // Checked after every item, so the loop ends right after the third entry is kept and
            // later entries are never examined.
            if (buttonMap.size() >= maxContacts) {
                break;
            }
        }
        return new ArrayList<>(buttonMap.values());
    }

    /**
     * 检查是否是合法的联系方式
     * 仅支持 0:邮箱 和 1:其它应用跳转
     */
    private static boolean isValidContact(ContactBean contactBean) {
        // Only types 0 and 1 pass; any other type is dropped by the filter.
        return contactBean.getType() == 0 || contactBean.getType() == 1;
    }

    private static ContactBean createEmailContact() {
        ContactBean contactBean = new ContactBean();
        contactBean.setValue("Email");
        contactBean.setSubtitle("Email");
        // Title carries the icon path, and subtitle carries the display label.
        contactBean.setTitle(emailIconPath);
        contactBean.setType(0);
        contactBean.setLink("mailto:support@contact.example");
        return contactBean;
    }

    private static ContactBean createFacebookContact() {
        ContactBean contactBean = new ContactBean();
        contactBean.setValue("Facebook");
        contactBean.setSubtitle("Facebook");
        contactBean.setTitle(facebookIconPath);
        contactBean.setType(1);
        // Link comes from a string resource read through the application context.
        contactBean.setLink(BaseInfo.getApp().getString(R.string.about_us_fb_url));
        return contactBean;
    }

    private static ContactBean createInstagramContact() {
        ContactBean contactBean = new ContactBean();
        contactBean.setValue("Instagram");
        contactBean.setSubtitle("Instagram");
        contactBean.setTitle(instagramIconPath);
        contactBean.setType(1);
        contactBean.setLink(BaseInfo.getApp().getString(R.string.about_us_ig_url));
        return contactBean;
    }

    /**
     * 根据联系方式判断使用哪个图标
     */
    public static String getIconPath(ContactBean contactBean) {
        // Switching on a String throws NullPointerException if the value is null. Any value other
        // than "Facebook" or "Instagram", including "Email", falls through to the email icon.
        switch (contactBean.getValue()) {
            case "Facebook":
                return facebookIconPath;
            case "Instagram":
                return instagramIconPath;
            default:
                return emailIconPath;
        }
    }
}
