/*
 * Draws a view-sized white overlay with rounded outer corners and a smaller rounded hole cut
 * through its middle, with all sizes scaled from AutoLayout's scale. On every frame, onDraw builds
 * two rounded-rectangle bitmaps and draws the inner one into an offscreen layer. It then draws the
 * outer one with SRC_OUT, so the white shape remains only where the inner one was not drawn.
 */
package com.quanevan.widgets;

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

import com.taldavex.magina.autolayout.AutoLayout;

public class MaskPierceView extends View {

    private static final String TAG = "MaskPierceView";

    /**
     * Pixel sizes fixed at construction from 15, 30, 46 and 15 design units times AutoLayout's
     * scale, each truncated to an int.
     */
    private final int holeOffset;
    private final int holeRadius;
    private final int outerRadius;
    private final int innerPadding;
    private Bitmap shapeBitmap;
    private Bitmap holeBitmap;

    private final Paint paint;
    private final PorterDuffXfermode xfermode;


    public MaskPierceView(Context context) {
        this(context, null);
    }


    /**
     * Returns a new bitmap of base's size with overlay drawn on top, shifted right and down by
     * half of holeOffset; a null base gives null.
     */
    private Bitmap overlayBitmap(Bitmap base, Bitmap overlay) {
        if (base == null) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(base, 0.0F, 0.0F, (Paint) null);
        float offset = holeOffset / 2.0F;
        canvas.drawBitmap(overlay, offset, offset, (Paint) null);
        canvas.save();
        canvas.restore();
        return result;
    }


    /**
     * The bitmap always takes the view's size, while the rounded rectangle fills only width by
     * height from the top-left corner and the rest stays transparent.
     */
    public Bitmap createRoundRectBitmap(int width, int height, int color, float roundPx) {

        /** 创建与View同样大小的Bitmap */
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        /** 在Bitmap的上添加画布 */
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        /** 创建Rect区域 */
        Rect rect = new Rect(0, 0, width, height);
        RectF rectF = new RectF(rect);
        /** 进行 paint抗锯齿处理 */
        paint.setAntiAlias(true);
        /** 对 canvas进行透明化处理 */
        canvas.drawARGB(0, 0, 0, 0);
        /** 设置paint的颜色 */
        paint.setColor(color);
        /** 画圆角矩形 */
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        /** 设置paint的Xfermode为Mode.SRC_IN */
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        /** 画bitmap */
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return bitmap;

        }

    @SuppressLint("WrongConstant")
    protected void onDraw(Canvas canvas) {
        //创建屏幕大小的圆角图
        shapeBitmap = createRoundRectBitmap(getWidth(), getHeight(), Color.WHITE,outerRadius);
        //创建向内缩进的圆角小图
        holeBitmap = createRoundRectBitmap(getWidth()-2* holeOffset, getHeight()-2* holeOffset,0xff424242,holeRadius);


        paint.setFilterBitmap(false);
        // The offscreen layer limits SRC_OUT to these two bitmaps, so it does not erase anything
        // already drawn behind this view.
        canvas.saveLayer(0F, 0F, (float) getWidth(),(float) getHeight(), null, Canvas.ALL_SAVE_FLAG);

        canvas.drawBitmap(holeBitmap, holeOffset, holeOffset, paint);
        paint.setXfermode(xfermode);
        //画出蒙版：中间全透明，外侧不透明
        canvas.drawBitmap(shapeBitmap, 0, 0, paint);

        // Cleared so that later draws with the shared paint use normal blending.
        paint.setXfermode(null);
        canvas.restore();
    }

    public MaskPierceView(Context context, AttributeSet attrs) {

        super(context, attrs);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(lp);
        // For example, a scale of 2 gives an offset of 30, a hole radius of 60 and an outer radius
        // of 92.
        holeOffset = ((int) (AutoLayout.getScale() * 15));
        holeRadius = ((int) (AutoLayout.getScale() * 30));
        outerRadius = ((int) (AutoLayout.getScale() * 46));
        innerPadding = ((int) (AutoLayout.getScale() * 15));
        paint = new Paint();
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);

    }
}
