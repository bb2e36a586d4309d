/*
 * Keeps one shared copy of the shop page layout and the in-app product details, loads them from
 * the network or from host-provided local JSON, and answers product lookups from the details. load
 * and ensureDetail start requests through requestPageData and loadProductDetail. Those register
 * each request in stateMap and report through updateState, and the shared callback fires once
 * every registered request has ended. loadPageData and loadData keep their own callback, read
 * cached JSON first and use neither stateMap nor the requesting flag. The lookup methods read
 * inAppProduct as it stands and give empty or null results until it is set.
 */
package com.tech.bbs.eshop.manager;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tech.bbs.base.proxy.JsonUtil;
import com.tech.bbs.eshop.R;
import com.tech.bbs.eshop.ShopCallback;
import com.tech.bbs.eshop.ShopManager;
import com.tech.bbs.eshop.analyse.EshopAioManager;
import com.tech.bbs.eshop.bean.GameFreeConfigBean;
import com.tech.bbs.eshop.bean.InAppProductBean;
import com.tech.bbs.eshop.bean.ProductDetailBean;
import com.tech.bbs.eshop.bean.home.GoodsAreaTab;
import com.tech.bbs.eshop.bean.home.GoodsData;
import com.tech.bbs.eshop.bean.home.GoodsGroupData;
import com.tech.bbs.eshop.bean.home.GoodsPageData;
import com.tech.bbs.eshop.data.factory.InAppDataFactory;
import com.tech.bbs.eshop.network.EshopApiUrls;
import com.tech.bbs.eshop.network.GoodsApi;
import com.tech.bbs.eshop.utils.EshopLogUtil;
import com.tech.bbs.network.ApiResponse;
import com.tech.bbs.network.BaseObserver3;
import com.tech.bbs.utils.NetUtil;
import com.tech.bbs.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.functions.Function1;

/**
 * 商品[单例]数据管理者
 *
 */
public final class ShopGoodsManager {

    /**
     * Both fields refer to the same object, so state set through one is seen through the other.
     */
    public static final ShopGoodsManager instance = new ShopGoodsManager();
    public static final ShopGoodsManager INSTANCE = instance;


    /*商品使用的权益列表*/
    public final List<GameFreeConfigBean> freeConfigList = new ArrayList<>();
    /*详情的数据*/
    public InAppProductBean inAppProduct;
    /*商品Page的Data*/
    public GoodsPageData goodsPageData;
    /*加载数据的回调*/
    public LoadCallback callback;

    /*是否正在请求接口*/
    public boolean requesting;
    /*接口请求状态记录，全部成功才可以回调*/
    public Map<Integer,LoadState> stateMap = new HashMap<>();


    /*页面数据请求状态的key*/
    private static final int KEY_PAGE_DATA = 0;
    /*商品详情请求状态的key*/
    private static final int KEY_PRODUCT_DETAIL = 1;


    //-----------------------------------加载管理-----------------------------------//

    public enum LoadState{
        FAIL,
        SUCCESS,
        LOADING
    }

    /**
     * Each call to load, ensureDetail, loadPageData or loadData invokes at most one of these on
     * the callback it was given, and may invoke none, for example while a request is already
     * running.
     */
    public interface LoadCallback{
        void onSuccess();
        void onFailure();
    }

    /**
     * 重置
     * */
    public void reset(){
        //已有的页面数据也清除
        goodsPageData = null;
        // Late results from earlier requests still store their data, but updateState ignores them
        // because stateMap no longer holds their keys. inAppProduct is not cleared, so when it is
        // set a following load requests only the page data.
        requesting = false;
        callback = null;
        stateMap.clear();
    }


    /**
     * 加载页面数据和商品详情
     * */
    public void load(LoadCallback loadCallback){
        //是否正在请求接口
        if (requesting){
            // A second call while requests are running returns without invoking loadCallback, and
            // the first caller's callback stays registered.
            return;
        }

        //商店页面数据、以及商品详情都准备好了，也就不需要请求了
        if (isDataReady()){
            // The callback runs synchronously, before load returns, and no request is made.
            loadCallback.onSuccess();
            return;
        }

        //开始请求接口
        requesting = true;
        // updateState reports to this shared callback. Clearing stateMap before the two request
        // methods run means only the requests they actually start are registered. If one kind of
        // data is already present, its method calls updateState for a key that is not in the map,
        // which does nothing, so the load waits only for the other request.
        callback = loadCallback;

        //准备请求
        stateMap.clear();

        //2 请求页面数据
        requestPageData();

        //3 请求详情
        loadProductDetail(false);
    }


