/*
 * A Gson-mapped report payload made of page, session, placement and traffic identifiers plus a
 * list of StatsBean counters, each keyed by its Key string. merge folds another report's stats
 * into this one. Stats with a matching key are summed through StatsBean.merge, and unmatched ones
 * are appended. Every identifier field keeps this bean's own value during a merge.
 */
package com.tech.bbs.wmrecommend.core.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.tech.bbs.wmrecommend.base.utils.WMRCollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 *  汇报接口数据 json bean
 */
public class ReportDataBean {

    @SerializedName("ABGroupNo")
    private String abGroupNo;
    @SerializedName("IsContrast")
    private Integer isContrast;
    @SerializedName("PageCode")
    private String pageCode;
    @SerializedName("PageInfo")
    private String pageInfo;
    @SerializedName("PlaceID")
    private Integer placeID;
    @SerializedName("SessionID")
    private String sessionID;
    @SerializedName("SourceAppID")
    private Integer sourceAppID;
    @SerializedName("Stats")
    private List<StatsBean> stats;

    @SerializedName("TemplateID")
    private  Integer templateID;
    @SerializedName("TrafficGroupID")
    private Integer trafficGroupID;
    @SerializedName("TrafficPlatFormID")
    private Integer trafficPlatFormID;

    public Integer getTemplateID () {
        return templateID;
    }

    public void setTemplateID (Integer templateID) {
        this.templateID = templateID;
    }

    public Integer getTrafficGroupID () {
        return trafficGroupID;
    }

    public void setTrafficGroupID (Integer trafficGroupID) {
        this.trafficGroupID = trafficGroupID;
    }

    public Integer getTrafficPlatFormID () {
        return trafficPlatFormID;
    }

    public void setTrafficPlatFormID (Integer trafficPlatFormID) {
        this.trafficPlatFormID = trafficPlatFormID;
    }

    /**
     * Null reads as an empty string here, while the other getters return the raw field.
     */
    public String getAbGroupNo() {

        return abGroupNo == null ? "" : abGroupNo;
    }

    public Integer getIsContrast() {
        return isContrast;
    }

    public String getPageCode() {
        return pageCode;
    }

    public String getPageInfo() {
        return pageInfo;
    }

    public Integer getPlaceID() {
        return placeID;
    }

    public String getSessionID(){
        return sessionID;
    }

    public Integer getSourceAppID() {
        return sourceAppID;
    }

    public List<StatsBean> getStats() {
        return stats;
    }

    /**
     * Changes this bean's stats list in place and ignores the argument's identifier fields.
     * Example: this bean holds keys A and B and the other holds A and C. A is summed into this
     * bean's A and C is appended, giving A, B, C.
     */
    public void merge(ReportDataBean reportDataBean){
        // Nothing is merged when either side has no stats, so an empty report never gains entries
        // from the other.
        if (WMRCollectionUtil.isEmpty(reportDataBean.getStats())||WMRCollectionUtil.isEmpty(getStats())){
            return;
        }
        // Index this bean's stats by key, skipping null entries and empty keys. With duplicate
        // keys the later entry wins, so incoming counts go to that one.
        Map<String,StatsBean> stringStatsBeanMap=new HashMap<>();
        for (StatsBean statsBean:stats){
            if (statsBean==null||TextUtils.isEmpty(statsBean.getKey())){
                continue;
            }
            stringStatsBeanMap.put(statsBean.getKey(),statsBean);
        }
        List<StatsBean> tempList=new ArrayList<>();
        for (StatsBean statsBean:reportDataBean.getStats()){
            if (statsBean==null||TextUtils.isEmpty(statsBean.getKey())){
                continue;
            }
            StatsBean statsItem=stringStatsBeanMap.get(statsBean.getKey());
            // A match is summed into this bean's existing object, so the change shows through any
            // other reference to it.
            if (statsItem!=null){
                statsItem.merge(statsBean);
            }else {
                // Unmatched entries are appended as the same objects, not copies. The index is not
                // updated, so two incoming entries sharing one new key are both appended
                // separately.
                tempList.add(statsBean);
            }
        }
        // addAll needs stats to be a modifiable list.
        if (!tempList.isEmpty()){
            stats.addAll(tempList);
        }

    }

    public void setAbGroupNo(String abGroupNo) {
        this.abGroupNo = abGroupNo;
    }

    public void setIsContrast(Integer isContrast) {
        this.isContrast = isContrast;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public void setPageInfo(String pageInfo) {
        this.pageInfo = pageInfo;
    }

    public void setPlaceID(Integer placeID) {
        this.placeID = placeID;
    }

    public void setSessionID(String sessionID){
        this.sessionID=sessionID;
    }

    public void setSourceAppID(Integer sourceAppID) {
        this.sourceAppID = sourceAppID;
    }

    public void setStats(List<StatsBean> stats) {
        this.stats = stats;
    }
}
