/*
 * Mutable settings for one place: ids, image types, a page code, a default data path, a utmData
 * map, three flags and a UI callback. Each has a getter and setter, with no validation or
 * cross-checks between fields.
 */
package com.tech.bbs.wmrecommend.core.bean;

import com.tech.bbs.wmrecommend.core.interfaces.IPlaceUiCallback;
import java.util.List;
import java.util.Map;

/**
 * 一个推荐位置的配置
 */
public class PlaceConfig {

    private int placeId;
    private int processNumber;
    private int imageType;
    /**
     * The setters do not keep imageTypeList and imageType in step; each is stored on its own.
     */
    private List<Integer> imageTypeList;
    private String pageCodeStr;
    private int audioMode;
    private String defaultDataPath;
    /**
     * The config holds a direct reference to the callback object, so that object stays reachable
     * for as long as the config does.
     */
    private IPlaceUiCallback iPlaceUiCallback;
    /**
     * The map is stored by reference, so changes the caller makes after setUtmData show through
     * here.
     */
    private Map<String, String> utmData;
    /**
     * The boolean flags read as false until set.
     */
    private boolean onlyGetDefaultData;
    private boolean pushAllApp;
    private boolean single;

    public int getPlaceId() {
        return placeId;
    }

    public void setPlaceId(int placeId) {
        this.placeId = placeId;
    }

    public int getProcessNumber() {
        return processNumber;
    }

    public void setProcessNumber(int processNumber) {
        this.processNumber = processNumber;
    }

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public List<Integer> getImageTypeList() {
        return imageTypeList;
    }

    public void setImageTypeList(List<Integer> imageTypeList) {
        this.imageTypeList = imageTypeList;
    }

    public String getPageCodeStr() {
        return pageCodeStr;
    }

    public void setPageCodeStr(String pageCodeStr) {
        this.pageCodeStr = pageCodeStr;
    }

    public int getAudioMode() {
        return audioMode;
    }

    public void setAudioMode(int audioMode) {
        this.audioMode = audioMode;
    }

    public String getDefaultDataPath() {
        return defaultDataPath;
    }

    public void setDefaultDataPath(String defaultDataPath) {
        this.defaultDataPath = defaultDataPath;
    }

    public IPlaceUiCallback getIPlaceUiCallback() {
        return iPlaceUiCallback;
    }

    public void setIPlaceUiCallback(IPlaceUiCallback iPlaceUiCallback) {
        this.iPlaceUiCallback = iPlaceUiCallback;
    }

    public Map<String, String> getUtmData() {
        return utmData;
    }

    public void setUtmData(Map<String, String> utmData) {
        this.utmData = utmData;
    }

    public boolean isOnlyGetDefaultData() {
        return onlyGetDefaultData;
    }

    public void setOnlyGetDefaultData(boolean onlyGetDefaultData) {
        this.onlyGetDefaultData = onlyGetDefaultData;
    }

    public boolean isPushAllApp() {
        return pushAllApp;
    }

    public void setPushAllApp(boolean pushAllApp) {
        this.pushAllApp = pushAllApp;
    }

    public boolean isSingle() {
        return single;
    }

    public void setSingle(boolean single) {
        this.single = single;
    }
}
