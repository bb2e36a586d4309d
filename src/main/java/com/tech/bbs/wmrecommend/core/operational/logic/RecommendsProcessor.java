/*
 * Prepares one placement's recommendation entries for display. It filters an incoming list, prunes
 * the stored blacklist, keeps up to displayCount entries with local file paths, saves them, then
 * downloads each entry's video, audio and images one entry at a time. processData is the entry
 * point and sets a busy flag. prepareDownloadList fills curDownloadList and starts downloadNext,
 * which chains downloadVideo, downloadAudio and then downloadImages or downloadResource through
 * callbacks. Each image path removes the queue head and calls downloadNext again; an empty queue
 * calls clearProcessingState, which resets the flag and fires the stored callback.
 * applyPlaceConfig must run first, and buildRecommendsData later reads the saved list and keeps
 * only entries whose files pass the file checks.
 */
package com.tech.bbs.wmrecommend.core.operational.logic;

import android.text.TextUtils;

import com.tech.bbs.wmrecommend.base.WMRLog;
import com.tech.bbs.wmrecommend.base.utils.WMRCollectionUtil;
import com.tech.bbs.wmrecommend.base.utils.WMRFileUtil;
import com.tech.bbs.wmrecommend.base.utils.WMRGsonUtil;
import com.tech.bbs.wmrecommend.base.utils.WMRThreadUtil;
import com.tech.bbs.wmrecommend.core.bean.BlackListBean;
import com.tech.bbs.wmrecommend.core.bean.PlaceConfig;
import com.tech.bbs.wmrecommend.core.bean.RecommendsBean;
import com.tech.bbs.wmrecommend.core.bean.RecommendsData;
import com.tech.bbs.wmrecommend.core.bean.RecommendsExtendedData;
import com.tech.bbs.wmrecommend.core.bean.VideoMaterialBean;
import com.tech.bbs.wmrecommend.core.bo.BaseBo;
import com.tech.bbs.wmrecommend.core.business.PlaceManager;
import com.tech.bbs.wmrecommend.core.download.DownloadImpl;
import com.tech.bbs.wmrecommend.core.impl.RecommendsCallbackImpl;
import com.tech.bbs.wmrecommend.core.interfaces.IDownloadCallback;
import com.tech.bbs.wmrecommend.core.interfaces.IProcessData;
import com.tech.bbs.wmrecommend.core.operational.OperationalCacheManager;
import com.tech.bbs.wmrecommend.core.operational.OperationalImpl;
import com.tech.bbs.wmrecommend.core.operational.OperationalManager;
import com.tech.bbs.wmrecommend.core.proxy.WMRCoreManager;
import com.tech.bbs.wmrecommend.core.util.RecommendBlackListUtil;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds per-placement state that is shared by the asynchronous download callbacks below. The
 * fields are public and are changed in place as processing moves from step to step.
 */
public abstract class RecommendsProcessor extends BaseBo {

    /**
     * Set by processData and consumed by finishProcess, which calls end() and then clears it, so a
     * stored callback is notified at most once.
     */
    public IProcessData processCallback;
    /**
     * Busy flag: processData sets it before preparing downloads, and clearProcessingState clears
     * it. While it is true, a new processData call returns at once.
     */
    public boolean canNotProcessList;
    /**
     * Download queue whose head is the entry being downloaded. prepareDownloadList replaces it
     * with a new list, and the head is removed only after its image step ends.
     */
    public List<RecommendsBean> curDownloadList;
    /**
     * Filled only while it is still null, so it keeps the first filtered batch, which
     * processLocalData replays.
     */
    public List<RecommendsBean> filteredList; //已过滤进行缓存
    public int placeId;
    public String pageCode;
    /**
     * Upper bound on entries queued by prepareDownloadList and on entries returned by
     * buildRecommendsData; set in applyPlaceConfig.
     */
    public int displayCount;
    /**
     * Per-placement directory built in applyPlaceConfig as the operational file path followed by
     * placeId and "/".
     */
    public String basePath;
    public String requestFileName;
    public PlaceConfig placeConfig;
    /**
     * Chooses a path map keyed by image type (true) or a single image path (false) when preparing,
     * downloading and checking entries.
     */
    public boolean multiImage;
    /**
     * Image types still to fetch for the current head entry. downloadNext reloads it for each
     * entry, and downloadImages takes types from its front.
     */
    public List<Integer> pendingImageTypes;

