/*
 * Holds two persisted display flags and one runtime-only verify flag. showFlowVerify and
 * showFlowRemind are read from preferences once, when the class loads, and their setters write
 * them back. flowVerifyEnabled starts as true, is never persisted, and is the value
 * isFlowVerifyEnabled returns.
 */
package com.quanevan.managers;

import com.quanevan.utils.SpUtil;
import com.tech.bbs.utils.BusinessMarketUtil;

import org.jetbrains.annotations.NotNull;

public final class FlowSettings {
    @NotNull
    public static final FlowSettings instance = new FlowSettings();
    @NotNull
    private static final String KEY_FLOW_VERIFY = "SP_KEY_IS_SHOW_FLOW_VERIFY";
    @NotNull
    private static final String KEY_FLOW_REMIND = "SP_KEY_IS_SHOW_FLOW_REMIND_SETTING";

    private static boolean showFlowVerify = SpUtil.getBoolean(KEY_FLOW_VERIFY, true);
    private static boolean showFlowRemind = SpUtil.getBoolean(KEY_FLOW_REMIND, true);
    private static boolean flowVerifyEnabled = true;

    private FlowSettings() {}

    private void saveShowFlowVerify(boolean enabled) {
        showFlowVerify = enabled;
        SpUtil.putBoolean(KEY_FLOW_VERIFY, enabled);
    }
    public void setShowFlowVerify(boolean enabled) {
        saveShowFlowVerify(enabled);
        flowVerifyEnabled = enabled;
    }
    public void updateFlowVerifyFromMarket() {
        // When the download-market check returns true, verification is off regardless of the
        // stored preference; otherwise it follows the stored showFlowVerify value.
        flowVerifyEnabled = BusinessMarketUtil.checkDownloadMarket()? false:showFlowVerify;
    }

    public boolean isFlowVerifyEnabled() {
        return flowVerifyEnabled;
    }

    public boolean isShowFlowRemind() {
        return showFlowRemind;
    }

    /**
     * Changes only the runtime flag; the stored preference keeps its value, and a later
     * updateFlowVerifyFromMarket call can overwrite this one.
     */
    public void setFlowVerifyEnabled(boolean enabled) {
        flowVerifyEnabled = enabled;
    }

    public void setShowFlowRemind(boolean enabled) {
        showFlowRemind = enabled;
        SpUtil.putBoolean(KEY_FLOW_REMIND, enabled);
    }
}
