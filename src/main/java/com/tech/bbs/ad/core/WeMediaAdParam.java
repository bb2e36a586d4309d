/*
 * Mutable request parameters for a self-media ad, with nested constant sets for image types, UTM
 * query keys and audio play modes, and a callback for pushing UI data to a placement. Setters
 * store values as given. Only getPageCodeStr and getDefaultDataPath replace null with "", so the
 * list, map and callback getters can return null. processNumber starts at 1, and every other field
 * starts at its type's default.
 */
package com.tech.bbs.ad.core;

import java.util.List;
import java.util.Map;

/**
 * 自媒体参数
 */
public class WeMediaAdParam {
    private String pageCodeStr, defaultDataPath;
    /**
     * Public as well as wrapped by getAudioMode and setAudioMode, so it can be written directly
     * without the setter.
     */
    public int audioMode;
    private int processNumber = 1;
    private boolean isDoNotProcessInstalledLogic;
    private boolean isDoNotProcessBlackListLogic;
    private boolean isSingle;
    /**
     * The field shares its name with the nested IPlaceUiCallback type; Java resolves the name by
     * context, so it still means the interface wherever a type is expected.
     */
    private IPlaceUiCallback IPlaceUiCallback;
    private boolean isAdvancePlace;
    private Map<String, String> utmData;
    private int placeId;
    private List<Integer> imageTypeList;
    private int imageType;

    public int getAudioMode() {
        return audioMode;
    }

    public String getDefaultDataPath() {
        // Example: a value never set, or set to null, gives "", while "abc" comes back unchanged.
        return defaultDataPath == null ? "" : defaultDataPath;
    }

    public IPlaceUiCallback getIPlaceUiCallback() {
        return IPlaceUiCallback;
    }

    public int getImageType() {
        return imageType;
    }

    public List<Integer> getImageTypeList() {
        return imageTypeList;
    }

    public String getPageCodeStr() {
        return pageCodeStr == null ? "" : pageCodeStr;
    }

    public int getPlaceId() {
        return placeId;
    }

    public int getProcessNumber() {
        return processNumber;
    }

    public Map<String, String> getUtmData() {
        return utmData;
    }

    public boolean isAdvancePlace() {
        return isAdvancePlace;
    }

    public boolean isDoNotProcessBlackListLogic() {
        return isDoNotProcessBlackListLogic;
    }

    public boolean isDoNotProcessInstalledLogic() {
        return isDoNotProcessInstalledLogic;
    }

    public boolean isSingle() {
        return isSingle;
    }

    public void setAdvancePlace(boolean advancePlace) {
        isAdvancePlace = advancePlace;
    }

    public void setAudioMode(int audioMode) {
        this.audioMode = audioMode;
    }

    public void setDefaultDataPath(String defaultDataPath) {
        this.defaultDataPath = defaultDataPath;
    }

    public void setDoNotProcessBlackListLogic(boolean doNotProcessBlackListLogic) {
        isDoNotProcessBlackListLogic = doNotProcessBlackListLogic;
    }

    public void setDoNotProcessInstalledLogic(boolean doNotProcessInstalledLogic) {
        isDoNotProcessInstalledLogic = doNotProcessInstalledLogic;
    }

    public void setIPlaceUiCallback(IPlaceUiCallback IPlaceUiCallback) {
        this.IPlaceUiCallback = IPlaceUiCallback;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public void setImageTypeList(List<Integer> imageTypeList) {
        this.imageTypeList = imageTypeList;
    }

    public void setPageCodeStr(String pageCodeStr) {
        this.pageCodeStr = pageCodeStr;
    }

    public void setPlaceId(int placeId) {
        this.placeId = placeId;
    }

    public void setProcessNumber(int processNumber) {
        this.processNumber = processNumber;
    }

    public void setSingle(boolean single) {
        isSingle = single;
    }

    /**
     * Keeps the caller's map object itself, so later changes to that map show through getUtmData.
     */
    public void setUtmData(Map<String, String> utmData) {
        this.utmData = utmData;
    }

    public interface IPlaceUiCallback {
        void updateUiData(Map<String, String> uiData);
    }

    /**
     * Int codes 1 to 4; imageType defaults to 0, which is none of them.
     */
    public interface ImageType {
        int LANDSCAPE_PIC = 1; // 单图横版
        int VERTICAL_PIC = 2;  // 单图竖版
        int LOGO = 3; // logo图
        int LANDSCAPE_MIN_PIC = 4; // 单图横版（小图）
    }

    public interface GoogleUTMKey {
        String SOURCE = "utm_source";
        String MEDIUM = "utm_medium";
        String CAMPAIGN = "utm_campaign";
        String TERM = "utm_term";
    }

    public interface AudioPlayMode {
        /**
         * audioMode defaults to 0, which matches NO_AUDIO until setAudioMode is called or the
         * field is written.
         */
        int NO_AUDIO = 0; // 无声
        int NORMAL = 1; // 正常播放
        int ONLY_PLAY_WITH_PLACE_INFO = 2; // 只有占位图时播放
    }
}
