/*
 * Holds one contact entry for the about-us page: display texts, a type name, link and url
 * addresses, an image and how the link opens. Type and OpenType are source-retained constant
 * holders: they give named values for the String type and int openType fields but are not kept at
 * run time. Each field is set on its own, with no validation.
 */
package com.tech.bbs.pc.overseas.fragment.aboutus.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ContactBean {

    /**
     * SOURCE retention drops this annotation after compiling, but its constants stay usable as
     * Type.EMAIL and so on.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        String EMAIL = "Email";
        String FACEBOOK = "Facebook";
        String INSTAGRAM = "Instagram";
    }
    private String title;
    private String value;
    private String subtitle;
    /**
     * One of the {@link Type} names; it also picks the bundled icon.
     */
    private String type;
    private String link;
    private String name;
    private String image;
    private String url;
    /**
     * One of the {@link OpenType} modes.
     */
    private int openType;

    @Retention(RetentionPolicy.SOURCE)
    public @interface OpenType{
        /**
         * openType is 0 when never set, which equals OPEN_MODE_DEFAULT.
         */
        int OPEN_MODE_DEFAULT = 0;
        int OPEN_MODE_EXTERNAL = 1;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLink() {
        return link;
    }

}
