package com.tech.bbs.baseservice.interfaces;

import android.app.Activity;
import android.content.Intent;

/**
 * The arguments of Activity.onActivityResult, preceded by the activity.
 */
public interface IBBActivityResult {

    /**
     * @param activity    obj
     * @param requestCode 请求码
     * @param resultCode  结果
     * @param data        Intent
     */
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
