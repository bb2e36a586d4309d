/*
 * Debug menu entry that opens a PurchaseResultDialog on the top activity. The dialog's confirm
 * button shows a long toast.
 */
package com.quanevan.plugin.shop.utils;

import android.view.View;

import com.quanevan.app.App;
import com.quanevan.plugin.shop.dialog.PurchaseResultDialog;
import com.tech.bbs.ds.base.widget.ClickableItem;
import com.tech.bbs.utils.ToastUtil;

public final class PurchaseFailWidget extends ClickableItem {
    PurchaseFailWidget() {
        super("购买失败");
    }

    @Override
    public void performClick() {
        // Passes empty text and mode 1, where PurchaseSuccessWidget passes mode 0 with the same
        // empty text.
        PurchaseResultDialog dialog = new PurchaseResultDialog(App.getInstance().getTopActivity(), "", 1);
        dialog.setOnConfirmBtnClickListener(v -> showRetryToast(v));
        dialog.show();
    }

    /**
     * Runs on every confirm click of the dialog and does not read the clicked view.
     */
    private static final void showRetryToast(View it) {
        ToastUtil.showToastLong("失败重试");
    }
}
