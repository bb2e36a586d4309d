/*
 * Puts a full-screen EntranceLayout overlay on each resumed activity and hands it to
 * EntranceManager. Activities whose class lies under com.tech.bbs.ds, or whose name is in
 * DebugInfoManager.ignoredNames, are skipped. Pausing drops only the manager's reference and
 * leaves the view in place. The next resume finds that view by id and calls onInit instead of
 * adding a second one.
 */
package com.tech.bbs.ds.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.ViewGroup
import com.tech.bbs.base.proxy.LogUtil
import com.tech.bbs.ds.DebugInfoManager
import com.tech.bbs.ds.core.R
import com.tech.bbs.ds.ui.widget.EntranceLayout

class EntranceLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityPaused(activity: Activity) {
        detachEntrance(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        attachEntrance(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityDestroyed(activity: Activity) {}

    private fun attachEntrance(activity: Activity) {
        try {
            // The check uses the fully qualified class name, which keeps the tool's own screens
            // free of the overlay.
            if (activity.javaClass.name.startsWith("com.tech.bbs.ds")
                || DebugInfoManager.ignoredNames.contains(activity.javaClass.name)
            ) {
                return
            }
            val rootView = activity.window.decorView.rootView
            // Looking the overlay up in the decor view lets repeated resumes of one activity reuse
            // the same instance.
            var layout = rootView.findViewById<EntranceLayout>(R.id.ds_entrance)
            if (layout == null) {
                LogUtil.e("DebugActivityLifecycleCallbacks", activity.javaClass.name + " 1")
                layout = EntranceLayout(activity)
                layout.id = R.id.ds_entrance
                // Above the activity's own views (Z 0), those it adds later too, such as Main's welcome page.
                layout.translationZ = 1f
                // addContentView places the overlay next to the existing content, and MATCH_PARENT
                // makes it cover the whole window.
                activity.addContentView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            } else {
                LogUtil.e("DebugActivityLifecycleCallbacks", activity.javaClass.name + " 2")
                layout.onInit()
            }
            com.tech.bbs.ds.manager.EntranceManager.setLayoutRef(layout)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun detachEntrance(activity: Activity) {
        try {
            // Between this pause and the next resume, EntranceManager holds no overlay, so view
            // additions and removals made then are ignored.
            com.tech.bbs.ds.manager.EntranceManager.clearLayout()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
