/*
 * Scales an activity's display metrics so that the screen width spans 640 dp, and caches the
 * physical screen size. The first adaptDisplayMetrics call records the application's original
 * density values and registers DensityCallbacks. Those callbacks refresh the saved scaled density
 * after a font-scale change. restoreDisplayMetrics writes the saved values back into an activity,
 * so it needs adaptDisplayMetrics to have run first; until then the saved values are still zero.
 * Screen width and height are measured once, on the first getter call, and reused afterwards.
 */
package com.tech.bbs.ds.manager

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.util.DisplayMetrics
import android.view.WindowManager

object DisplayHelper {
    /**
     * Recorded from the application on the first adapt call; DensityCallbacks replaces it later
     * through setScaledDensity.
     */
    private var appScaledDensity: Float = 0f
    private var appDensity: Float = 0f
    /**
     * A value of -1 means "not measured yet"; initScreenSize measures again while either dimension
     * is not positive.
     */
    private var screenHeight: Int = -1
    private var screenWidth: Int = -1
    private var appDensityDpi: Int = 0

    @JvmStatic
    fun setScaledDensity(scaledDensity: Float) {
        this.appScaledDensity = scaledDensity
    }

    private fun initScreenSize(context: Context) {
        if (screenHeight <= 0 || screenWidth <= 0) {
            // getRealMetrics gives the full display including system bars; if it throws, getSize
            // is used instead, which reports the area available to the app.
            try {
                val metrics = DisplayMetrics()
                (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(metrics)
                screenHeight = metrics.heightPixels
                screenWidth = metrics.widthPixels
            } catch (e: Exception) {
                e.printStackTrace()
                val p = Point()
                (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getSize(p)
                screenHeight = p.y
                screenWidth = p.x
            }
        }
    }

    fun getScreenHeight(context: Context): Int {
        initScreenSize(context)
        return screenHeight
    }

    fun getScreenWidth(context: Context): Int {
        initScreenSize(context)
        return screenWidth
    }

    fun restoreDisplayMetrics(activity: Activity, application: Application) {
        val displayMetrics = activity.resources.displayMetrics
        displayMetrics.density = this.appDensity
        displayMetrics.scaledDensity = this.appScaledDensity
        displayMetrics.densityDpi = this.appDensityDpi
    }

    fun adaptDisplayMetrics(activity: Activity, application: Application) {
        val displayMetrics = application.resources.displayMetrics
        // A zero density marks the state as uninitialised, so the original values are saved and
        // the callback registered only on the first call.
        if (this.appDensity == 0.0f) {
            this.appDensity = displayMetrics.density
            this.appScaledDensity = displayMetrics.scaledDensity
            this.appDensityDpi = displayMetrics.densityDpi
            application.registerComponentCallbacks(DensityCallbacks(application))
        }
        // Scales the activity so that the screen width spans 640 density-independent pixels.
        val targetDensity = displayMetrics.widthPixels / 640f
        // The font-to-density ratio is kept, e.g. width 1080 px gives density 1.6875; with saved
        // 3.15/3.0 the scaled density is 1.05 × 1.6875 ≈ 1.772, and the dpi is (1.6875 ×
        // 160).toInt() = 270.
        val targetScaledDensity = (this.appScaledDensity / this.appDensity) * targetDensity
        val targetDensityDpi = (targetDensity * DisplayMetrics.DENSITY_DEFAULT).toInt()
        val activityMetrics = activity.resources.displayMetrics
        activityMetrics.density = targetDensity
        activityMetrics.scaledDensity = targetScaledDensity
        activityMetrics.densityDpi = targetDensityDpi
    }

    class DensityCallbacks(private val application: Application) : ComponentCallbacks {
        override fun onConfigurationChanged(newConfig: Configuration) {
            // Later adapt calls then take the font ratio from the application's scaledDensity as
            // read at this change.
            if (newConfig.fontScale > 0.0f) {
                DisplayHelper.setScaledDensity(application.resources.displayMetrics.scaledDensity)
            }
        }

        override fun onLowMemory() {}
    }
}
