/*
 * Collects recommendation items reported for the blacklist and, after a half-second delay on the
 * UI thread, hands each batch to the operational and default-data stores. New items go into one of
 * two lists chosen by useListB. The posted processTask flips that flag, copies the list that was
 * being filled, clears it, and splits the copy by isDefaultData. Each add removes the pending
 * processTask before posting it again, so a quick run of adds is handled together. The handler is
 * reached through a lazily created shared instance.
 */
package com.tech.bbs.wmrecommend.core.business;

import com.tech.bbs.wmrecommend.base.WMRLog;
import com.tech.bbs.wmrecommend.base.utils.WMRThreadUtil;
import com.tech.bbs.wmrecommend.core.bean.RecommendsBean;
import com.tech.bbs.wmrecommend.core.defaultdata.DefaultDataImpl;
import com.tech.bbs.wmrecommend.core.operational.OperationalImpl;

import java.util.ArrayList;
import java.util.List;

public class BlackListHandler {

    public final List<RecommendsBean> primaryList = new ArrayList<>();// 首个交换列表（a列表）
    public final List<RecommendsBean> secondaryList = new ArrayList<>();// 备用交换列表（b列表）

    /**
     * Chooses the list that receives new items; processTask flips it before draining, so items
     * added after the flip go to the other list.
     */
    public boolean useListB;
    public static BlackListHandler instance;

    public static BlackListHandler getInstance() {
        if (instance == null) {
            synchronized (BlackListHandler.class) {
                if (instance == null) {
                    instance = new BlackListHandler();
                }
            }
        }
        return instance;
    }

    public void addToBlackList(RecommendsBean recommendsBean) {
        // Removing the pending task before posting it again means a burst of adds is handled in
        // one run, 500 ms after the last add.
        WMRThreadUtil.removeUiThread(processTask);// 移除回调

        if (useListB) {
            WMRLog.i("WMR_黑名单处理", "b列表闲置，存入b列表");
            secondaryList.add(recommendsBean);
        } else {
            WMRLog.i("WMR_黑名单处理", "a列表闲置，存入a列表");
            primaryList.add(recommendsBean);
        }

        WMRThreadUtil.postUiThread(processTask, 500);// 延迟0.5秒发起处理
    }

    /**
     * 开始处理黑名单,采用双交换列表机制
     */
    public Runnable processTask = new Runnable() {
        @Override
        public void run() {
            WMRLog.i("WMR_黑名单处理", "开始处理黑名单数据");
            // The items are copied out so the source list can be cleared before the stores receive
            // them.
            List<RecommendsBean> toPut = new ArrayList<>();

            if (!useListB) {  // 处理a列表
                WMRLog.i("WMR_黑名单处理", "处理a列表");
                //切换列表
                useListB = true;

                // a列表数据补入到 toPut中
                toPut.addAll(primaryList);

                //清空 primaryList
                primaryList.clear();

            } else {  //处理b列表
                WMRLog.i("WMR_黑名单处理", "处理b列表");
                //切换列表
                useListB = false;

                // b列表数据补入到 toPut中
                toPut.addAll(secondaryList);

                //清空 secondaryList
                secondaryList.clear();
            }
            updateBlackLists(toPut);
        }
    };

    private void updateBlackLists(List<RecommendsBean> toPut) {
        splitAndUpdate(toPut);
    }

    public final void splitAndUpdate(List<RecommendsBean> toPut) {
        List<RecommendsBean> operationList = new ArrayList<>();
        List<RecommendsBean> defaultList = new ArrayList<>();
        // Null items are skipped, and each other item goes to exactly one store; both stores are
        // called even when their list is empty.
        for (RecommendsBean recommendsBean : toPut) {
            if (recommendsBean == null) {
                continue;
            }
            if (recommendsBean.isDefaultData()) {
                defaultList.add(recommendsBean);
            } else {
                operationList.add(recommendsBean);
            }
        }
        OperationalImpl.getInstance().updateBlackList(operationList);
        DefaultDataImpl.getInstance().updateBlackList(defaultList);
    }

}
