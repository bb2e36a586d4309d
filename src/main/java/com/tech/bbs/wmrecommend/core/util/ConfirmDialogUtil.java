/*
 * Shows a modal two-button confirmation dialog and passes the user's choice to an
 * ICommonDialogInterface callback. The dialog is attached to the current activity when one is
 * known, and it can be shown without bringing the navigation bar back. If building or showing the
 * dialog throws, the callback's onConfirm runs instead, so callers carry on as if the user had
 * agreed.
 */
package com.tech.bbs.wmrecommend.core.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;

import com.tech.bbs.wmrecommend.base.utils.WMRUIUtil;
import com.tech.bbs.wmrecommend.base.utils.WMRVirtualKeyUtil;
import com.tech.bbs.wmrecommend.core.interfaces.ICommonDialogInterface;

/**
 * 确认对话框工具类
 *
 */
public class ConfirmDialogUtil {

    public static void showConfirmDialog(Context context, String message,
                                         final ICommonDialogInterface callback,
                                         boolean shouldHideBottomBar) {
        try {
            // An activity context is preferred because a dialog window needs an activity's window
            // token; the caller's context is only the fallback.
            Context ctx = WMRUIUtil.getCurrentActivity() != null ?
                    WMRUIUtil.getCurrentActivity() : context;

            AlertDialog dialog = new AlertDialog.Builder(ctx,
                    AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                    .create();
            dialog.setMessage(message);
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (callback != null) {
                                callback.onConfirm();
                            }
                            dialog.dismiss();
                        }
                    });
            dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (callback != null) {
                                callback.onCancel();
                            }
                            dialog.dismiss();
                        }
                    });
            // Back presses and outside touches cannot close the dialog, so it ends only through
            // one of the two buttons, and each button reports to the callback.
            dialog.setCancelable(false);
            Window window = null;
            if (shouldHideBottomBar) {
                window = dialog.getWindow();
                if (window != null) {
                    // The window is made non-focusable before show() so that it does not take
                    // focus and reset the system UI visibility as it appears.
                    window.setFlags(
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                }
            }
            dialog.show();
            //处理虚拟按键显示状态问题
            if (shouldHideBottomBar && window != null) {
                WMRVirtualKeyUtil.hideVirtualKeyWindow(window);
                // Clearing the flag after the keys are hidden gives focus back, because a
                // non-focusable window would not receive key input for its buttons.
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onConfirm();
            }
        }
    }
}
