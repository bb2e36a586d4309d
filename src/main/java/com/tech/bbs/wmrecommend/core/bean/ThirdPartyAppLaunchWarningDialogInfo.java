/*
 * A plain holder for what a warning dialog shown before launching another app needs: the app name,
 * a click state, the place and material IDs, a click callback and a Runnable for the next action.
 * No method here runs the callback or the Runnable; they are only stored and returned. Until set,
 * references read as null and the ints as 0.
 */
package com.tech.bbs.wmrecommend.core.bean;

import com.tech.bbs.wmrecommend.core.interfaces.IClickActionCallback;

public class ThirdPartyAppLaunchWarningDialogInfo {

    private IClickActionCallback clickActionCallback;

    private String appName;
    private int clickState;
    private Runnable nextAction;

    private int placeId;
    private int materialId;

    public String getAppName() {
        return appName;
    }

    public IClickActionCallback getClickActionCallback() {
        return clickActionCallback;
    }

    public int getClickState() {
        return clickState;
    }

    public int getMaterialId() {
        return materialId;
    }

    public Runnable getNextAction() {
        return nextAction;
    }

    public int getPlaceId() {
        return placeId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setClickActionCallback(IClickActionCallback clickActionCallback) {
        this.clickActionCallback = clickActionCallback;
    }

    public void setClickState(int clickState) {
        this.clickState = clickState;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public void setNextAction(Runnable nextAction) {
        this.nextAction = nextAction;
    }

    public void setPlaceId(int placeId) {
        this.placeId = placeId;
    }
}
