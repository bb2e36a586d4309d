/*
 * Carries one recommendation through its life: fields parsed from server or asset json, app fields
 * copied in from an AppInfoBean, and local state such as file paths and click flags. getFinalData
 * binds the bean to a place and builds statsKey, and isErrorData then decides whether the bean can
 * be shown. checkIsJumpMarket and checkPlayAudio turn the filled fields into flags that are read
 * later through their getters. The path helpers map picture and audio urls to file names under a
 * caller's base folder, and getDefaultDataLocalImagePath picks the file name used for default
 * data.
 */
package com.tech.bbs.wmrecommend.core.bean;

import android.text.TextUtils;

import com.tech.bbs.base.BBHelper;
import com.tech.bbs.wmrecommend.base.utils.WMRCollectionUtil;
import com.tech.bbs.wmrecommend.base.utils.WMRFileUtil;
import com.tech.bbs.wmrecommend.base.utils.WMRStringUtil;
import com.tech.bbs.wmrecommend.core.business.InstalledAppsChecker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一条推荐：服务端下发的素材字段，加上本地处理后的路径与点击状态
 */
public class RecommendsBean {

    // 服务端下发
    private int recommendID;
    private int algorithmID;
    private int tag;
    private int adId;
    private int appID;
    private int materialID;
    private int imageType;
    private String areaCode;
    private String abGroupNo;
    private int isContrast;
    private String pageCode;
    private String pageInfo;
    private int trafficGroupID;
    private String activeTagIDs;
    private String deepLink;
    private String extendedData;
    private boolean directedSwitch;
    private String directedAlbumId;
    private String directedAlbumKey;
    private int updateTime;
    private int showNum;
    private String identifier;
    private boolean unPublish;
    private boolean pushApp;
    private String imageUrl;
    /**
     * Picture url per image type. When multiImage is on, isErrorData requires an entry for each
     * requested type, and the multi-image path helpers keep these same keys.
     */
    private Map<Integer, String> imageUrlMap;
    private VideoMaterialBean landscapeVideo;
    private Map<String, String> utmData;

    // 由 AppInfoBean 补全
    private String appName;
    /**
     * Package name compared against the host app and used for the installed-app check. An empty
     * value makes isErrorData reject the bean.
     */
    private String packageNameKey;
    private String marketTag;
    /**
     * getFinalData falls back to packageNameKey when this is empty, and jumpMarketAction needs it
     * to be non-empty.
     */
    private String curJumpMarketPackageName;
    private String marketDirectData;
    private String marketSilentData;
    private AppInfoBean recommendsApkData;

    // 本地状态
    private int places;
    private int clickState;
    private int autoDownType;
    /**
     * True for beans loaded from the bundled assets. It lets isErrorData accept a single-image
     * bean that has no imageUrl.
     */
    private boolean defaultData;
    private boolean marketTagNotFetched;
    private boolean executeOpenMarket;
    private boolean jumpMarketAction;
    private boolean playAudio;
    private boolean hasVideo;
    private int videoWidth;
    private int videoHeight;
    private int videoDuration;
    private int soundDuration;
    private String mediaOnlineUrl;
    private String localImagePath;
    private Map<Integer, String> localImagePathMap;
    private String localSoundPath;
    private String localVideoPath;
    /**
     * Built by getFinalData as place_appID_materialID, and null before that call.
     */
    private String statsKey;

    /**
     * Fills the app fields from the app table by appID and binds the bean to its place.
     */
    public RecommendsBean getFinalData(int place, PlacesInfoBean placesInfo, Map<Integer, AppInfoBean> appInfoMap) {
        places = place;
        // A null map, or no entry for appID, leaves the app fields as parsed so that the fallback
        // and statsKey below still run. appID is boxed to an Integer key for the lookup.
        AppInfoBean appInfo = appInfoMap == null ? null : appInfoMap.get(appID);
        if (appInfo != null) {
            recommendsApkData = appInfo;
            appName = appInfo.getAppName();
            packageNameKey = appInfo.getPackageNameKey();
            marketTag = appInfo.getMarketTag();
            curJumpMarketPackageName = appInfo.getCurJumpMarketPackageName();
            marketDirectData = appInfo.getMarketDirectData();
            marketSilentData = appInfo.getMarketSilentData();
        }
        // Runs whether or not an app entry was found. With an empty market package and
        // packageNameKey "x.y", the result is "x.y"; if both are empty, it stays empty.
        if (TextUtils.isEmpty(curJumpMarketPackageName)) {
            curJumpMarketPackageName = packageNameKey;
        }
        // Example: place 3, appID 12 and materialID 7 give "3_12_7". A later setMaterialID or
        // setPlaces does not rebuild this key.
        statsKey = places + "_" + appID + "_" + materialID;
        // Returns this same mutated instance rather than a copy.
        return this;
    }

