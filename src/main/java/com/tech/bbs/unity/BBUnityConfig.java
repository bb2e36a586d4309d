/*
 * Registers the Unity module under the name SDK_Unity and puts the same singleton in the
 * SDK_Engine slot; a ModuleException is only printed, not rethrown.
 */
package com.tech.bbs.unity;

import com.tech.android.base.ModuleException;
import com.tech.android.base.ModuleManager;

public class BBUnityConfig {
    public static void init(){

        try {
            ModuleManager.addModule("SDK_Unity", BBUnityModule.getInstance());
            ModuleManager.replaceModule("SDK_Engine", BBUnityModule.getInstance());

        } catch (ModuleException e) {
            e.printStackTrace();
        }
    }
}
