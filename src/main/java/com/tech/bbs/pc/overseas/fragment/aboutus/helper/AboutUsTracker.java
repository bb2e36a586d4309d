/*
 * Records the about-us page's analytics events through AnalysisManager, each under one of four
 * fixed event ids. The fragment in this document calls logEnter when it fills its content and
 * logAction for link and contact taps. The banner dialog calls logEvent for its taps and logExit
 * when it is shown. logEnter is the only instance method, because its once-only flag lives on the
 * singleton.
 */
package com.tech.bbs.pc.overseas.fragment.aboutus.helper;

import com.tech.bbs.base.proxy.AnalysisManager;

public class AboutUsTracker {
    public static final String eventGeneric = "E788E7BC9_6D94_41D9_BE26_A9938D59FBCB";
    public static final String eventPageEnter = "E775D3322_6B54_4140_808B_B40BC5480956";
    public static final String eventPageAction = "E7B10C017_A13F_42D5_8C37_813EC0B24B72";
    public static final String eventPageExit = "EC74D0C19_4349_4FD1_8719_C3DFB106EF5D";
    private static volatile AboutUsTracker instance;
    /**
     * Set by the first logEnter and never cleared, so later calls on the same instance record
     * nothing.
     */
    private boolean pageEntered = false;

    public static AboutUsTracker getInstance() {
        if (null == AboutUsTracker.instance) {
            synchronized(AboutUsTracker.class) {
                if (null == AboutUsTracker.instance) {
                    AboutUsTracker.instance = new AboutUsTracker();
                }
            }
        }
        return AboutUsTracker.instance;
    }

    public static void logExit() {
        AnalysisManager.recordEvent(eventPageExit);
    }

    public void logEnter() {
        if (!pageEntered) {
            pageEntered = true;
            AnalysisManager.recordEvent(eventPageEnter, "关于我们");
        }
    }

    public static void logEvent(String action) {
        AnalysisManager.recordEvent(eventGeneric, action);
    }

    public static void logAction(String action) {
        AnalysisManager.recordEvent(eventPageAction, "关于我们", action);
    }
}
