/*
 * Screen whose whole content is one empty View created in code, so it shows nothing.
 */
package com.quanevan.activity;

import android.view.View;

import com.quanevan.base.BaseAppActivity;

import org.jetbrains.annotations.NotNull;

public final class PurchaseRecommendActivity extends BaseAppActivity {
    @Override
    @NotNull
    protected View initContentView() {
        return new View(this);
    }
}
