/*
 * One per-key statistics record in a report. It holds identifying fields such as app, material and
 * recommend IDs, counters for views, clicks and launches, and three nested counter groups for
 * post-click actions, downloads and installs. Counter getters read null as 0 and counter setters
 * ignore null and 0, so a field that has been set can never be reset to zero through its setter.
 * merge adds another record's counters into this one and sets any nested group that ends up all
 * zero to null. It also fills the deep link, ad ID and active tag IDs by fixed precedence rules.
 */
package com.tech.bbs.wmrecommend.core.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class StatsBean {

    @SerializedName("ActiveTagIDs")
    private String activeTagIDs;
    @SerializedName("AdID")
    private String adID;
    /**
     * The three nested groups start non-null, but merge may set them to null, so readers must
     * handle null from getAfterClick, getDownload and getInstall.
     */
    @SerializedName("AfterClick")
    private AfterClick afterClick = new AfterClick();
    @SerializedName("AlgorithmID")
    private Integer algorithmID;
    @SerializedName("AppID")
    private Integer appID;
    @SerializedName("AreaCode")
    private String areaCode;
    @SerializedName("Click")
    private Integer click;
    @SerializedName("ImageType")
    private Integer imageType;
    @SerializedName("Deeplink")
    private String deepLink;
    @SerializedName("Download")
    private DownloadBean download = new DownloadBean();
    @SerializedName("Install")
    private InstallBean install = new InstallBean();
    /**
     * ReportDataBean.merge matches records on this value and skips a record whose key is empty.
     */
    @SerializedName("Key")
    private String key;
    @SerializedName("Launch")
    private Integer launch;
    @SerializedName("MaterialID")
    private Integer materialID;
    @SerializedName("PackageName")
    private String packageName;
    @SerializedName("RecommendID")
    private Integer recommendID;
    @SerializedName("Tag")
    private Integer tag;
    @SerializedName("View")
    private Integer view;

    public String getActiveTagIDs() {
        return activeTagIDs;
    }

    public String getAdId() {
        return adID;
    }

    public AfterClick getAfterClick() {
        return afterClick;
    }

    /**
     * Number getters return 0 for a missing value, which lets merge add counts without null
     * checks.
     */
    public Integer getAlgorithmID() {
        return algorithmID == null ? 0 : algorithmID;
    }

    public Integer getAppID() {
        return appID == null ? 0 : appID;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public Integer getClick() {
        return click == null ? 0 : click;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public DownloadBean getDownload() {
        return download;
    }

    public Integer getImageType() {
        return imageType == null ? 0 : imageType;
    }

    public InstallBean getInstall() {
        return install;
    }

    public String getKey() {
        return key;
    }

    public Integer getLaunch() {
        return launch == null ? 0 : launch;
    }

    public Integer getMaterialID() {
        return materialID == null ? 0 : materialID;
    }

    public String getPackageName() {
        return packageName;
    }

    public Integer getRecommendID() {
        return recommendID == null ? 0 : recommendID;
    }

    public Integer getTag() {
        return tag == null ? 0 : tag;
    }

    public Integer getView() {
        return view == null ? 0 : view;
    }

    /**
     * A null argument leaves this record untouched. Key and the identifying IDs are never compared
     * or changed here; the caller decides which records belong together.
     */
    public void merge(StatsBean statsBean) {
        if (statsBean == null) {
            return;
        }
        // Summing through the getters makes a missing side count as 0. Example: 3 views plus 2
        // gives 5. If both sides are missing, the sum is 0, which setView ignores, so the field
        // stays null.
        setView(getView() + statsBean.getView());
        setClick(getClick() + statsBean.getClick());
        mergeAfterClick(statsBean);
        mergeDownload(statsBean);
        mergeInstall(statsBean);
        setLaunch(getLaunch() + statsBean.getLaunch());
        // The other record's deep link wins whenever it is non-empty, so this record always ends
        // up with it. An empty incoming link leaves the current one in place.
        String deepLink = getDeepLink();
        String deepLinkTemp = statsBean.getDeepLink();
        if (!TextUtils.isEmpty(deepLinkTemp)) {
            if (TextUtils.isEmpty(deepLink) || !deepLink.equals(deepLinkTemp)) {
                setDeepLink(deepLinkTemp);
            }
        }
        // The ad ID works the opposite way: this record keeps its own unless it is empty.
        String adId = statsBean.getAdId();
        if (TextUtils.isEmpty(getAdId()) && !TextUtils.isEmpty(adId)) {
            setAdId(adId);
        }
        // Active tag IDs are filled only when this record has none. The value comes from the other
        // record or, if that is also empty, from the literal default.
        if (TextUtils.isEmpty(getActiveTagIDs())) {
            String activeTagIDs = TextUtils.isEmpty(statsBean.getActiveTagIDs()) ? "1251" : statsBean.getActiveTagIDs();
            setActiveTagIDs(activeTagIDs);
        }

    }
    /**
     * Sums the five post-click counters field by field into this record's AfterClick object,
     * updating it in place.
     */
    private void mergeAfterClick(StatsBean statsBean) {
        AfterClick afterClickTemp = getAfterClick();
        // A prior merge may have set the group to null, so a fresh all-null object is used as the
        // base.
        if (afterClickTemp == null) {
            afterClickTemp = new AfterClick();
        }
        // a missing counterpart counts as all zeros
        AfterClick otherAfterClick = statsBean.getAfterClick() != null ? statsBean.getAfterClick() : new AfterClick();
        boolean change = false;
        // Each counter is updated only when either side is non-zero. change records whether any
        // counter in the group is in use.
        if (afterClickTemp.getDownload()!= 0|| (statsBean.getAfterClick() != null && statsBean.getAfterClick().getDownload() != 0)) {
            afterClickTemp.setDownload(afterClickTemp.getDownload()+otherAfterClick.getDownload());
            change = true;
        }
        if (afterClickTemp.getInstall()!=0 ||(statsBean.getAfterClick() != null && statsBean.getAfterClick().getInstall() != 0)) {
            afterClickTemp.setInstall(afterClickTemp.getInstall()+otherAfterClick.getInstall());
            change = true;
        }
        if (afterClickTemp.getLaunch()!=0||(statsBean.getAfterClick() != null && statsBean.getAfterClick().getLaunch() != 0)) {
            afterClickTemp.setLaunch(afterClickTemp.getLaunch()+otherAfterClick.getLaunch());
            change = true;
        }
        if (afterClickTemp.getMarket()!=0||(statsBean.getAfterClick() != null && statsBean.getAfterClick().getMarket() != 0)) {
            afterClickTemp.setMarket(afterClickTemp.getMarket()+otherAfterClick.getMarket());
            change = true;
        }
        if (afterClickTemp.getCancel()!=0||(statsBean.getAfterClick() != null && statsBean.getAfterClick().getCancel() != 0)) {
            afterClickTemp.setCancel(afterClickTemp.getCancel()+otherAfterClick.getCancel());
            change = true;
        }
        // When every counter on both sides is zero, the group becomes null rather than an all-zero
        // object. Otherwise the base object, which may be new, is attached.
        if (change) {
            setAfterClick(afterClickTemp);
        } else {
            setAfterClick(null);
        }
    }

    /**
     * Sums Success and Fail. Install becomes null when all four counts are zero.
     */
    private void mergeInstall(StatsBean statsBean) {
        InstallBean installBean = getInstall();
        // Same rule as the after-click group: build a new base when a previous merge left install
        // null.
        if (installBean == null) {
            installBean = new InstallBean();
        }
        // a missing counterpart counts as all zeros
        InstallBean otherInstall = statsBean.getInstall() != null ? statsBean.getInstall() : new InstallBean();
        boolean change = false;
        // Example: this record has Success 2 and no Fail, and the other has Success 1 and Fail 0.
        // Success becomes 3, Fail stays null because its condition is false, and install is kept.
        if (installBean.getSuccess()!=0||(statsBean.getInstall() != null && statsBean.getInstall().getSuccess() != 0)) {
            installBean.setSuccess(installBean.getSuccess()+otherInstall.getSuccess());
            change = true;
        }
        if (installBean.getFail()!=0||(statsBean.getInstall() != null && statsBean.getInstall().getFail() != 0)) {
            installBean.setFail(installBean.getFail()+otherInstall.getFail());
            change = true;
        }
        if (change) {
            setInstall(installBean);
        } else {
            setInstall(null);
        }
    }

    /**
     * Sums download Success and Fail the same way, and sets the group to null when both counts are
     * zero on both sides.
     */
    private void mergeDownload(StatsBean statsBean) {
        DownloadBean downloadBean = getDownload();
        if (downloadBean == null) {
            downloadBean = new DownloadBean();
        }
        // a missing counterpart counts as all zeros
        DownloadBean otherDownload = statsBean.getDownload() != null ? statsBean.getDownload() : new DownloadBean();
        boolean change = false;
        if (downloadBean.getSuccess() != 0 || (statsBean.getDownload() != null && statsBean.getDownload().getSuccess() != 0)) {
            downloadBean.setSuccess(downloadBean.getSuccess()+otherDownload.getSuccess());
            change = true;
        }
        if (downloadBean.getFail()!=0||(statsBean.getDownload() != null && statsBean.getDownload().getFail() != 0)) {
            downloadBean.setFail(downloadBean.getFail()+otherDownload.getFail());
            change = true;
        }
        if (change) {
            setDownload(downloadBean);
        } else {
            setDownload(null);
        }
    }



    public void setActiveTagIDs(String activeTagIDs) {
        this.activeTagIDs = activeTagIDs;
    }

    public void setAdId(String adId) {
        this.adID = adId;
    }

    public void setAfterClick(AfterClick afterClick) {
        this.afterClick = afterClick;
    }

    /**
     * Null is ignored but 0 is stored, unlike the counter setters. setAppID and the string setters
     * store null as given.
     */
    public void setAlgorithmID(Integer algorithmID) {
        if (algorithmID == null) {
            return;
        }
        this.algorithmID = algorithmID;
    }

    public void setAppID(Integer appID) {
        this.appID = appID;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    /**
     * Ignores null and 0, so a zero sum from merge leaves the previous value in place. A count
     * cannot be cleared through this setter.
     */
    public void setClick(Integer click) {
        if (click == null||click==0) {
            return;
        }
        this.click = click;
    }

    public void setImageType(Integer imageType) {
        if (imageType == null||imageType==0) {
            return;
        }
        this.imageType = imageType;
    }

    public void setDeepLink(String deeplink) {
        this.deepLink = deeplink;
    }

    public void setDownload(DownloadBean download) {
        this.download = download;
    }

    public void setInstall(InstallBean install) {
        this.install = install;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLaunch(Integer launch) {
        if (launch == null||launch==0) {
            return;
        }
        this.launch = launch;
    }

    /**
     * materialID, recommendID and tag follow the same null-only rule as algorithmID.
     */
    public void setMaterialID(Integer materialID) {
        if (materialID == null) {
            return;
        }
        this.materialID = materialID;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setRecommendID(Integer recommendID) {
        if (recommendID == null) {
            return;
        }
        this.recommendID = recommendID;
    }

    public void setTag(Integer tag) {
        if (tag == null) {
            return;
        }
        this.tag = tag;
    }

    public void setView(Integer view) {
        if (view == null||view==0) {
            return;
        }
        this.view = view;
    }

    /**
     * Counters for actions after a click. Each getter reads null as 0 and each setter ignores null
     * and 0, the same rule as the outer counters.
     */
    public static class AfterClick {
        @SerializedName("Cancel")
        private Integer cancel;
        @SerializedName("Download")
        private Integer download;
        @SerializedName("Install")
        private Integer install;
        @SerializedName("Launch")
        private Integer launch;
        @SerializedName("Market")
        private Integer market;

        public Integer getCancel() {
            return cancel == null ? 0 : cancel;
        }

        public Integer getDownload() {
            return download == null ? 0 : download;
        }

        public Integer getInstall() {
            return install == null ? 0 : install;
        }

        public Integer getLaunch() {
            return launch == null ? 0 : launch;
        }

        public Integer getMarket() {
            return market == null ? 0 : market;
        }

        public void setCancel(Integer cancel) {
            if (cancel == null||cancel==0) {
                return;
            }
            this.cancel = cancel;
        }

        public void setDownload(Integer download) {
            if (download == null||download==0) {
                return;
            }
            this.download = download;
        }

        public void setInstall(Integer install) {
            if (install == null||install==0) {
                return;
            }
            this.install = install;
        }

        public void setLaunch(Integer launch) {
            if (launch == null ||launch==0) {
                return;
            }
            this.launch = launch;
        }

        public void setMarket(Integer market) {
            if (market == null||market==0) {
                return;
            }
            this.market = market;
        }
    }

    /**
     * Download success and failure counts, with the same null-as-zero getters and the same setters
     * that ignore null and zero.
     */
    public static class DownloadBean {
        @SerializedName("Fail")
        private Integer fail;
        @SerializedName("Success")
        private Integer success;

        public Integer getFail() {
            return fail == null ? 0 : fail;
        }

        public Integer getSuccess() {
            return success == null ? 0 : success;
        }

        public void setFail(Integer fail) {
            if (fail == null||fail==0) {
                return;
            }
            this.fail = fail;
        }

        public void setSuccess(Integer success) {
            if (success == null||success==0) {
                return;
            }
            this.success = success;
        }
    }

    /**
     * Same rule as DownloadBean. Success and Fail both take part in StatsBean.mergeInstall.
     */
    public static class InstallBean {
        @SerializedName("Fail")
        private Integer fail;
        @SerializedName("Success")
        private Integer success;

        public Integer getFail() {
            return fail == null ? 0 : fail;
        }

        public Integer getSuccess() {
            return success == null ? 0 : success;
        }

        public void setFail(Integer fail) {
            if (fail == null||fail==0) {
                return;
            }
            this.fail = fail;
        }

        public void setSuccess(Integer success) {
            if (success == null ||success==0) {
                return;
            }
            this.success = success;
        }
    }
}