    /**
     * String concatenation turns an unset pageCode into the text "null" rather than throwing.
     */
    public String logTag() {
        return "" + pageCode;
    }

    /********************************************    数据下载   *****************************************/

    /**
     * 处理视频下载
     */
    public final void downloadVideo(RecommendsBean bean, IProcessData callback) {
        // The two early exits and both download results (success and failure) call callback.end(),
        // so the chain always moves on to audio, whether or not the video was downloaded.
        WMRLog.i(logTag(), "处理视频下载逻辑");
        // localUrl stays empty when the entry has no video, so the empty check below covers both a
        // missing video and a missing path.
        String localUrl = "";
        String videoUrl = "";
        if (bean.isHasVideo()) {
            videoUrl = bean.getLandscapeVideo().getUrl();
            localUrl = bean.getLocalVideoPath();
        }
        if (TextUtils.isEmpty(localUrl)) {
            WMRLog.i(logTag(), "视频地址为空");
            callback.end();
            return;
        }

        // When WMRFileUtil.checkFile accepts the local path, the download is skipped and the chain
        // continues.
        if (WMRFileUtil.checkFile(localUrl)) {
            WMRLog.i(logTag(), "");
            callback.end();
            return;
        }

        DownloadImpl.getInstance().
                download(bean, videoUrl, localUrl, new IDownloadCallback() {
                    @Override
                    public void start(RecommendsBean bean) {
                        WMRLog.i(logTag(), "download video start:" + WMRGsonUtil.getGson().toJson(bean));
                    }

                    @Override
                    public void success(RecommendsBean bean) {
                        WMRLog.i(logTag(), "download video success:" + WMRGsonUtil.getGson().toJson(bean));
                        callback.end();
                    }

                    @Override
                    public void fail(RecommendsBean bean, String errorCode, String errorMsg) {
                        WMRLog.i(logTag(), "download video fail:" + WMRGsonUtil.getGson().toJson(bean));
                        WMRLog.i(logTag(), "download video fail errorMsg:" + errorMsg);
                        WMRLog.i(logTag(), "download video fail errorCode:" + errorCode);
                        // 视频下载失败 查看能不能下载音频以及图片数据
                        callback.end();
                    }
                });

    }