    /**
     * 更新网络请求完成状态
     * */
    public void updateState(int key,LoadState state){
        // Keys not in stateMap are ignored, so only requests registered as LOADING count. Example:
        // load with no data registers {0: LOADING, 1: LOADING}. The page result makes it {0:
        // SUCCESS, 1: LOADING}, and the loop returns at the LOADING entry. The detail result then
        // makes both SUCCESS, so requesting is cleared and onSuccess runs once.
        if (stateMap.containsKey(key)) {
            stateMap.put(key, state);

            //不是请求商品的状态，可以不返回数据
            if (!requesting){
                // Reached when the load this request belonged to has already ended, for example
                // after the other request failed. The state is recorded but nothing is reported.
                callback = null;
                return;
            }

            //等所有的请求都完成了，才能返回数据
            //遍历所有key的状态，判断是否加载完成的状态
            LoadState[] statusArray = stateMap.values().toArray(new LoadState[0]);
            for (LoadState status : statusArray) {
                //请求中，直接返回，不回调
                if (status == LoadState.LOADING){
                    return;
                }
                //失败，直接回调
                else if (status == LoadState.FAIL){
                    // Clearing requesting here sends the other request's later result through the
                    // early return above. If callback is already null, the loop continues and no
                    // callback method is called.
                    requesting = false;
                    if (callback!=null){
                        callback.onFailure();
                        callback = null;
                        return;
                    }
                }
            }

            //走到这里且有回调时，所有请求都是>成功<状态
            requesting = false;
            // Reached only when no entry is LOADING and no FAIL entry met a set callback. After
            // clearCallback nothing is invoked, but requesting is still reset so a new load can
            // start.
            if (callback!=null){
                callback.onSuccess();

            }
            callback = null;
        }
    }


    /**
     * 清除首页数据
     * */
    public void clearPageData(){
        // Only the in-memory page is dropped; the local JSON is not touched, so the next
        // loadPageData reads it back first.
        goodsPageData = null;
    }

    /**
     * 移除回调
     * */
    public void clearCallback(LoadCallback loadCallback){
        // Compares by reference, so a caller can only remove its own callback. The running
        // requests continue and still update stateMap and requesting.
        if (loadCallback!=null && loadCallback == this.callback){
            callback = null;
        }
    }

    /**
     * 判断所有数据是否都准备好了
     * */
    public boolean isDataReady(){
        return goodsPageData!=null && inAppProduct != null;
    }

    //-----------------------------------详情-----------------------------------//

    /**
     * 加载静态商品列表
     * */
    public void loadProductDetail(boolean forceGet){
        //已有商品详情
        if (inAppProduct!=null){
            // When called from load, stateMap was just cleared, so this call has no effect and the
            // page request decides the result.
            updateState(KEY_PRODUCT_DETAIL,LoadState.SUCCESS);
            return;
        }

        //标记为请求中
        stateMap.put(KEY_PRODUCT_DETAIL,LoadState.LOADING);

        // LOADING is stored before the request starts, so the key is registered whenever the
        // result arrives. forceGet is passed on to getInAppGoods, and both callers here pass
        // false.
        InAppDataFactory.get().create().getInAppGoods(new Function1<InAppProductBean, Void>() {

            @Override
            public Void invoke(InAppProductBean bean) {
                // A null bean counts as a failed request and leaves inAppProduct unchanged.
                if (bean != null) {
                    inAppProduct = bean;
                    updateState(KEY_PRODUCT_DETAIL, LoadState.SUCCESS);
                }else{
                    updateState(KEY_PRODUCT_DETAIL, LoadState.FAIL);
                }
                return null;
            }
        },forceGet);
    }

    //-----------------------------------Page-----------------------------------//

