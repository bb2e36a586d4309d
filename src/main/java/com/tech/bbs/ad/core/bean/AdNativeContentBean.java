/*
 * Plain holder for one native ad's material, filled by a network's helper and read by the app's
 * render view. Apart from imgList, every field starts at its type's zero value, and no setter
 * checks its argument. equals and hashCode use the same eight fields: title, description, icon,
 * image list, width, height, own picture type and the object. Two beans equal in those eight
 * fields are equal even when their other fields differ. toString prints those fields except the
 * object.
 */
package com.tech.bbs.ad.core.bean;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The material of one native ad: texts, pictures, sizes and, for own ads, the raw own bean.
 */
public class AdNativeContentBean {

    /**
     * Click handling of self-media (we-media) app ads.
     */
    public interface IWeMediaClickCallback {
        boolean filterCallback();

        void actionState(int state, Map<String, String> map, Runnable successRunnable, Runnable failRunnable);
    }

    private String title;
    private String description;
    private String source;
    private String adLogo;
    private String icon;
    private String staticIcon;
    private String entryIcon;
    /**
     * Starts as an empty list, so getImgList returns non-null until setImgList is given null.
     */
    private List<String> imgList = new ArrayList<>();
    private String btnText;
    private String btnPic;
    /**
     * Width and height start at 0 and both take part in equals and hashCode.
     */
    private int width;
    private int height;
    /**
     * Starts at 0f, so a bean whose ratio was never set reports 0.
     */
    private float videoAspectRatio;
    private boolean hasVideo;
    /**
     * Untyped payload; equals and hashCode delegate to its own equals and hashCode, so its type
     * decides whether two otherwise equal beans match.
     */
    private Object object;
    private long audioDuration;
    private boolean downloadApp;
    private int inAppH5ShowTime;
    private int ownPicType;
    /**
     * Held as Object, so a reader must cast it to whatever type the filling helper stored.
     */
    private Object ownBean;
    private String invokeTypeCode;
    /**
     * A strong reference: the WebView, and through it its context, stays reachable as long as this
     * bean does.
     */
    private WebView webView;
    /**
     * Defaults to null, not an empty map as imgList does.
     */
    private Map<String, String> weMediaMap;
    private IWeMediaClickCallback weMediaClickCallback;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getAdLogo() {
        return adLogo;
    }

    public void setAdLogo(String adLogo) {
        this.adLogo = adLogo;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getStaticIcon() {
        return staticIcon;
    }

    public void setStaticIcon(String staticIcon) {
        this.staticIcon = staticIcon;
    }

    public String getEntryIcon() {
        return entryIcon;
    }

    public void setEntryIcon(String entryIcon) {
        this.entryIcon = entryIcon;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        // Stores the given reference, so later changes to the caller's list show through, and null
        // replaces the empty default.
        this.imgList = imgList;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public String getBtnPic() {
        return btnPic;
    }

    public void setBtnPic(String btnPic) {
        this.btnPic = btnPic;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getVideoAspectRatio() {
        return videoAspectRatio;
    }

    public void setVideoAspectRatio(float videoAspectRatio) {
        this.videoAspectRatio = videoAspectRatio;
    }

    public boolean isHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public long getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(long audioDuration) {
        this.audioDuration = audioDuration;
    }

    public boolean isDownloadApp() {
        return downloadApp;
    }

    public void setDownloadApp(boolean downloadApp) {
        this.downloadApp = downloadApp;
    }

    /** How long an own ad's in-app web page shows, in seconds. */
    public int getInAppH5ShowTime() {
        return inAppH5ShowTime;
    }

    public void setInAppH5ShowTime(int inAppH5ShowTime) {
        this.inAppH5ShowTime = inAppH5ShowTime;
    }

    public int getOwnPicType() {
        return ownPicType;
    }

    public void setOwnPicType(int ownPicType) {
        this.ownPicType = ownPicType;
    }

    public Object getOwnBean() {
        return ownBean;
    }

    public void setOwnBean(Object ownBean) {
        this.ownBean = ownBean;
    }

    public String getInvokeTypeCode() {
        return invokeTypeCode;
    }

    public void setInvokeTypeCode(String invokeTypeCode) {
        this.invokeTypeCode = invokeTypeCode;
    }

    public WebView getWebView() {
        return webView;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public Map<String, String> getWeMediaMap() {
        return weMediaMap;
    }

    public void setWeMediaMap(Map<String, String> weMediaMap) {
        this.weMediaMap = weMediaMap;
    }

    public IWeMediaClickCallback getWeMediaClickCallback() {
        return weMediaClickCallback;
    }

    public void setWeMediaClickCallback(IWeMediaClickCallback weMediaClickCallback) {
        this.weMediaClickCallback = weMediaClickCallback;
    }

    @Override
    public boolean equals(Object o) {
        // Identity shortcut, then an exact class match, so a subclass instance never equals a base
        // instance.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AdNativeContentBean that = (AdNativeContentBean) o;
        // Primitive fields are compared first, then the nullable ones through Objects.equals,
        // where two nulls count as equal. imgList compares element by element under the List
        // contract, so two lists holding "a" and "b" match.
        return width == that.width && height == that.height && ownPicType == that.ownPicType
                && Objects.equals(title, that.title) && Objects.equals(description, that.description)
                && Objects.equals(icon, that.icon) && Objects.equals(imgList, that.imgList)
                && Objects.equals(object, that.object);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal beans hash alike. For example, two
        // beans differing only in source are equal and share a hash.
        return Objects.hash(title, description, icon, imgList, width, height, ownPicType, object);
    }

    @Override
    public String toString() {
        // Prints unset string fields as null and leaves out object along with most other fields.
        return "AdNativeContentBean{title='" + title + "', description='" + description + "', icon='" + icon
                + "', imgList=" + imgList + ", width=" + width + ", height=" + height + ", ownPicType=" + ownPicType + '}';
    }
}
