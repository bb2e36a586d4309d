/*
 * Holds one public, mutable URL string set at construction.
 */
package com.tech.bbs.pc.overseas.fragment.aboutus.bean;

public class AgreementBean {
    public String url;

    public AgreementBean(String url) {
        this.url = url;
    }
}
