/*
 * Shows a QR-code image loaded from a local path in a cancelable dialog. Once its content has been
 * built, it reports to the listener with the stored config id. Taps on the background or the close
 * area dismiss it, and no listener method is called on close.
 */
package com.tech.bbs.baseservice.business.operationrecommend.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.tech.bbs.baseservice.business.R;
import com.tech.bbs.baseservice.business.operationrecommend.OperationRecommendHelper;
import com.tech.bbs.baseservice.business.operationrecommend.interfaces.IShowQrCodeListener;
import com.tech.bbs.baseservice.template.BaseDialog;

/**
 * 运营推荐广告需要显示二维码弹窗
 */
public class RecommendQrCodeDialog extends BaseDialog {
    private ViewGroup containView;
    private String imagePath;//图片本地地址
    private IShowQrCodeListener curShowQrCodeListener;
    private String curConfigId;

    public RecommendQrCodeDialog(@NonNull Context context, String configId, String imagePath, IShowQrCodeListener listener) {
        super(context);
        this.imagePath = imagePath;
        this.curShowQrCodeListener = listener;
        this.curConfigId = configId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        containView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.dialog_qrcode, null);
        setContentView(containView);
        // Back presses and touches outside the window also cancel the dialog.
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        //给view设置点击事件
        AutoRelativeLayout view = findViewById(R.id.dialog_bg);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        final ImageView iv_ad = findViewById(R.id.dialog_content);
        // A handler that does nothing, so taps on the QR image itself take no action.
        iv_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        OperationRecommendHelper.loadImage(iv_ad, imagePath);

        //给关闭按钮设置点击事件
        RelativeLayout iv_close = findViewById(R.id.dialog_rl_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Runs from onCreate, so it fires when the content is first built rather than on every
        // later show; the listener may be null.
        if (curShowQrCodeListener != null) {
            curShowQrCodeListener.show(curConfigId);
        }
    }
}
