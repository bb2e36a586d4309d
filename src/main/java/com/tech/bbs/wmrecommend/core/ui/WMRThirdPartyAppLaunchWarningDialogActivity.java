/*
 * Hosts the warning dialog inside an activity. It sets a layout, builds the dialog from
 * `ThirdPartyLaunchWarningManager`'s dialog info, and relays each dialog event to the manager's
 * stored callback, fetched fresh at the moment of each event. Cancel and confirm finish the
 * activity themselves only when no callback is stored. Dismiss always finishes it, and since both
 * buttons dismiss after their own event, any button press ends the activity.
 */
package com.tech.bbs.wmrecommend.core.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.tech.bbs.wmrecommend.core.R;
import com.tech.bbs.wmrecommend.core.business.ThirdPartyLaunchWarningManager;
import com.tech.bbs.wmrecommend.core.interfaces.IWMRDialogCallback;

public class WMRThirdPartyAppLaunchWarningDialogActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with a null root, so the layout's own root layout parameters are not applied by
        // a parent.
        setContentView(View.inflate(WMRThirdPartyAppLaunchWarningDialogActivity.this,R.layout.wmr_third_party_app_launch_warning_activity,null));

        ThirdPartyAppLaunchWarningDialog dialog = new ThirdPartyAppLaunchWarningDialog(
                this, ThirdPartyLaunchWarningManager.getInstance().getDialogInfo(), new IWMRDialogCallback() {
            @Override
            public void cancel() {
                IWMRDialogCallback callback = ThirdPartyLaunchWarningManager.getInstance().getDialogCallback();
                if(callback != null){
                    callback.cancel();
                }else{
                    finish();
                }
            }

            @Override
            public void confirm() {
                IWMRDialogCallback callback = ThirdPartyLaunchWarningManager.getInstance().getDialogCallback();
                if(callback != null){
                    callback.confirm();
                }else{
                    finish();
                }
            }

            @Override
            public void dismiss() {
                IWMRDialogCallback callback = ThirdPartyLaunchWarningManager.getInstance().getDialogCallback();
                if(callback != null){
                    callback.dismiss();
                }
                // Runs whether or not a callback is stored, so the activity never outlives its
                // dialog.
                finish();
            }

            @Override
            public void show() {
                IWMRDialogCallback callback = ThirdPartyLaunchWarningManager.getInstance().getDialogCallback();
                if(callback != null){
                    callback.show();
                }
            }
        });

        dialog.show();
    }

}
