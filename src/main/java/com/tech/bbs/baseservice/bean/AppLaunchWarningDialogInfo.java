/*
 * Mutable holder filled through setters. A new instance has null texts and both flags false, so by
 * default the dialog is shown, and shown as a dialog.
 */
package com.tech.bbs.baseservice.bean;

/**
 * 打开第三方应用前提示弹窗的内容：前缀、高亮的关键词、后缀，以及是否跳过弹窗、是否以 Activity 展示
 */
public class AppLaunchWarningDialogInfo {
    /**
     * The three text parts are kept apart so that the keyword can be styled separately from the
     * text around it.
     */
    private String prefix;
    private String keyword;
    private String suffix;
    /**
     * 跳过弹窗，直接视为同意
     */
    private boolean skipDialog;
    /**
     * 以 Activity 而不是 Dialog 展示
     */
    private boolean useActivity;

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public boolean isSkipDialog() {
        return skipDialog;
    }

    public void setSkipDialog(boolean skipDialog) {
        this.skipDialog = skipDialog;
    }

    public boolean isUseActivity() {
        return useActivity;
    }

    public void setUseActivity(boolean useActivity) {
        this.useActivity = useActivity;
    }
}
