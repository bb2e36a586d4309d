/*
 * Reports analytics events for the about-us screen through AnalysisManager, each under one of the
 * fixed event ids below. The display event goes through the singleton and is sent at most once per
 * process. Click, back and item-click reports are static and send an event on every call.
 */
package com.ralbetec.jalnoren.pc.fragment.aboutus.helper;

import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

/**
 * @desc：关于我们埋点
 */
public class AboutUsAnalysisHelper {
    /**
     * 关于我们点击事件
     */
    public final static String clickEventId="E7B10C017_A13F_42D5_8C37_813EC0B24B72";
    /**
     * 关于我们展示事件
     */
    public final static String showEventId = "E775D3322_6B54_4140_808B_B40BC5480956";

    /**
     * 返回事件
     */
    public final static String backEventId = "EC74D0C19_4349_4FD1_8719_C3DFB106EF5D";
    /**
     * 关于我们 item 点击事件
     */
    public final static String itemEventId = "E788E7BC9_6D94_41D9_BE26_A9938D59FBCB";

    /**
     * Lives on the singleton, so once set it stays set for the life of the process and later
     * displays are not reported again.
     */
    private boolean hasReported = false; // 是否已经上报展示事件了

    /**
     * Volatile so the double-checked lazy creation in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile AboutUsAnalysisHelper instance;

    public static AboutUsAnalysisHelper getInstance() {
        if (instance == null) {
            synchronized (AboutUsAnalysisHelper.class) {
                if (instance == null) {
                    instance = new AboutUsAnalysisHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 关于我们展示埋点，只上报一次
     */
    public void reportShowOnce() {
        if (!hasReported) {
            // The flag is set before the event is recorded.
            hasReported = true;
            AnalysisManager.recordEvent(AboutUsAnalysisHelper.showEventId, "关于我们");
        }
    }

    /**
     * 关于我们埋点（包含隐私政策和使用协议）
     */
    public static void reportAboutUsClick(String buttonName) {
        AnalysisManager.recordEvent(AboutUsAnalysisHelper.clickEventId, "关于我们", buttonName);
    }

    /**
     * 返回事件
     */
    public static void reportBack() {
        AnalysisManager.recordEvent(AboutUsAnalysisHelper.backEventId);
    }

    /**
     * 关于我们 item 点击
     * @param buttonName 按钮文案
     */
    public static void reportItemClick(String buttonName){
        AnalysisManager.recordEvent(AboutUsAnalysisHelper.itemEventId,buttonName);
    }
}
