/*
 * Plain holder of the host app's identity, its screen width and height, and a listener that
 * answers a yes-or-no check for a package name; every field is public and mutable, set by the
 * constructors.
 */
package com.tech.bbs.agreement.core;

import androidx.annotation.Keep;

@Keep
public class AgreementConfig {

    public AgreementInfoListener agreementInfoListener;
    public AppInfo appInfo;
    public PhoneInfo phoneInfo;

    public AgreementConfig(AppInfo appInfo, PhoneInfo phoneInfo,
                           AgreementInfoListener agreementInfoListener) {
        this.appInfo = appInfo;
        this.phoneInfo = phoneInfo;
        this.agreementInfoListener = agreementInfoListener;
    }


    public static class PhoneInfo {
        public int screenWidth;
        public int screenHeight;

        public PhoneInfo(int screenWidth, int screenHeight) {
            this.screenWidth = screenWidth;
            this.screenHeight = screenHeight;
        }
    }

    public static class AppInfo {
        public String appId;
        public String packageName;
        public String appName;
        public String appVersion;

        /**
         * packageName is not taken by this constructor and stays null until assigned directly.
         */
        public AppInfo(String appId, String appName, String appVersion) {
            this.appId = appId;
            this.appName = appName;
            this.appVersion = appVersion;
        }
    }

    public interface AgreementInfoListener {
        boolean onCheck(String packageName);
    }

}
