/*
 * Handles the lifecycle events of a shown recommendation. Showing an item tags it, plays its sound
 * and reports the view; unless blacklist updates are switched off, it also records the item in the
 * blacklist. Clicking tags the item, remembers it and its action callback, and hands both to
 * RecommendClickManager. The follow-up calls next and cancel act on that remembered item, so they
 * do nothing before the first click. Closing releases the sound player.
 */
package com.tech.bbs.wmrecommend.core.impl;

import com.tech.bbs.wmrecommend.base.WMRLog;
import com.tech.bbs.wmrecommend.core.bean.RecommendsBean;
import com.tech.bbs.wmrecommend.core.business.RecommendClickManager;
import com.tech.bbs.wmrecommend.core.business.ReportManager;
import com.tech.bbs.wmrecommend.core.business.SoundPlayer;
import com.tech.bbs.wmrecommend.core.interfaces.IClickActionCallback;
import com.tech.bbs.wmrecommend.core.interfaces.IRecommendsAppCallback;
import com.tech.bbs.wmrecommend.core.proxy.WMRCoreManager;

public class RecommendsCallbackImpl implements IRecommendsAppCallback {

    /**
     * False by default, so shown items update the blacklist until setIgnoreBlacklist(true) is
     * called.
     */
    private boolean isIgnoreBlacklist;
    /**
     * Set by the latest onClick and read by next and cancel, so a later click replaces it.
     */
    private RecommendsBean curRecommendsBean;
    private IClickActionCallback curIClickActionCallback;

    @Override
    public void onShow(RecommendsBean recommendsBean) {
        WMRLog.i("", "onShow");
        recommendsBean.setActiveTagIDs("1251");//给item打tag
        //播放声音
        SoundPlayer.getInstance().playSound(recommendsBean);
        //上报数据
        ReportManager.getInstance().reportView(recommendsBean);
        // 记录展示过的app，更新黑名单
        if (!isIgnoreBlacklist){
            WMRCoreManager.getInstance().updateBlackList(recommendsBean);
        }
    }

    @Override
    public void onClick(RecommendsBean recommendsBean, IClickActionCallback callback) {
        recommendsBean.setActiveTagIDs("1251");//给item打tag
        curRecommendsBean = recommendsBean;
        curIClickActionCallback = callback;
        //点击跳转
        RecommendClickManager.getInstance().onClick2(recommendsBean,callback);
    }


    @Override
    public void next() {
        WMRLog.i("", "next");
        if (null == curRecommendsBean) {
            return;
        }
        // The click state chooses the follow-up: 1 launches the app, 2 installs it, 3 opens the
        // market and 4 downloads it; any other value is only logged.
        int state = curRecommendsBean.getClickState();
        switch (state) {
            case 1:
                //拉起app
                RecommendClickManager.getInstance().launchApp(curRecommendsBean);
                break;
            case 2:
                //安装app
                RecommendClickManager.getInstance().installApp(curRecommendsBean, curIClickActionCallback);
                break;
            case 3:
                RecommendClickManager.getInstance().openMarket(curRecommendsBean);
                break;
            case 4:
                RecommendClickManager.getInstance().downloadApp(curRecommendsBean, curIClickActionCallback);
                break;
            case 6:
                WMRLog.i("", "");
                break;
            case 7:
                WMRLog.i("", "");
                break;
            default:
                WMRLog.i("", "");
                break;
        }

    }

    @Override
    public void cancel() {
        if (null == curRecommendsBean) {
            return;
        }
        //取消下载
        RecommendClickManager.getInstance().cancelDownload(curRecommendsBean);
    }

    @Override
    public void onClose(RecommendsBean recommendsBean) {
        WMRLog.i("", "onClose");
        //将播放器释放
        SoundPlayer.getInstance().releasePlayer();
    }

    public boolean isIgnoreBlacklist() {
        return isIgnoreBlacklist;
    }

    /**
     * Returns this, so the flag can be set in the same expression that creates the callback.
     */
    public RecommendsCallbackImpl setIgnoreBlacklist(boolean ignoreBlacklist) {
        isIgnoreBlacklist = ignoreBlacklist;
        return this;
    }
}
