/*
 * Debug menu entry whose click opens a FeedbackDialog on the activity that App currently reports
 * as topmost.
 */
package com.quanevan.plugin.shop.utils;

import com.quanevan.app.App;
import com.quanevan.plugin.shop.dialog.FeedbackDialog;
import com.tech.bbs.ds.base.widget.ClickableItem;

public final class FeedbackWidget extends ClickableItem {
    FeedbackWidget() {
        super("意见反馈");
    }

    @Override
    public void performClick() {
        FeedbackDialog dialog = new FeedbackDialog(App.getInstance().getTopActivity());
        dialog.show();
    }
}
