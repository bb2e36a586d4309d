/*
 * Mutable settings object describing one game to launch: its identity, resource package URLs,
 * scene, parameters passed through to the game, language and flags. Setting an engine type,
 * through the constructor or the setter, fills the base engine package path and audio path from
 * EngineHelper for Cocos2d-x or Unity. Any other type leaves those two paths as they are. The
 * flags are stored as 1/0 ints or strings, and their accessors turn them back into booleans.
 */
package com.tech.bbs.engine.template;

import android.text.TextUtils;

import androidx.annotation.IntRange;

import com.tech.bbs.engine.EngineHelper;
import com.tech.bbs.engine.constants.EngineType;

public class GameConfig {
    /**
     * These three package kinds, 1 to 3, match the range that setPackType allows.
     */
    public static final int PACKAGE_TYPE_COCOS2DX = 1;
    public static final int PACKAGE_TYPE_UNITY3D = 2;
    public static final int PACKAGE_TYPE_UNITY2D = 3;
    public String ident;//唯一标识
    public String subpkgPath;//子包资源包（url）
    public String subsoundPath;//音频资源包（url）
    public String basepkgPath;//游戏引擎包
    public String basesoundPath;//游戏引擎音频资源包
    public String gameDataPath;//游戏data包
    public String scene;//场景
    public String params;//透传给游戏的参数
    public String language;// 语言
    /**
     * Stored as a string; needBanner() is true only for exactly "1", so null or "0" both mean no
     * banner.
     */
    public String needBanner = "1";// 是否需要Banner  1:需要banner  0：不需要banner
    public boolean singleLevel;// 单关卡
    /**
     * setFirst stores 1 or 0, and isFirst returns true only for 1.
     */
    public int first = 0; //是否是第一次进入该游戏
    /**
     * Boxed, so it stays null until setPackType is called.
     */
    public Integer packType;//包类型ID
    /**
     * Read from EngineHelper once, when the instance is built, so later changes there are not
     * picked up.
     */
    public String graftType = EngineHelper.getGraftType();//graft类型
    /**
     * Defaults to 1, which equals PACKAGE_TYPE_COCOS2DX.
     */
    public int packageType = 1;//pack包类型
    private int engineType;//游戏类型

    /**
     * This constructor skips setEngineType, so basepkgPath and basesoundPath stay null and
     * engineType stays 0, which is TYPE_AUTO.
     */
    public GameConfig() {
    }

    public String getIdent() {
        return ident;
    }

    public void setIdent(String ident) {
        this.ident = ident;
    }

    public String getLanguage() {
        return language;
    }

    public String getParams() {
        return params;
    }

    public String getScene() {
        return scene;
    }

    public String getSubpkgPath() {
        return subpkgPath;
    }

    public String getSubsoundPath() {
        return subsoundPath;
    }

    public boolean isFirst() {
        return first == 1;
    }

    public boolean isSingleLevel() {
        return singleLevel;
    }

    public boolean needBanner() {
        return TextUtils.equals("1",needBanner);
    }

    public void setEngineType(int engineType) {
        // The type is stored even when it is neither Cocos2d-x nor Unity; for example, TYPE_AUTO
        // (0) keeps whatever base paths were already set.
        this.engineType = engineType;
        if (engineType == EngineType.TYPE_COCOS_2DX) {
            basepkgPath = EngineHelper.getCocosEnginePath();
            basesoundPath = EngineHelper.getCocosEngineLanguagePath();
        } else if (engineType == EngineType.TYPE_UNITY) {
            basepkgPath = EngineHelper.getUnityEnginePath();
            basesoundPath = EngineHelper.getUnityEngineLanguagePath();
        }
    }

    public void setFirst(boolean first) {
        this.first = first ? 1 : 0;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setNeedBanner(boolean needBanner){
        this.needBanner = needBanner?"1":"0";
    }

    public void setPackType(@IntRange(from = 1, to = 3) int packType) {
        this.packType = packType;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setSingleLevel(boolean singleLevel) {
        this.singleLevel = singleLevel;
    }

    public void setSubpkgPath(String subpkgPath) {
        this.subpkgPath = subpkgPath;
    }

    public void setSubsoundPath(String subsoundPath) {
        this.subsoundPath = subsoundPath;
    }

    /**
     * The base paths, gameDataPath, packType, graftType, packageType and engine type are not
     * included in this text.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("GameConfig");
        sb.append("{");
        sb.append("ident='").append(ident).append('\'');
        sb.append(", subpkgPath='").append(subpkgPath).append('\'');
        sb.append(", subsoundPath='").append(subsoundPath).append('\'');
        sb.append(", scene='").append(scene).append('\'');
        sb.append(", params='").append(params).append('\'');
        sb.append(", language='").append(language).append('\'');
        sb.append(", needBanner='").append(needBanner).append('\'');
        sb.append(", singleLevel=").append(singleLevel);
        sb.append(", first=").append(first);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Delegates to setEngineType so the base paths are filled at construction; for example,
     * TYPE_UNITY takes both paths from the Unity getters in EngineHelper.
     */
    public GameConfig(@EngineType int engineType) {
        setEngineType(engineType);
    }
}
