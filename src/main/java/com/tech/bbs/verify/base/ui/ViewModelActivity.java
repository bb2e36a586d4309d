/*
 * Provides the base for verify screens. onCreate loads the resource config, reads the intent,
 * builds the view model and inflates a layout chosen by verify type and orientation. It then runs
 * the subclass hooks, the debug shortcut and the ad banner. Closing goes through closeVerify,
 * which stores the result code and fades the root out before finish. The stored code becomes a
 * result manager callback in finish when either the permanent or the temporary post time is the
 * on-finish setting, otherwise in onDestroy, and in neither place when the config is marked force
 * close.
 */
package com.tech.bbs.verify.base.ui;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.tech.bbs.autolayout.widget.AutoStrokeTextView;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.baseservice.template.BaseActivity;
import com.tech.bbs.utils.BBSoundUtil;
import com.tech.bbs.verify.base.R;
import com.tech.bbs.verify.base.config.IVerifyResConfig;
import com.tech.bbs.verify.base.config.VerifyResultCode;
import com.tech.bbs.verify.base.config.VerifyResultPostTime;
import com.tech.bbs.verify.base.config.VerifyType;
import com.tech.bbs.verify.base.data.bean.VerifyTitleBean;
import com.tech.bbs.verify.base.manager.VerifyActivityManager;
import com.tech.bbs.verify.base.manager.VerifyAdManager;
import com.tech.bbs.verify.base.manager.VerifyResourceManager;
import com.tech.bbs.verify.base.manager.VerifyResultManager;
import com.tech.bbs.verify.base.util.AutoLayoutBuilder;
import com.tech.bbs.utils.ClickUtils;
import com.tech.bbs.utils.SoundUtil;
import com.tech.bbs.verify.base.util.VerifyConfig;
import com.tech.bbs.verify.base.util.VerifyLogUtils;
import com.taldavex.magina.autolayout.AutoLayoutConfig;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class ViewModelActivity<VM extends ViewModel> extends BaseActivity {
    private static final String TAG = "ViewModelActivity";
    /**
     * Set on the first onResume so initData and the enter animation run once per instance.
     */
    private boolean hasInit;
    /**
     * Built lazily by createViewModel and dropped in clearData when the activity is destroyed.
     */
    private ViewModelProvider provider;
    protected IVerifyResConfig mResConfig;
    protected AutoStrokeTextView titleView;
    /**
     * Public, and written only through setResultCode here; postResult reads it to choose the
     * callback.
     */
    public int mResultCode = -1;
    protected VM viewModel;

    /**
     * 在测试环境添加快捷测试按钮
     */
    private void addTestBtn() {
        // Only in debug mode: a button on the decor view closes with SUCCESS, so postResult
        // reports success and stamps the unlock time just as a real pass would.
        if (BBHelper.isDebugMode()) {
            //测试环境
            //获取整个界面的root view
            ViewGroup root = (ViewGroup) getWindow().getDecorView();
            ViewGroup.LayoutParams mParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //添加测试按钮
            TextView testQuickVerify = new TextView(this);
            //按钮不获取焦点
            testQuickVerify.setFocusable(false);
            testQuickVerify.setBackgroundResource(R.drawable.verify_shape_test);
            testQuickVerify.setTextColor(Color.parseColor("#FFFFFF"));
            testQuickVerify.setText("一键验证");
            testQuickVerify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fast double taps are ignored so the dismiss animation and finish are not
                    // started twice.
                    if (ClickUtils.isFastDoubleClick(v)) {
                        return;
                    }
                    closeVerify(VerifyResultCode.SUCCESS);
                }
            });
            root.addView(testQuickVerify, mParams);
        }
    }

    /**
     * Runs after layout through post because the line count is known only once the text is laid
     * out. When the title wraps to two or more lines, it switches to the double-line size and
     * resets the text, using the bean's second resource when no title string was given.
     */
    private void checkReSetLine(VerifyTitleBean bean, String title) {
        try {
            if (bean.isNeedResize()) {
                titleView.post(() -> {
                    if (titleView.getLineCount() >= 2) {
                        setTextSize(titleView, bean.getDoubleLineTxtSize());
                        if (TextUtils.isEmpty(title)) {
                            titleView.setStrokeText(bean.getResV2());
                        } else {
                            titleView.setStrokeText(title);
                        }
                    }
                });
            }
        } catch (Exception e) {
            VerifyLogUtils.logException(e);
        }
    }

    private void clearData() {
        viewModel = null;
        provider = null;
    }

    private void initAdView() {
        try {
            int verifyType = getVerifyType();
            // The number for mod screen and both age screens never get the ad container.
            if (verifyType == VerifyType.VERIFY_NUMBER_FOR_MOD
                    || verifyType == VerifyType.VERIFY_AGE_SELECT
                    || verifyType == VerifyType.VERIFY_AGE_INPUT) {
                return;
            }
            if (VerifyAdManager.isShowAd()) {
                final RelativeLayout rootView = findViewById(R.id.verify_id_root_view);
                final RelativeLayout adContainer = new RelativeLayout(this);
                adContainer.setId(R.id.verify_id_ad_container);

                //获取验证框的内容区域
                RelativeLayout contentView = findViewById(R.id.verify_content_view);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);

                // Screen height in layout units, taken as 1080 times the auto-layout base scale.
                final int phoneHeight = (int) (AutoLayoutConfig.getBaseScale() * 1080);
                final int marginTop = lp.topMargin;

                if (AutoLayoutBuilder.get().isOrientationLandscape(this)) {
                    contentView.post(new Runnable() {
                        @Override
                        public void run() {
                            int layoutHeight = contentView.getHeight();
                            VerifyLogUtils.logDebug("内容区域高度：" + layoutHeight);
                            VerifyLogUtils.logDebug("手机高度：" + phoneHeight);
                            VerifyLogUtils.logDebug("marginTop：" + marginTop);
                            // In landscape the content is lifted by half the space left under it.
                            // For example, phoneHeight 1080, content height 600 and topMargin 80
                            // give (1080-600-80)/2 = 200, so translationY becomes -200.
                            float marginBottom = (phoneHeight - layoutHeight - marginTop) / 2.0f;
                            VerifyLogUtils.logDebug("marginTop：" + marginBottom);

                            contentView.setTranslationY(-marginBottom);
                        }
                    });
                }
                // Index 0 puts the ad container first among the root's children, so it is drawn
                // beneath the content view.
                rootView.addView(adContainer, 0);
                adContainer.setLayoutParams(params);

                // When showAd returns false, the lift is undone and the container is removed at
                // once. When the callback later reports 0, the content slides back over 200 ms and
                // the container is removed.
                if (!VerifyAdManager.showAd(this, adContainer, result -> {
                    if (result == 0) {
                        //手动调整验证框位置
                        float translationY = contentView.getTranslationY();
                        if (translationY != 0) {
                            ObjectAnimator animator = ObjectAnimator.ofFloat(contentView, "translationY", translationY, 0);
                            animator.setDuration(200);
                            animator.start();
                        }
                        rootView.removeView(adContainer);
                    }
                })) {
                    contentView.setTranslationY(0);
                    rootView.removeView(adContainer);
                }
            }
        } catch (Exception e) {
            VerifyLogUtils.logException(e);
        }
    }

    private void initViewModel() {
        viewModel = getViewModel();
        // An override of getViewModel wins. Otherwise the VM class is read from the first type
        // argument of the direct superclass, so class X extends ViewModelActivity<MyVm> yields
        // MyVm. A subclass whose direct superclass is not parameterized falls back to plain
        // ViewModel.
        if (viewModel == null) {
            Type type = getClass().getGenericSuperclass();
            Class<VM> cls;
            if (type instanceof ParameterizedType) {
                cls = (Class<VM>) ((ParameterizedType) type).getActualTypeArguments()[0];
            } else {
                cls = (Class<VM>) ViewModel.class;
            }
            viewModel = createViewModel(cls);
        }
    }

    private void postResult() {
        // Maps mResultCode to one result manager callback; any code outside these four cases
        // reports nothing.
        switch (mResultCode) {
            case VerifyResultCode.CANCEL: {
                VerifyResultManager.onVerifyCancel();
                break;
            }
            case VerifyResultCode.SUCCESS: {
                //记录最后解锁时间
                if (getVerifyType() != VerifyType.VERIFY_NUMBER_FOR_MOD) {
                    VerifyConfig.get().setLastUnLockTime(System.currentTimeMillis());
                }
                VerifyResultManager.onVerifySuccess();
                break;
            }
            case VerifyResultCode.FAIL: {
                VerifyResultManager.onVerifyFail();
                break;
            }
            case VerifyResultCode.FORGET_PASSWORD: {
                VerifyResultManager.onVerifyForgetPassword();
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * After layout, pulls the bottom margin in by half the height lost to a vertical scale. For
     * example, height 400 at scaleY 0.8 gives 400*0.2/2 = 40, so bottomMargin becomes -40.
     */
    private void resizeViewMargin(View childView, float scaleY) {
        childView.post(new Runnable() {
            @Override
            public void run() {
                int childHeight = childView.getHeight();
                if (childHeight >= 0) {
                    float marginBottom = childHeight * (1.0f - scaleY) / 2;
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) childView.getLayoutParams();
                    lp.bottomMargin = (int) (-marginBottom);
                    childView.setLayoutParams(lp);
                }
            }
        });
    }

    private void showBannerTitle(VerifyTitleBean bean, String title) {
        // With no title, the default banner string is shown at the bean's banner size; a given
        // title keeps the current size.
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.verify_title_pay_banner);
            setTextSize(titleView, bean.getBannerTxtSize());
        }
        titleView.setStrokeText(title);
        checkReSetLine(bean, title);
    }

    private void showNetTitle(VerifyTitleBean bean) {
        // The size is set before the text; the empty title makes checkReSetLine fall back to the
        // bean's second resource on wrap.
        setTextSize(titleView, bean.getNetTxtSize());
        titleView.setStrokeText(bean.getRes());
        checkReSetLine(bean, "");
    }

    private void showParentTitle(VerifyTitleBean bean) {
        // Uses the bean's centre size for parent kinds; wrapping falls back to the second resource
        // as in the network title.
        titleView.setStrokeText(bean.getRes());
        setTextSize(titleView, bean.getParentCenterTxtSize());
        checkReSetLine(bean, "");
    }

    private void startDismissAnim() {
        try {
            // finish is called from the fade's end callback, so a result posted in finish arrives
            // about 200 ms after closeVerify. On a setup exception, finish is called directly so
            // the screen still closes.
            Animation a = new AlphaAnimation(1, 0);
            a.setFillAfter(false);
            a.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    findViewById(R.id.verify_id_root_view).setVisibility(View.GONE);
                    finish();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            a.setDuration(200);
            findViewById(R.id.verify_id_root_view).startAnimation(a);
        } catch (Exception e) {
            VerifyLogUtils.logException(e);
            finish();
        }
    }

    private void startEnterAnim() {
        try {
            View scaleView = findViewById(R.id.verify_content_view);
            if (scaleView != null) {
                //以自身中心为锚点缩放
                Animation a = new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                a.setFillAfter(true);

                AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                alphaAnimation.setFillAfter(true);

                AnimationSet set = new AnimationSet(true);
                set.addAnimation(a);
                set.addAnimation(alphaAnimation);
                set.setDuration(300);
                set.setInterpolator(new OvershootInterpolator(1f));
                scaleView.startAnimation(set);
            }
        } catch (Exception e) {
            VerifyLogUtils.logException(e);
            finish();
        }
    }

    /**
     * 点击类按钮音效
     */
    public void clickSound() {
        BBSoundUtil.get().playClickSound();
    }

    /**
     * 通过子区域关闭按钮手动关闭的，都应该调用这个方法
     *
     * @param resultCode 结果码
     */
    public void closeVerify(final int resultCode) {
        // The code is stored before the fade starts, so finish or onDestroy, whichever posts,
        // reads it.
        setResultCode(resultCode);
        startDismissAnim();
    }

    public <T extends ViewModel> T createViewModel(Class<T> cls) {
        // The provider is created once per instance with the application factory and scoped to
        // this activity, so repeated calls with one class return the same instance.
        if (provider == null) {
            ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication());
            provider = new ViewModelProvider(this, factory);
        }
        return provider.get(cls);
    }

    public void dealTitleView(VerifyTitleBean titleBean, CharSequence title, int titleKind) {
        //标题信息
        if (titleBean != null && titleView != null) {
            // Precedence runs from a one-shot title stored in VerifyConfig, to the caller's title,
            // to a title chosen by titleKind.
            String bannerTitle = "";
            // The stored title is shown in normal weight and cleared right after, so it applies to
            // a single screen.
            CharSequence tempTitle = VerifyConfig.get().getTitle();
            if (!TextUtils.isEmpty(tempTitle)) {
                titleView.getPaint().setFakeBoldText(false);
                Typeface typeface = titleView.getTypeface();
                titleView.setTypeface(Typeface.create(typeface, Typeface.NORMAL), Typeface.NORMAL);
                titleView.invalidate();
                titleView.setStrokeText(tempTitle);
                VerifyConfig.get().setTitle("");
                return;
            }
            //如果为空，使用默认
            if (!TextUtils.isEmpty(title)) {
                // Plain strings keep the current style and may shrink when they wrap; other
                // CharSequences, such as styled text, drop fake bold and bold typeface and skip
                // the wrap check.
                if (title instanceof String) {
                    titleView.setStrokeText(title);
                    checkReSetLine(titleBean, (String) title);
                } else {
                    titleView.getPaint().setFakeBoldText(false);
                    Typeface typeface = titleView.getTypeface();
                    titleView.setTypeface(Typeface.create(typeface, Typeface.NORMAL), Typeface.NORMAL);
                    titleView.invalidate();
                    titleView.setStrokeText(title);
                }
                return;
            }

            //根据主题来确定标题
            switch (titleKind) {
                case 1:
                case 2: {
                    showParentTitle(titleBean);
                    break;
                }
                case 7: {
                    //广告位的标题
                    if (!TextUtils.isEmpty(title)) {
                        bannerTitle = title.toString();
                    }
                    showBannerTitle(titleBean, bannerTitle);
                    break;
                }
                default: {
                    showNetTitle(titleBean);
                    break;
                }
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
        // Either the permanent or the per-request temporary post time set to on-finish makes the
        // result post here; onDestroy posts on the exact opposite condition.
        if (VerifyConfig.get().getPostResultTime() == VerifyResultPostTime.POST_TIME_ON_FINISH
                || VerifyConfig.get().getTempPostTime() == VerifyResultPostTime.POST_TIME_ON_FINISH) {
            //延迟上报结果的，在最终消失的时候才进行结果上报
            LogUtil.d(TAG, "postResult|finish()");
            //强制关闭不需要执行处理结果
            if (!VerifyConfig.get().isForceClose()) {
                postResult();
            }
        }

        // Sound effects are released and the ad manager is told on every finish, whatever the post
        // time.
        SoundUtil.get().releaseEffect();
        VerifyAdManager.finishActivity();
    }

    /**
     * Layout kind of the screen: 0 takes the layout from the resource config by verify type, 3 is
     * the age select layout of the age config.
     */
    protected int getLayoutType() {
        return 0;
    }

    protected int getLayout() {
        // mResConfig must already be set; onCreate throws before reaching setContentView when it
        // is null.
        return mResConfig.getLayoutId(getVerifyType(), AutoLayoutBuilder.get().isOrientationLandscape(this));
    }

    protected VM getViewModel() {
        return null;
    }

    protected void handleIntent() {

    }

    protected void initObserve() {

    }

    protected void initResConfig() {
        mResConfig = VerifyResourceManager.getConfig();
    }

    protected void initTitleView() {

    }

    protected void initialize() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure, including a missing resource config, is logged and the remaining setup
        // steps are skipped.
        try {
            //关闭默认的转场动画
            enableDefaultPendingTransition(false);
            //设置常亮
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            //初始化资源配置
            initResConfig();
            if (mResConfig == null) {
                throw new IndexOutOfBoundsException("未正确注入验证框资源配置");
            }
            //获取从intent中获取可能需要的相关参数
            handleIntent();
            //初始化viewModel
            initViewModel();
            setContentView(getLayout());
            // Force close is reset for each new screen, so a flag left from an earlier screen does
            // not suppress this screen's result.
            VerifyConfig.get().setForceClose(false);
            // The window is stretched to fill the screen after the content is set.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            //初始化布局控件
            initialize();
            initTitleView();
            //初始化观察者
            initObserve();
            //添加测试按钮
            addTestBtn();
            //初始化广告控件
            initAdView();
            VerifyActivityManager.get().onCreate(this);
            VerifyAdManager.onLifeEvent(this, Lifecycle.Event.ON_CREATE);
        } catch (Exception e) {
            VerifyLogUtils.logException(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearData();
        // Posts here only when neither post time is on-finish; this happens after clearData and
        // before the managers are told the activity is gone.
        if (VerifyConfig.get().getPostResultTime() != VerifyResultPostTime.POST_TIME_ON_FINISH
                && VerifyConfig.get().getTempPostTime() != VerifyResultPostTime.POST_TIME_ON_FINISH) {
            //非延迟上报的，在销毁时上报结果
            if (!VerifyConfig.get().isForceClose()) {
                //强制关闭不需要执行处理结果
                postResult();
            }
        }
        VerifyActivityManager.get().onDestroy(this);
        VerifyAdManager.onLifeEvent(this, Lifecycle.Event.ON_DESTROY);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SoundUtil.get().onPause();
        VerifyAdManager.onLifeEvent(this, Lifecycle.Event.ON_PAUSE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SoundUtil.get().onResume();
        hideNavigation();
        try {
            // The flag keeps later resumes, such as returning from the background, from re-running
            // initData and the enter animation.
            if (!hasInit) {
                hasInit = true;
                initData();
                startEnterAnim();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        VerifyAdManager.onLifeEvent(this, Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onStart() {
        super.onStart();
        VerifyAdManager.onLifeEvent(this, Lifecycle.Event.ON_START);
    }

    @Override
    protected void onStop() {
        super.onStop();
        VerifyAdManager.onLifeEvent(this, Lifecycle.Event.ON_STOP);
    }

    @Override
    public boolean registerOrientationEventListener() {
        return true;
    }

    public void setResultCode(final int resultCode) {
        mResultCode = resultCode;
        setResult(resultCode);
    }

    public void setTextSize(final AutoStrokeTextView titleView, final float textSize) {
        // Zero or negative sizes from the bean leave the current size unchanged; fractional sizes
        // are truncated, so 42.7 becomes 42.
        if (textSize > 0) {
            titleView.setTextUnitSize((int) textSize);
        }
    }

    protected abstract void initData();

    protected abstract int getVerifyType();
}
