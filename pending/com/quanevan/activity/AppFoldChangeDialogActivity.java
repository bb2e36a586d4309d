package com.quanevan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quanevan.R;
import com.quanevan.base.BaseAppActivity;
import com.tech.bbs.autolayout.extensions.shape.ShapeBuilder;
import com.quanevan.app.App;

public class AppFoldChangeDialogActivity extends BaseAppActivity {
    /**
     * Non-Activity contexts and finishing or destroyed activities are ignored without any error.
     */
    public static void launchIfAlive(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            activity.startActivity(new Intent(activity, AppFoldChangeDialogActivity.class));
        }
    }

    @Override
    protected View initContentView() {
        return View.inflate(this, R.layout.dialog_device_fold_change, null);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ShapeBuilder.create().solidColor(R.color.bb_warning_dialog_bg).stroke(1.0f, R.color.photo_access_rationale_cancel_line).radius(20.0f).applyTo(findViewById(R.id.tvCancel));
        findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppFoldChangeDialogActivity.this.finish();
            }
        });
        findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm restarts the whole app, while cancel only closes this dialog.
                App.getInstance().restartApp();
            }
        });
    }
}
