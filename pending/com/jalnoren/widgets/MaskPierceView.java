/*
 * Draws a full-size white rounded-rectangle frame with a smaller rounded-rectangle hole cut from
 * its middle, inset by padding on every side. Each onDraw rebuilds both shapes as view-sized
 * bitmaps at the current width and height. It then composites them in an offscreen layer with
 * SRC_OUT, so only the part of the white shape outside the hole stays visible. All sizes come from
 * the AutoLayout unit size and are truncated to whole pixels.
 */
package com.jalnoren.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class MaskPierceView extends View {
    private static final String TAG = "MaskPierceView";

    private Bitmap mask;
    private Bitmap hole;

    /**
     * Example: with a unit size of 2.0, padding is 30px, holeRadius 60px and maskRadius 92px.
     */
    private final int padding = (int) (15 * com.taldavex.magina.autolayout.AutoLayout.getUnitSize());
    private final int holeRadius = (int) (30 * com.taldavex.magina.autolayout.AutoLayout.getUnitSize());
    private final int maskRadius = (int) (46 * com.taldavex.magina.autolayout.AutoLayout.getUnitSize());

    private final int spacing = (int) (15 * com.taldavex.magina.autolayout.AutoLayout.getUnitSize());
    private final Paint paint = new Paint();
    /**
     * SRC_OUT keeps source pixels only where the destination is transparent, which is how the hole
     * gets cut out.
     */
    private final PorterDuffXfermode eraseMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);

    public MaskPierceView(Context context) {
        this(context, null);
    }

    public MaskPierceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(params);
    }

    private Bitmap overlay(Bitmap mask, Bitmap oval) {
        if (mask == null) {
            return null;
        }
        // Returns a new bitmap of the mask's size with the second bitmap drawn on top at an offset
        // of half the padding; a null mask gives null.
        Bitmap combine = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(combine);
        canvas.drawBitmap(mask, 0, 0, null);
        // Example: padding 15 gives an offset of 7.5 on both axes.
        float transX = padding / 2f;
        canvas.drawBitmap(oval, transX, transX, null);
        canvas.save();
        canvas.restore();
        return combine;
    }

    /*
     * 创建一张与控件同大小的位图，在左上角绘制给定大小、颜色和圆角的圆角矩形
     */
    public Bitmap createRoundRectMask(int w, int h, int color, float r) {
        // The bitmap always has the view's size, whatever w and h are, so the shape sits at the
        // top-left inside a transparent area. Bitmap.createBitmap throws when the view's width or
        // height is zero, so this only works after layout.
        Bitmap output = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect outerRect = new Rect(0, 0, w, h);
        RectF outerRectF = new RectF(outerRect);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(outerRectF, r, r, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(output, outerRect, outerRect, paint);
        return output;
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onDraw(Canvas canvas) {
        mask = createRoundRectMask(getWidth(), getHeight(), Color.WHITE, maskRadius);
        // Example: a 300x200 view with padding 15 gives a 270x170 hole. Drawn at (15, 15), it
        // spans to (285, 185), leaving 15px of frame on each side. Only the hole's alpha affects
        // the cut, so its grey colour is never seen.
        hole = createRoundRectMask(getWidth() - 2 * padding, getHeight() - 2 * padding, 0xFF424242, holeRadius);

        // 用 SRC_OUT 在遮罩上挖出内部的圆角矩形
        paint.setFilterBitmap(false);
        // The offscreen layer makes SRC_OUT composite against the hole alone, not against whatever
        // is already drawn beneath the view.
        canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        canvas.drawBitmap(hole, padding, padding, paint);
        paint.setXfermode(eraseMode);
        // The mask is the source and the hole the destination, so the white mask survives only
        // outside the hole.
        canvas.drawBitmap(mask, 0, 0, paint);
        // The paint is a field reused on every draw, so the transfer mode is reset before the next
        // pass.
        paint.setXfermode(null);
        // restore composites the finished layer onto the view's canvas.
        canvas.restore();
    }
}