    /**
     * 筛选并准备需要下载的数据
     */
    public void prepareDownloadList(List<RecommendsBean> curList) {
        // With an empty input, clearing the processing state also fires the stored callback. No
        // download starts and the saved prepared list is left as it was.
        if (WMRCollectionUtil.isEmpty(curList)) {
            WMRLog.i(logTag(), "无数据需进行下载过滤逻辑");
            clearProcessingState();
            return;
        }

        // 更新数据
        curDownloadList = new ArrayList<>();
        // The queue is replaced before the loop because isDuplicateAppId and isBelowDisplayCount
        // both read it while it is being filled.
        WMRLog.i(logTag(), "重置mCurDownloadList");
        for (RecommendsBean bean : curList) {
            if (bean == null) {
                continue;
            }

            // 如果本次展示多张资源相同广告，这里进行去重
            if (isDuplicateAppId(bean.getAppID())) {
                continue;
            }

            // Null beans, duplicate appIDs and installed apps are skipped before the count check,
            // so they never take one of the displayCount slots.
            if (bean.isRealInstall()) {
                continue;
            }
            // With displayCount 3 and five valid entries, the first three are queued; the rest are
            // still iterated but fail this check and are not prepared.
            if (isBelowDisplayCount(curDownloadList)) {
                // 过滤视频源
                VideoMaterialBean landscapeVideo = bean.getLandscapeVideo();
                // hasVideo is true only for a non-null landscape video with a non-empty URL;
                // downloadVideo and buildRecommendsData both rely on this flag.
                if (landscapeVideo == null || TextUtils.isEmpty(landscapeVideo.getUrl())) {
                    bean.setHasVideo(false);
                } else {
                    bean.setHasVideo(true);
                    String videoUrl = landscapeVideo.getUrl();
                    // The local video path is built from basePath and the video URL through
                    // getAudioResourcePath.
                    String localUrl = bean.getAudioResourcePath(basePath, videoUrl);
                    // mediaOnlineUrl holds the video URL for now, but parsed extended data below
                    // overwrites it with the audio URL, and downloadAudio reads this field.
                    bean.setMediaOnlineUrl(videoUrl);
                    bean.setLocalVideoPath(localUrl);
                    bean.setVideoDuration(landscapeVideo.getPlayTime());
                    bean.setMaterialID(landscapeVideo.getMaterialID());
                    // parseUrlQuery never returns null by its own code. A missing or non-numeric
                    // value leaves that video dimension unset, and a parse failure is only
                    // printed.
                    Map<String, String> stringStringMap = parseUrlQuery(videoUrl);
                    if (stringStringMap != null) {
                        String w = stringStringMap.get("");
                        if (!TextUtils.isEmpty(w)) {
                            try {
                                int videoWidth = Integer.parseInt(w);
                                bean.setVideoWidth(videoWidth);
                            } catch (NumberFormatException ignored) {
                                ignored.printStackTrace();
                            }
                        }
                        String h = stringStringMap.get("");
                        if (!TextUtils.isEmpty(h)) {
                            try {
                                int videoHeight = Integer.parseInt(h);
                                bean.setVideoHeight(videoHeight);
                            } catch (NumberFormatException ignored) {
                                ignored.printStackTrace();
                            }
                        }

                    }

                }

                // Non-null only when audio mode is on and the extended JSON parses without error
                // data; only then does the entry get a local sound path.
                RecommendsExtendedData recommendsExtendedData = parseExtendedData(bean);
                if (recommendsExtendedData != null) {
                    String audioUrl = recommendsExtendedData.getAudioUrl();
                    String localSoundPath = bean.getAudioResourcePath(basePath, audioUrl);
                    bean.setMediaOnlineUrl(audioUrl);
                    bean.setLocalSoundPath(localSoundPath);
                    bean.setSoundDuration(recommendsExtendedData.getAudioDuration());
                    if (TextUtils.isEmpty(bean.getExtendedData())) {
                        bean.setExtendedData(WMRGsonUtil.toJson(recommendsExtendedData));
                    }
                }

                // 过滤图片
                if (multiImage) {
                    // Multi-image placements get a map from image type to local path, which
                    // downloadImages and buildRecommendsData read; other placements get one path.
                    bean.setLocalImagePathMap(bean.getResourcePathForMultiImageType(basePath));
                } else {
                    bean.setLocalImagePath(bean.getResourcePath(basePath));
                }
                // The accepted list is saved after the loop and before any download finishes, so
                // buildRecommendsData must check files itself before showing an entry.
                curDownloadList.add(bean);
            }
        }

        // 存储处理好的数据
        OperationalCacheManager.getInstance().savePreparedList(placeId, curDownloadList);

        // 发起下载
        downloadNext();
    }

    /**
     * Compares only against entries already queued in this pass. The check is skipped when
     * displayCount is 1 or less, where at most one entry is queued. Example: appIDs 7, 7, 9 with
     * displayCount 2 give the queue 7 and 9.
     */
    public final boolean isDuplicateAppId(int appId) {
        if (WMRCollectionUtil.isEmpty(curDownloadList)) {
            return false;
        }
        if (displayCount <= 1) {
            return false;
        }
        // This local variable shadows the field but refers to the same queue.
        final List<RecommendsBean> curDownloadList = this.curDownloadList;
        for (RecommendsBean curDownloadBean : curDownloadList) {
            if (curDownloadBean.getAppID() == appId) {
                WMRLog.i(logTag(), "存在单次展示多条相同数据情况，这里进行去重，appID:" + appId);
                return true;
            }
        }
        return false;
    }

    public final boolean isBelowDisplayCount(List<RecommendsBean> curDownloadList) {
        // With displayCount 0 or below, this is never true, so nothing is queued and the saved
        // prepared list is empty.
        return curDownloadList.size() < displayCount;
    }

    /**
     * 解析扩展字段
     */
    public final RecommendsExtendedData parseExtendedData(RecommendsBean bean) {
        // Returns null in three cases: audio mode is off for the placement, the extended data is
        // empty, or the parsed object is null or reports error data.
        if (!PlaceManager.getInstance().isAudioModeOn(placeId)) {
            WMRLog.i(logTag(), "");
            return null;
        }
        if (TextUtils.isEmpty(bean.getExtendedData())) {
            WMRLog.i(logTag(), "");
            return null;
        }
        RecommendsExtendedData
                recommendsExtendedData = WMRGsonUtil.fromJson(bean.getExtendedData(),
                RecommendsExtendedData.class);
        // A null parse result is handled the same way as error data.
        if (recommendsExtendedData == null || recommendsExtendedData.isErrorData()) {
            WMRLog.i(logTag(), "");
            return null;
        }
        return recommendsExtendedData;
    }

