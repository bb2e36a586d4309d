/*
 * Binds the verify form to the "gameworld" key that PluginGwVerify configures through
 * VerifyFormHelper. It supplies that form's analytics listener and resource config.
 */
package com.quanevan.plugin.gwverify.core;

import com.quanevan.plugin.gwverify.imp.AnalyticListenerImp;
import com.tech.bbs.verify.base.listener.AnalyticListener;
import com.tech.bbs.verify.base.module.BaseVerifyForm;

public class GameWorldVerifyForm extends BaseVerifyForm {
    public GameWorldVerifyForm() {
        super("gameworld");
    }

    @Override
    public AnalyticListener getAnalyticImp(String custom) {
        // The listener is shared, so each call overwrites the previous from value.
        AnalyticListener listener = AnalyticListenerImp.get();
        listener.setFrom(custom);
        return listener;
    }

    @Override
    public void initResConfig() {
        GameWorldResConfigImp.get().init();
    }
}
