/*
 * Entry point for the parent centre insert: getInstance returns what the template's getImpl picks,
 * and getDefaultModule offers this singleton. In this singleton nothing loads or shows, and
 * lifecycle and audio calls are ignored.
 */
package com.tech.bbs.baseservice.plugins.helper;

import android.app.Activity;
import com.tech.bbs.baseservice.plugins.BizModuleName;
import com.tech.bbs.baseservice.plugins.interfaces.IParentCenterInsert;
import com.tech.bbs.baseservice.template.BaseManagerTemplate;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 家长中心插屏的入口；组件不在应用里时没有插屏
 */
public class BizParentCenterInsert extends BaseManagerTemplate<IParentCenterInsert> implements IParentCenterInsert {

    private static final BizParentCenterInsert INSTANCE = new BizParentCenterInsert();

    public static IParentCenterInsert getInstance() {
        return INSTANCE.getImpl();
    }

    @Override
    protected BizParentCenterInsert getDefaultModule() {
        return this;
    }

    @Override
    public String getModuleName() {
        return BizModuleName.ParentInsert;
    }

    /**
     * Returns false without ever invoking showAdCallback, so code waiting for that callback gets
     * no call.
     */
    @Override
    public boolean showParentCenterInsert(Activity activity, int game_index, Function0<Unit> showAdCallback) {
        return false;
    }

    /**
     * The resume, pause and audio release overloads, with or without game_index, all do nothing.
     */
    @Override
    public void onResumeParentCenterInsert(Activity activity) {
    }

    @Override
    public void onResumeParentCenterInsert(Activity activity, int game_index) {
    }

    @Override
    public void onPauseParentCenterInsert(Activity activity) {
    }

    @Override
    public void onPauseParentCenterInsert(Activity activity, int game_index) {
    }

    @Override
    public void parentCenterInsertReleaseAudio() {
    }

    @Override
    public void parentCenterInsertReleaseAudio(int game_index) {
    }

    /**
     * Never loaded for any game_index, since loadParentCenterInsert below does nothing.
     */
    @Override
    public boolean isParentCenterInsertLoad(int game_index) {
        return false;
    }

    @Override
    public void loadParentCenterInsert(int game_index) {
    }
}
