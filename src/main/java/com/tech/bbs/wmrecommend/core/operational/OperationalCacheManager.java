/*
 * Keeps per-type in-memory lists of prepared recommendations and blacklist entries, mirrored to
 * JSON files in a subfolder named by the type number. init must run first, because it sets the
 * base path and creates both lists. The load methods read a type from disk only if it is not in
 * memory yet. The save methods replace or add the in-memory entry and then write the file on a
 * worker thread. prepareData loads the prepared data and then, through processPlaces, the
 * blacklist for each place, and it finishes by calling the caller's end on the same thread.
 */
package com.tech.bbs.wmrecommend.core.operational;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tech.bbs.wmrecommend.base.WMRLog;
import com.tech.bbs.wmrecommend.base.utils.WMRCollectionUtil;
import com.tech.bbs.wmrecommend.base.utils.WMRFileUtil;
import com.tech.bbs.wmrecommend.base.utils.WMRGsonUtil;
import com.tech.bbs.wmrecommend.base.utils.WMRThreadUtil;
import com.tech.bbs.wmrecommend.core.bean.BlackListBean;
import com.tech.bbs.wmrecommend.core.bean.BlackListCacheBean;
import com.tech.bbs.wmrecommend.core.bean.PlaceConfig;
import com.tech.bbs.wmrecommend.core.bean.PreparedListCacheBean;
import com.tech.bbs.wmrecommend.core.bean.RecommendsBean;
import com.tech.bbs.wmrecommend.core.interfaces.IProcessData;

import java.util.ArrayList;
import java.util.List;

public class OperationalCacheManager {

    /**
     * The instance is created eagerly, so the null check in getInstance only matters if this
     * public field is later set to null.
     */
    public static OperationalCacheManager instance = new OperationalCacheManager();
    public String dirPath;
    public List<BlackListCacheBean> blackLists;
    public List<PreparedListCacheBean> preparedLists;

    /**
     * Makes init run once. A second call keeps the lists already loaded instead of replacing them.
     */
    public boolean initialized;

    public static OperationalCacheManager getInstance() {
        if (instance == null) {
            synchronized (OperationalCacheManager.class) {
                if (instance == null) {
                    instance = new OperationalCacheManager();
                }
            }
        }
        return instance;
    }

    public void init() {
        if (initialized) {
            return;
        }
        initialized = true;

        // OperationalImpl sets filePath before it calls this init. If init runs earlier, dirPath
        // is null and stays null, and getTypeDir then builds paths such as null3/.
        dirPath = OperationalImpl.getInstance().getFilePath();
        blackLists = new ArrayList<>();
        preparedLists = new ArrayList<>();
    }

    /**
     * The type number is appended straight to the base path. With a base of .../operational/ and
     * type 3, the result is .../operational/3/.
     */
    public final String getTypeDir(int type) {
        return dirPath + type + "/";
    }

    /**
     * Returns the list of the first entry whose type matches, skipping null entries. Returns null
     * when nothing is cached or no entry matches.
     */
    public List<BlackListBean> getBlackListByType(int type) {
        if (WMRCollectionUtil.isEmpty(blackLists)) {
            return null;
        }

        for (BlackListCacheBean bean : blackLists) {
            if (bean == null) {
                continue;
            }

            if (type == bean.getType()) {
                return bean.getBlackList();
            }
        }

        return null;
    }

    /**
     * Same lookup as getBlackListByType, run over the prepared lists.
     */
    public List<RecommendsBean> getPreparedListByType(int type) {
        if (WMRCollectionUtil.isEmpty(preparedLists)) {
            return null;
        }

        for (PreparedListCacheBean bean : preparedLists) {
            if (bean == null) {
                continue;
            }

            if (type == bean.getType()) {
                return bean.getPreparedList();
            }
        }

        return null;
    }

    /**
     * 从本地加载就绪数据
     *
     * @param type
     */
    public final void loadPreparedData(int type) {
        // The load methods are not synchronized themselves. Here they run under the instance lock
        // held by prepareData or processPlaces. This loop does not skip null entries, and it needs
        // init to have created preparedLists.
        WMRLog.i("WMR_在线数据", "addPreparedDataIntoList:" + type);

        boolean found = false;
        for (PreparedListCacheBean bean : preparedLists) {
            if (type != bean.getType()) {
                continue;
            }

            found = true;
            break;
        }

        // An entry already in memory is kept as it is; the file is read only for types not cached
        // yet.
        if (found) {
            WMRLog.i("WMR_在线数据", "addPreparedDataIntoList 已存在");

            return;
        }

        String dirPath = getTypeDir(type);
        String content = WMRFileUtil.getData(dirPath, OperationalImpl.getInstance().getPreparedDataFileName());
        // A missing or empty file leaves the type uncached, so a later call reads the disk again.
        if (TextUtils.isEmpty(content)) {
            WMRLog.i("WMR_在线数据", "addPreparedDataIntoList 本地无数据:" + type);

            return;
        }

        // If the content parses to null, an entry with a null list is still added, and it blocks
        // later loads for this type.
        try {
            List<RecommendsBean> recommendsBeans = WMRGsonUtil.getGson().fromJson(content, new TypeToken<List<RecommendsBean>>() {
            }.getType());
            PreparedListCacheBean preparedListBean = new PreparedListCacheBean();
            preparedListBean.setType(type);
            preparedListBean.setPreparedList(recommendsBeans);

            preparedLists.add(preparedListBean);

            WMRLog.i("WMR_在线数据", "addPreparedDataIntoList end:" + type);
        } catch (Exception e) {
            e.printStackTrace();

            // Deletes the unparseable file so the same content isn't read again; the type stays
            // uncached.
            WMRFileUtil.removeFile(dirPath + OperationalImpl.getInstance().getPreparedDataFileName());

            WMRLog.i("WMR_在线数据", "addPreparedDataIntoList error:" + type);
        }
    }