    /**
     * 下载音频
     */
    public final void downloadAudio(RecommendsBean bean, IProcessData callback) {
        // Repeats the gates of parseExtendedData, so audio is only fetched for entries that
        // prepareDownloadList gave a sound path.
        if (!PlaceManager.getInstance().isAudioModeOn(placeId)) {
            WMRLog.i(logTag(), "音频模式：非优先使用推荐数据，不继续接下里的逻辑");
            callback.end();
            return;
        }
        if (TextUtils.isEmpty(bean.getExtendedData())) {
            WMRLog.i(logTag(), "");
            callback.end();
            return;
        }

        WMRLog.i(logTag(), "处理音频下载逻辑");
        // The sound path is set only in prepareDownloadList, when the extended data parsed
        // successfully.
        String localUrl = bean.getLocalSoundPath();
        if (TextUtils.isEmpty(localUrl)) {
            WMRLog.i(logTag(), "音频地址为空");
            callback.end();
            return;
        }

        if (WMRFileUtil.checkFile(localUrl)) {
            WMRLog.i(logTag(), "");
            callback.end();
            return;
        }

        // The source is mediaOnlineUrl, which prepareDownloadList set to the audio URL for entries
        // that have a sound path.
        DownloadImpl.getInstance().
                download(bean, bean.getMediaOnlineUrl(), localUrl, new IDownloadCallback() {
                    @Override
                    public void start(RecommendsBean bean) {
                        WMRLog.i(logTag(), "download audio start:" + WMRGsonUtil.getGson().toJson(bean));
                    }

                    @Override
                    public void success(RecommendsBean bean) {
                        WMRLog.i(logTag(), "download audio success:" + WMRGsonUtil.getGson().toJson(bean));
                        callback.end();
                    }

                    @Override
                    public void fail(RecommendsBean bean, String errorCode, String errorMsg) {
                        WMRLog.i(logTag(), "download audio fail:" + WMRGsonUtil.getGson().toJson(bean));
                        WMRLog.i(logTag(), "download audio fail errorMsg:" + errorMsg);
                        WMRLog.i(logTag(), "download audio fail errorCode:" + errorCode);
                        // 音频下载失败 查看能不能下载图片数据
                        callback.end();
                    }
                });

    }


    /******************************   黑名单        ***********************************************/

    /**
     * 更新本地黑名单
     */
    public void updateBlackList(List<RecommendsBean> curList) {
        WMRLog.i(logTag(), "【更新本地黑名单数据】");
        // An empty input leaves the stored blacklist untouched. With no stored blacklist, a new
        // one is built from the whole list; otherwise the list is merged and saved.
        if (WMRCollectionUtil.isEmpty(curList)) {
            return;
        }

        List<BlackListBean> blackList = OperationalCacheManager.getInstance().
                getBlackListByType(placeId);
        if (WMRCollectionUtil.isEmpty(blackList)) {
            // 没有黑名单数据时新建黑名单
            createBlackList(curList);
        } else {
            // 有黑名单数据时合并当前数据并存储
            RecommendBlackListUtil.mergeBlackList(curList, blackList);
            WMRLog.i(logTag(), "" + WMRGsonUtil.getGson().toJson(blackList));
            // 保存数据
            OperationalCacheManager.getInstance().saveBlackList(placeId, blackList);
        }

    }

    /**
     * Edits blackList in place. If every distinct ident in it appears in the current list, the
     * list object is cleared and this method returns without saving. Otherwise entries are pruned
     * through RecommendBlackListUtil, and the result is saved only if entries remain.
     */
    public final void removeOutdatedBlackList(List<BlackListBean> blackList, List<RecommendsBean> curRecommendsList) {
        WMRLog.i(logTag(), "");


        if (WMRCollectionUtil.isEmpty(blackList)) {
            // 黑名单数据为空，直接返回
            WMRLog.i(logTag(), "");
            return;
        }

        /*
         * 校验黑名单内所有包是否都在当前推荐列表中
         */
        if (RecommendBlackListUtil.allRecommendsListed(
                curRecommendsList, RecommendBlackListUtil.distinctIdents(blackList))) {
            WMRLog.i(logTag(), "");
            blackList.clear();
            return;
        }

        WMRLog.i(logTag(), "");
        // Pruning happens in place, so the caller's blackList reference sees the result, which
        // mergeBlackList then uses.
        RecommendBlackListUtil.removeOutdatedBlackList(curRecommendsList, blackList);
        WMRLog.i(logTag(), "剔除掉更新时间不同的黑名单数据");

        if (WMRCollectionUtil.isEmpty(blackList)) {
            return;
        }
        // 存储过滤后的数据
        OperationalCacheManager.getInstance().saveBlackList(placeId, blackList);
        WMRLog.i(logTag(), "");

    }

