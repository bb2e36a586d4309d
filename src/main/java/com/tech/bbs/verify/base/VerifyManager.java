/*
 * Keeps a registry of verification forms keyed by library name, plus a current form in a static
 * field. injectionCore registers a module and makes its form current; createForm, createBuilder
 * and verify each look a name up and set the current form, falling back to a new
 * IVerifyForm.Default for unknown names. All state is static, so the last lookup or injection
 * decides what getCurrentCore returns.
 */
package com.tech.bbs.verify.base;

import com.tech.android.base.ModuleException;
import com.tech.bbs.base.BBModule;
import com.tech.bbs.base.BBModules;
import com.tech.bbs.baseservice.constants.VerifyConstants;
import com.tech.bbs.baseservice.plugins.interfaces.IVerify;
import com.tech.bbs.verify.base.util.VerifyLogUtils;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

public class VerifyManager {

    private static IVerifyForm currentCore;

    private static final String IN_FIX = "_";
    /**
     * A ConcurrentHashMap, so a null library name or module name throws NullPointerException on
     * lookup or put.
     */
    private static final Map<String, IVerifyForm> SUPPORT_CORE = new ConcurrentHashMap<>();
    private static volatile VerifyManager instance = null;

    @Deprecated
    public IVerifyForm getCurrentCore() {
        return currentCore == null? new IVerifyForm.Default(): currentCore;
    }

    @Deprecated
    public static IVerify.Builder verify(@VerifyConstants.VerifyLibrary String verifyLibrary) {
        // An unregistered name gets a fresh Default on each call, not a shared one.
        if (SUPPORT_CORE.containsKey(verifyLibrary)) {
            currentCore = SUPPORT_CORE.get(verifyLibrary);
        } else {
            currentCore = new IVerifyForm.Default();
        }
        return new IVerify.Builder().setVerifyLib(verifyLibrary);
    }

    /**
     * 构造 IVerify.Builder 时使用
     */
    public static IVerify.Builder createBuilder(@VerifyConstants.VerifyLibrary String verifyLibrary) {
        if (SUPPORT_CORE.containsKey(verifyLibrary)) {
            currentCore = SUPPORT_CORE.get(verifyLibrary);
        } else {
            currentCore = new IVerifyForm.Default();
        }
        return new IVerify.Builder().setVerifyLib(verifyLibrary);
    }

    /**
     * 构造 IVerifyForm 时使用
     */
    public static IVerifyForm createForm(@VerifyConstants.VerifyLibrary String verifyLibrary) {
        if (SUPPORT_CORE.containsKey(verifyLibrary)) {
            currentCore = SUPPORT_CORE.get(verifyLibrary);
        } else {
            currentCore = new IVerifyForm.Default();
        }
        return currentCore;
    }

    public static void injectionCore(BBModule<IVerifyForm> moduleHandle) {
        try {
            // Registered with BBModules first; if that throws ModuleException, the map and current
            // form stay as they were and the exception is only logged.
            BBModules.addModule("SDK_VerifyFormManager_" + moduleHandle.getModuleName(), moduleHandle);
            // Injecting a module with a name already present replaces the earlier form.
            SUPPORT_CORE.put(moduleHandle.getModuleName(), moduleHandle.getIModuleImpl());
            currentCore = moduleHandle.getIModuleImpl();
        } catch (ModuleException e) {
            VerifyLogUtils.logException(e);
        }
    }

    /**
     * Double-checked lazy creation; the volatile field lets other threads see the finished
     * instance.
     */
    public static VerifyManager get() {
        if (instance == null) {
            synchronized (VerifyManager.class) {
                if (instance == null) {
                    instance = new VerifyManager();
                }
            }
        }
        return instance;
    }

}
