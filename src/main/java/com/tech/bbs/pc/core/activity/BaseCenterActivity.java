/*
 * Base activity that builds an optional presenter once in onCreate and detaches it in onDestroy.
 * Subclasses override createPresenter. getPresenter returns null before onCreate runs or when no
 * presenter is made.
 */
package com.tech.bbs.pc.core.activity;

import android.os.Bundle;

import com.tech.bbs.baseservice.template.BaseActivity;
import com.tech.bbs.pc.core.presenter.BasePresenter;

import org.jetbrains.annotations.Nullable;

/**
 * Description : 家长中心界面的基类
 */
public abstract class BaseCenterActivity<T extends BasePresenter<?>> extends BaseActivity {

    @Nullable
    private T presenter;

    @Nullable
    public T createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the presenter is created once the base activity setup has
        // completed.
        presenter = createPresenter();
    }

    @Nullable
    protected final T getPresenter() {
        return this.presenter;
    }

    @Override
    protected void onDestroy() {
        // The null check covers the default createPresenter, which returns null.
        if (presenter != null) {
            // Detached before super.onDestroy, while the activity is still in the middle of
            // teardown.
            presenter.detached();
        }
        super.onDestroy();
    }

}
