/*
 * onCreate builds an AppLaunchWarningDialog from the manager's current info and shows it. Each of
 * the dialog's four callbacks is mapped to a matching AppLaunchWarningDialogState posted under one
 * tag. The activity sets no content view of its own.
 */
package com.tech.bbs.baseservice.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tech.bbs.baseservice.manager.AppLaunchWarningDialogManager;
import com.tech.bbs.baseservice.manager.AppLaunchWarningDialogManager.AppLaunchWarningDialogState;
import com.tech.bbs.baseservice.module.IBBDialogCallback;
import com.tech.bbs.baseservice.widget.AppLaunchWarningDialog;
import com.tech.bbs.utils.RxBus;

/**
 * Host activity for the launch warning in activity mode. The info is read from
 * AppLaunchWarningDialogManager and each dialog state is posted back to it over RxBus.
 */
public class AppLaunchWarningDialogActivity extends AppCompatActivity {

    /**
     * Subscribers must listen on exactly this tag to receive the states.
     */
    private static final String STATE_TAG = "APP_LAUNCH_WARNING_DIALOG_STATE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The info is read once here, so it must be set in the manager before this activity
        // starts.
        AppLaunchWarningDialog dialog = new AppLaunchWarningDialog(this,
                AppLaunchWarningDialogManager.getInstance().getCurInfo(), new IBBDialogCallback() {
            @Override
            public void confirm() {
                RxBus.get().post(STATE_TAG, AppLaunchWarningDialogState.CONFIRM);
            }

            @Override
            public void cancel() {
                RxBus.get().post(STATE_TAG, AppLaunchWarningDialogState.CANCEL);
            }

            @Override
            public void show() {
                RxBus.get().post(STATE_TAG, AppLaunchWarningDialogState.SHOW);
            }

            @Override
            public void dismiss() {
                // Only dismiss finishes the activity, and only after posting its state, so the
                // activity lives exactly as long as the dialog.
                RxBus.get().post(STATE_TAG, AppLaunchWarningDialogState.DISMISS);
                finish();
            }
        });
        dialog.show();
    }
}
