/*
 * Setup steps for an Application to call on the base layer. initApplication passes the debug flag
 * to ModuleManager and to BBHelper's external-storage switch, starts ActivityTimer and hooks
 * ActivityStack to the application. initModules gives ModuleManager its context and runs
 * BBHelper.init. registerLogModule adds the "log" module, silently skipping a ModuleException.
 */
package com.tech.bbs.base;

import android.app.Application;

import com.tech.android.base.ModuleException;
import com.tech.android.base.ModuleManager;
import com.tech.bbs.base.baseproxy.BaseLogModule;
import com.tech.bbs.base.interfaces.AgreementProvider;
import com.tech.bbs.base.manager.ActivityStack;
import com.tech.bbs.base.manager.ActivityTimer;

public class BBInitializer {

    public static void initApplication(Application application, boolean debug) {
        ModuleManager.initDebug(application, debug);
        // The same flag also makes BBHelper.isDebugMode true and switches files to external
        // storage.
        BBHelper.setExternalStorageEnabled(debug);
        ActivityTimer.getInstance().start();
        ActivityStack.getInstance().init(application);
    }

    public static void initModules(Application application) {
        ModuleManager.setAppContext(application);
        BBHelper.init(application);
    }

    public static void registerLogModule() {
        try {
            ModuleManager.addModule("log", new BaseLogModule());
        } catch (ModuleException ignored) {
        }
    }

    public static void setAgreementChecker(AgreementProvider provider) {
        BBHelper.setAgreementChecker(provider);
    }
}
