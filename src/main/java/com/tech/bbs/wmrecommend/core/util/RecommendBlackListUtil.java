/*
 * Keeps a blacklist that limits how often each recommendation identifier is shown, and each
 * blacklist entry tracks a remaining show count. Merging a fresh recommend list counts down
 * entries that reappear and adds entries for new identifiers. Entries are dropped as outdated when
 * their update time differs. Identifiers whose count is used up are removed from the recommends to
 * display, together with installed apps. Several helpers change the caller's lists in place.
 */
package com.tech.bbs.wmrecommend.core.util;

import android.text.TextUtils;

import com.tech.bbs.wmrecommend.base.utils.WMRCollectionUtil;
import com.tech.bbs.wmrecommend.core.bean.BlackListBean;
import com.tech.bbs.wmrecommend.core.bean.RecommendsBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 推荐位黑名单工具类
 *
 */
public class RecommendBlackListUtil {
    /**
     * recommends 转为黑名单集合
     */
    public static List<BlackListBean> toBlackListBeans(List<RecommendsBean> recommends){
        // Returns null rather than an empty list for null or empty input, like distinctIdents.
        if (WMRCollectionUtil.isEmpty(recommends)) {
            return null;
        }
        List<BlackListBean> beans = new ArrayList<>();
        for (RecommendsBean recommend : recommends) {
            BlackListBean bean = BlackListBean.create(recommend);
            beans.add(bean);
        }
        return beans;
    }

    /**
     * 获取展示次数已用完的黑名单标识集合，不包括重复的
     * @return 若为空，则集合为无效数据(集合为null或无数据)
     */
    public static List<String> distinctIdents(List<BlackListBean> blackListBeans){
        if (WMRCollectionUtil.isEmpty(blackListBeans)) {
            return null;
        }
        List<String> blackListIdents = new ArrayList<>();
        for (BlackListBean beanTemp : blackListBeans) {
            //获取展示次数已用完的黑名单的标识
            if (beanTemp != null && !TextUtils.isEmpty(beanTemp.getIdent())
                    && beanTemp.showNumIsDepleted()) {
                blackListIdents.add(beanTemp.getIdent());
            }
        }
        if (blackListIdents.isEmpty()) {
            return null;
        }
        //去除重复数据
        List<String> distinctBlackListIdents = new ArrayList<>();
        for (String bean : blackListIdents) {
            // Keeps the first occurrence in input order, so [a, b, a] becomes [a, b]. Because
            // frequency rescans the list, this is quadratic in the number of idents.
            if (Collections.frequency(distinctBlackListIdents, bean) < 1) {
                distinctBlackListIdents.add(bean);
            }
        }
        return distinctBlackListIdents;
    }

    /**
     * 移除黑名单中标识为空，或与recommends中同标识数据更新时间不一致的数据
     */
    public static void removeOutdatedBlackList(List<RecommendsBean> recommends,
                                               List<BlackListBean> blackListBeans) {
        if(!WMRCollectionUtil.isEmpty(recommends) && !WMRCollectionUtil.isEmpty(blackListBeans)){
            Map<String,Integer> idents=new HashMap<>();
            for(RecommendsBean bean:recommends){
                // A repeated identifier keeps the update time of its last occurrence.
                idents.put(bean.getIdentifier(),bean.getUpdateTime());
            }
            Iterator<BlackListBean> iterator=blackListBeans.iterator();
            while (iterator.hasNext()){
                BlackListBean beanTemp=iterator.next();
                // Entries whose ident is absent from recommends are kept. An entry is removed only
                // when it has an empty ident, or a known ident with a different update time.
                if(!TextUtils.isEmpty(beanTemp.getIdent())){
                    Integer value = idents.get(beanTemp.getIdent());
                    if (value != null && value != beanTemp.getUpdateTime()) {
                        iterator.remove();
                    }
                }else{
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 将recommends数据中新增的数据加入黑名单中
     */
    public static void mergeBlackList(List<RecommendsBean> recommends,
                                      List<BlackListBean> blackListBeans) {
        // Unlike removeOutdatedBlackList, this accepts an empty but non-null blacklist, so
        // first-time data creates an entry for every identified recommend.
        if(!WMRCollectionUtil.isEmpty(recommends) && blackListBeans != null){
            Map<String,BlackListBean> blacks=new HashMap<>();
            for(BlackListBean bean:blackListBeans){
                if(bean!=null && !TextUtils.isEmpty(bean.getIdent())){
                    // With duplicate idents the last entry wins, and only that entry has its count
                    // reduced.
                    blacks.put(bean.getIdent(),bean);
                }
            }
            List<BlackListBean> blackListTemp = new ArrayList<>();
            for (RecommendsBean recommend : recommends) {
                if (recommend == null || TextUtils.isEmpty(recommend.getIdentifier())) {
                    continue;
                }
                BlackListBean bean = blacks.get(recommend.getIdentifier());
                if(bean != null){
                    //已存在则减少展示次数
                    bean.reduceShowNum();
                }else{
                    //不存在则创建新的黑名单对象
                    BlackListBean blackListBean = BlackListBean.create(recommend);
                    if (blackListBean != null) {
                        blackListTemp.add(blackListBean);
                    }
                }
            }
            //批量添加新数据
            if (!blackListTemp.isEmpty()) {
                // New entries are appended after the loop, so the lookups above see only entries
                // that existed when the method was called.
                blackListBeans.addAll(blackListTemp);
            }
        }
    }

    /**
     * 过滤已安装或在黑名单中的数据
     */
    public static void removeInstalledFromBlackList(List<BlackListBean> blackListBeans,
                                                    List<RecommendsBean> recommends) {
        //黑名单标识
        Set<String> idents=new HashSet<>();
        // Filters recommends, not the blacklist. Both lists must be non-null, and recommends must
        // support removal through its iterator.
        for (BlackListBean bean : blackListBeans) {
            //塞入黑名单标识进去
            if (bean != null && bean.showNumIsDepleted()) {
                idents.add(bean.getIdent());
            }
        }
        Iterator<RecommendsBean> iterator=recommends.iterator();
        while (iterator.hasNext()){
            RecommendsBean recommendsBean=iterator.next();
            //若已安装，或数据在黑名单中，则移除。
            if(recommendsBean.isRealInstall() || idents.contains(recommendsBean.getIdentifier())){
                iterator.remove();
            }
        }
    }

    /**
     * 判断推荐位中所有未安装的数据是否都已出现于黑名单标识中
     */
    public static boolean allRecommendsListed(List<RecommendsBean> recommends,
                                              List<String> blackListIdents) {
        //无数据，视为各个推荐位都已经出现
        if(WMRCollectionUtil.isEmpty(recommends)){
            return true;
        }
        //无黑名单标识，视为从未出现
        if(WMRCollectionUtil.isEmpty(blackListIdents)){
            // This check comes after the empty-recommends case, so with no idents the result is
            // false even when every recommend is installed.
            return false;
        }
        for(RecommendsBean bean:recommends){
            //已安装不参与推荐位逻辑，忽略不计
            if(bean.isRealInstall()){
                continue;
            }
            //含有任何一个未出现过的recommend数据，视为不满足条件
            if(!blackListIdents.contains(bean.getIdentifier())){
                return false;
            }
        }
        return true;
    }
}
