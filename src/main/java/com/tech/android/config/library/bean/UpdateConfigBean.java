/*
 * Settings for a version-update prompt: a target version number, the latest version as text, a
 * title and body, and a list of buttons. GrayReleaseConfigBean extends it with release fields.
 */
package com.tech.android.config.library.bean;

import java.util.List;

/**
 * @describe 版本升级，配置模型
 */
public class UpdateConfigBean extends BaseBean {
    /** 目标更新版本号 */
    private int targetUpdateVersion;
    /** 最新版本号 */
    private String lastVersion;
    private String updateContent;
    private String updateTitle;
    /**
     * Stored and returned by reference; a null list stays null.
     */
    private List<ServerButtonBean> buttonList;

    public List<ServerButtonBean> getButtonList() {
        return buttonList;
    }

    public String getLastVersion() {
        return lastVersion;
    }

    public int getTargetUpdateVersion() {
        return targetUpdateVersion;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getUpdateTitle() {
        return updateTitle;
    }

    public void setButtonList(List<ServerButtonBean> buttonList) {
        this.buttonList = buttonList;
    }

    public void setLastVersion(String lastVersion) {
        this.lastVersion = lastVersion;
    }

    public void setTargetUpdateVersion(int targetUpdateVersion) {
        this.targetUpdateVersion = targetUpdateVersion;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public void setUpdateTitle(String updateTitle) {
        this.updateTitle = updateTitle;
    }

}
