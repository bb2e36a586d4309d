/*
 * Reads the Google Play services app set ID once the module's SDK init runs and hands it to the
 * analytics manager as the session ID. initSDK calls the parent's initSDK first, then initSetId,
 * which requests the ID asynchronously. The result arrives in a success listener, so the session
 * ID is set some time after initSDK has returned.
 */
package com.quanevan.plugin.googleidentifier;

import android.content.Context;

import androidx.annotation.NonNull;

import com.quanevan.app.App;
import com.quanevan.base.AppModule;
import com.google.android.gms.appset.AppSet;
import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.tech.bbs.analysis.proxy.AiolosAnalysisManager;
import com.tech.bbs.base.proxy.LogUtil;

public class PluginGoogleIdentifier extends AppModule{

    private String mUuid;

    public PluginGoogleIdentifier(Context context) {
        super(context);
    }

    private void initSetId() {
        AppSetIdClient client = AppSet.getClient(App.getInstance());
        // Only a success listener is attached, so if the task fails setSessionId is not called at
        // all.
        Task<AppSetIdInfo> task = client.getAppSetIdInfo();
        task.addOnSuccessListener(new OnSuccessListener<AppSetIdInfo>() {
            @Override
            public void onSuccess(@NonNull AppSetIdInfo appSetIdInfo) {
                int scope = appSetIdInfo.getScope();
                LogUtil.e("GoogleIdentifier", "scope:"+scope);
                // 仅使用开发者范围的 ID
                String setId = "";
                // Only a developer-scoped ID is passed on; for any other scope the empty string is
                // sent as the session ID instead.
                if (scope == AppSetIdInfo.SCOPE_DEVELOPER) {
                    setId = appSetIdInfo.getId();
                }
                LogUtil.e("GoogleIdentifier", "SetId:"+setId);
                AiolosAnalysisManager.getInstance().setSessionId(setId);
            }
        });
    }

    @Override
    protected Object getModuleImpl() {
        return this;
    }

    @Override
    public String getModuleName() {
        return "GoogleIdentifier";
    }

    @Override
    public String desc() {
        return "国际化唯一标识";
    }

    @Override
    public void initSDK() {
        super.initSDK();
        initSetId();

    }
}
