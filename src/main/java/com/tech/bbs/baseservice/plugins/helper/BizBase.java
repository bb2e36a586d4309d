/*
 * Singleton IBase helper that is its own default module and forwards most calls to a same-named
 * static method on IBase, passing itself as the first argument. Among the IBase calls,
 * isMatrixPayProduct, exitApp and the two web layout factories answer locally instead. It
 * overrides neither isModuleEnable nor isModuleExist, so those come from its supertypes.
 */
package com.tech.bbs.baseservice.plugins.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tech.bbs.baseservice.imageloader.BBBitmapLoaderListener;
import com.tech.bbs.baseservice.imageloader.BBImageLoaderConfig;
import com.tech.bbs.baseservice.imageloader.BBImageLoaderListener;
import com.tech.bbs.baseservice.module.webview.BaseWebErrorLayout;
import com.tech.bbs.baseservice.module.webview.BaseWebLoadingLayout;
import com.tech.bbs.baseservice.plugins.interfaces.IBase;
import com.tech.bbs.baseservice.template.BaseManagerTemplate;

public class BizBase extends BaseManagerTemplate<IBase> implements IBase {
    private static final BizBase INSTANCE = new BizBase();

    public static IBase getInstance() {
        return INSTANCE.getImpl();
    }

    @Override
    public boolean moduleIsAutoRegister(String moduleName) {
        // Forwards moduleName unchanged together with this instance.
        return IBase.moduleIsAutoRegister(this,moduleName);
    }

    @Override
    public boolean isOverseas() {
        return IBase.isOverseas(this);
    }

    /**
     * 业务实现类中是否为游戏Activity
     */
    @Override
    public boolean isGameActivity(Activity activity) {
        return IBase.isGameActivity(this,activity);
    }
    /**
     * 获取内核版本
     */
    @Override
    public String getKernelVersion() {
        return IBase.getKernelVersion(this);
    }


    /**
     * 业务实现类中是否强制使用视频闪屏
     */
    @Override
    public boolean isLocalSplashVideoForceTable() {
        return IBase.isLocalSplashVideoForceTable(this);
    }

    /**
     * 安装的应用信息是否为严格模式检查
     */
    @Override
    public boolean installAppInfoIsStrictModeOfCheck() {
        return IBase.installAppInfoIsStrictModeOfCheck(this);
    }

    /**
     * 获取QQ群key
     */
    @Override
    public String getQQGroupKey() {
        return IBase.getQQGroupKey(this);
    }

    @Override
    public int getVipPackageApiType() {
        return IBase.getVipPackageApiType(this);
    }

    /**
     * 获取APP业务实现类
     */
    @Override
    public Object getAppBusinessImpl(){
        // Return type is Object, so callers must cast to whatever type IBase.getAppBusinessImpl
        // produces.
        return IBase.getAppBusinessImpl(this);
    }

    /**
     * 图片加载
     */
    @Override
    public void loadImage(ImageView imageView, String url, BBImageLoaderConfig config, BBImageLoaderListener listener){
        IBase.loadImage(this,imageView, url,config,listener);
    }

    @Override
    public boolean isMatrixPayProduct() {
        // Fixed false, decided here rather than through IBase like its neighbours.
        return false;
    }

    /**
     * 获取Bitmap
     */
    @Override
    public void loadBitmap(Context context, String url, BBBitmapLoaderListener listener){
        IBase.loadBitmap(this,context, url, listener);
    }

    @Override
    public boolean isDisableAntiDebug(){
        return IBase.isDisableAntiDebug(this);
    }

    /**
     * 是否为付费用户
     */
    @Override
    public boolean isPaid() {
        // These are the IBase versions; BizAccountHelper has its own isMembers that returns false.
        return IBase.isPaid(this);
    }

    /**
     * 是否为续费用户
     */
    @Override
    public boolean isMembers() {
        return IBase.isMembers(this);
    }

    /**
     * 是否显示app启动对话框
     *
     * @return 是否显示
     */
    @Override
    public boolean isShowAppLaunchDialogImpl() {
        return IBase.isShowAppLaunchDialogImpl(this);
    }

    @Override
    public void exitApp() {
        // System.exit(0) ends the whole process at once with status 0; pending Activity lifecycle
        // callbacks such as onDestroy do not run.
        System.exit(0);
    }

    /**
     * 创建网页加载时loading布局
     */
    @Override
    public BaseWebLoadingLayout createWebLoadingLayout(Context context, View.OnClickListener onBackClickListener) {
        // Returns null and ignores both arguments, so a caller gets no loading layout from this
        // class.
        return null;
    }


    /**
     * 创建网页加载错误布局
     */
    @Override
    public BaseWebErrorLayout createWebErrorLayout(Context context) {
        // Also null; the Context is not read.
        return null;
    }

    @Override
    protected BizBase getDefaultModule() {
        return this;
    }

    @Override
    public String getModuleName() {
        return "BB_BUSINESS_Base";
    }
}
