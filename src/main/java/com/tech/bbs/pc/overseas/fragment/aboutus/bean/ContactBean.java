package com.tech.bbs.pc.overseas.fragment.aboutus.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ContactBean {

    /**
     * A source-only annotation used as a holder for string constants. It is not kept at runtime,
     * but the constants stay compile-time values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        String EMAIL = "Email";
        String FACEBOOK = "Facebook";
        String INSTAGRAM = "Instagram";
    }
    /**
     * Fields stay null or 0 until their setters run. Nothing is validated.
     */
    private String title;
    private String value;
    private String subtitle;
    private int type;
    private String link;

    /**
     * The same pattern, holding the int open modes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OpenType{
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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
