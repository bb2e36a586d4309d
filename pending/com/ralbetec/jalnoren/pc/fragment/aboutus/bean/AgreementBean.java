/*
 * Holds the text of one agreement, such as the privacy policy.
 */
package com.ralbetec.jalnoren.pc.fragment.aboutus.bean;

public class AgreementBean {
    // 内容
    public String content;

    public AgreementBean(String content) {
        this.content = content;
    }
}
