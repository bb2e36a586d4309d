/*
 * A plain View whose whole content is a nine-patch bitmap background. Unlike the layout variants,
 * it reads its own auto_scale_all key from XML and keeps it in scaleAllKey. From the same
 * attributes it sets the drawable's scale key, source scale and source resource. The setters
 * change the image at runtime from a bitmap, a bitmap with stretch divisions, or a resource id.
 */
package com.tech.bbs.autolayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.tech.bbs.autolayout.drawable.NinePatchBitmapDrawable;
import com.tech.bbs.autolayout.extensions.R;
import com.tech.bbs.autolayout.helper.NinePatchDivisions;

import java.util.ArrayList;

public class AutoNinePatchView extends View {
    /**
     * Installed as the background at the start of initView, so the setters work even when no
     * attributes were given.
     */
    private final NinePatchBitmapDrawable ninePatchDrawable = new NinePatchBitmapDrawable();
    /**
     * Filled only from XML; it stays null for views built in code.
     */
    protected String scaleAllKey;

    public AutoNinePatchView(Context context) {
        super(context);
        initView(context, null);
    }

    public AutoNinePatchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public AutoNinePatchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Public and called from every constructor; attrs may be null for views built in code.
     */
    public void initView(Context context, AttributeSet attrs) {
        setBackground(ninePatchDrawable);

        if (attrs == null) {
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoNinePatchRelativeLayout);
        scaleAllKey = typedArray.getString(R.styleable.AutoNinePatchRelativeLayout_auto_scale_all);

        // Without the attribute the drawable keeps its own default scale setting.
        if (scaleAllKey != null) {
            ninePatchDrawable.setScaleSpec(scaleAllKey);
        }

        //從xml中取出被NinePatch 化後的資源id
        int resId = typedArray.getResourceId(R.styleable.AutoNinePatchRelativeLayout_auto_src, -1);
        // Defaults are -1 for no source, true for sync and 1.0 for the source scale, all forwarded
        // unchanged.
        boolean autoSync = typedArray.getBoolean(R.styleable.AutoNinePatchRelativeLayout_auto_sync, true);
        float scale = typedArray.getFloat(R.styleable.AutoNinePatchRelativeLayout_auto_src_scale, 1.0f);

        ninePatchDrawable.setScale(scale);
        ninePatchDrawable.setNinePatchResourceCompat(resId, autoSync);

        typedArray.recycle();
    }

    public void setBitmapRegions(
            Bitmap bitmap,
            ArrayList<NinePatchDivisions.Division> xDivs,
            ArrayList<NinePatchDivisions.Division> yDivs) {
        ninePatchDrawable.setNinePatchBitmapDivisions(bitmap, xDivs, yDivs);
    }

    public void setImageBitmap(Bitmap bm) {
        ninePatchDrawable.setNinePatchBitmap2(bm);
    }

    public void setImageBitmap(int id) {
        ninePatchDrawable.loadNinePatchResource(id);
    }
}
