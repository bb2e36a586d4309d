/*
 * Singleton that tracks open verify screens by local class name so they can all be closed at once.
 * onCreate registers an Activity once per class name and onDestroy drops it. destroy finishes each
 * Activity that is still alive, sets the force-close flag in VerifyConfig, and then empties the
 * map.
 */
package com.tech.bbs.verify.base.manager;

import android.app.Activity;

import com.tech.bbs.verify.base.util.VerifyConfig;
import com.tech.bbs.verify.base.util.VerifyLogUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 管理验证界面
 */
public class VerifyActivityManager {

      /**
       * Weak references let finished screens be collected even when onDestroy is missed.
       */
      private final Map<String, WeakReference<Activity>> weakReferenceMap = new HashMap<>();

      private static volatile VerifyActivityManager instance;

      private VerifyActivityManager() {
      }


      public static VerifyActivityManager get() {
            if (instance == null) {
                  synchronized (VerifyActivityManager.class) {
                        if (instance == null) {
                              instance = new VerifyActivityManager();
                        }
                  }
            }
            return instance;
      }

      public void destroy() {
            try {
                  Set<String> keys = weakReferenceMap.keySet();
                  for (String key : keys) {
                        WeakReference weakReference = weakReferenceMap.get(key);
                        if (weakReference != null && weakReference.get() != null) {
                              ((Activity) weakReference.get()).finish();
                        }
                        // Runs for each key, even when the referenced Activity is already gone.
                        // With an empty map the flag is not set.
                        VerifyConfig.get().setForceClose(true);
                  }
                  weakReferenceMap.clear();
            } catch (Exception e) {
                  VerifyLogUtils.logDebug("销毁验证框异常");
                  e.printStackTrace();
            }
      }

      public void onCreate(Activity activity) {
            String key = activity.getLocalClassName();
            // Only the first Activity of a given class name is stored; later ones with that name
            // are not tracked.
            if (!weakReferenceMap.containsKey(key)) {
                  weakReferenceMap.put(key, new WeakReference<>(activity));
            }
      }

      public void onDestroy(Activity activity) {
            String key = activity.getLocalClassName();
            weakReferenceMap.remove(key);
      }
}
