/*
 * Progress dialog built only through Builder.create, which applies the dialog style, blocks
 * dismissal by outside touch and binds the message view; show() hides that text, while showMessage
 * fills and reveals it before showing.
 */
package com.quanevan.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quanevan.R;

public class LoadingDialog extends Dialog {
    private TextView messageView;

    private LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void showMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
        super.show();
    }

    @Override
    public void show() {
        messageView.setVisibility(View.GONE);
        super.show();
    }

    public static class Builder {
        public LoadingDialog create(Context context) {
            LoadingDialog dialog = new LoadingDialog(context, R.style.Dialog);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(R.layout.dialog_loading);
            // Must follow setContentView, because the TextView exists only once the layout is
            // inflated. Both show methods dereference it.
            dialog.messageView = dialog.findViewById(R.id.tv);
            return dialog;
        }
    }
}
