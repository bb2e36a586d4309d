package com.tech.android.analysis.sharjah.logic;

import android.app.Activity;

import com.tech.android.analysis.sharjah.BBSharjahAnalysis;
import com.tech.android.analysis.sharjah.BusinessLogicManager;
import com.tech.android.analysis.sharjah.bean.UserBehaviorEntry;

/**
 * Page views: each resumed page gets a page record, and its dwell time is written when the user
 * moves to another page or leaves the app.
 */
public class PageViewMonitorLogic {
    private String currentPage;

    public void onResume(Activity activity) {
        String page = activity.getClass().getName();
        String filter = BBSharjahAnalysis.getAnalysisModuleConfigBuildBean().getPrefixPageNameFilter();
        if (filter != null && !filter.isEmpty() && !page.startsWith(filter)) {
            return;
        }
        UserBehaviorEntry entry = BBSharjahAnalysis.getInstance().createEntry(null);
        entry.setPageName(page);
        String previous = page.equals(currentPage) ? null : currentPage;
        currentPage = page;
        BusinessLogicManager.getInstance().addUserBehaviorEntryMapItem(page, previous, entry);
    }

    public void onPause(Activity activity) {
    }

    /** The app left the foreground: the current page's dwell time ends now. */
    public void jumpOutOfPager() {
        if (currentPage != null) {
            BusinessLogicManager.getInstance().pushVerifyDataToList(currentPage);
            currentPage = null;
        }
    }

    public void coerceUploadReport() {
        jumpOutOfPager();
        BusinessLogicManager.getInstance().userBehaviorAnalyticsLogic().coerceUploadReport();
    }
}