    /**
     * Returns without change when either list is empty. Otherwise it drops blacklist entries in
     * place through removeInstalledFromBlackList; this method does not save the result.
     */
    public final void mergeBlackList(List<BlackListBean> blackList, List<RecommendsBean> curRecommendsList) {
        if (WMRCollectionUtil.isEmpty(curRecommendsList)) {
            WMRLog.i(logTag(), "");
            // 当前推荐列表为空，不需要过滤
            return;
        }

        if (WMRCollectionUtil.isEmpty(blackList)) {
            WMRLog.i(logTag(), "");
            // 如果当前黑名单列表为空，不需要过滤
            return;
        }
        // 黑名单数据过滤
        RecommendBlackListUtil.removeInstalledFromBlackList(blackList, curRecommendsList);
    }

    public final void createBlackList(List<RecommendsBean> curRecommendsList) {
        WMRLog.i(logTag(), "创建新的黑名单");

        // The whole recommendations list is converted into blacklist entries and stored under
        // placeId.
        List<BlackListBean> blackList = RecommendBlackListUtil.toBlackListBeans(curRecommendsList);

        WMRLog.i(logTag(), "" + WMRGsonUtil.getGson().toJson(blackList));

        // 保存数据
        OperationalCacheManager.getInstance().saveBlackList(placeId, blackList);
    }


    /********************************************     处理元数据   *****************************************/

    /**
     * 处理下载的数据
     */
    public void processData(List<RecommendsBean> curList, IProcessData processData) {
        // The callback is stored first so that every early exit can notify the caller through
        // finishProcess.
        this.processCallback = processData;
        if (WMRCollectionUtil.isEmpty(curList)) {
            WMRLog.i(logTag(), "当前数据为空");
            finishProcess();
            return;
        }

        // Re-entry guard: while a previous pass is still downloading, a new call only fires its
        // callback and changes no other state.
        if (isCanNotProcessList()) {
            finishProcess();
            return;
        }

        // The flag is set before filtering and cleared by clearProcessingState, which runs when
        // nothing is prepared or when the download queue drains.
        canNotProcessList = true;
        WMRLog.i(logTag(), "【过滤数据】");
        List<RecommendsBean> firstFilterList = new ArrayList<>();
        for (RecommendsBean bean : curList) {
            if (bean == null) {
                continue;
            }
            // Requires placeConfig, which applyPlaceConfig sets; if it is null, a
            // NullPointerException is thrown here.
            if (bean.isErrorData(false, placeConfig.getImageTypeList())) {
                WMRLog.e(logTag(), "error bean:" + WMRGsonUtil.getGson().toJson(bean));
                continue;
            }
            if (bean.isCurApp()) {
                continue;
            }
            // Push apps are kept even when unpublished; an unpublished entry that is not a push
            // app is dropped.
            if (bean.isPushApp()) {
                WMRLog.e(logTag(), "" + bean.getPackageNameKey());
            } else if (bean.isUnPublish()) {
                WMRLog.e(logTag(), "当前市场未发布，过滤掉");
                continue;
            }
            WMRLog.i(logTag(), "" + bean.getPackageNameKey());
            firstFilterList.add(bean);
        }
        WMRLog.i(logTag(), "第一层过滤后:" + WMRGsonUtil.getGson().toJson(firstFilterList));
        WMRLog.i(logTag(), "第一层过滤后 size:" + firstFilterList.size());

        // Only the first batch is cached, so later calls do not replace what processLocalData
        // replays.
        if (filteredList == null) {
            filteredList = new ArrayList<>();
            filteredList.addAll(firstFilterList);
        }

        // The stored blacklist is loaded and edited in place by the two calls below before
        // downloads are prepared.
        List<BlackListBean> blackList = OperationalCacheManager.getInstance().getBlackListByType(placeId);
        WMRLog.i(logTag(), "" + WMRGsonUtil.getGson().toJson(blackList));
        removeOutdatedBlackList(blackList, firstFilterList);
        mergeBlackList(blackList, firstFilterList);
        prepareDownloadList(firstFilterList);
    }

