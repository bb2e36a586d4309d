/*
 * Describes one bottom action button sent by the server: an action code and description, a show
 * flag, a sort position, a title and two string arguments. It is Serializable and orders itself by
 * sortIndex, so a list of buttons can be sorted directly, for example with Collections.sort.
 */
package com.tech.android.config.library.bean;

import androidx.annotation.NonNull;

import com.tech.android.config.library.mode.ConfigKeys;

import java.io.Serializable;

/**
 * @describe 底部功能按键
 */
public class ServerButtonBean implements Serializable, Comparable<ServerButtonBean> {
    private String actionDes;
    /**
     * The setter's parameter carries the same KeyType annotation; no run-time check on the value
     * is done in this class.
     */
    @ConfigKeys.KeyType
    private String actionCode;
    /**
     * An int flag, not a boolean; this class gives no meaning to its values.
     */
    private int isShow;
    private int sortIndex;
    private String buttonTitle;
    private String arg1;
    private String arg2;

    public String getActionCode() {
        return actionCode;
    }

    public String getActionDes() {
        return actionDes;
    }

    public String getArg1() {
        return arg1;
    }

    public String getArg2() {
        return arg2;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public int getIsShow() {
        return isShow;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setActionCode(@ConfigKeys.KeyType String actionCode) {
        this.actionCode = actionCode;
    }

    public void setActionDes(String actionDes) {
        this.actionDes = actionDes;
    }

    public void setArg1(String arg1) {
        this.arg1 = arg1;
    }

    public void setArg2(String arg2) {
        this.arg2 = arg2;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    @Override
    public int compareTo(@NonNull ServerButtonBean o) {
        // Subtracting the indexes gives the sign of the order: sortIndex 1 against 3 yields -2, so
        // 1 sorts first. Equal indexes yield 0.
        return this.getSortIndex() - o.getSortIndex();
    }

}
