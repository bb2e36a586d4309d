/*
 * Styles a dialog window with no title, centered and filling the parent in both directions. A null
 * window is ignored.
 */
package com.tech.bbs.wmrecommend.core.util;

import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 弹窗窗口样式：无标题、居中、全宽高
 */
public class WindowStyler {

    public static void applyStyle(Window window) {
        if (window == null) {
            return;
        }
        // Android requires requestFeature before any content is set, so this method must run
        // before setContentView.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }
}
