package com.tech.bbs.wmrecommend.core.interfaces;

import com.tech.bbs.wmrecommend.core.bean.PlaceConfig;
import com.tech.bbs.wmrecommend.core.bean.RecommendsBean;
import com.tech.bbs.wmrecommend.core.bean.RecommendsData;
import com.tech.bbs.wmrecommend.core.bean.WMRConfig;
import com.tech.bbs.wmrecommend.core.network.bean.BlockRecommendRequestBean;

import java.util.List;

/**
 * Description:媒体平台接口
 */
public interface IWMRCore extends IBaseWeMediaRecommend {
    //获取数据
    void getData(PlaceConfig config, IGetDataCallback iGetDataCallback);

    /**
     * 点击广告
     *
     * @param data     数据
     * @param callback 回调
     */
    void clickApp(RecommendsData data, IClickActionCallback callback);

    /**
     * 点击广告ID
     *
     * @param adId 广告ID
     */
    void clickApp(String adId);

    /**
     * 展示广告ID
     *
     * @param adId 广告ID
     */
    void exposureApp(String adId);

    //更新屏蔽列表
    void updateBlackList(RecommendsBean bean);

    //获取配置
    WMRConfig getConfig();

    //退出
    void exit(IWMRExitListener exitListener);

    //是否开启对应用市场的安装包信息进行检测
    void setAllowToCheckInstallMarketInfo(boolean enable);

    //预请求数据
    void prepareCacheData(List<Integer> requestPlaceIdArr);

    //上传分析
    void forceUploadAnalysis();

    //设置请求Place广告
    void setRequestPlacesInfo(List<Integer> placeId);

    //获取SDK版本号
    String getSDKVersion();

    //退至后台
    void intoBackground();

    //返回至前台
    void fromBackground();

    /**
     * 获取屏蔽推荐
     */
    void requestBlockRecommend(BlockRecommendRequestBean requestBean, IRequestBlockRecommendCallback iRequestCallback);

    /**使用assets中的provider数据。
     * @param placeConfig 广告配置信息
     */
    void loadResourceInfoFromAssets(PlaceConfig placeConfig);

    //第三方检测拉起提示弹窗
    void showThirdPartyAppLaunchWarningDialog(IClickActionCallback clickActionCallback);
}
