/*
 * Tracks the current and previous page names in static fields and reports each non-empty page
 * switch to analytics. Every public setter routes through switchPage, which shifts current into
 * previous before storing the new name.
 */
package com.quanevan.managers;

import android.text.TextUtils;

import com.quanevan.analytics.Analytics2;

public class PageTracker {
    private static String currentPage = "";
    private static String previousPage = "";

    /**
     * Steps back one page: after setPage(A) then setPage(B), this sets current to A and previous
     * to B.
     */
    public static void restorePreviousPage() {
        switchPage(previousPage);
    }

    public static void clearPage() {
        switchPage("");
    }

    public static void setPage(String page) {
        switchPage(page);
    }

    private static void switchPage(String page) {
        previousPage = currentPage;
        currentPage = page;

        if (!TextUtils.isEmpty(page)) {
            Analytics2.getInstance().trackPage(page);
        }
    }

    public static void resetPage() {
        switchPage("");
    }

    public static void reportCurrentPage() {
        // Skips reporting for this one page name; an empty current page is still reported here,
        // unlike in switchPage.
        if ("版权页面".equals(currentPage)) {
            return;
        }
        Analytics2.getInstance().trackPage(currentPage);
    }
}
