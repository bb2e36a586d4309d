/*
 * Draws a horizontal progress bar as a rounded track, a filled rounded progress section and a
 * thumb bitmap that follows the fill's right edge, and lets the user set the value by touch.
 * initView scales design values by SdkInitTaldavex.getsuperdopx(). onLayout turns those sizes into
 * rectangles centered vertically in the view, and onDraw places the fill and thumb from progress
 * and maxProgress. Touch input writes progress directly and reports it to the ProgressListener
 * when the finger lifts. While a gesture is under way, dragging makes setProgress ignore outside
 * updates.
 */
package com.ralbetec.jalnoren.eshop.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.io.IOException;
import java.io.InputStream;

import androidx.appcompat.widget.AppCompatImageView;

import com.ralbetec.jalnoren.eshop.R;
import com.taldavex.magina.autolayout.SdkInitTaldavex;

/**
 * 可拖动的进度条
 */
public class BBSeekBar extends AppCompatImageView {

    /**
     * Zero or negative leaves the fill empty in onDraw, and onTouchEvent uses it to scale x
     * positions into progress.
     */
    public long maxProgress = 0; //进度条最大的进度值
    public long progress = 0; //进度条当前的进度值

    public ProgressListener progressListener; //监听进度条的监听器
    public Paint paint; //绘制进度条的画笔
    public RectF trackRect; //进度条整体区域
    public RectF progressRect; //进度条进度区域
    public RectF thumbRect; //slider区域
    public LinearGradient progressGradient; //进度条进度区域颜色渐变器

    /**
     * 进度条整体区域参数
     **/
    public static int thumbMarginStart = 26; //进度条整体区域的设计高度
    /**
     * Like thumbMarginStart above, initView scales this into a pixel size (cornerRadius here,
     * trackHeight there), so changing these statics only affects bars created afterwards.
     */
    public static int thumbMarginEnd = 14; //进度条圆角的设计半径
    public static int trackColor = 0xffffffff; //进度条背景色
    public static int progressColor = 0xffe58ea7; //进度条进度区域颜色
    /**
     * onLayout builds progressGradient only when both this and gradientEndColor are nonzero;
     * otherwise onDraw fills with progressColor.
     */
    public static int gradientStartColor = 0xffff7e7b; //渐变色起始颜色，如果为0则不使用渐变
    public static int gradientEndColor = 0xffff6460; //渐变色结束颜色，如果为0则不使用渐变
    public float trackHeight; //进度条整体区域高度
    public float cornerRadius; //进度条进度区域圆角

    public static int thumbDesignWidth = 84; //进度条slider区域的宽度
    public static int thumbDesignHeight = 84; //进度条slider区域的高度
    public float thumbWidth; //进度条slider区域的宽度
    public float thumbHeight; //进度条slider区域的高度
    public float thumbTop; //进度条slider区域距离view的顶部距离
    public static int thumbResId = R.drawable.eshop_iv_thumb;
    public Bitmap thumbBitmap; //slider图像

    /**
     * Scaled into thumbInset, the distance by which the thumb's left edge sits before the fill's
     * right edge.
     */
    public static int trackDesignInset = 33; //进度区域偏移量的设计值

    public float thumbInset; //进度区域的偏移量

    public boolean dragging = false; //是否手动拖动进度（拖动时不响应其他用户操作）
    public float downX, downY; //手指按下时的xy坐标
    /**
     * Holds the horizontal distance of the latest mostly-horizontal move, not the largest one
     * seen.
     */
    public float pendingDragDistance; //记录滑动的距离，判断是滑动为主，还是长按为主
    /**
     * In pixels, already scaled for the display by ViewConfiguration.
     */
    public final int touchSlop; //记录轻触手势的距离

    public BBSeekBar(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        initView(context, null);
    }