    /**
     * 加载商品Page页面数据
     * */
    public void loadPageData(@Nullable LoadCallback loadCallback){
        //保存回调
        LoadCallback[] callbackHolder = {loadCallback};
        //已经获得数据了，直接回调
        if (goodsPageData!=null){
            // callbackHolder is a one-element array so the anonymous observer below can clear the
            // reference. Each path nulls it after use, which limits the caller to one result even
            // when the method goes on to refresh the data. With page data already in memory the
            // caller succeeds at once and nothing is read or requested.
            if (callbackHolder[0]!=null){
                callbackHolder[0].onSuccess();
                callbackHolder[0] = null;
            }
            return;
        }

        //读取本地缓存的页面数据
        GoodsPageData data = null;
        try {
            // The local JSON comes from the host through ShopManager's callback. Any exception
            // while reading or parsing is logged and leaves data null, so the network path still
            // runs.
            ShopCallback shopCallback = ShopManager.INSTANCE.getCallback();
            if (shopCallback!=null){
                String pageDataJson = shopCallback.getShopPageJsonFromLocal();
                if (!TextUtils.isEmpty(pageDataJson)){
                    data = JsonUtil.fromJson(pageDataJson,GoodsPageData.class);
                    data = tagLocalPlaces(data);
                }
            }
        }catch (Exception e){
            EshopLogUtil.logException(e);
        }

        //解析成功，并且有区域数据
        if (data!=null && data.getAreaCount()>0){
            // Cached data with at least one area is used at once, and the caller gets onSuccess
            // before any request. The refresh that follows updates goodsPageData and the cache
            // without calling back again; offline, only the toast is shown.
            goodsPageData = data;
            if (callbackHolder[0]!=null){
                callbackHolder[0].onSuccess();
                callbackHolder[0] = null;
            }
        }

        //检测联网
        if (!NetUtil.isNetActive()) {
            // Offline, the result depends only on whether page data is now held, from memory or
            // from the cache just read.
            ToastUtil.showToastShort(R.string.eshop_retry_net);
            if (goodsPageData != null) {
                if (callbackHolder[0] != null) {
                    callbackHolder[0].onSuccess();
                }
            } else {
                if (callbackHolder[0] != null) {
                    callbackHolder[0].onFailure();
                }
            }
            callbackHolder[0] = null;
            return;
        }

        //开始请求接口
        GoodsApi.GoodsApiHolder.INSTANCE.getApi().fetchGoodsPage(EshopApiUrls.getPageDataUrl(),"MatrixInAppGoodsIndex3")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver3<ApiResponse<GoodsPageData>>() {
                    @Override
                    public void onNext(ApiResponse<GoodsPageData> apiResponse) {
                        if (apiResponse.isSuccess()){
                            EshopAioManager.recordRequest("成功","未定义");
                        }else{
                            EshopAioManager.recordRequest("失败",apiResponse.getMessage());
                        }
                        //成功时才保存本地数据
                        if (apiResponse.isSuccess()){
                            // A successful response replaces goodsPageData with its tagged payload
                            // and writes it to the local JSON. A failed response leaves
                            // goodsPageData as it was, so cached page data still leads to
                            // onSuccess below.
                            goodsPageData = tagLocalPlaces(apiResponse.getData());
                            ShopManager.INSTANCE.getCallback().setShopPageJsonToLocal(JsonUtil.toJson(goodsPageData));
                        }
                        if (goodsPageData != null) {
                            if (callbackHolder[0] != null) {
                                callbackHolder[0].onSuccess();
                            }
                        } else {
                            if (callbackHolder[0] != null) {
                                callbackHolder[0].onFailure();
                            }
                        }
                        callbackHolder[0] = null;
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error reports success when page data is already held and
                        // failure otherwise.
                        EshopAioManager.recordRequest("失败",e.getMessage());
                        if (goodsPageData != null) {
                            if (callbackHolder[0] != null) {
                                callbackHolder[0].onSuccess();
                            }
                        } else {
                            if (callbackHolder[0] != null) {
                                callbackHolder[0].onFailure();
                            }
                        }
                        callbackHolder[0] = null;
                    }


                });

    }

    //为商品打上标志，标记商品在哪个区域、哪个位置
    public final GoodsPageData tagLocalPlaces(GoodsPageData data){
        // Sets each item's local place label from its 1-based position. In the navigation module
        // every tab gets area_tab and each of its goods area_tab_goods. Banner goods share one
        // fixed label, and goods in other modules get area_goods. For example, the third goods of
        // the second tab in an area named Nav becomes Nav_2_3. The data is changed in place and
        // returned, and a null argument throws inside the try and comes back as null.
        try {
            List<GoodsGroupData> groupDataList = data.getAreaData();
            if (groupDataList != null) {
                for (int i = 0; i < groupDataList.size(); i++) {
                    GoodsGroupData group = groupDataList.get(i);
                    String moduleName = group.getAreaName();
                    String code = group.getModuleCode();
                    //顶部导航栏，两层
                    if (TextUtils.equals(code, "Matrix_InApp_Navigation")) {
                        List<GoodsAreaTab> tableList = group.getAreaTab();
                        if (tableList != null && !tableList.isEmpty()) {
                            for (int tabIndex = 0; tabIndex < tableList.size(); tabIndex++) {
                                GoodsAreaTab goodsAreaTab = tableList.get(tabIndex);
                                goodsAreaTab.setLocalProductPlace(moduleName + "_" + (tabIndex + 1));

                                for (int goodsIndex = 0; goodsIndex < goodsAreaTab.getData().size(); goodsIndex++) {
                                    GoodsData goodsData = goodsAreaTab.getData().get(goodsIndex);
                                    goodsData.setLocalProductPlace(moduleName + "_" + (tabIndex + 1) + "_" + (goodsIndex + 1));
                                }
                            }
                        }
                    } else {
                        //其他的，只需要模块一层就行了
                        List<GoodsData> goodsDataList = group.getGoodsData();
                        if (goodsDataList != null && !goodsDataList.isEmpty()) {
                            for (int goodsIndex = 0; goodsIndex < goodsDataList.size(); goodsIndex++) {
                                GoodsData goodsData = goodsDataList.get(goodsIndex);
                                if (TextUtils.equals(code, "Matrix_InApp_Banner")) {
                                    goodsData.setLocalProductPlace("顶部banner");
                                } else {
                                    goodsData.setLocalProductPlace(moduleName + "_" + (goodsIndex + 1));
                                }
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            // An exception anywhere in the loops ends tagging at that point; later groups stay
            // untagged, but the data is still returned.
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 更新网络获得的Page数据
     * */
    public final void requestPageData(){
        //已有页面数据
        if (goodsPageData != null){
            // Unlike loadPageData, this neither reads nor writes the local JSON and reports only
            // through updateState. When page data is already held, the updateState call has an
            // effect only if KEY_PAGE_DATA is already registered, and from load it is not.
            updateState(KEY_PAGE_DATA,LoadState.SUCCESS);
            return;
        }

        //开始从网络请求数据
        stateMap.put(KEY_PAGE_DATA,LoadState.LOADING);

        // observeOn delivers results on the main thread, so updateState runs there for this
        // request.
        GoodsApi.GoodsApiHolder.INSTANCE.getApi().fetchGoodsPage(EshopApiUrls.getPageDataUrl(),"MatrixInAppGoodsIndex3")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver3<ApiResponse<GoodsPageData>>() {
                    @Override
                    public void onNext(ApiResponse<GoodsPageData> apiResponse) {
                        // Starts as FAIL, so any response that is not successful ends the wait
                        // with a failure.
                        LoadState state = LoadState.FAIL;
                        if (apiResponse.isSuccess()){
                            GoodsPageData data = apiResponse.getData();

                            // A null payload leaves goodsPageData null and the state FAIL.
                            goodsPageData = tagLocalPlaces(data);

                            state = goodsPageData != null ? LoadState.SUCCESS : LoadState.FAIL;

                            EshopLogUtil.e("requestPageData",JsonUtil.toJson(goodsPageData));
                        }
                        if (apiResponse.isSuccess()){
                            EshopAioManager.recordRequest("成功","未定义");
                        }else{
                            EshopAioManager.recordRequest("失败",apiResponse.getMessage());
                        }
                        updateState(KEY_PAGE_DATA,state);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        EshopAioManager.recordRequest("失败",e.getMessage());
                        updateState(KEY_PAGE_DATA,LoadState.FAIL);
                    }
                });
    }

    //-----------------------------------商品加载完成-----------------------------------//

    @Nullable
    public GoodsPageData getPageData() {
        return goodsPageData;
    }

    @Nullable
    public InAppProductBean getInAppProductBean() {
        return inAppProduct;
    }

    //-----------------------------------从商品详情列表中找到商品-----------------------------------//

    /**
     * 确保详情列表是有效的
     * 如果没有，需要重新请求列表
     * */
    public void ensureDetail(LoadCallback loadCallback){
        //是否正在请求接口
        if (requesting) {
            // Shares the requesting flag, callback and stateMap with load, so while either is
            // running this returns without calling loadCallback. Otherwise only KEY_PRODUCT_DETAIL
            // is registered, and updateState reports once the detail request ends.
            return;
        }

        //已有数据，直接回调
        if (inAppProduct != null) {
            loadCallback.onSuccess();
            return;
        }

        //开始请求接口
        requesting = true;
        callback = loadCallback;

        //准备请求
        stateMap.clear();

        //3 请求详情
        loadProductDetail(false);
    }

    /**
     * Returns the goods name of the first detail whose in-app id equals inAppProductId, of any
     * goods type. It returns an empty string when no details are loaded, the list is empty or
     * nothing matches.
     */
    public String getGoodsNameByInAppId(String inAppProductId){
        InAppProductBean goodsData = inAppProduct;
        if (goodsData == null) {
            EshopLogUtil.e("goodsData ==null");
            return "";
        }
        List<ProductDetailBean> detailList = goodsData.getInAppGoodsInfoList();
        if (detailList == null || detailList.isEmpty()) {
            EshopLogUtil.e("detailList ==null");
            return "";
        }
        for (ProductDetailBean bean : detailList) {
            if (TextUtils.equals(bean.getInAppProductID(), inAppProductId)) {
                EshopLogUtil.e(bean.getGoodsName());
                return bean.getGoodsName();
            }
        }
        return "";
    }


    /**
     * Searches only entries of goods type 1, and an empty or null id never matches. Null comes
     * back in those cases, when nothing matches and when no details are loaded.
     */
    public ProductDetailBean findProductByInAppId(String inAppProductId){
        if (getInAppProductBean()==null){
            return null;
        }
        List<ProductDetailBean> allProductList = getInAppProductBean().getInAppGoodsInfoList();
        if (allProductList==null){
            return null;
        }
        for (ProductDetailBean productBean : allProductList) {
            if (productBean.getGoodsType() == 1) {
                String id = productBean.getInAppProductID();
                if (!TextUtils.isEmpty(inAppProductId)) {
                    if (TextUtils.equals(id, inAppProductId)) {
                        return productBean;
                    }
                }
            }
        }
        return null;
    }


    /**
     * @param goodsId 传商品goodsId
     * */
    @Nullable
    public ProductDetailBean findProductByGoodsId(String goodsId){
        // Compares String.valueOf of each entry's goods id with goodsId, so a numeric id 1005
        // matches the text 1005. Unlike the in-app lookup, it checks every goods type.
        if (getInAppProductBean()==null){
            return null;
        }
        List<ProductDetailBean> allProductList = getInAppProductBean().getInAppGoodsInfoList();
        if (allProductList==null){
            return null;
        }
        for (ProductDetailBean productBean : allProductList) {
            if (TextUtils.equals(String.valueOf(productBean.getGoodsID()),goodsId)){
                return productBean;
            }
        }
        return null;
    }

    /**
     * Returns the first goods type 0 entry whose module list contains moduleCode; these are the
     * entries getNonFreeProductsByModule skips. Null comes back for an empty code, missing details
     * or no match.
     */
    public final ProductDetailBean findFreeProductByModule(String moduleCode){
        if (getInAppProductBean()==null){
            return null;
        }
        List<ProductDetailBean> allProductList = getInAppProductBean().getInAppGoodsInfoList();
        if (allProductList==null){
            return null;
        }
        for (ProductDetailBean productBean : allProductList) {
            if (productBean.getGoodsType()==0){
                List<String> moduleIDList = productBean.getModuleIDList();
                if (!TextUtils.isEmpty(moduleCode)) {
                    if (moduleIDList != null && moduleIDList.contains(moduleCode)) {
                        return productBean;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns an empty list when no details are loaded or moduleCode is empty, and null when the
     * details hold no product list. Otherwise it returns every entry not of type 0 that lists
     * moduleCode, in list order.
     */
    public List<ProductDetailBean> getNonFreeProductsByModule(String moduleCode){
        List<ProductDetailBean> resultsList = new ArrayList<>();
        if (getInAppProductBean()!=null) {
            List<ProductDetailBean> allProductList = getInAppProductBean().getInAppGoodsInfoList();
            if (allProductList==null){
                return null;
            }
            for (ProductDetailBean productBean : allProductList) {
                if (productBean.getGoodsType()==0){
                    continue;
                }
                List<String> moduleIDList = productBean.getModuleIDList();
                if (!TextUtils.isEmpty(moduleCode)) {
                    if (moduleIDList != null && moduleIDList.contains(moduleCode)) {
                        resultsList.add(productBean);
                    }
                }
            }
        }
        return resultsList;
    }

    /**
     * The goods id lookup wins. Only when it finds nothing is the first type 0 product of moduleId
     * returned, which may also be null.
     */
    public ProductDetailBean findProductWithFallback(String moduleId, String goodsId){
        ProductDetailBean product = findProductByGoodsId(goodsId);
        if (product==null){
           return findFreeProductByModule(moduleId);
        }else{
            return findProductByGoodsId(goodsId);
        }
    }


    /**
     * Unlike getNonFreeProductsByModule, this includes every goods type and returns null rather
     * than an empty list when no details are loaded.
     */
    public List<ProductDetailBean> getProductsByModuleId(String moduleId){
        if (getInAppProductBean()==null){
            return null;
        }
        List<ProductDetailBean> resultsList = new ArrayList<>();
        List<ProductDetailBean> allProductList = getInAppProductBean().getInAppGoodsInfoList();
        if (allProductList==null){
            return null;
        }
        for (ProductDetailBean productBean : allProductList) {
            List<String> moduleIDList = productBean.getModuleIDList();
            if (!TextUtils.isEmpty(moduleId)) {
                if (moduleIDList != null && moduleIDList.contains(moduleId)) {
                    resultsList.add(productBean);
                }
            }
        }
        return resultsList;
    }


    /**
     * Loads the in-app details for one caller without touching stateMap, requesting or the shared
     * callback. Details already in memory give an immediate onSuccess, yet the method still reads
     * the cache and, when online, refetches and rewrites it without calling back again. Without a
     * ShopManager callback, only that immediate success can happen.
     */
    public void loadData(@Nullable LoadCallback loadCallback){
        //本次加载自己持有回调，不使用共享的callback
        LoadCallback[] callbackHolder = {loadCallback};
        if (inAppProduct != null && loadCallback != null){
            loadCallback.onSuccess();
            callbackHolder[0] = null;
        }

        ShopCallback shopCallback = ShopManager.INSTANCE.getCallback();
        if (shopCallback!=null){
            String json = null;
            InAppProductBean bean = null;
            try {
                //从本地缓存中读取
                json = shopCallback.getShopDetailJsonFromLocal();
                if (!TextUtils.isEmpty(json)){
                    bean = JsonUtil.fromJson(json,InAppProductBean.class);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            //本地有数据，并且没有请求过网络数据
            if (bean!=null && this.inAppProduct == null){
                // Cached details fill only an empty field and never replace details already in
                // memory.
                this.inAppProduct = bean;
            }

            //检测联网
            if (!NetUtil.isNetActive()) {
                // Offline, the caller's result depends on whether details are now held, from
                // memory or from the cache.
                ToastUtil.showToastShort(R.string.eshop_retry_net);
                if (inAppProduct != null) {
                    if (callbackHolder[0] != null) {
                        callbackHolder[0].onSuccess();
                        callbackHolder[0] = null;
                    }
                } else {
                    if (callbackHolder[0] != null) {
                        callbackHolder[0].onFailure();
                        callbackHolder[0] = null;
                    }
                }
            }else{
                //开始从服务器去拉取数据
                InAppDataFactory.get().create().getInAppGoods(new Function1<InAppProductBean, Void>() {

                    @Override
                    public Void invoke(InAppProductBean bean) {
                        if (bean != null) {
                            inAppProduct = bean;
                            // A fresh result always replaces inAppProduct, cached details
                            // included, and is written back through setShopDetailJsonFromLocal.
                            shopCallback.setShopDetailJsonFromLocal(JsonUtil.toJson(bean));
                            if (callbackHolder[0] != null){
                                callbackHolder[0].onSuccess();
                            }
                            callbackHolder[0] = null;
                        }else{
                            // A null result reports failure only to a caller not yet answered;
                            // inAppProduct keeps any cached value.
                            if (callbackHolder[0] != null){
                                callbackHolder[0].onFailure();
                                callbackHolder[0] = null;
                            }
                        }
                        return null;
                    }
                },false);
            }
        }
    }

}
