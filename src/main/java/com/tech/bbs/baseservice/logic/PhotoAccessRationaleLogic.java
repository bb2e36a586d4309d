/*
 * When the user confirms the rationale dialog, saves true under one shared-preferences key through
 * BBSpUtil and logs the confirmation. The single instance comes from get(); this class never reads
 * the flag back or clears it.
 */
package com.tech.bbs.baseservice.logic;

import android.util.Log;

import com.tech.bbs.utils.BBSpUtil;

/**
 * Remembers that the user has confirmed the photo access rationale dialog.
 */
public class PhotoAccessRationaleLogic {

    private static final String TAG = "PhotoAccessRationale";
    private static final String SP_KEY_SHOW_PHOTO_ACCESS_RATIONALE_DIALOG = "SP_KEY_SHOW_PHOTO_ACCESS_RATIONALE_DIALOG";

    private static final PhotoAccessRationaleLogic INSTANCE = new PhotoAccessRationaleLogic();

    public static PhotoAccessRationaleLogic get() {
        return INSTANCE;
    }

    public static void showLog(String msg) {
        Log.i(TAG, msg);
    }

    public void setShowPhotoAccessRationaleDialog() {
        BBSpUtil.INSTANCE.putBoolean(SP_KEY_SHOW_PHOTO_ACCESS_RATIONALE_DIALOG, true);
        showLog("photo access rationale confirmed");
    }
}
