/*
 * Singleton facade over the core recommendation SDK: each call is forwarded to whatever
 * `WMRCoreHelper.getWeMediaRecommendImpl()` returns at that moment, and the implementation is
 * looked up again on every call rather than cached. `init` must run first. Until it has succeeded,
 * guarded calls only log: `getConfig` returns null, and `getData` reports not-initialized through
 * `CallbackHelper` so its caller still hears back. `getSDKVersion`, `loadResourceInfoFromAssets`
 * and `setAllowToCheckInstallMarketInfo` skip the guard and work before `init`.
 */
package com.tech.bbs.wmrecommend.core.proxy;

import com.tech.bbs.wmrecommend.base.Constants;
import com.tech.bbs.wmrecommend.base.WMRLog;
import com.tech.bbs.wmrecommend.core.WMRCoreHelper;
import com.tech.bbs.wmrecommend.core.bean.PlaceConfig;
import com.tech.bbs.wmrecommend.core.bean.RecommendsBean;
import com.tech.bbs.wmrecommend.core.bean.RecommendsData;
import com.tech.bbs.wmrecommend.core.bean.WMRConfig;
import com.tech.bbs.wmrecommend.core.business.CallbackHelper;
import com.tech.bbs.wmrecommend.core.defaultdata.util.DefaultDataAssets;
import com.tech.bbs.wmrecommend.core.interfaces.IClickActionCallback;
import com.tech.bbs.wmrecommend.core.interfaces.IGetDataCallback;
import com.tech.bbs.wmrecommend.core.interfaces.IRequestBlockRecommendCallback;
import com.tech.bbs.wmrecommend.core.interfaces.IWMRCore;
import com.tech.bbs.wmrecommend.core.interfaces.IWMRExitListener;
import com.tech.bbs.wmrecommend.core.network.bean.BlockRecommendRequestBean;

import java.util.List;

public class WMRCoreManager implements IWMRCore{

    /**
     * Set to true only after `init` has been forwarded to an existing implementation; no shown
     * code resets it to false.
     */
    private boolean isInit;

    /**
     * Created eagerly when the class loads, so `getInstance` never returns null.
     */
    private static WMRCoreManager instance = new WMRCoreManager();

    public static IWMRCore getInstance(){
        return instance;
    }

    @Override
    public void clickApp(RecommendsData recommendsData, IClickActionCallback callback) {
        if(isError())return;
        getImpl().clickApp(recommendsData, callback);
    }

    @Override
    public void exit(IWMRExitListener listener) {
        if(isError())return;
        getImpl().exit(listener);
    }

    @Override
    public void exposureApp(String packageName) {
        if(isError())return;
        getImpl().exposureApp(packageName);
    }

    @Override
    public void forceUploadAnalysis() {
        if(isError())return;
        getImpl().forceUploadAnalysis();
    }

    @Override
    public void fromBackground() {
        if(isError())return;
        getImpl().fromBackground();
    }

    @Override
    public WMRConfig getConfig() {
        if(isError())return null;
        return getImpl().getConfig();
    }

    @Override
    public void getData(PlaceConfig placeConfig, IGetDataCallback callback) {
        // Unlike the other guarded methods, a failed check here still notifies the callback, so a
        // caller waiting on data gets an answer instead of silence.
        if(isError()){
            CallbackHelper.onNotInitialized(callback);
            return;
        }
        getImpl().getData(placeConfig, callback);
    }

    /**
     * May return null when no core implementation is present; `isError` and `init` check for that
     * before anything is dereferenced.
     */
    public IWMRCore getImpl(){
        return WMRCoreHelper.getWeMediaRecommendImpl();
    }

    @Override
    public String getSDKVersion() {
        return "5.4.6";
    }

    @Override
    public void init(WMRConfig wmrConfig) {

        // With no implementation, `isInit` stays false, so every guarded call keeps logging "not
        // present" and returning early.
        if(getImpl() == null){
            WMRLog.e("WMR_CORE","Core SDK不存在");
            return;
        }
        getImpl().init(wmrConfig);
        // Set only after `init` returns normally; if the implementation's `init` throws, the
        // manager stays uninitialized.
        isInit = true;
    }

    @Override
    public void intoBackground() {
        if(isError())return;
        getImpl().intoBackground();
    }

    /**
     * Returns false only when an implementation exists and `isInit` is true. The
     * missing-implementation case is checked first, so it is the reason logged even when `init`
     * was never called.
     */
    public boolean isError(){
        String err = "";
        if(getImpl() == null){
            err = "Core SDK不存在";
        }else{
            if(isInit){
                return false;
            }
            err = "Core SDK未初始化";
        }
        WMRLog.e("WMR_CORE",err);
        return true;
    }

    @Override
    public void loadResourceInfoFromAssets(PlaceConfig placeConfig) {
        // Not guarded: it goes straight to `DefaultDataAssets` and does not need the core
        // implementation or `init`.
        DefaultDataAssets.loadAssets(placeConfig);
    }

    @Override
    public void prepareCacheData(List<Integer> places) {
        if(isError())return;
        getImpl().prepareCacheData(places);
    }

    @Override
    public void requestBlockRecommend(BlockRecommendRequestBean requestBean, IRequestBlockRecommendCallback callback) {
        if(isError())return;
        getImpl().requestBlockRecommend(requestBean,callback);
    }

    @Override
    public void setAllowToCheckInstallMarketInfo(boolean isChecked) {
        // Writes a global flag directly, so it takes effect even before `init` and without a core
        // implementation.
        Constants.isAllowToCheckMarketInstallInfo = isChecked;
    }

    @Override
    public void setRequestPlacesInfo(List<Integer> places) {
        if(isError())return;
        getImpl().setRequestPlacesInfo(places);
    }

    @Override
    public void showThirdPartyAppLaunchWarningDialog(IClickActionCallback callback) {
        if(isError())return;
        getImpl().showThirdPartyAppLaunchWarningDialog(callback);
    }

    @Override
    public void updateBlackList(RecommendsBean data) {
        if(isError())return;
        getImpl().updateBlackList(data);
    }

    @Override
    public void clickApp(String packageName) {
        if(isError())return;
        getImpl().clickApp(packageName);
    }
}