    public BBSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        initView(context, attrs);
    }

    /**
     * Decodes as RGB_565, which uses two bytes per pixel and has no alpha channel, so any
     * transparency in the image is lost. The finally block closes the stream whether or not
     * decoding succeeds, and an IOException from closing is ignored.
     */
    public static Bitmap decodeRawBitmap(Context context, int drawableId) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        InputStream in = context.getResources().openRawResource(drawableId);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 获取圆角bitmap
     */
    public static Bitmap createRoundedBitmap(Bitmap rectBitmap, RectF rect, float radius) {
        // The output bitmap is sized from rect, but rect is also used as the drawing coordinates,
        // so rect must start at 0,0 for the shape to fall inside it. A rounded rectangle is drawn
        // as a mask, then SRC_IN paints the source bitmap only where the mask has pixels, leaving
        // the corners transparent.
        int width = (int) rect.width();
        int height = (int) rect.height();
        Bitmap canvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(rectBitmap, null, rect, paint);
        return canvasBitmap;
    }

    /**
     * The listener is optional; byTouch is passed on as isUserOpt.
     */
    public final void notifyProgress(int progress, boolean byTouch) {
        if (progressListener != null) {
            progressListener.onProgressChanged(progress, byTouch);
        }
    }

    public void initView(Context mContext, AttributeSet attrs) {
        setWillNotDraw(false);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        trackRect = new RectF();
        progressRect = new RectF();
        thumbRect = new RectF();
        trackHeight = SdkInitTaldavex.getsuperdopx() * thumbMarginStart;
        cornerRadius = SdkInitTaldavex.getsuperdopx() * thumbMarginEnd;
        thumbWidth = SdkInitTaldavex.getsuperdopx() * thumbDesignWidth;
        thumbHeight = SdkInitTaldavex.getsuperdopx() * thumbDesignHeight;
        thumbInset = SdkInitTaldavex.getsuperdopx() * trackDesignInset;

        // Decoded once per view and reused by every onDraw call.
        thumbBitmap = decodeRawBitmap(mContext, thumbResId);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        //绘制进度条背景
        paint.setColor(trackColor);
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, paint);
        int progressR;

        //计算进度条的进度值(要让左右对称就必须计算偏移量thumbInset,所以当前的总长度是trackRect.width()-thumbWidth+(thumbInset*2)）
        //用(trackRect.width()-thumbWidth+(thumbInset*2))*(progress/maxProgress)的当前进度，再加上起始位置trackRect.left
        if (maxProgress <= 0 || progress <= 0) {
            progressR = (int) trackRect.left;
        } else {
            // With a factor of 1, a 1000 px track, an 84 px thumb and a 33 px inset, the span is
            // 1000 - 84 + 66 = 982, so progress 50 of 100 gives a right edge of 491. The
            // multiplication happens before the division, so small ratios are not rounded down to
            // zero.
            progressR = (int) ((progress * (trackRect.width() - thumbWidth + (thumbInset * 2)) / maxProgress) + (trackRect.left));
        }
        progressRect.right = progressR;
        //绘制进度条的进度区域
        if (progressGradient != null) {
            paint.setShader(progressGradient);
            canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, paint);
            paint.setShader(null);
        } else {
            paint.setColor(progressColor);
            canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, paint);
        }
        //绘制沿进度区域右侧运动的slider
        thumbRect.offsetTo(progressR - thumbInset, thumbTop);
        // A null paint draws the bitmap unchanged, scaled into thumbRect.
        canvas.drawBitmap(thumbBitmap, null, thumbRect, null);

        super.onDraw(canvas);
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // For a 120 px tall view and a 26 px track, the track spans y 47 to 73.
        float trackTop = (getHeight() - trackHeight) / 2;
        float trackBottom = trackTop + trackHeight;
        //定义进度条所在区域
        trackRect.set(0, trackTop, getWidth(), trackBottom);
        //定义进度条的进度区域
        progressRect.set(0, trackTop, 0, trackBottom);
        if (gradientStartColor != 0 && gradientEndColor != 0) {
            // A vertical gradient across the track's height, mirrored beyond it.
            progressGradient = new LinearGradient(
                    0, 0,
                    0, trackRect.height(),
                    gradientStartColor, gradientEndColor,
                    Shader.TileMode.MIRROR);
        }
        // Only the thumb's vertical position is fixed here; onDraw moves it horizontally with
        // offsetTo.
        thumbTop = (getHeight() - thumbHeight) / 2;
        //定义slider的绘制区域
        thumbRect.set(0, thumbTop, thumbWidth, thumbTop + thumbHeight);
    }

    /**
     * 监听用户触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // For a 1000 px wide view, a maximum of 200 and a touch at x 250, progress is 50.
        // Positions left of or right of the view are clamped to 0 or the maximum by the checks
        // below.
        int progress = (int) (event.getX() * maxProgress / getWidth());

        if (progress >= maxProgress) {
            progress = (int) maxProgress;
        }
        if (progress < 0) {
            progress = 0;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = event.getRawX();
                this.downY = event.getRawY();
                pendingDragDistance = 0;
                // dragging stays true until up or cancel, and setProgress ignores calls in that
                // time.
                dragging = true;
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                invalidate();
                // A cancel ends the gesture without taking the touch position, so progress keeps
                // its last value.
                return true;
            case MotionEvent.ACTION_UP:
                dragging = false;
                // An up after a horizontal move longer than touchSlop reports the final position,
                // lets the parent intercept again and returns early. A tap with no horizontal
                // movement reports and then falls through. A short move under touchSlop reports
                // nothing, although the code below still stores the position.
                if (pendingDragDistance > touchSlop) {
                    notifyProgress(progress, true);
                    getParent().requestDisallowInterceptTouchEvent(false);
                    this.progress = progress;
                    invalidate();
                    return true;
                } else if (pendingDragDistance == 0) {
                    notifyProgress(progress, true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getRawX() - downX);
                float dy = Math.abs(event.getRawY() - downY);
                // Only mostly horizontal movement counts. The parent is then asked not to
                // intercept, so a scrolling container does not take over the drag.
                if (dx > dy) {
                    pendingDragDistance = dx;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }

        // Down, move and the up paths that don't return early all store the touch position and
        // redraw. The listener is called only at up, not during moves.
        this.progress = progress;
        invalidate();
        return true;
    }

    public void setMaxProgress(long maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setOnSeekBarChangeListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * 设置当前进度条的进度值
     */
    public void setProgress(long progress) {
        // Ignores outside updates while the finger is down, so the thumb does not jump away from
        // the touch.
        if (dragging) {
            return;
        }
        this.progress = progress;
        invalidate();
    }

    public interface ProgressListener {
        /**
         * progress arrives already clamped to 0 through maxProgress and cast to int; isUserOpt is
         * true for touch input.
         */
        void onProgressChanged(int progress, boolean isUserOpt);
    }
}
