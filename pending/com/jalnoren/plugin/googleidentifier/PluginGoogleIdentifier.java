/*
 * Obtains the Google Play services App Set ID once the module's SDK setup runs, and passes it to
 * the analysis manager as a device-user point. initSDK finishes the base setup first, then starts
 * an asynchronous request. The result arrives later through a success listener, so nothing is
 * reported until the task completes successfully.
 */
package com.jalnoren.plugin.googleidentifier;

import android.content.Context;

import androidx.annotation.NonNull;

import com.jalnoren.app.App;
import com.jalnoren.base.AppModule;
import com.google.android.gms.appset.AppSet;
import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

/**
 * Description:谷歌分配唯一标识
 */
public class PluginGoogleIdentifier extends AppModule {

    private String mUuid;

    private void initSetId() {
        AppSetIdClient client = AppSet.getClient(App.getContext());
        Task<AppSetIdInfo> task = client.getAppSetIdInfo();
        task.addOnSuccessListener(new OnSuccessListener<AppSetIdInfo>() {
            @Override
            public void onSuccess(@NonNull AppSetIdInfo info) {
                // AppSet ID
                int scope = info.getScope();
                LogUtil.e("GoogleIdentifier", "scope:" + scope);
                String setId = "";
                // Only a developer-scoped ID is forwarded; for any other scope setId stays the
                // empty string.
                if (scope == AppSetIdInfo.SCOPE_DEVELOPER) {// 只有这个才用
                    setId = info.getId();
                }

                LogUtil.e("GoogleIdentifier", "SetId:" + setId);
                // Without an executor argument, the Tasks API runs this listener on the main
                // thread, so this call happens there.
                AiolosAnalysisManager.getInstance().deviceUserTypePoint(setId);
            }
        });
    }

    @Override
    public void initSDK() {
        super.initSDK();
        initSetId();
    }

    public PluginGoogleIdentifier(Context mContext) {
        super(mContext);
    }

    @Override
    protected Object getModuleImpl() {
        return this;
    }

    @Override
    public String desc() {
        return "国际化唯一标识";
    }

    @Override
    public String getModuleName() {
        return "GoogleIdentifier";
    }
}
