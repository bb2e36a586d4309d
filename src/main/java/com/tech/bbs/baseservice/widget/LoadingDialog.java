/*
 * Modal loading dialog with an optional message line. Builder.create applies the Dialog style and
 * layout and binds the text view. show() hides that text, and showWithMsg() fills it and reveals
 * it.
 */
package com.tech.bbs.baseservice.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tech.bbs.baseservice.business.R;

public class LoadingDialog extends Dialog {

    private TextView mTextView;

    /**
     * Private so that Builder.create, which assigns mTextView, is the only way to get an instance;
     * both show methods dereference that field.
     */
    private LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void show() {
        mTextView.setVisibility(View.GONE);
        super.show();
    }

    public void showWithMsg(String msg) {
        mTextView.setText(msg);
        mTextView.setVisibility(View.VISIBLE);
        super.show();
    }

    public static class Builder {
        public LoadingDialog create(Context context) {
            LoadingDialog dialog = new LoadingDialog(context, R.style.Dialog);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(R.layout.dialog_loading);
            dialog.mTextView = dialog.findViewById(R.id.tv);
            return dialog;
        }

    }
}
