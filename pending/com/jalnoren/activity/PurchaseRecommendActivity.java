/*
 * Supplies a freshly created plain View, with no children or content, as this activity's content
 * view.
 */
package com.jalnoren.activity;

import android.view.View;

import com.jalnoren.base.BaseAppActivity;

import org.jetbrains.annotations.NotNull;

public final class PurchaseRecommendActivity extends BaseAppActivity {

    @NotNull
    @Override
    protected View createContentView() {
        return new View(PurchaseRecommendActivity.this);
    }

}