    /**
     * 从本地加载黑名单数据
     *
     * @param type
     */
    public final void loadBlackListData(int type) {
        WMRLog.i("WMR_在线数据", "addBlackListDataIntoList:" + type);

        // Same flow as loadPreparedData, using the blacklist file name and the blackLists cache.
        boolean found = false;
        for (BlackListCacheBean bean : blackLists) {
            if (type != bean.getType()) {
                continue;
            }

            found = true;
            break;
        }

        if (found) {
            WMRLog.i("WMR_在线数据", "addBlackListDataIntoList 已存在");

            return;
        }

        String dirPath = getTypeDir(type);
        String content = WMRFileUtil.getData(dirPath, OperationalImpl.getInstance().getBlackListDataFileName());
        if (TextUtils.isEmpty(content)) {
            WMRLog.i("WMR_在线数据", "addBlackListDataIntoList 本地无数据:" + type);

            return;
        }

        try {
            List<BlackListBean> blackListBeans = WMRGsonUtil.getGson().fromJson(content, new TypeToken<List<BlackListBean>>() {
            }.getType());
            BlackListCacheBean blackListBean = new BlackListCacheBean();
            blackListBean.setType(type);
            blackListBean.setBlackList(blackListBeans);

            blackLists.add(blackListBean);

            WMRLog.i("WMR_在线数据", "addBlackListDataIntoList end:" + type);
        } catch (Exception e) {
            e.printStackTrace();

            // As in loadPreparedData, an unreadable blacklist file is deleted and the type stays
            // uncached.
            WMRFileUtil.removeFile(dirPath + OperationalImpl.getInstance().getBlackListDataFileName());

            WMRLog.i("WMR_在线数据", "addBlackListDataIntoList error:" + type);
        }
    }

    /**
     * 保存就绪数据到list中，并缓存到本地
     *
     * @param type
     * @param list
     */
    public synchronized void savePreparedList(final int type, List<RecommendsBean> list) {
        // The setters get this copy, not the caller's list. A null list throws here, before any
        // state changes.
        ArrayList<RecommendsBean> recommendsBeans = new ArrayList<>(list);

        boolean found = false;
        // The loop has no break after a match. If several entries share the type, each one gets
        // the new list.
        for (PreparedListCacheBean bean : preparedLists) {
            if (bean == null) {
                continue;
            }

            if (type == bean.getType()) {
                found = true;
                bean.setPreparedList(recommendsBeans);
            }
        }

        if (!found) {
            PreparedListCacheBean preparedListBean = new PreparedListCacheBean();
            preparedListBean.setType(type);
            preparedListBean.setPreparedList(recommendsBeans);

            preparedLists.add(preparedListBean);
        }

        // The JSON is built before the write is posted, so the file holds the list as it was at
        // this call. getTypeDir reads dirPath only when the task runs.
        final String json = WMRGsonUtil.getGson().toJson(list);
        WMRThreadUtil.postWorkThread(new Runnable() {
            @Override
            public void run() {
                WMRFileUtil.saveData(json, getTypeDir(type), OperationalImpl.getInstance().getPreparedDataFileName());
            }
        });
    }

    /**
     * 保存黑名单到list中，并缓存到本地
     *
     * @param type
     * @param list
     */
    public synchronized void saveBlackList(final int type, List<BlackListBean> list) {
        // Same replace-or-add and deferred file write as savePreparedList, applied to the
        // blacklist cache.
        ArrayList<BlackListBean> blackListBeans = new ArrayList<>(list);

        boolean found = false;
        for (BlackListCacheBean bean : blackLists) {
            if (bean == null) {
                continue;
            }

            if (type == bean.getType()) {
                found = true;
                bean.setBlackList(blackListBeans);
            }
        }

        if (!found) {
            BlackListCacheBean blackListBean = new BlackListCacheBean();
            blackListBean.setType(type);
            blackListBean.setBlackList(blackListBeans);

            blackLists.add(blackListBean);
        }

        final String json = WMRGsonUtil.getGson().toJson(list);
        WMRThreadUtil.postWorkThread(new Runnable() {
            @Override
            public void run() {
                WMRFileUtil.saveData(json, getTypeDir(type), OperationalImpl.getInstance().getBlackListDataFileName());
            }
        });
    }

    /**
     * 准备数据
     *
     * @param list
     * @param callback
     */
    public synchronized void prepareData(List<PlaceConfig> list, final IProcessData callback) {
        // Runs on the calling thread; OperationalImpl posts it to a worker thread. Null entries
        // are not skipped here, so the list must not hold any. Prepared data is loaded for every
        // place before any blacklist data.
        for (PlaceConfig placeConfig : list) {
            loadPreparedData(placeConfig.getPlaceId());
        }

        // processPlaces calls this wrapper synchronously, through the reentrant lock, so
        // callback.end runs before prepareData returns, and only when callback is non-null.
        processPlaces(list, new IProcessData() {
            @Override
            public void end() {
                if (callback != null) {
                    callback.end();
                }
            }
        });
    }

    /**
     * 从本地解析数据
     *
     * @param list
     * @param callback
     */
    public synchronized void processPlaces(List<PlaceConfig> list, IProcessData callback) {
        // Place IDs serve as the cache type numbers; null configs are skipped.
        for (PlaceConfig placeConfig : list) {
            if (placeConfig == null) {
                continue;
            }
            loadBlackListData(placeConfig.getPlaceId());
        }

        if (callback != null) {
            callback.end();
        }
    }
}