    /**
     * 处理本地数据
     */
    public void processLocalData() {
        // Passes a null callback, so no end() is delivered. A null filteredList counts as empty,
        // and processData then returns at once.
        WMRLog.i(logTag(), "【处理本地数据】");
        processData(filteredList, null);
    }

    /**
     * 处理下载顺序
     */
    public final void downloadNext() {
        // An empty queue is the normal end of the download chain: the busy flag is reset and the
        // caller is notified.
        if (WMRCollectionUtil.isEmpty(curDownloadList)) {
            WMRLog.i(logTag(), "无数据进行下载");
            clearProcessingState();
            return;
        }

        // The head stays in the queue through its video, audio and image steps and is removed only
        // when the image step ends.
        RecommendsBean bean = curDownloadList.get(0);
        WMRLog.i(logTag(), "有数据要下载,bean = " + WMRGsonUtil.getGson().toJson(bean));

        if (bean == null) {
            return;
        }

        // 依次下载视频、音频、图片
        downloadVideo(bean, new IProcessData() {
            @Override
            public void end() {
                // The order is video, then audio, then images; each step starts only from the
                // end() of the step before it.
                downloadAudio(bean, new IProcessData() {
                    @Override
                    public void end() {
                        if (multiImage) {
                            // A new copy of the configured image types is made for each entry, so
                            // removing types as they finish does not change the config's list.
                            pendingImageTypes = new ArrayList<>(PlaceManager.getInstance().getPlaceConfig(placeId).getImageTypeList());
                            downloadImages(bean);
                        } else {
                            downloadResource(bean);
                        }
                    }
                });
            }
        });
    }

    /**
     * 下载图片 - 支持多张图片
     */
    public void downloadImages(RecommendsBean bean) {

        // Works through pendingImageTypes one type at a time. Example: with types [1, 2] and the
        // file for type 1 already present, type 1 is dropped, type 2 is downloaded, and on success
        // the recursion finds the list empty, removes the entry and moves to the next one.
        Map<Integer, String> downloadResourceUrlMap = bean.getDownloadResourceUrlMap();

        if (WMRCollectionUtil.isEmpty(pendingImageTypes)) {
            removeFirstDownload();
            downloadNext();
            return;
        }

        Integer imageType = pendingImageTypes.get(0);

        String downloadResourceUrl = downloadResourceUrlMap.get(imageType);

        String resourcePath = bean.getLocalImagePathMap().get(imageType);

        // 该数据本地已存在
        if (WMRFileUtil.checkFile(resourcePath)) {
            WMRLog.i(logTag(), "");
            pendingImageTypes.remove(0);
            downloadImages(bean);
            return;
        }

        DownloadImpl.getInstance().
                download(bean, downloadResourceUrl, resourcePath, new IDownloadCallback() {
                    @Override
                    public void start(RecommendsBean item) {
                        WMRLog.i(logTag(), "download start:" + WMRGsonUtil.getGson().toJson(item));
                    }

                    @Override
                    public void success(RecommendsBean item) {
                        WMRLog.i(logTag(), "download success:" + WMRGsonUtil.getGson().toJson(item));
                        // Success and failure both drop the current type and continue, so one
                        // failed image does not stop the queue.
                        if (!WMRCollectionUtil.isEmpty(pendingImageTypes)) {
                            pendingImageTypes.remove(0);
                            downloadImages(item);
                        }
                    }

                    @Override
                    public void fail(RecommendsBean item, String errorCode, String errorMsg) {
                        WMRLog.i(logTag(), "download fail:" + WMRGsonUtil.getGson().toJson(item));
                        WMRLog.i(logTag(), "download fail errorMsg:" + errorMsg);
                        WMRLog.i(logTag(), "download fail errorCode:" + errorCode);
                        if (!WMRCollectionUtil.isEmpty(pendingImageTypes)) {
                            pendingImageTypes.remove(0);
                            downloadImages(item);
                        }
                    }
                });
    }

    /**
     * 移除第一个需要下载的数据
     */
    public void removeFirstDownload() {
        // Does nothing on an empty queue, so extra calls are harmless.
        if (WMRCollectionUtil.isEmpty(curDownloadList)) {
            WMRLog.i(logTag(), "无下载数据进行移除");
            return;
        }
        curDownloadList.remove(0);
    }

