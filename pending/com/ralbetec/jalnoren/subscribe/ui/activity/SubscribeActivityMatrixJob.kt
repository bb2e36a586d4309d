/*
 * Fits the dialog helper's drawable to the width of the activity's content layout through the
 * given matrix. It then applies the matrix and the drawable to the image view on the main thread,
 * unless the activity is finishing by then.
 */
package com.ralbetec.jalnoren.subscribe.ui.activity

import android.graphics.Matrix
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.ralbetec.jalnoren.base.AppContextHolder
import com.ralbetec.jalnoren.subscribe.helper.SubscribeDialogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SubscribeActivityMatrixJob(
    private val activity: SubscribeActivity,
    private val matrix: Matrix,
    private val view: ImageView
) {

    suspend fun run() {
        val views = activity.binding.layoutContent
        val viewWidth = views.width
        val drawableRes =
            SubscribeDialogHelper.getInstance().getDrawableRes()
        val drawable = ContextCompat.getDrawable(
            AppContextHolder.getInstance()
                .getApplicationContext(), drawableRes
        )

        // A null drawable counts as 1 pixel wide, so the width check and the division below still
        // get a number.
        val drawableWidth: Float = 1f * (drawable?.intrinsicWidth ?: 1)

        // If the view is wider, scale uniformly: a view of 1080 over a drawable of 720 gives 1.5
        // on both axes. Otherwise shift left by half the excess: a drawable of 1200 in a view of
        // 1080 moves by -60, so the middle of the image shows.
        if (viewWidth > drawableWidth) {
            //缩放视图
            val scale: Float = viewWidth / drawableWidth
            matrix.setScale(scale, scale)
        } else {
            //当view的宽度小于图片宽度则置中
            matrix.setTranslate(-((drawableWidth - viewWidth) / 2f), 0f)
        }
        // View properties are set on the main thread, and the isFinishing check skips the update
        // once the activity is closing; the matrix is set before the drawable.
        withContext(Dispatchers.Main) {
            //在主线程中设置
            if (!activity.isFinishing) {
                view.imageMatrix = matrix
                view.setImageDrawable(drawable)
            }
        }
    }

}
