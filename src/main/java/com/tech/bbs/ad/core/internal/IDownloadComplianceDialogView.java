/*
 * Declares the contract for a download compliance dialog. It provides accessors for the views that
 * show an app's icon, title, description, version, developer, permissions and privacy entries,
 * plus lists of action and close views. It also defines a showing call that receives the app data
 * and a ready listener, and a closing call. AppComplianceInfo carries the seven strings to
 * display.
 */
package com.tech.bbs.ad.core.internal;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public interface IDownloadComplianceDialogView {
    /**
     * just view the view, just do not deal with it
     **/
    int getAppIconFallbackRes();

    ImageView getAppIconView();

    TextView getTitleView();

    TextView getDescView();

    TextView getVersionView();

    TextView getDeveloperNameView();

    View getPermissionsView();

    View getPrivacyView();

    List<View> getActionViews();

    List<View> getCloseViews();

    boolean isShowing();

    /**
     * display dialog
     **/
    void showing(Context context, AppComplianceInfo info, OnReadyListener listener);

    /**
     * dialog close
     **/
    void closing();

    interface OnReadyListener {
        void onReady();

        void onFail();
    }

    /**
     * app info
     **/
    class AppComplianceInfo {
        public final String icon;
        public final String appName;
        public final String appDesc;
        public final String appVersion;
        public final String appDeveloper;
        public final String privacyUrl;
        public final String permissionsUrl;

        /**
         * Stores each argument as given with no checks, so any field may be null; the fields are
         * final, so an instance cannot change after construction.
         */
        public AppComplianceInfo(String icon, String appName, String appDesc, String appVersion, String appDeveloper, String privacyUrl, String permissionsUrl) {
            this.icon = icon;
            this.appName = appName;
            this.appDesc = appDesc;
            this.appVersion = appVersion;
            this.appDeveloper = appDeveloper;
            this.privacyUrl = privacyUrl;
            this.permissionsUrl = permissionsUrl;
        }
    }

}
