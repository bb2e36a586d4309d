/*
 * Debug menu entry that opens a PurchaseResultDialog on the top activity, with empty text and mode
 * 0.
 */
package com.quanevan.plugin.shop.utils;

import com.quanevan.app.App;
import com.quanevan.plugin.shop.dialog.PurchaseResultDialog;
import com.tech.bbs.ds.base.widget.ClickableItem;

public final class PurchaseSuccessWidget extends ClickableItem {
    PurchaseSuccessWidget() {
        super("购买成功");
    }

    @Override
    public void performClick() {
        new PurchaseResultDialog(App.getInstance().getTopActivity(), "", 0).show();
    }
}