    public final boolean isCanNotProcessList() {
        // 判断当前能不能处理数据
        WMRLog.i(logTag(), "canNotProcessList:" + canNotProcessList);
        return canNotProcessList;
    }

    /**
     * 清除处理正在处理的数据
     */
    public final void clearProcessingState() {
        // The flag is cleared before the callback fires, so a callback that starts a new
        // processData call is not rejected by the busy guard.
        canNotProcessList = false;
        WMRLog.i(logTag(), "canNotProcessList:" + canNotProcessList);
        finishProcess();
    }

    public final void finishProcess() {
        // Clearing the field after end() means repeated calls do not notify the same caller twice.
        if (processCallback != null) {
            processCallback.end();
            processCallback = null;
        }
    }

    /**
     * 构建需要展示的数据
     */
    public List<RecommendsData> buildRecommendsData() {
        // Reads the saved prepared list rather than curDownloadList, so it works after the queue
        // has drained and can be called repeatedly.
        WMRLog.i(logTag(), "");
        List<RecommendsData> recommendsData = null;
        List<RecommendsBean> preparedListByType = OperationalCacheManager.getInstance()
                .getPreparedListByType(placeId);
        if (WMRCollectionUtil.isEmpty(preparedListByType)) {
            WMRLog.i(logTag(), "");
            return null;
        }
        recommendsData = new ArrayList<>();
        for (RecommendsBean curRecommendsBean : preparedListByType) {
            if (curRecommendsBean == null) {
                continue;
            }
            // An entry with a video is dropped when its video file is absent; entries without a
            // video skip this check.
            if (curRecommendsBean.isHasVideo()) {
                WMRLog.i(logTag(), "" + curRecommendsBean.getLocalVideoPath());
                if (!WMRFileUtil.checkFile(curRecommendsBean.getLocalVideoPath())) {
                    // 本地视频地址不存在
                    WMRLog.i(logTag(), "" + curRecommendsBean.getLocalVideoPath());
                    continue;
                }
            }

            // In single-image mode only the one stored local image path is checked.
            boolean checkImgSuccess = false;
            if (multiImage) {
                // 全部素材都存在才认为是一个合规数据
                checkImgSuccess = WMRFileUtil.checkFileList(new ArrayList<>(curRecommendsBean.getLocalImagePathMap().values()));
            } else {
                checkImgSuccess = WMRFileUtil.checkFile(curRecommendsBean.getLocalImagePath());
            }

            if (!checkImgSuccess) {
                if (multiImage) {
                    WMRLog.i(logTag(), "多图位置文件不存在:" + WMRGsonUtil.toJson(curRecommendsBean));
                } else {
                    WMRLog.i(logTag(), "" + curRecommendsBean.getLocalImagePath());
                }
                continue;
            }

            // Install state is checked again because the app may have been installed after the
            // list was prepared.
            if (curRecommendsBean.isRealInstall()) {
                WMRLog.i(logTag(), "不是强推且已安装:" + curRecommendsBean.getPackageNameKey());
                continue;
            }

            // 判断定向安装数据
            if (curRecommendsBean.isDirectedSwitch()) {
                String directedAlbumId = curRecommendsBean.getDirectedAlbumId();
                String directedAlbumKey = curRecommendsBean.getDirectedAlbumKey();
                // When both the album id and key are empty, the entry is kept and only logged.
                // Otherwise the host callback isDirectedRecommend decides, and an entry it rejects
                // is skipped.
                if (!(TextUtils.isEmpty(directedAlbumId) && TextUtils.isEmpty(directedAlbumKey))) {
                    if (!WMRCoreManager.getInstance().getConfig().getCallback()
                            .isDirectedRecommend(placeId,
                                    curRecommendsBean.getDirectedAlbumId(),
                                    curRecommendsBean.getDirectedAlbumKey())) {
                        WMRLog.i(logTag(), "定向专辑数据，信息不匹配跳过: " + directedAlbumId + "——" + directedAlbumKey);
                        continue;
                    }
                } else {
                    WMRLog.i(logTag(), "定向专辑数据，信息为空跳过");
                }
            }

            curRecommendsBean.checkIsJumpMarket();
            curRecommendsBean.checkPlayAudio();
            WMRLog.i(logTag(), "" + WMRGsonUtil.getGson().toJson(curRecommendsBean));
            RecommendsData data = new RecommendsData();
            data.setRecommendsBean(curRecommendsBean);
            data.setIRecommendsAppCallback(new RecommendsCallbackImpl());
            recommendsData.add(data);
            // Stops as soon as displayCount entries are kept, even if more valid entries follow.
            if (recommendsData.size() >= displayCount) {
                break;
            }
        }
        // When no entry survives, stopProcessing is posted to a work thread and null is returned.
        // An empty prepared list also returns null, but earlier and without posting
        // stopProcessing.
        if (!WMRCollectionUtil.isNoEmpty(recommendsData)) { // 处理失败
            // 没有可展示的数据，停止当前处理
            WMRThreadUtil.postWorkThread(new Runnable() {
                @Override
                public void run() {
                    OperationalManager.getInstance().stopProcessing(placeId);
                }
            });
            return null;
        }
        return recommendsData;
    }

