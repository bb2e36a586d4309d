/*
 * Holds result callbacks for activities started through it. startForResult stores a callback under
 * its request code and launches the intent; onActivityResult hands the result back to that
 * callback and drops it.
 */
package com.tech.bbs.utils.avoidonresult;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AvoidOnResultFragment extends Fragment {

    private Map<Integer, AvoidOnResult.Callback> mCallbacks = new HashMap<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Removing instead of reading means each callback runs at most once, and a result whose
        // code has no stored callback is ignored.
        final AvoidOnResult.Callback callback = mCallbacks.remove(requestCode);
        if (callback != null) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained across configuration changes, so pending callbacks survive activity recreation.
        setRetainInstance(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCallbacks != null) {
            // 取消全部回调
            mCallbacks.clear();
        }
    }

    /**
     * Start the activity with intent and the callback will return with the started activity.
     */
    public void startForResult(Intent intent, int requestCode, AvoidOnResult.Callback callback) {
        // Stored before launching; reusing a request code replaces the earlier callback.
        mCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }
}
