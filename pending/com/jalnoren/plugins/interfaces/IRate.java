/*
 * Contract RatePao forwards to for rating dialogs, in-app review, feedback and dialog theme.
 * postFeedback takes contact info first and the message second, the order RatePao passes them in.
 */
package com.jalnoren.plugins.interfaces;

import com.jalnoren.bean.RateDialogThemeBean;

public interface IRate {

    void showRateDialog(String adsource);

    void showRateDialog(String tag, String logo, String adsource);

    void googleRateInApp(String adsource, String requestUrl);

    void postFeedback(String contactInfo, String message, String fileInfo);

    boolean canShowRateDialog();

    boolean canShowRateDialogInWindowLinks();

    void showRateDialogInWindowLinks(String adsource);

    void initTheme(RateDialogThemeBean themeBean);

    boolean canShowRateInWelcomePage();

}