    /**
     * A bean without app, package or picture cannot be shown. With multiImage each type in
     * imageTypes needs its own picture url.
     */
    public boolean isErrorData(boolean multiImage, List<Integer> imageTypes) {
        // Checked first, so a bean with appID 0 or no package is rejected even when all its
        // pictures are present.
        if (appID <= 0 || TextUtils.isEmpty(packageNameKey)) {
            return true;
        }
        // The multi-image rule applies only when multiImage is true and imageTypes is non-empty;
        // otherwise the single imageUrl rule below decides.
        if (multiImage && !WMRCollectionUtil.isEmpty(imageTypes)) {
            if (WMRCollectionUtil.isEmpty(imageUrlMap)) {
                return true;
            }
            // Example: imageTypes [1, 2] with imageUrlMap {1: url} fails on type 2. A default-data
            // bean gets no exemption on this path.
            for (Integer type : imageTypes) {
                if (TextUtils.isEmpty(imageUrlMap.get(type))) {
                    return true;
                }
            }
            return false;
        }
        // Single-image rule: an empty imageUrl is an error unless the bean is default data.
        return TextUtils.isEmpty(imageUrl) && !defaultData;
    }

    public boolean isCurApp() {
        // True when the recommended package is the host app's own package, read from the
        // application context.
        return TextUtils.equals(packageNameKey, BBHelper.getApplicationContext().getPackageName());
    }

    public boolean isRealInstall() {
        // Asks the shared InstalledAppsChecker about packageNameKey on every call, so the result
        // reflects the device at call time rather than a stored flag.
        return InstalledAppsChecker.getInstance().isInstalled(packageNameKey);
    }

    public boolean isExistMarketTag() {
        // A null tag and an empty tag both count as absent.
        return !TextUtils.isEmpty(marketTag);
    }

    /**
     * An app with a market tag is opened in that market; otherwise it is downloaded directly.
     */
    public void checkIsJumpMarket() {
        // Both flags are recomputed from the current fields on each call, so call this after
        // getFinalData has copied the market fields. An empty marketTag clears both flags.
        executeOpenMarket = isExistMarketTag();
        jumpMarketAction = executeOpenMarket && !TextUtils.isEmpty(curJumpMarketPackageName);
    }

    public void checkPlayAudio() {
        // Reads localSoundPath, so setLocalSoundPath must run first; otherwise the check uses
        // whatever path was stored before.
        playAudio = WMRFileUtil.checkFile(localSoundPath);
    }

    public String getDownloadResourceUrl() {
        // The raw picture url; getResourcePath turns this same value into a local file path.
        return imageUrl;
    }

    public Map<Integer, String> getDownloadResourceUrlMap() {
        return imageUrlMap;
    }

    public String getResourcePath(String basePath) {
        // basePath is joined with no separator, so it must end with one, for example "/img/"
        // followed by the file name taken from imageUrl.
        return basePath + WMRStringUtil.getFileName(imageUrl);
    }

    public Map<Integer, String> getResourcePathForMultiImageType(String basePath) {
        // Builds a new map on each call, empty when imageUrlMap is null. It keeps the same
        // image-type keys, each mapped to a path under basePath.
        Map<Integer, String> map = new HashMap<>();
        if (imageUrlMap != null) {
            for (Map.Entry<Integer, String> entry : imageUrlMap.entrySet()) {
                map.put(entry.getKey(), basePath + WMRStringUtil.getFileName(entry.getValue()));
            }
        }
        return map;
    }

    public String getAudioResourcePath(String basePath, String url) {
        // Unlike getResourcePath, the url is passed in rather than read from this bean. basePath
        // again needs its own trailing separator.
        return basePath + WMRStringUtil.getFileName(url);
    }

    /**
     * The file name the default data ships in assets for this image type.
     */
    public String getDefaultDataLocalImagePath(int type) {
        // Prefers the map entry for this type; otherwise it uses localImagePath when that is set,
        // else imageUrl. Example: type 2 with no map entry and an empty localImagePath uses the
        // file name from imageUrl.
        if (imageUrlMap != null && !TextUtils.isEmpty(imageUrlMap.get(type))) {
            return WMRStringUtil.getFileName(imageUrlMap.get(type));
        }
        return WMRStringUtil.getFileName(TextUtils.isEmpty(localImagePath) ? imageUrl : localImagePath);
    }

