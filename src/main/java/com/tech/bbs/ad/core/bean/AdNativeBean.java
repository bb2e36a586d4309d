/*
 * Represents one native ad: id, provider, layout mode, a content bean with texts, images and size,
 * an IRewardSkip, and the views that click or close it. Call setMode before setContentBean,
 * because building the content reads the mode to decide hasVideo. isAudioMedia and isDownloadApp
 * derive their answers from mode and content, and equality covers every field except rewardSkip.
 */
package com.tech.bbs.ad.core.bean;

import android.view.View;

import com.tech.bbs.ad.core.AdProviderType;
import com.tech.bbs.ad.core.IRewardSkip;
import com.tech.bbs.ad.core.internal.util.StringUtil;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

public class AdNativeBean {
    /**
     * 广告的ID
     */
    private String adId;

    /**
     * 广告商类型
     */
    private AdProviderType adProviderType;

    /**
     * 广告布局的样式
     */
    private int mode;

    /**
     * 是否强制透出摇一摇图标
     */
    private boolean isShakeIconForceProvided = false;

    /**
     * 广告的具体内容{@link AdNativeContentBean}
     */
    private AdNativeContentBean content;

    /**
     * Not part of equals or hashCode, so two beans that differ only here compare equal.
     */
    private IRewardSkip rewardSkip;

    /**
     * 可点击视图集合与关闭视图集合
     */
    private List<View> clickViewList;
    /**
     * Either list may stay null; toString passes both through StringUtil.objectToString.
     */
    private List<View> closeViewList;

    public AdNativeBean() {
    }

    public String getAdId() {
        return adId;
    }

    public int getMode() {
        return mode;
    }

    public AdNativeContentBean getContent() {
        return content;
    }

    public List<View> getClickViewList() {
        return clickViewList;
    }

    public List<View> getCloseViewList() {
        return closeViewList;
    }

    public AdProviderType getAdProviderType() {
        return adProviderType;
    }

    public IRewardSkip getRewardSkip() {
        return rewardSkip;
    }

    /**
     * Shortest overload: the imgUrl argument fills the source slot of the next overload, and
     * adLogo is empty.
     */
    public void setContentBean(String title, String desc, String imgUrl, String icon, List<String> imgList, String btnText, int width, int height, Object rawObject) {
        setContentBean(title, desc, imgUrl, "", icon, imgList, btnText, width, height, rawObject);
    }

    /**
     * Adds an empty staticIcon and delegates.
     */
    public void setContentBean(String title, String desc, String source, String adLogo, String icon, List<String> imgList, String btnText, int width, int height, Object rawObject) {
        setContentBean(title, desc, source, adLogo, icon, "", imgList, btnText, width, height, rawObject);
    }

    /**
     * Adds an empty entryIcon and delegates to the full builder.
     */
    public void setContentBean(String title, String desc, String source, String adLogo, String icon, String staticIcon, List<String> imgList, String btnText, int width, int height, Object rawObject) {
        setContentBean(title, desc, source, adLogo, icon, staticIcon, "", imgList, btnText, width, height, rawObject);
    }

    /**
     * Builds a fresh content bean and replaces any earlier one, so anything set on the old content
     * is lost.
     */
    public void setContentBean(String title, String desc, String source, String adLogo, String icon, String staticIcon, String entryIcon, List<String> imgList, String btnText, int width, int height, Object rawObject) {
        AdNativeContentBean bean = new AdNativeContentBean();
        bean.setTitle(title);
        bean.setDescription(desc);
        bean.setSource(source);
        bean.setAdLogo(adLogo);
        bean.setIcon(icon);
        bean.setStaticIcon(staticIcon);
        bean.setEntryIcon(entryIcon);
        // A null image list becomes an empty ArrayList, so readers can iterate without a null
        // check.
        bean.setImgList(imgList == null ? new ArrayList<String>() : imgList);
        bean.setBtnText(btnText);
        bean.setWidth(width);
        bean.setHeight(height);
        // The ratio is set only when both sides are positive, which avoids division by zero; 1280
        // by 720 gives about 1.778.
        if (width > 0 && height > 0) {
            bean.setVideoAspectRatio((float) width / height);
        }
        // Reads the current mode, so a later setMode does not update hasVideo; modes 4 and 5 mark
        // video.
        bean.setHasVideo(getMode() == 4 || getMode() == 5);
        bean.setObject(rawObject);

        content = bean;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdProviderType(AdProviderType adProviderType) {
        this.adProviderType = adProviderType;
    }

    public void setClickViewList(List<View> clickViewList) {
        this.clickViewList = clickViewList;
    }

    public void setCloseViewList(List<View> closeViewList) {
        this.closeViewList = closeViewList;
    }

    public void setMode(int nativeMode) {
        this.mode = nativeMode;
    }

    public void setContent(AdNativeContentBean content) {
        this.content = content;
    }

    public void setRewardSkip(IRewardSkip rewardSkip) {
        this.rewardSkip = rewardSkip;
    }

    @Override
    public String toString() {
        return "AdNativeBean{" +
                "adId='" + adId + '\'' +
                ", adProviderType=" + adProviderType +
                ", mode=" + mode +
                ", content=" + content +
                ", rewardSkip=" + rewardSkip +
                ", clickViewList=" + StringUtil.objectToString(clickViewList) +
                ", closeViewList=" + StringUtil.objectToString(closeViewList) +
                '}';
    }

    /**
     * Null content answers false; otherwise the content bean decides.
     */
    public boolean isDownloadApp() {
        if (content == null) {
            return false;
        }
        return content.isDownloadApp();
    }

    /**
     * @return true 当前信息流广告为纯音频
     */
    public boolean isAudioMedia() {
        // Mode 4 or 7 counts as audio outright, and mode 1 only when the audio duration is
        // positive. Mode 4 is also a video mode in setContentBean.
        return content != null && (mode == 4 || mode == 7 || (mode == 1 && content.getAudioDuration() > 0));
    }

    public boolean isShakeIconForceProvided() {
        return isShakeIconForceProvided;
    }

    public void setShakeIconForceProvided(boolean shakeIconForceProvided) {
        isShakeIconForceProvided = shakeIconForceProvided;
    }

    /**
     * The view lists compare by List.equals, element by element, and content by its own equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AdNativeBean that = (AdNativeBean) o;
        return mode == that.mode &&
                isShakeIconForceProvided == that.isShakeIconForceProvided &&
                Objects.equals(adId, that.adId) &&
                adProviderType == that.adProviderType &&
                Objects.equals(content, that.content) &&
                Objects.equals(clickViewList, that.clickViewList) &&
                Objects.equals(closeViewList, that.closeViewList);
    }

    /**
     * Hashes the same fields that equals compares. All of them are mutable, so changing one after
     * using the bean as a hash set element or map key breaks lookup.
     */
    @Override
    public int hashCode() {
        return Objects.hash(adId, adProviderType, mode, content, clickViewList, closeViewList, isShakeIconForceProvided);
    }
}
