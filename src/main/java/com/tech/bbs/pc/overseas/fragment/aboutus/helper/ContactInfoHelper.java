/*
 * Builds the list of contact entries shown on the about-us page and supplies bundled fallback
 * icons. getContacts reads the backend list from AboutUsUnit. When that list is null it returns
 * three built-in entries (Email, Facebook, Instagram) whose URLs come from string resources. When
 * it is empty it is returned as is, so no contacts are shown. Otherwise entries are filtered with
 * isOpenable, deduplicated by type and capped. getIconPath maps a type to one of the asset icon
 * paths, which are resolved once when the class loads.
 */
package com.tech.bbs.pc.overseas.fragment.aboutus.helper;

import com.google.gson.internal.LinkedTreeMap;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.pc.overseas.fragment.aboutus.AboutUsUnit;
import com.tech.bbs.pc.overseas.fragment.aboutus.R;
import com.tech.bbs.pc.overseas.fragment.aboutus.bean.ContactBean;
import com.tech.bbs.utils.AssetsUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ContactInfoHelper {
    //最大可显示的contact个数
    private static final int MAX_CONTACT_TYPES = 3;
    private static final String emailIconPath = AssetsUtil.getFilePath("pc_about_us/about_us_ic_email.png");
    private static final String facebookIconPath = AssetsUtil.getFilePath("pc_about_us/about_us_ic_fb.png");
    private static final String instagramIconPath = AssetsUtil.getFilePath("pc_about_us/about_us_ic_ins.png");
    private static final String youtubeIconPath = AssetsUtil.getFilePath("pc_about_us/about_us_ic_youtube.png");
    private static final String tiktokIconPath = AssetsUtil.getFilePath("pc_about_us/about_us_ic_tiktok.png");

    public static List<ContactBean> getContacts() {
        //1.取后台配置的contact类型
        List<ContactBean> contactInfo = AboutUsUnit.getContactInfo();
        //2.后台未配置contact时使用默认contact, 配置为空则返回空
        if (contactInfo == null) {
            List<ContactBean> contacts = new ArrayList<>();
            contacts.add(createEmailContact());
            contacts.add(createFacebookContact());
            contacts.add(createInstagramContact());
            return contacts;
        } else if (contactInfo.isEmpty()) {
            return contactInfo;
        } else {
            //3.后台配置了contact的order和icon
            Map<String, ContactBean> contacts = new LinkedTreeMap<>();
            // Keeps the first openable entry of each type, and the map iterates in insertion
            // order, so the result follows the backend order. A non-openable entry is never
            // stored, so a later entry of the same type can still take its place. Example: Email,
            // Email, Facebook (not openable), Facebook (openable), Youtube, TikTok gives Email,
            // Facebook, Youtube and stops before TikTok.
            for (ContactBean bean : contactInfo) {
                if (!contacts.containsKey(bean.getType())) {
                    //如果contact不可打开则跳过
                    if (isOpenable(bean)) {
                        contacts.put(bean.getType(), bean);
                    }
                }
                // Checked after every entry, so the loop ends as soon as three types are held and
                // the rest of the list is never read.
                if (contacts.size() >= MAX_CONTACT_TYPES) {
                    break;
                }
            }
            // The new list holds the map's values in insertion order.
            return new ArrayList<>(contacts.values());
        }
    }

    /**
     * OPEN_MODE_DEFAULT sends a tap to the fragment's email chooser rather than a browser. The URL
     * is read from the application's string resources on each call.
     */
    private static ContactBean createEmailContact() {
        ContactBean contact = new ContactBean();
        contact.setType("Email");
        contact.setName("Email");
        contact.setImage(emailIconPath);
        contact.setOpenType(ContactBean.OpenType.OPEN_MODE_DEFAULT);
        String url = BBHelper.getApplicationContext().getString(R.string.about_us_email_url);
        contact.setUrl(url);
        return contact;
    }

    /**
     * OPEN_MODE_EXTERNAL makes a tap open the URL in a browser.
     */
    private static ContactBean createFacebookContact() {
        ContactBean contact = new ContactBean();
        contact.setType("Facebook");
        contact.setName("Facebook");
        contact.setImage(facebookIconPath);
        contact.setOpenType(ContactBean.OpenType.OPEN_MODE_EXTERNAL);
        String url = BBHelper.getApplicationContext().getString(R.string.about_us_fb_url);
        contact.setUrl(url);
        return contact;
    }

    /**
     * Built the same way as the Facebook entry, with its own icon and URL resource.
     */
    private static ContactBean createInstagramContact() {
        ContactBean contact = new ContactBean();
        contact.setType("Instagram");
        contact.setName("Instagram");
        contact.setImage(instagramIconPath);
        contact.setOpenType(ContactBean.OpenType.OPEN_MODE_EXTERNAL);
        String url = BBHelper.getApplicationContext().getString(R.string.about_us_ig_url);
        contact.setUrl(url);
        return contact;
    }

    /**
     * Passes only the two open modes that the fragment's tap handler acts on, so backend entries
     * with any other mode are dropped.
     */
    private static boolean isOpenable(ContactBean contact) {
        return contact.getOpenType() == ContactBean.OpenType.OPEN_MODE_DEFAULT
                || contact.getOpenType() == ContactBean.OpenType.OPEN_MODE_EXTERNAL;
    }

    /**
     * Gives the fallback icon when a contact's configured image fails to load. Types other than
     * Facebook, Instagram, Youtube and TikTok, including Email, get the email icon. Matching is
     * case-sensitive, so "YouTube" also gets the email icon. The type must not be null, since a
     * switch on a null String throws NullPointerException.
     */
    public static String getIconPath(ContactBean data) {
        String defaultPath = emailIconPath;
        switch (data.getType()) {
            case "Facebook":
                defaultPath = facebookIconPath;
                break;
            case "Instagram":
                defaultPath = instagramIconPath;
                break;
            case "Youtube":
                defaultPath = youtubeIconPath;
                break;
            case "TikTok":
                defaultPath = tiktokIconPath;
                break;
            default:
                break;
        }
        return defaultPath;
    }
}