    public Map<String, String> getUTMDataFromRecommend() {
        return utmData;
    }

    public int getRecommendID() {
        return recommendID;
    }

    public int getAlgorithmID() {
        return algorithmID;
    }

    public int getTag() {
        return tag;
    }

    public int getAdId() {
        return adId;
    }

    public int getAppID() {
        return appID;
    }

    public int getMaterialID() {
        return materialID;
    }

    public void setMaterialID(int materialID) {
        this.materialID = materialID;
    }

    public int getImageType() {
        return imageType;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAbGroupNo() {
        return abGroupNo;
    }

    public int getIsContrast() {
        return isContrast;
    }

    public String getPageCode() {
        return pageCode;
    }

    public String getPageInfo() {
        return pageInfo;
    }

    public int getTrafficGroupID() {
        return trafficGroupID;
    }

    public String getActiveTagIDs() {
        return activeTagIDs;
    }

    public void setActiveTagIDs(String activeTagIDs) {
        this.activeTagIDs = activeTagIDs;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getExtendedData() {
        return extendedData;
    }

    public void setExtendedData(String extendedData) {
        this.extendedData = extendedData;
    }

    public boolean isDirectedSwitch() {
        return directedSwitch;
    }

    public String getDirectedAlbumId() {
        return directedAlbumId;
    }

    public String getDirectedAlbumKey() {
        return directedAlbumKey;
    }

    public int getUpdateTime() {
        return updateTime;
    }

    public int getShowNum() {
        return showNum;
    }

    public String getIdentifier() {
        return identifier;
    }

    public boolean isUnPublish() {
        return unPublish;
    }

    public boolean isPushApp() {
        return pushApp;
    }

    public VideoMaterialBean getLandscapeVideo() {
        return landscapeVideo;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageNameKey() {
        return packageNameKey;
    }

    public void setPackageNameKey(String packageNameKey) {
        this.packageNameKey = packageNameKey;
    }

    public String getMarketTag() {
        return marketTag;
    }

    public String getCurJumpMarketPackageName() {
        return curJumpMarketPackageName;
    }

    public String getMarketDirectData() {
        return marketDirectData;
    }

    public String getMarketSilentData() {
        return marketSilentData;
    }

    public AppInfoBean getRecommendsApkData() {
        return recommendsApkData;
    }

    public int getPlaces() {
        return places;
    }

    public void setPlaces(int places) {
        this.places = places;
    }

    public int getClickState() {
        return clickState;
    }

    public void setClickState(int clickState) {
        this.clickState = clickState;
    }

    public int getAutoDownType() {
        return autoDownType;
    }

    public void setAutoDownType(int autoDownType) {
        this.autoDownType = autoDownType;
    }

    public boolean isDefaultData() {
        return defaultData;
    }

    public void setDefaultData(boolean defaultData) {
        this.defaultData = defaultData;
    }

    public boolean isMarketTagNotFetched() {
        return marketTagNotFetched;
    }

    public void setMarketTagNotFetched(boolean marketTagNotFetched) {
        this.marketTagNotFetched = marketTagNotFetched;
    }

    public boolean isExecuteOpenMarket() {
        return executeOpenMarket;
    }

    public boolean isJumpMarketAction() {
        return jumpMarketAction;
    }

    public boolean isPlayAudio() {
        return playAudio;
    }

    public boolean isHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setSoundDuration(int soundDuration) {
        this.soundDuration = soundDuration;
    }

    public String getMediaOnlineUrl() {
        return mediaOnlineUrl;
    }

    public void setMediaOnlineUrl(String mediaOnlineUrl) {
        this.mediaOnlineUrl = mediaOnlineUrl;
    }

    public String getLocalImagePath() {
        return localImagePath;
    }

    public void setLocalImagePath(String localImagePath) {
        this.localImagePath = localImagePath;
    }

    public Map<Integer, String> getLocalImagePathMap() {
        return localImagePathMap;
    }

    public void setLocalImagePathMap(Map<Integer, String> localImagePathMap) {
        this.localImagePathMap = localImagePathMap;
    }

    public String getLocalSoundPath() {
        return localSoundPath;
    }

    public void setLocalSoundPath(String localSoundPath) {
        this.localSoundPath = localSoundPath;
    }

    public String getLocalVideoPath() {
        return localVideoPath;
    }

    public void setLocalVideoPath(String localVideoPath) {
        this.localVideoPath = localVideoPath;
    }

    public String getStatsKey() {
        return statsKey;
    }
}
