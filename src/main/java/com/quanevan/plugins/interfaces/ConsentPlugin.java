/*
 * Contract for ad consent: refreshes consent info, shows the privacy options form, and answers
 * region and ad-request queries.
 */
package com.quanevan.plugins.interfaces;

public interface ConsentPlugin {

    void requestConsentInfoUpdate();

    void showPrivacyOptionsForm();
    boolean isEnableCmpCountry();
    boolean canRequestAds();
    boolean isPrivacySettingsButtonEnabled();
}
