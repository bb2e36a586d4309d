/*
 * Base activity that builds a typed view model and runs a fixed setup sequence for verification
 * screens. onCreate first checks whether verification can be skipped. If it can, it sends result 1
 * through ResultManager, sets the same activity result and finishes without inflating a layout.
 * Otherwise it reads intent extras, creates the view model, inflates the subclass layout, binds
 * views and subscribes to data, in that order, so subclasses can rely on viewModel being set
 * before initViews and observeData run. loadData runs only on the first onResume.
 */
package com.ralbetec.jalnoren.verify.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ralbetec.jalnoren.baseservice.template.BaseActivity;
import com.ralbetec.jalnoren.verify.R;
import com.ralbetec.jalnoren.verify.base.config.VerifyConfig;
import com.ralbetec.jalnoren.verify.base.result.ResultManager;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class ViewModelActivity<VM extends ViewModel> extends BaseActivity {
    public static final String TAG = ViewModelActivity.class.getSimpleName();

    public VM viewModel;
    public ViewModelProvider viewModelProvider;
    public boolean isLoaded;

    @Override
    public void finish() {
        super.finish();
        // Both transition arguments use the same exit animation, so every finish of a subclass
        // leaves with it.
        overridePendingTransition(R.anim.verify_out, R.anim.verify_out);
    }

    public abstract int getLayoutId();

    public abstract void loadData();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FORCE_SHOW overrides the skip check, so the screen is shown even when avoidVerify()
        // returns true.
        if (!getIntent().getBooleanExtra("FORCE_SHOW", false)
                && VerifyConfig.get().avoidVerify()) {
            Log.e(TAG, "initData: 设置了免验时间，直接返回成功");
            ResultManager.getInstance().sendResult(getIntent().getIntExtra("REQUEST_CODE", 274),
                    1,
                    null);
            setResult(1);
            finish();
            return;
        }
        try {
            // Extras are read before the view model is created and the layout is inflated, because
            // subclasses use those extras to choose the layout and to configure the view model in
            // loadData.
            enableDefaultPendingTransition(false);

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            initIntentParams();

            initViewModel();

            setContentView(getLayoutId());
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            initViews();

            observeData();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initIntentParams() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel = null;
        viewModelProvider = null;
    }

    public void observeData() {

    }

    public void initViews() {

    }

    @Override
    public void onResume() {
        super.onResume();
        hideNavigation();
        try {
            // The flag is set before loadData is called, so a later resume never reloads, even if
            // loadData throws.
            if (!isLoaded) {
                isLoaded = true;
                loadData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The provider is created lazily and scoped to this activity. Repeated calls with the same
     * class therefore return the same instance until the activity is destroyed.
     */
    public <T extends ViewModel> T getViewModel(Class<T> clz) {
        if (viewModelProvider == null) {
            ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication());
            viewModelProvider = new ViewModelProvider(this, factory);
        }
        return viewModelProvider.get(clz);
    }

    public VM createViewModel() {
        return null;
    }

    @Override
    public boolean registerOrientationEventListener() {
        return true;
    }

    // Falls back to the generic type argument of the subclass when no view model is supplied
    @SuppressWarnings("unchecked")
    public final void initViewModel() {
        viewModel = createViewModel();
        if (viewModel == null) {
            // getClass() is the concrete subclass. For ImageVerifyActivity the superclass type is
            // ViewModelActivity<ImageVerifyViewModel>, so argument 0 is ImageVerifyViewModel. A
            // class that extends such a subclass sees a plain Class here and takes the else
            // branch.
            Type type = getClass().getGenericSuperclass();
            Class<? extends ViewModel> cls;
            if (type instanceof ParameterizedType) {
                cls = (Class<? extends ViewModel>) ((ParameterizedType) type).getActualTypeArguments()[0];
            } else {
                cls = ViewModel.class;
            }
            viewModel = (VM) getViewModel(cls);
        }
    }
}