    /**
     * Single-image path: success and failure both remove the head and move to the next entry.
     */
    public void downloadResource(RecommendsBean bean) {

        // 下载单张图片资源
        downloadResourceFile(bean, new IDownloadCallback() {
            @Override
            public void start(RecommendsBean item) {
                WMRLog.i(logTag(), "download start:" + WMRGsonUtil.getGson().toJson(item));
            }

            @Override
            public void success(RecommendsBean item) {
                WMRLog.i(logTag(), "download success:" + WMRGsonUtil.getGson().toJson(item));
                removeFirstDownload();
                downloadNext();
            }

            @Override
            public void fail(RecommendsBean item, String errorCode, String errorMsg) {
                WMRLog.i(logTag(), "download fail:" + WMRGsonUtil.getGson().toJson(item));
                WMRLog.i(logTag(), "download fail errorMsg:" + errorMsg);
                WMRLog.i(logTag(), "download fail errorCode:" + errorCode);
                removeFirstDownload();
                downloadNext();
            }
        });
    }

    public void downloadResourceFile(RecommendsBean bean, IDownloadCallback callback) {
        // When the file already exists, the queue advances here without calling the callback, so
        // its start and success logs do not appear.
        String resourcePath = bean.getResourcePath(basePath);
        // 该数据本地已存在
        if (WMRFileUtil.checkFile(resourcePath)) {
            WMRLog.i(logTag(), "");
            removeFirstDownload();
            downloadNext();
            return;
        }
        DownloadImpl.getInstance().
                download(bean, bean.getDownloadResourceUrl(),
                        bean.getResourcePath(basePath), callback);
    }

    /**
     * Must run before processData, since it sets placeConfig, placeId, basePath, displayCount and
     * multiImage, which later steps read.
     */
    public void applyPlaceConfig(PlaceConfig placeConfig) {
        this.placeConfig = placeConfig;

        this.pageCode = placeConfig.getPageCodeStr();
        this.placeId = placeConfig.getPlaceId();
        // For example, a file path of ".../res/" and placeId 12 give the basePath ".../res/12/".
        this.basePath = OperationalImpl.getInstance().getFilePath() + placeId + "/";
        this.requestFileName = OperationalImpl.getInstance().getRequestDataFileName();
        this.displayCount = PlaceManager.getInstance().getProcessNumber2(placeId);
        this.multiImage = PlaceManager.getInstance().hasMultipleImages(placeId);
    }

    /**
     * Splits the decoded query on "&" and each pair on "=". Only pairs that split into exactly two
     * parts and whose key matches the filter are kept. Example: "a=1&b&c=2=3" keeps at most "a",
     * because "b" and "c=2=3" have the wrong part count. Any exception, such as a null or
     * malformed URL, returns the map built so far.
     */
    public static Map<String, String> parseUrlQuery(String url) {
        Map<String, String> params = new HashMap<>();
        URI uri;
        try {
            uri = new URI(url);
            String query = uri.getQuery();
            if (query != null && !query.isEmpty()) {
                String[] pairs = query.split("&");
                for (String pair : pairs) {
                    String[] keyValue = pair.split("=");
                    if (keyValue.length == 2) {
                        String key = keyValue[0];
                        String value = keyValue[1];
                        // 只保留指定的 key
                        if ("".equals(key)
                                || "".equals(key)) {
                            try {
                                params.put(key, value);
                            } catch (NumberFormatException ignored) {
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return params;
    }
}
