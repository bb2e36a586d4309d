/*
 * Draws a filled sine wave whose level follows a 0–100 progress value and scrolls sideways while
 * an RxJava timer runs. Attributes read once in the constructor fix the amplitude, color, phase
 * offset and corner radii. A positive uniform radius is handled by outline clipping. Otherwise the
 * view draws in software and, when any corner radius is set, clips with a path built from them.
 * setProgress picks the target level and starts or stops the 20 ms timer. Each tick requests a
 * redraw only after the previous one has drawn. Each onDraw moves the level one step toward the
 * target and advances the phase.
 */
package com.tech.bbs.baseservice.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.taldavex.magina.autolayout.AutoLayout;
import com.taldavex.magina.autolayout.util.LegacyAutoLayout;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.baseservice.business.R;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * 自定义LoadingWaveView波浪进度条控件
 */
public class LoadingWaveView extends View {

    /**
     * Values of the reduceTemplate attribute. They only choose the default amplitude:
     * scaleToPx(20) for REDUCE_LARGEICON, scaleToPx(15) for REDUCE_ICON.
     */
    private static final int REDUCE_LARGEICON = 0;
    private static final int REDUCE_ICON = 1;
    private Context mContext;

    private int reduceTemplate;//缩放模版
    private int amplitude;//波浪振幅
    private int waveColor = 0x4c05244b;//LoadingWaveView颜色
    private double startPeriod;//LoadingWaveView初相位
    private float waveSpeed = 3;//波浪移动速度

    private float radius;//圆角半径
    private float radius_lb;//左下角圆角半径
    private float radius_rb;//右下角圆角半径
    private float radius_lt;//左上角圆角半径
    private float radius_rt;//右上角圆角半径

    /**
     * -1 means never set; onDraw draws nothing until setProgress stores a value in 0..100.
     */
    private int progress = -1;//波浪进度

    private Paint paint;//画笔
    private Path path;//波浪路径
    private Path clipPath;//波浪剪切路径

    private double angularFrequency;//波浪角频率
    private float phase;//波浪相位
    /**
     * Set equal to amplitude and added to the sine, so the wave rises from 0 to 2*amplitude above
     * the level and never dips below it.
     */
    private int waveOffset;//波浪偏移量
    /**
     * Current wave level as a y coordinate from the top, moved by distance each drawn frame toward
     * getHeight()*progress/100.
     */
    private float nowHeight;
    /**
     * Per-frame step computed in setProgress, never below 0.01.
     */
    private float distance;

    public LoadingWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        getAttr(attrs);

        waveOffset = amplitude;

