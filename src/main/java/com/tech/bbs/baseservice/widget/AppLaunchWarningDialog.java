/*
 * Shows a modal warning whose message is built from prefix, keyword and suffix texts, with the
 * keyword bold and colored, plus cancel and confirm buttons. onCreate blocks outside-touch
 * cancelling, inflates the layout, then styles the background, the text and the buttons in that
 * order. The back key is ignored. Show, cancel, confirm and dismiss are each logged through
 * AppLaunchWarningDialogManager and forwarded to the optional IBBDialogCallback. Cancel always
 * dismisses, which also fires the callback's dismiss. Confirm dismisses only when dialogInfo is
 * present and isUseActivity() is false.
 */
package com.tech.bbs.baseservice.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.taldavex.magina.autolayout.util.AutoSizeUtil;
import com.tech.bbs.autolayout.extensions.shape.ShapeBuilder;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.baseservice.bean.AppLaunchWarningDialogInfo;
import com.tech.bbs.baseservice.business.R;
import com.tech.bbs.baseservice.manager.AppLaunchWarningDialogManager;
import com.tech.bbs.baseservice.module.IBBDialogCallback;
import com.tech.bbs.baseservice.template.BaseDialog;

public class AppLaunchWarningDialog extends BaseDialog {

    /**
     * Supplies the message pieces and the isUseActivity flag. initContent reads it
     * unconditionally, so only the three-argument constructor gives the dialog what onCreate needs
     * to build its content.
     */
    private AppLaunchWarningDialogInfo dialogInfo;

    /**
     * Optional: every use is null-checked, so the two shorter constructors give a dialog with no
     * listener.
     */
    private IBBDialogCallback dialogCallback;


    public AppLaunchWarningDialog(@NonNull Context context, AppLaunchWarningDialogInfo dialogInfo, IBBDialogCallback dialogCallback) {
        super(context);
        this.dialogInfo = dialogInfo;
        this.dialogCallback = dialogCallback;
    }

    public AppLaunchWarningDialog(@NonNull Context context) {
        super(context);
    }

    public AppLaunchWarningDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Together with the empty onBackPressed, this means neither outside taps nor the back key
        // close the dialog.
        setCanceledOnTouchOutside(false);
        setContentView();
    }

    private void setContentView() {
        setContentView(R.layout.dialog_app_launch_warning);
        initBg();
        initContent();
        initBtn();
    }


    private void initBg() {
        RelativeLayout cl = findViewById(R.id.rl_bb_warning_dialog_bg);
        // Posted so the outline is applied after the inflated layout has been measured and the
        // view has its size.
        cl.post(new Runnable() {
            @Override
            public void run() {
                AutoSizeUtil.applyRoundedOutline(cl, 30);
            }
        });
    }

    private void initBtn() {
        TextView mBtnCancel = findViewById(R.id.tv_bb_warning_dialog_cancel);
        ShapeBuilder.create()
                .solidColor(R.color.bb_warning_dialog_bg)
                .stroke(1.0f, R.color.bb_warning_dialog_btn_cancel_line)
                .cornerRadius(52.5f)
                .into(mBtnCancel);
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters: cancel() is delivered first, then dismiss() fires the callback's
                // dismiss(), so a listener sees cancel followed by dismiss.
                AppLaunchWarningDialogManager.showLog("cancel");
                if (dialogCallback != null) {
                    dialogCallback.cancel();
                }
                dismiss();
            }
        });

        TextView mBtnConfirm = findViewById(R.id.tv_bb_warning_dialog_confirm);
        ShapeBuilder.create()
                .cornerRadius(52.5f)
                .solidColor(R.color.bb_warning_dialog_btn_confirm)
                .into(mBtnConfirm);
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLaunchWarningDialogManager.showLog("confirm");
                if (dialogCallback != null) {
                    dialogCallback.confirm();
                }
                // When dialogInfo is null or isUseActivity() is true, the dialog stays open after
                // confirm and closing is left to other code.
                if (dialogInfo != null && !dialogInfo.isUseActivity()) {
                    dismiss();
                }
            }
        });
    }

    private void initContent() {
        String prefix = dialogInfo.getPrefix();
        AppLaunchWarningDialogManager.showLog("prefix:" + prefix);
        String keyword = dialogInfo.getKeyword();
        AppLaunchWarningDialogManager.showLog("keyword:" + keyword);
        String suffix = dialogInfo.getSuffix();
        AppLaunchWarningDialogManager.showLog("suffix:" + suffix);

        // Example: prefix "Tap ", keyword "OK" and suffix "." give "Tap OK.", with startIndex 4
        // and endIndex 6, so the spans cover exactly the keyword. prefix and keyword must not be
        // null because their lengths are read.
        String content = prefix + keyword + suffix;
        TextView mTvWarningDialogContent = findViewById(R.id.tv_bb_warning_dialog_content);
        SpannableString style = new SpannableString(content);
        int startIndex = prefix.length();
        int endIndex = startIndex + keyword.length();
        // EXCLUSIVE_EXCLUSIVE keeps both spans from growing onto text inserted at their edges.
        style.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(BBHelper.getApplication().getResources().getColor(R.color.bb_warning_dialog_content_middle)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvWarningDialogContent.setText(style);
    }

    @Override
    public void onBackPressed() {
        // do nothing
    }

    @Override
    public void show() {
        // On the first call super.show() runs onCreate, so the content is built before the
        // callback hears show().
        super.show();
        AppLaunchWarningDialogManager.showLog("show");
        if (dialogCallback != null) {
            dialogCallback.show();
        }
    }

    @Override
    public void dismiss() {
        // Whatever triggers it, a button or outside code, the callback's dismiss() is called after
        // the window has closed.
        super.dismiss();
        AppLaunchWarningDialogManager.showLog("dismiss");
        if (dialogCallback != null) {
            dialogCallback.dismiss();
        }
    }
}
