package com.quanevan.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.quanevan.R;
import com.quanevan.app.App;
import com.quanevan.interfaces.FoldStateListener;
import com.taldavex.magina.autolayout.AutoLayout;
import com.tech.bbs.base.proxy.AnalysisManager;
import com.tech.bbs.baseservice.template.BaseActivity;
import com.tech.bbs.utils.NotchScreenUtil;

import java.lang.reflect.Method;

/**
 * Activity的父类
 */

public abstract class BaseAppActivity extends BaseActivity implements FoldStateListener {


    /**
     * Event id recorded with the exception message when onCreate setup fails.
     */
    public static final String ANALYTICS_EVENT_ID = "N3B898D84_2D37_1F3F_3DD1_7228629173B8";
    boolean adaptOrientation = true;


    /**
     * Calls super.finish() directly, so a subclass override of finish() does not run on setup
     * failure.
     */
    private void finishWithTransition() {
        super.finish();
        //animation
        overridePendingTransition(R.anim.fade_in, R.anim.slide_null);
    }


    /**
     * Asks the framework whether the window theme is translucent or floating; any reflection
     * failure yields false, so the orientation is still applied.
     */
    private boolean isTranslucent() {
        boolean isAnim = false;
        try {
            TypedArray typedArray = obtainStyledAttributes((int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null));
            Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            method.setAccessible(true);
            isAnim = (boolean) method.invoke(null, typedArray);
            method.setAccessible(false);
            return isAnim;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isAnim;
    }

    @Override
    public void finish() {
        super.finish();
        //animation
        overridePendingTransition(R.anim.fade_in, R.anim.slide_null);
    }

    protected abstract View initContentView();

    /**
     * 绑定一个view
     *
     * @param id findId
     * @param <T> View
     * @return T
     */
    public <T extends View> T findView(@IdRes  int id) {
        return (T) findViewById(id);
    }

    /**
     * 根据LayoutParams设置相对位置
     *
     * @param child       view
     * @param alignType   RelativeLayout rule
     * @param referenceId rule subject
     */
    public void addRule(View child, int alignType, int referenceId){
        // Child must already have RelativeLayout params or none at all; other params types throw
        // ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) child.getLayoutParams();
        if (layoutParams == null) {
            // Without params, the view starts at 0x0 and relies on later rules or sizing.
            layoutParams = new RelativeLayout.LayoutParams(0, 0);
        }
        layoutParams.addRule(alignType, referenceId);
        child.setLayoutParams(layoutParams);
    }

    /**
     * 绑定一个view,并设置相对位置(AutoLayout转RelativeLayout)
     * <p>根据屏幕的宽高进行按比例拉伸</p>
     *
     * @param child      view
     * @param width      Visual absolute width
     * @param height     Visual absolute height
     * @param leftMargin Visual absolute left margin
     * @param topMargin  Visual absolute top margin
     */
    public void setAutoLayout(View child, float width, float height, float leftMargin, float topMargin) {
        setAutoLayoutWithMargins(child, width, height, leftMargin, topMargin, 0F);
    }


    /**
     * 绑定一个view,并设置相对位置(AutoLayout转RelativeLayout)
     * <p>根据屏幕的宽高进行按比例拉伸</p>
     *
     * @param child       view
     * @param width       Visual absolute width
     * @param height      Visual absolute height
     * @param leftMargin  Visual absolute left margin, -1 centers horizontally
     * @param topMargin   Visual absolute top margin, -1 centers vertically
     * @param rightMargin used as bottom margin when centered horizontally and as right margin when centered vertically
     */
    public void setAutoLayoutWithMargins(View child, float width, float height, float leftMargin, float topMargin, float rightMargin) {

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) child.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(0, 0);
        }
        float bottomMargin;
        float rightMarginLocal = rightMargin;
        float leftMarginLocal = leftMargin;
        float topMarginLocal = topMargin;
        // -1 is a flag, not a margin: it adds the centring rule and zeroes that side.
        if (leftMargin == -1) {
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            bottomMargin = rightMargin;
            leftMarginLocal = 0F;
        } else {
            bottomMargin = 0F;
        }

        if (topMargin == -1) {
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            topMarginLocal = 0F;
        } else {
            // Without vertical centring the right margin is discarded.
            rightMarginLocal = 0F;
        }
        float dpi = AutoLayout.getScale();
        layoutParams.height = (int) (height * dpi);
        // A width of 0 leaves the current width untouched; height is always overwritten.
        if (width != 0F) {
            layoutParams.width = (int) (width * dpi);
        }
        layoutParams.setMargins((int) (leftMarginLocal * dpi), (int) (topMarginLocal * dpi)
                , (int) (rightMarginLocal * dpi), (int) (bottomMargin * dpi));

        child.setLayoutParams(layoutParams);
    }

    @Override
    protected boolean isOrientationLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 根据应用的屏幕配置设置Activity的方向
     */
    protected void applyOrientation() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucent()) {
            // translucent activities on API 26 keep their orientation
            return;
        }

        // A portrait setting takes priority over the landscape screen config.
        if(App.getInstance().screenPortrait) {

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            // Fixed landscape ignores the sensor; otherwise both landscape directions are allowed.
            if (App.getScreenConfig().isRatioFixed()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
        }
    }

    @Override
    protected boolean registerOrientationEventListener() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The App instance is obtained and the orientation requested before any content view is
        // set.
        App.getInstanceFrom(this);
        applyOrientation();
        // init() is outside the try, so a failure in setContentView propagates rather than
        // finishing quietly.
        init();
        try {
            // A failure in any of these three steps records the event, closes the activity and
            // skips load().
            initData();
            initView();
            initListener();
        } catch (Exception e) {
            e.printStackTrace();
            AnalysisManager.recordEvent(ANALYTICS_EVENT_ID, e.getMessage());
            finishWithTransition();
            return;
        }
        try {
            // A load() failure is recorded, but the activity stays open.
            load();
        } catch (Exception e) {
            e.printStackTrace();
            AnalysisManager.recordEvent(ANALYTICS_EVENT_ID, e.getMessage());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Enter the next activity
     *
     * @param target next Activity
     */
    public void launchActivity(Class<?> target) {
        launchActivityWithExtras(target, null);
    }

    /**
     * Enter the next activity
     *
     * @param target next Activity
     * @param extras Bundle
     */
    public void launchActivityWithExtras(Class<?> target, Bundle extras) {
        Intent intent = new Intent(this, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /**
     * Enter the next Activity and get the return result
     *
     * @param target next Activity
     * @param req    request code
     */
    public void launchActivityForResult(Class<?> target, int req) {
        launchActivityForResultWithExtras(target, null, req);
    }

    /**
     * Enter the next Activity and get the return result
     *
     * @param target next Activity
     * @param extras Bundle
     * @param req    request code
     */
    public void launchActivityForResultWithExtras(Class<?> target, Bundle extras, int req) {
        Intent intent = new Intent(this, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, req);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean isAdaptFold() {
        return false;
    }

    @Override
    public void onFoldChange(boolean isFolded) {
        // The cut-out height is updated before the notch is redrawn so the refresh uses the new
        // fold state.
        NotchScreenUtil.updateCutModeHeight(this);
        forceRefreshNotch();
    }

    protected void init() {
        setContentView(initContentView());
    }

    protected void initData() {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void load() {
    }

    /**
     * @param requestCode  授权request id
     * @param permissions  须要的权限
     * @param grantResults 真实的权限
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * onActivityResult
     *
     * @param requestCode  requestCode
     * @param resultCode   resultCode
     * @param data         data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
