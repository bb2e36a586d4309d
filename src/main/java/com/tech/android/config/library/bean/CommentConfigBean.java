/*
 * Carries the settings for a comment prompt: a count, a title and body, an index list kept as one
 * string, and a list of ServerButtonBean buttons. Fields are plain get/set with no validation.
 */
package com.tech.android.config.library.bean;

import java.util.List;

/**
 * @describe 评论 描述
 */
public class CommentConfigBean extends BaseBean {
    /**
     * Defaults to 0 when the value is never set.
     */
    private int commentTimes;
    private String commentTitle;
    private String commentContent;
    /**
     * Stored as a single String rather than a List, so any splitting is left to callers.
     */
    private String commentIndexList;
    /**
     * The getter hands back this same list object, so changes through it reach the bean; null if
     * never set.
     */
    private List<ServerButtonBean> buttonList;
    public int getCommentTimes() {
        return commentTimes;
    }

    public String getCommentTitle() {
        return commentTitle;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public List<ServerButtonBean> getButtonList() {
        return buttonList;
    }

    public String getCommentIndexList() {
        return commentIndexList;
    }
    public void setButtonList(List<ServerButtonBean> buttonList) {
        this.buttonList = buttonList;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setCommentIndexList(String commentIndexList) {
        this.commentIndexList = commentIndexList;
    }

    public void setCommentTimes(int commentTimes) {
        this.commentTimes = commentTimes;
    }

    public void setCommentTitle(String commentTitle) {
        this.commentTitle = commentTitle;
    }
}
