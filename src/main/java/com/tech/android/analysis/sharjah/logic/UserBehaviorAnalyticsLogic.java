package com.tech.android.analysis.sharjah.logic;

import com.tech.android.analysis.sharjah.BBSharjahAnalysis;
import com.tech.android.analysis.sharjah.BusinessLogicManager;
import com.tech.android.analysis.sharjah.bean.UserBehaviorEntry;
import com.tech.android.analysis.sharjah.business.presenter.RequestOverCallback;
import com.tech.android.analysis.sharjah.db.SharjahDBManager;
import com.tech.android.analysis.sharjah.port.IRequestOverForExit;

import java.util.Collections;

/**
 * Decides when behaviour records are stored and when they are sent: immediate records go out at
 * once, the others wait in the database until the configured number has gathered.
 */
public class UserBehaviorAnalyticsLogic implements RequestOverCallback {
    /** Event type of records that are sent at once instead of in a batch. */
    public static final String EVENT_TYPE_IMMEDIATE = "event_type_immediate";

    private IRequestOverForExit requestOverForExit;

    /** Writes one record: immediate ones are sent alone, the others are stored for the next batch. */
    public void writeUserBehaviorToList(UserBehaviorEntry data, String type, boolean isAddTriggerId) {
        if (data == null) {
            return;
        }
        data.setEventType(type);
        if (EVENT_TYPE_IMMEDIATE.equals(type)) {
            BusinessLogicManager.getInstance().userBehaviorPresenter().uploadSingle(data);
            return;
        }
        SharjahDBManager.getInstance().insertTransactionForUserBehaviorInfo(Collections.singletonList(data));
        int maxNum = BBSharjahAnalysis.getAnalysisModuleConfigBuildBean().getAnalyticsRecordMaxNum();
        if (SharjahDBManager.getInstance().queryDBAllTableRecord() >= maxNum) {
            uploadRecodeInfo();
        }
    }

    /** Sends the stored records. */
    public void uploadRecodeInfo() {
        uploadRecodeInfo(false);
    }

    /**
     * Sends the stored records; with dropOutdated, records created outside today are deleted
     * instead of sent.
     */
    public void uploadRecodeInfo(boolean dropOutdated) {
        BusinessLogicManager.getInstance().userBehaviorPresenter().upload(dropOutdated);
    }

    /** Sends everything stored, whatever its number (app to background, exit). */
    public void coerceUploadReport() {
        uploadRecodeInfo(false);
    }

    public void setRequestOverForExitListener(IRequestOverForExit listener) {
        requestOverForExit = listener;
    }

    @Override
    public void onceRequestOverStatusCallBack() {
        IRequestOverForExit listener = requestOverForExit;
        if (listener != null) {
            requestOverForExit = null;
            listener.iRequestCallBackForExit();
        }
    }
}
