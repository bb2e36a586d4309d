/*
 * Fluent builder for a rectangular GradientDrawable. Corner radius and stroke width are multiplied
 * by the AutoLayout scale for the builder's tag, and colors are color resource ids resolved
 * through the application context. Each setter changes the one drawable and returns this. applyTo
 * installs that same instance as the view background, so later setter calls also change views it
 * was already applied to.
 */
package com.tech.bbs.wmrecommend.core.util;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.taldavex.magina.autolayout.AutoLayout;
import com.tech.bbs.base.BBHelper;

public class DrawableBuilder {
    public GradientDrawable drawable;
    public String tag = "";

    public DrawableBuilder(String tag) {
        drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        this.tag = tag;
    }

    public static DrawableBuilder create() {
        return new DrawableBuilder("");
    }

    public final int getColor2(int id) {
        // TODO 这里的性能是否很差？ 做成 cache ?
        return BBHelper.getApplicationContext().getResources().getColor(id);
    }

    public GradientDrawable getDrawable() {
        return drawable;
    }

    public DrawableBuilder setColor(int resColor) {
        drawable.setColor(getColor2(resColor));
        return this;
    }

    public DrawableBuilder setCornerRadius(float cornerRadius) {
        drawable.setCornerRadius(cornerRadius * AutoLayout.getScale(tag));
        return this;
    }

    public DrawableBuilder setStroke(float width, int resColor) {
        drawable.setStroke(
                Math.round(width * AutoLayout.getScale(tag)),
                getColor2(resColor)
        );
        return this;
    }

    public void applyTo(View view) {
        GradientDrawable src = getDrawable();
        view.setBackground(src);
    }
}
