package com.tech.bbs.utils.avoidonresult;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;

/**
 * Starts an activity for a result and hands the result to a callback instead of the caller's
 * onActivityResult, through a headless AvoidOnResultFragment added to the activity.
 */
public class AvoidOnResult {
    private static final String TAG = "AvoidOnResult";
    private final AvoidOnResultFragment fragment;

    public interface Callback {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    public AvoidOnResult(Activity activity) {
        FragmentManager manager = activity.getFragmentManager();
        AvoidOnResultFragment found = (AvoidOnResultFragment) manager.findFragmentByTag(TAG);
        if (found == null) {
            found = new AvoidOnResultFragment();
            manager.beginTransaction().add(found, TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        fragment = found;
    }

    public void startForResult(Intent intent, int requestCode, Callback callback) {
        fragment.startForResult(intent, requestCode, callback);
    }
}
