/*
 * Shows a dialog that explains why the app wants to read the user's photos. The four-argument
 * constructor loads the layout and stores the two callbacks and the body text. It then rounds the
 * background, builds the title from the app name, fills the body and sets up both buttons. Each
 * button runs its callback, if one is set, and then calls dismiss. Confirm first records through
 * PhotoAccessRationaleLogic that the dialog was answered. dismiss clears both callbacks.
 */
package com.tech.bbs.baseservice.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.taldavex.magina.autolayout.util.AutoSizeUtil;
import com.tech.bbs.autolayout.extensions.shape.ShapeBuilder;
import com.tech.bbs.baseservice.business.R;
import com.tech.bbs.baseservice.logic.PhotoAccessRationaleLogic;
import com.tech.bbs.baseservice.template.BaseDialog;
import com.tech.bbs.utils.ApkUtil;

/**
 * 提示用户为什么需要访问照片
 */
public class PhotoAccessRationaleDialog extends BaseDialog {

  private Runnable confirmRunnable;
  private Runnable cancelRunnable;
  private String contentText;

  /**
   * Sets no layout and wires no buttons; only the four-argument constructor builds the visible
   * dialog.
   */
  public PhotoAccessRationaleDialog(@NonNull Context context) {
    super(context);
  }

  public PhotoAccessRationaleDialog(@NonNull Context context,
      String contentText, Runnable confirm, Runnable cancel) {
    super(context);
    // Must run before the init steps, because each of them looks up its views with findViewById in
    // this layout.
    setContentView(R.layout.dialog_photo_access_rationale);
    confirmRunnable = confirm;
    cancelRunnable = cancel;
    this.contentText = contentText;

    initBg();
    initTitle();
    initContent();
    initBtn();
  }

  private void initBg(){
    RelativeLayout relativeLayout = findViewById(R.id.rl_photo_access_rationale);
    AutoSizeUtil.applyRoundedOutline(relativeLayout,30.0F);
  }
  private void initTitle(){
    TextView titleView = findViewById(R.id.tv_photo_access_rationale_title);
    String title = ApkUtil.getAppName() + "想访问您的照片";
    titleView.setText(title);
  }

  private void initContent() {
    // With null or empty text the layout's own content text stays in place and nothing is logged.
    if(TextUtils.isEmpty(contentText)){
      return;
    }
    PhotoAccessRationaleLogic.showLog("contentText:"+contentText);
    TextView contentView = findViewById(R.id.tv_photo_access_rationale_content);
    contentView.setText(contentText);
  }

  private void initBtn() {
    TextView cancelView = findViewById(R.id.tv_photo_access_rationale_cancel);
    ShapeBuilder
        .create()
        .solidColor(R.color.white)
        .stroke(1.0F,R.color.photo_access_rationale_cancel_line)
        .cornerRadius(52.5F)
        .into(cancelView);
    cancelView.setOnClickListener(
        new View.OnClickListener(){
          @Override
          public void onClick(View v) {
            // 取消
            if(cancelRunnable != null){
              cancelRunnable.run();
            }
            dismiss();
          }
        }
    );

    TextView confirmView = findViewById(R.id.tv_photo_access_rationale_confirm);
    ShapeBuilder
        .create()
        .cornerRadius(52.5F)
        .solidColor(R.color.photo_access_rationale_confirm_bg)
        .into(confirmView);
    confirmView.setOnClickListener(
        new View.OnClickListener(){
          @Override
          public void onClick(View v) {
            // 确定
            PhotoAccessRationaleLogic.get().setShowPhotoAccessRationaleDialog();
            if(confirmRunnable != null){
              confirmRunnable.run();
            }
            dismiss();
          }
        }
    );
  }

  /**
   * Dropping the callbacks after closing releases whatever they capture, and a late click then
   * finds null and skips them.
   */
  @Override public void dismiss() {
    super.dismiss();
    confirmRunnable = null;
    cancelRunnable = null;
  }

}
