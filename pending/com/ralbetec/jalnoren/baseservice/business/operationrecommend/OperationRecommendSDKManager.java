/*
 * Acts as the recommendation SDK's entry point: a lazily created singleton that gates the
 * recommendation operations behind a successful init and then forwards them to the
 * OperationRecommendSystem singleton. init must first receive a config whose checkError is false.
 * Until then each gated operation logs an error and returns early, giving null, false or nothing.
 * requestConfigData ties recommendation data to global-config results through one registered
 * callback.
 */
package com.ralbetec.jalnoren.baseservice.business.operationrecommend;

import android.app.Activity;

import com.ralbetec.jalnoren.baseservice.business.operationrecommend.base.Constants;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.interfaces.IClickRecommend;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.interfaces.IDialogListener;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.interfaces.IShowQrCodeListener;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.util.ORLog;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;
import com.ralbetec.jalnoren.baseservice.module.IConfigManager;
import com.ralbetec.jalnoren.baseservice.module.IOperationRecommend;

import java.util.List;

public class OperationRecommendSDKManager implements IOperationRecommend {

    private static OperationRecommendSDKManager instance=null;
    /**
     * Double-checked lock: the outer null test skips locking once the instance exists, and the
     * inner test stops two threads that both saw null from each building one.
     */
    public static OperationRecommendSDKManager getInstance(){
        if(instance==null){
            synchronized (OperationRecommendSDKManager.class){
                if(instance==null){
                    instance=new OperationRecommendSDKManager();
                }
            }
        }
        return instance;
    }
    /**
     * SDK初始化完成
     */
    private boolean isInit;
    /**
     * 配置参数
     */
    private OperationRecommendConfig curConfig;

    @Override
    public void clickRecommend(Constants.Position position,int index, IClickRecommend clickRecommendListener) {
        if(isError()){
            return;
        }
        OperationRecommendSystem.getInstance().clickRecommend(position,index,clickRecommendListener);
    }

    @Override
    public List<OperationRecommendBean> getRecommendBeanList(Constants.Position position) {
        if(isError()){
            // A null result means init has not succeeded, so callers must check for it.
            return null;
        }
        return OperationRecommendSystem.getInstance().getRecommendBeanList(position);
    }

    @Override
    public void init(OperationRecommendConfig operationRecommendConfig) {
        // The config is stored before it is validated, so getCurConfig returns it even when init
        // rejects it and isInit is left unchanged.
        curConfig=operationRecommendConfig;
        if(curConfig==null){
            ORLog.t("OR_CORE","curConfig == null");
            return;
        }
        if(curConfig.checkError()){
            ORLog.t("OR_CORE","checkError = true");
            return;
        }
        // The debug flag is set globally only for a valid config, and isInit is set last, after
        // it.
        Constants.isDebug =curConfig.isDebug();
        isInit =true;
        ORLog.i("OR_CORE","isInit end");
    }

    /**
     * Shared guard for the public operations: it returns true with an error log until init accepts
     * a config. init never sets isInit back to false, so a later failed init keeps an earlier
     * success in force.
     */
    protected boolean isError(){
        if (!isInit) {
            ORLog.e("OR_CORE","SDK未初始化");
            return true;
        }
        return false;
    }
    //是否已注册配置的回调接口
    private boolean isAddedConfigListener;
    @Override
    public void requestConfigData(Constants.Position position) {
        if(isError()){
            return;
        }
        // Once the callback is registered, each later call processes the config for its own
        // position at once.
        if(isAddedConfigListener){
            OperationRecommendSystem.getInstance().dealConfigData(position);
            return;
        }
        // The flag is set before registering so the callback is added only once. The callback
        // captures the position of this first call, so each later global-config result is dealt
        // with for that position. The first call itself waits for the callback instead of
        // processing at once.
        isAddedConfigListener=true;
        ConfigManager.getInstance().addRequestCallback(new IConfigManager.RequestCallback() {
            @Override
            public void onResult(boolean b) {
                ORLog.i("OR_CORE","全局配置回调: "+b);
                OperationRecommendSystem.getInstance().dealConfigData(position);
            }
        });
    }

    @Override
    public void showQrCodeDialog(Activity activity, Constants.Position position, IShowQrCodeListener showQrCodeListener) {
        if(isError()){
            return;
        }
        OperationRecommendSystem.getInstance().showQrCodeDialog(activity,position,showQrCodeListener);
    }


    public OperationRecommendConfig getCurConfig(){
        return curConfig;
    }

    @Override
    public boolean showRecommendAd(Activity activity, String imagePath, String spareUri,IDialogListener dialogListener) {
        if(isError()){
            return false;
        }
        // Delegates to the five-argument overload with an empty spare image path; that overload
        // checks isError again.
        return showRecommendAd(activity,imagePath,"",spareUri,dialogListener);
    }

    @Override
    public boolean showRecommendAd(Activity activity, String imagePath, String spareImagePath, String spareUri,IDialogListener dialogListener) {
        if(isError()){
            return false;
        }
        return OperationRecommendSystem.getInstance().getRecommendAdBo().showRecommendAd(activity,imagePath,spareImagePath,spareUri,dialogListener);
    }
}