        initPaint();
        // A positive uniform radius is applied through the outline. Otherwise a software layer is
        // used and drawWave clips with a path instead.
        if (radius > 0) {
            setClipToOutline(true);
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, getWidth(), getHeight(), radius);
                }
            });
        } else {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

    }

    private void getAttr(AttributeSet attrs) {
        //获取自定义属性
        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.LoadingWaveView_Layout);
        reduceTemplate = a.getInt(R.styleable.LoadingWaveView_Layout_reduceTemplate, REDUCE_ICON);
        int defaultAmplitude = LegacyAutoLayout.scaleToPx(20);
        if (reduceTemplate == REDUCE_ICON) {
            defaultAmplitude = LegacyAutoLayout.scaleToPx(15);
        }
        amplitude = a.getDimensionPixelOffset(R.styleable.LoadingWaveView_Layout_waveAmplitude, defaultAmplitude);
        waveColor = a.getColor(R.styleable.LoadingWaveView_Layout_waveColor, waveColor);
        // Overrides both the field default and the attributes, so the phase always moves 0.1
        // radians per drawn frame.
        waveSpeed = 10;


        String autoScaleAll = a.getString(R.styleable.LoadingWaveView_Layout_auto_scale_all);
        // Each radius prefers its dimension attribute. When that yields 0, the plain float
        // attribute is multiplied by AutoLayout.getScale for the auto_scale_all value.
        radius = a.getDimensionPixelSize(R.styleable.LoadingWaveView_Layout_waveRadius_dimen, 0);
        if (radius == 0) {
            radius = a.getFloat(R.styleable.LoadingWaveView_Layout_waveRadius, 0) * AutoLayout.getScale(autoScaleAll);
        }

        radius_lb = a.getDimensionPixelSize(R.styleable.LoadingWaveView_Layout_waveRadius_lb_dimen, 0);
        if (radius_lb == 0) {
            radius_lb = a.getFloat(R.styleable.LoadingWaveView_Layout_waveRadius_lb, 0) * AutoLayout.getScale(autoScaleAll);
        }
        radius_rb = a.getDimensionPixelSize(R.styleable.LoadingWaveView_Layout_waveRadius_rb_dimen, 0);
        if (radius_rb == 0) {
            radius_rb = a.getFloat(R.styleable.LoadingWaveView_Layout_waveRadius_rb, 0) * AutoLayout.getScale(autoScaleAll);
        }
        radius_lt = a.getDimensionPixelSize(R.styleable.LoadingWaveView_Layout_waveRadius_lt_dimen, 0);
        if (radius_lt == 0) {
            radius_lt = a.getFloat(R.styleable.LoadingWaveView_Layout_waveRadius_lt, 0) * AutoLayout.getScale(autoScaleAll);
        }
        radius_rt = a.getDimensionPixelSize(R.styleable.LoadingWaveView_Layout_waveRadius_rt_dimen, 0);
        if (radius_rt == 0) {
            radius_rt = a.getFloat(R.styleable.LoadingWaveView_Layout_waveRadius_rt, 0) * AutoLayout.getScale(autoScaleAll);
        }

        // Multiplied by π in drawWave, so a value of 0.5 shifts the wave by a quarter period.
        startPeriod = a.getFloat(R.styleable.LoadingWaveView_Layout_waveStartPeriod, 0);
        a.recycle();
    }

    private void initPaint() {
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);//设置抗锯齿
        paint.setStyle(Paint.Style.FILL_AND_STROKE);//设置填充风格
        //设置波浪颜色
        paint.setColor(waveColor);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //重置波浪剪切路径
        clipPath = null;
        // clipPath was cleared above so drawWave rebuilds it for the new size. 2π/width fits
        // exactly one sine period across the new width.
        angularFrequency = Math.PI * 2 / getWidth();
    }

    @Override
    protected void onDraw(final Canvas canvas) {

        if (progress != -1) {
            //绘制波浪
            drawWave(canvas);
        }
        // Marks the frame done so the next timer tick may request another redraw.
        hasDraw = true;
    }

    // 画进度波浪
    private void drawWave(final Canvas canvas) {
        if (path == null) {
            return;
        }

        //波浪圆角剪切
        if (radius <= 0) {
            // Reached only when radius is not positive. The corner path is built lazily and cached
            // until the size changes.
            if (clipPath == null) {
                if (radius != 0) {
                    clipPath = getRoundPath(radius, radius, radius, radius);
                } else if (radius_lb + radius_lt + radius_rb + radius_rt != 0) {
                    clipPath = getRoundPath(radius_lt, radius_rt, radius_rb, radius_lb);
                }
            }
            if (clipPath != null) {
                canvas.clipPath(clipPath);
            }
        }
        //将当前图形放入图层绘制
        int layerID = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

        // Example: height 200, level 40, new progress 50 gives distance (100-40)/20 = 3, so the
        // level reaches 100 in 20 frames. A lower progress produces a negative step clamped to
        // 0.01, so the level snaps to the target on the next frame. targetHeight uses integer
        // division.
        nowHeight += distance;
        float targetHeight = getHeight() * progress / 100;
        if (nowHeight > targetHeight) {
            nowHeight = targetHeight;
        }

        //波浪移动
        phase -= (waveSpeed / 100);
        //波浪绘制
        path.reset();
        path.moveTo(0, nowHeight);
        float x;
        // One vertex per pixel column. y lies between 0 and 2*amplitude, so the crest sits up to
        // 2*amplitude above nowHeight and the trough touches it.
        for (x = 0; x <= getWidth(); x += 1) {
            float y = (float) (amplitude * Math.sin(angularFrequency * x + phase + startPeriod * Math.PI) + waveOffset);
            path.lineTo(x, nowHeight - y);
        }
        //形成封闭路径
        path.lineTo(getWidth(), getHeight());//右侧到底部
        path.lineTo(0, getHeight());//底部到左侧
        path.close();//左侧到起点
        //绘制波浪曲线
        paint.setColor(waveColor);
        // Clears any transfer mode so the path paints normally into the layer.
        paint.setXfermode(null);
        canvas.drawPath(path, paint);
        canvas.restoreToCount(layerID);
    }


    /**
     * 获取圆角剪切路径
     *
     * @param radius_lt 左上角半径
     * @param radius_rt 右上角半径
     * @param radius_rb 右下角半径
     * @param radius_lb 左下角半径
     */
    private Path getRoundPath(float radius_lt, float radius_rt, float radius_rb, float radius_lb) {
        // Traced clockwise from the left edge. Each corner adds a 90° arc only when its radius is
        // positive; otherwise the lines meet squarely. Example: width 100 and all radii 10: start
        // at (0,10), arc to (10,0), line to (90,0), arc to (100,10), and so on around.
        Path roundPath = new Path();
        roundPath.reset();
        roundPath.moveTo(0, radius_lt);//左边起点
        if (radius_lt > 0) {
            roundPath.arcTo(new RectF(0, 0, radius_lt * 2, radius_lt * 2), 180, 90);//左上角圆角
        }

        roundPath.lineTo(getWidth() - radius_rt, 0);//顶部起点到右上角终点
        if (radius_rt > 0) {
            roundPath.arcTo(new RectF(getWidth() - radius_rt * 2, 0, getWidth(), radius_rt * 2), 270, 90);//右上角圆角
        }

        roundPath.lineTo(getWidth(), getHeight() - radius_rb);//右侧起点到右下角终点
        if (radius_rb > 0) {
            roundPath.arcTo(new RectF(getWidth() - radius_rb * 2, getHeight() - radius_rb * 2, getWidth(), getHeight()), 0, 90);//右下角圆角
        }

        roundPath.lineTo(radius_lb, getHeight());//底部起点到左下角终点
        if (radius_lb > 0) {
            roundPath.arcTo(new RectF(0, getHeight() - radius_lb * 2, radius_lb * 2, getHeight()), 90, 90);//左下角圆角
        }

        roundPath.lineTo(0, radius_lt);//左侧起点到闭合路径起点
        return roundPath;
    }

    //设置当前进度
    public void setProgress(int progress) {
        // Clamped to 0..100 so out-of-range input never reaches the height math.
        if (progress > 100) {
            progress = 100;
        }
        if (progress < 0) {
            progress = 0;
        }
        // Reset so the next tick can request a redraw even if an earlier one is still pending.
        hasDraw = true;
        int oldProgress = this.progress;
        // Only a changed value recomputes the step: one twentieth of the gap between the new
        // target and the current level.
        if (oldProgress != progress) {
            distance = (getHeight() * progress / 100 - nowHeight) / 20;
            if (distance < 0.01f) {
                distance = 0.01f;
            }
        }
        this.progress = progress;

        // At 100 the level snaps to the bottom and the timer stops. A single postInvalidate draws
        // that final state, but only if the value changed.
        if (progress == 100) {
            nowHeight = getHeight();
            stopAnimation();
            if (oldProgress != this.progress) {
                postInvalidate();
            }
        } else {
            // With no timer running, the level jumps to the target instead of animating, e.g.
            // height 300 and progress 33 give 99. While the timer runs, drawWave eases toward the
            // new target.
            if (subscription == null) {
                nowHeight = progress * getHeight() / 100;
                startAnimation();
            }
        }
    }

    private boolean hasDraw = true;

    /**
     * Non-null exactly while the redraw timer is active; startAnimation and stopAnimation test it
     * so repeated calls do nothing extra.
     */
    private Subscription subscription;

    public void startAnimation() {
        if (subscription == null) {
            // Ticks every 20 ms starting at once. RxJava's interval emits off the UI thread, hence
            // postInvalidate. Ticks arriving while the subscriber lags are dropped.
            subscription = Observable.interval(0, 20, TimeUnit.MILLISECONDS)
                    .onBackpressureDrop()
                    .subscribe(new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {
                            hasDraw = true;
                            LogUtil.e("Test222", "刷新波浪完成");
                        }

                        @Override
                        public void onError(Throwable e) {
                            hasDraw = true;
                            LogUtil.e("Test222", "刷新波浪异常：" + e.getMessage());
                        }

                        @Override
                        public void onNext(Long aLong) {
                            // 仅在上一帧已绘制完成时请求重绘
                            if (getWindowVisibility() != INVISIBLE && hasDraw) {
                                // hasDraw is cleared here and set again in onDraw, so at most one
                                // redraw is outstanding. Ticks are skipped only while window
                                // visibility is INVISIBLE.
                                hasDraw = false;
                                postInvalidate();
                            }
                        }
                    });
        }
    }

    public void stopAnimation() {
        if (subscription != null) {
            // Nulling the field lets setProgress or startAnimation start a fresh timer later.
            subscription.unsubscribe();
            subscription = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer so no redraw requests are posted for a detached view.
        stopAnimation();
    }

}
