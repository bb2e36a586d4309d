/*
 * Base Fragment for pages backed by a view model. onCreateView takes the view model from
 * createViewModel or from an Activity-scoped ViewModelProvider keyed by the first generic type
 * argument, then registers it as a lifecycle observer of the host Activity or of this Fragment, as
 * useActivityLifecycle chooses; onDestroy removes it from the same owner. The root view is
 * inflated once and kept. Lazy loading waits until the view exists and the Fragment is visible;
 * onActivityCreated and setUserVisibleHint both try it, and the loaded flag lets it happen once.
 */
package com.ralbetec.jalnoren.vm.core.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ralbetec.jalnoren.vm.core.lifecycle.NotchScreenLifecycle;
import com.ralbetec.jalnoren.vm.core.ui.widgets.LoadingDialog;
import com.ralbetec.jalnoren.vm.core.vm.BaseViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * @desc: MVVM 架构的 Fragment 基类
 */
public abstract class ViewModelFragment<VM extends BaseViewModel> extends Fragment implements PageHost, NotchScreenLifecycle.NotchListener {
    private static final String TAG = ViewModelFragment.class.getSimpleName();
    private View rootView;
    protected VM viewModel;
    private NotchScreenLifecycle notchScreenLifecycle;
    /**
     * Built on getActivity(), so fragments of one Activity that ask for the same class share one
     * instance.
     */
    private ViewModelProvider viewModelProvider;
    private LoadingDialog loadingDialog;
    /**
     * loaded, viewCreated and isVisibleToUser together gate tryLoadData. isVisibleToUser starts
     * true, so a fragment that never gets a visibility hint loads as soon as its view exists.
     */
    private boolean loaded = false;
    protected boolean isVisibleToUser = true;
    private boolean viewCreated = false;

    public abstract int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    @Override
    public void initView() {

    }

    public void initData() {

    }

    @Override
    public void lazyLoadData() {

    }

    /**
     * For example, a visible hint that arrives before onViewCreated does nothing here, and the
     * load then happens in onActivityCreated, which runs after onViewCreated.
     */
    private void tryLoadData() {
        if (!loaded && viewCreated && isVisibleToUser) {
            loaded = true;
            // Loading-state observation starts only here, so the dialog is bound once loading
            // begins; viewModel.onLazyLoad follows the subclass hook.
            doLazyLoad();
            viewModel.onLazyLoad();
        }
    }

    private void doLazyLoad(){
        observeLoadingState();
        lazyLoadData();
    }

    protected boolean useNotchScreen() {
        return false;
    }

    /**
     * 是否使用Activity的生命周期，默认true
     *
     * @return useActivityLifecycle
     */
    protected boolean useActivityLifecycle() {
        // true ties the observed lifecycle to the host Activity rather than this Fragment.
        return true;
    }

    public VM createViewModel() {
        return null;
    }

    /**
     * 通过泛型来获取ViewModel
     *
     * @return ViewModel
     */
    public <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        // With no attached Activity there is no scope, so null is returned and viewModel stays
        // null.
        if (getActivity() == null) {
            return null;
        }
        if (viewModelProvider == null) {
            ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication());
            viewModelProvider = new ViewModelProvider(getActivity(), factory);
        }
        return viewModelProvider.get(modelClass);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tryLoadData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewModel = createViewModel();
        if (viewModel == null) {
            // Same direct-superclass rule as in the Activity base: only a class that directly
            // extends ViewModelFragment<X> yields X.
            Type type = getClass().getGenericSuperclass();
            Class modelClass;
            if (type instanceof ParameterizedType) {
                modelClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[0];
            } else {
                //如果没有指定泛型参数，则默认使用BaseViewModel
                modelClass = BaseViewModel.class;
            }
            viewModel = (VM) getViewModel(modelClass);
        }

        // rootView is kept across view recreation, so a later onCreateView returns the same view
        // and skips initView.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(inflater, container, savedInstanceState), container, false);

            initView();
        }
        // A NullPointerException from these steps, such as when getActivity() returns null, is
        // caught and printed, and the steps after it are skipped.
        try {
            if (useNotchScreen()) {
                notchScreenLifecycle = new NotchScreenLifecycle(getActivity());
                notchScreenLifecycle.setNotchListener(this);
            }
            // onCreateView can run more than once, but the lifecycle registry ignores an observer
            // that is already added.
            if (useActivityLifecycle()) {
                getActivity().getLifecycle().addObserver(viewModel);
            } else {
                getLifecycle().addObserver(viewModel);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return rootView;
    }

    public void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must pick the same owner as onCreateView, so useActivityLifecycle has to return the same
        // value both times.
        if (useActivityLifecycle()) {
            getActivity().getLifecycle().removeObserver(viewModel);
        } else {
            getLifecycle().removeObserver(viewModel);
        }
        if (viewModel != null) {
            viewModel = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        tryLoadData();
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            // Uses getContext(), so the Fragment must be attached.
            loadingDialog = new LoadingDialog.LoadingDialogBuilder().build(getContext());
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void startActivity3(Class<?> clazz) {
        startActivity(new Intent(getContext(), clazz));
    }

    /**
     * 跳转Activity
     */
    public void startActivity2(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getContext(), clazz);
        // A null bundle starts the Activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void onNotchUpdate(int left, int top, int right, int bottom) {

    }

    protected void observeLoadingState() {
        try {
            // The observer lives until this Fragment is destroyed. It is attached only through
            // tryLoadData, which runs at most once.
            viewModel.getLoadingState().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean isLoading) {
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

    @Override
    public void onResume() {
        super.onResume();

    }

    protected final <T extends View> T findView(@IdRes int viewId) {
        // rootView is null until onCreateView inflates it, so an earlier call throws. The cast is
        // unchecked, so a wrong T fails at the caller with ClassCastException.
        View view = rootView.findViewById(viewId);
        return (T) view;
    }
}
