/*
 * A linear layout whose background is a NinePatchDrawable owned by the view. The drawable is built
 * before any constructor body runs. init installs it as the background, passes on the inherited
 * autoScale value when one is set, and loads the image named by the auto_src attribute. The public
 * setters forward a bitmap, a resource id or explicit patch regions straight to that drawable.
 */
package com.ralbetec.jalnoren.autolayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.ralbetec.jalnoren.autolayout.R;
import com.ralbetec.jalnoren.autolayout.drawable.NinePatchDrawable;
import com.ralbetec.jalnoren.autolayout.helper.PatchHelper;
import com.taldavex.magina.autolayout.widget.AutoLinearLayout;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public class AutoNinePatchLinearLayout extends AutoLinearLayout {
    private final NinePatchDrawable ninePatchDrawable = new NinePatchDrawable();

    public AutoNinePatchLinearLayout(Context context) {
        super(context);
        init(context, null);
    }


    public AutoNinePatchLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AutoNinePatchLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        // Set before the image is loaded, so the drawable is already the background when its
        // content arrives.
        setBackground(ninePatchDrawable);

        // autoScale is inherited from AutoLinearLayout and has been filled in by the superclass
        // constructor by the time init runs.
        if (autoScale != null) {
            ninePatchDrawable.setAutoScale(autoScale);
        }

        // A view built without attributes gets no initial image.
        if (attrs == null) {
            return;
        }

        // Reads the styleable declared under the relative-layout name, so both nine-patch layouts
        // accept the same auto_src attribute.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoNinePatchRelativeLayout);
        // Yields -1 when auto_src is absent, and that value is still passed to setImageResource.
        int resourceId = a.getResourceId(R.styleable.AutoNinePatchRelativeLayout_auto_src, -1);
        ninePatchDrawable.setImageResource(context, resourceId);
        a.recycle();
    }

    public void setImageBitmap(Bitmap patchBitmap) {
        ninePatchDrawable.setImageBitmap(patchBitmap);
    }

    /**
     * Resolves resId against this view's context.
     */
    public void setImageBitmap(int resId) {
        ninePatchDrawable.setImageResource(getContext(), resId);
    }

    public void setPatchData(Bitmap patchBitmap, ArrayList<PatchHelper.PatchRegion> horizontalData, ArrayList<PatchHelper.PatchRegion> verticalData) {
        ninePatchDrawable.setPatchData(patchBitmap, horizontalData, verticalData);
    }
}
