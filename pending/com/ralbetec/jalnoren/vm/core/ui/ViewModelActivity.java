/*
 * Base Activity for pages backed by a view model. In onCreate it sets immersive flags that hide
 * the navigation bar, resolves the view model, inflates getLayoutId, stretches the window, calls
 * initView, registers the view model as a lifecycle observer and binds its loading state to a
 * loading dialog. A view model returned by createViewModel is used as is; otherwise one is looked
 * up by the first generic type argument of the direct superclass. lazyLoadData runs once, on the
 * first onResume.
 */
package com.ralbetec.jalnoren.vm.core.ui;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ralbetec.jalnoren.baseservice.template.BaseActivity;
import com.ralbetec.jalnoren.vm.core.ui.widgets.LoadingDialog;
import com.ralbetec.jalnoren.vm.core.vm.BaseViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * @desc: MVVM 架构的 Activity 基类
 */
public abstract class ViewModelActivity<VM extends BaseViewModel> extends BaseActivity implements PageHost {
    /**
     * Created on the first lookup and scoped to this Activity, so repeated lookups of one class
     * return the same instance.
     */
    private ViewModelProvider viewModelProvider;
    protected VM viewModel;
    private LoadingDialog loadingDialog;
    /**
     * Never reset, so later resumes do not call lazyLoadData again.
     */
    private boolean resumed = false;

    public abstract int getLayoutId();

    @Override
    public void initView() {

    }

    @Override
    public void lazyLoadData() {

    }

    /**
     * Returning null makes initViewModel fall back to the reflective lookup.
     */
    protected VM createViewModel() {
        return null;
    }

    private <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        if (viewModelProvider == null) {
            ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication());
            viewModelProvider = new ViewModelProvider(this, factory);
        }
        return viewModelProvider.get(modelClass);
    }

    private void initViewModel() {
        //额外的 create 方式
        viewModel = createViewModel();
        if (viewModel == null) {
            // Only a subclass that directly extends ViewModelActivity<SomeViewModel> is
            // parameterized here. For example, class A extends ViewModelActivity<LoginViewModel>
            // gives LoginViewModel, while a non-generic intermediate parent gives BaseViewModel.
            Type type = getClass().getGenericSuperclass();
            Class modelClass;
            if (type instanceof ParameterizedType) {
                // Index 0 is the VM argument; the cast assumes it is a concrete class.
                modelClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[0];
            } else {
                modelClass = BaseViewModel.class;
            }
            viewModel = (VM) getViewModel(modelClass);
        }
    }

    @Override
    public void showLoading() {
        // Built once and reused for every later show and hide.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.LoadingDialogBuilder().build(this);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //取消虚拟导航栏-全屏显示
        WindowManager.LayoutParams params = getWindow().getAttributes();
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION         // 隐藏导航栏
                | View.SYSTEM_UI_FLAG_IMMERSIVE;   // 全屏点击默认不显示,需手动触发下拉显示
        params.systemUiVisibility = uiOptions;
        getWindow().setAttributes(params);
        
        // The view model exists before initView so subclasses can use it there. An exception
        // anywhere in these steps is only printed, and the steps after it are skipped.
        try {
            initViewModel();
            setContentView(getLayoutId());
            // -1 is MATCH_PARENT for both width and height.
            getWindow().setLayout(-1, -1);
            initView();
            if (null != viewModel) {
                getLifecycle().addObserver(viewModel);
            }
            observeLoadingState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the observer after the superclass teardown, then drops the reference.
        if (null != viewModel) {
            getLifecycle().removeObserver(viewModel);
        }
        if (null != viewModel) {
            viewModel = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!resumed) {
            resumed = true;
            lazyLoadData();
        }
    }

    protected void observeLoadingState() {
        try {
            viewModel.getLoadingState().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean isLoading) {
                    // A posted null would fail to unbox here, outside the try in
                    // observeLoadingState, because onChanged runs later.
                    if (isLoading) {
                        showLoading();
                    } else {
                        hideLoading();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
