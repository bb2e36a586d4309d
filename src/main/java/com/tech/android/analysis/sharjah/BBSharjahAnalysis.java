/*
 * Turns each analytics call of IBBSharjahAnalysis into one UserBehaviorEntry by way of record,
 * stamped with the session id from the param fetcher, the page name last set and the current time,
 * and hands it to BusinessLogicManager as either a batched or an immediate record. The typed
 * arguments of a report become the record's media map as strings, while the caller's map becomes
 * its args. initModule is meant to run first: it settles the configuration, builds the HTTP client
 * builder from its timeouts and starts the manager. Push clicks, account changes,
 * development-history uploads and termination go to the manager directly instead of through
 * record.
 */
package com.tech.android.analysis.sharjah;

import android.content.Context;
import android.text.TextUtils;

import com.tech.android.analysis.interfaces.IAiolosParamFetcher;
import com.tech.android.analysis.interfaces.IAnalysisModuleConfig;
import com.tech.android.analysis.interfaces.IAnalysisModuleInfo;
import com.tech.android.analysis.interfaces.IBBSharjahAnalysis;
import com.tech.android.analysis.interfaces.IEasyExitCallBack;
import com.tech.android.analysis.interfaces.SharjahAnalysisStubs;
import com.tech.android.analysis.mode.AnalysisModuleTypeMode;
import com.tech.android.analysis.sharjah.bean.EventArgsEntry;
import com.tech.android.analysis.sharjah.bean.PagePathDataEntry;
import com.tech.android.analysis.sharjah.bean.SharjahAnalysisModuleConfigBuildBean;
import com.tech.android.analysis.sharjah.bean.UserBehaviorEntry;
import com.tech.android.analysis.sharjah.logic.UserBehaviorAnalyticsLogic;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Sharjah analytics module ("analysis_sharjah"): every report becomes a behaviour record, which is
 * stored and sent in batches by BusinessLogicManager, or sent at once for the immediate reports.
 * BBAnalysis finds this class by name.
 */
public class BBSharjahAnalysis implements IBBSharjahAnalysis {
    /**
     * Single instance, created when the class loads; the constructor is private, so getInstance is
     * the only way to reach it.
     */
    private static final BBSharjahAnalysis INSTANCE = new BBSharjahAnalysis();
    /**
     * Static and volatile, so the static getters see what initModule last wrote, whichever thread
     * calls them.
     */
    private static volatile SharjahAnalysisModuleConfigBuildBean configBuildBean;
    private static volatile OkHttpClient.Builder builder;

    /**
     * Set through setAiolosParamFetcher; while it is null, records carry a null session id and
     * getDeviceInitInfo returns null.
     */
    private volatile IAiolosParamFetcher paramFetcher;
    /**
     * Stamped on every record createEntry builds; null until setPageName is called.
     */
    private volatile String pageName;
    /**
     * Holds the three ids setMsaData receives, under the keys oaid, vaid and aaid.
     */
    private final Map<String, String> msaData = new HashMap<>();

    private BBSharjahAnalysis() {
    }

    public static BBSharjahAnalysis getInstance() {
        return INSTANCE;
    }

    /** The module's configuration; the defaults until initModule has run. */
    public static SharjahAnalysisModuleConfigBuildBean getAnalysisModuleConfigBuildBean() {
        // The volatile field is read once into a local, so the null check and the return look at
        // the same value.
        SharjahAnalysisModuleConfigBuildBean bean = configBuildBean;
        if (bean == null) {
            // Without initModule the defaults are built here and stored, so a later call finds
            // them instead of building another set, until initModule stores a real config.
            bean = new SharjahAnalysisModuleConfigBuildBean();
            configBuildBean = bean;
        }
        return bean;
    }

    /** HTTP client settings for Sharjah's requests, from the config's timeouts (in seconds). */
    public static OkHttpClient.Builder getBuilder() {
        // Null until initModule has run; each initModule call replaces it with a fresh builder.
        return builder;
    }

    @Override
    public void initModule(IAnalysisModuleInfo moduleInfo) throws Exception {
        IAnalysisModuleConfig config = moduleInfo.getConfigBuildBean();
        // A config of any other type, or a null one, leaves the current configuration in place, so
        // the timeouts below then come from the earlier config or from the defaults.
        if (config instanceof SharjahAnalysisModuleConfigBuildBean) {
            configBuildBean = (SharjahAnalysisModuleConfigBuildBean) config;
        }
        SharjahAnalysisModuleConfigBuildBean bean = getAnalysisModuleConfigBuildBean();
        // Built only after the config is settled, so the three timeouts come from it; with
        // TimeUnit.SECONDS a configured value of 15 means fifteen seconds.
        builder = new OkHttpClient.Builder()
                .connectTimeout(bean.getConnectTimeout(), TimeUnit.SECONDS)
                .readTimeout(bean.getReadTimeout(), TimeUnit.SECONDS)
                .writeTimeout(bean.getWriteTimeout(), TimeUnit.SECONDS);
        // Startup comes last, after the configuration and the builder are both in place.
        BusinessLogicManager.getInstance().startup();
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /** A record of the current session, page and time; an empty event code makes it a page record. */
    public UserBehaviorEntry createEntry(String eventCode) {
        // Only session, event code, page and creation time are set here; record adds platform,
        // pages, args and read data afterwards.
        UserBehaviorEntry entry = new UserBehaviorEntry();
        IAiolosParamFetcher fetcher = paramFetcher;
        // The fetcher is read once into a local, so a concurrent setAiolosParamFetcher(null)
        // cannot clear it between the check and the call.
        entry.setSessionID(fetcher == null ? null : fetcher.getCurrentSessionId());
        entry.setEventCode(eventCode);
        entry.setPageName(pageName);
        // Wall-clock milliseconds since the epoch, taken when the record is built rather than when
        // it is sent.
        entry.setCreateDate(System.currentTimeMillis());
        return entry;
    }

    /**
     * Writes one report as a behaviour record. Pairs of name and value in fields become the record's
     * media figures; "spentSecondsTime" is also its reading time.
     */
    void record(String eventId, int platform, PagePathDataEntry from, PagePathDataEntry to, boolean immediate,
                Map<String, String> props, Object... fields) {
        // A null or empty event id drops the report without a trace, so every report method built
        // on record does nothing for such an id; the methods with a fixed event name never hit
        // this.
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        UserBehaviorEntry entry = createEntry(eventId);
        entry.setPlatform(platform);
        entry.setFromPage(from);
        entry.setToPage(to);
        // Without props the record gets no args object at all, rather than an empty one.
        if (props != null) {
            EventArgsEntry args = new EventArgsEntry();
            args.putAll(props);
            entry.setArgs(args);
        }
        // With no fields the read media is left untouched, so the overloads that pass only a map
        // yield records with args and no media.
        if (fields.length > 0) {
            EventArgsEntry media = new EventArgsEntry();
            // Walks name/value pairs, and i + 1 < length drops a trailing odd item. For fields
            // ("operateId", 7, "obj", null) the media becomes operateId=7 and obj=null, since
            // String.valueOf renders a null object as the text null.
            for (int i = 0; i + 1 < fields.length; i += 2) {
                media.put(String.valueOf(fields[i]), String.valueOf(fields[i + 1]));
                // Only a boxed Long counts: a long argument boxes to Long and sets the read
                // seconds, while an int or a String under this name only lands in media.
                if ("spentSecondsTime".equals(fields[i]) && fields[i + 1] instanceof Long) {
                    entry.getRead().setSpentSeconds((Long) fields[i + 1]);
                }
            }
            entry.getRead().setMedia(media);
        }
        // Immediate reports go out under UserBehaviorAnalyticsLogic.EVENT_TYPE_IMMEDIATE; every
        // other report goes under the data-check type.
        BusinessLogicManager.getInstance().writeUserBehaviorToList(entry,
                immediate ? UserBehaviorAnalyticsLogic.EVENT_TYPE_IMMEDIATE : "event_type_data_check");
    }

    @Override
    public void onPageStart(String pageName) {
        // Page tracking is handed to SharjahAnalysisStubs together with this instance; no record
        // is written here.
        SharjahAnalysisStubs.onPageStart(this, pageName);
    }

    @Override
    public void onPageEnd(String pageName) {
        // Counterpart of onPageStart, also passed to the stubs rather than recorded.
        SharjahAnalysisStubs.onPageEnd(this, pageName);
    }

    @Override
    public void audioTopicClick(int operateId, Map<String, String> content) {
        // The int id is boxed to Integer and stringified, so this and the String overload below
        // give the same media for the same digits, such as operateId=12.
        record("audioTopicClick", 0, null, null, false, content, "operateId", operateId);
    }

    @Override
    public void audioTopicClick(String operateId, Map<String, String> content) {
        record("audioTopicClick", 0, null, null, false, content, "operateId", operateId);
    }

    @Override
    public void addPictureBookRecord(int pb_id, int pb_page_id, int pb_mmt_id, int mmt_id, int frag_id, long minute, int score, int flag_read, int flag_box, int reams, Map<String, String> content) {
        // minute is a long, but its key is not spentSecondsTime, so it goes into media only and
        // the read seconds stay unset; the ten values make ten media entries.
        record("addPictureBookRecord", 0, null, null, false, content, "pb_id", pb_id, "pb_page_id", pb_page_id, "pb_mmt_id", pb_mmt_id, "mmt_id", mmt_id, "frag_id", frag_id, "minute", minute, "score", score, "flag_read", flag_read, "flag_box", flag_box, "reams", reams);
    }

    @Override
    public void addPictureBookRecord(String pb_id, String pb_page_id, String pb_mmt_id, String mmt_id, int frag_id, long minute, int score, int flag_read, int flag_box, int reams, Map<String, String> content) {
        // Same event name and keys as the int overload; the four String ids are stored as given,
        // and a null one becomes the text null.
        record("addPictureBookRecord", 0, null, null, false, content, "pb_id", pb_id, "pb_page_id", pb_page_id, "pb_mmt_id", pb_mmt_id, "mmt_id", mmt_id, "frag_id", frag_id, "minute", minute, "score", score, "flag_read", flag_read, "flag_box", flag_box, "reams", reams);
    }

    @Override
    public void customReport(String eventId, int operateId, Map<String, String> content) {
        // The caller's eventId becomes the event code, so an empty one drops the report; content
        // goes into args and operateId into media.
        record(eventId, 0, null, null, false, content, "operateId", operateId);
    }

    @Override
    public void customReport(String eventId, int operateId, Map<String, String> content, Object obj) {
        // obj is stored through String.valueOf, so its toString text, or the text null for a null
        // obj, is what reaches the media.
        record(eventId, 0, null, null, false, content, "operateId", operateId, "obj", obj);
    }

    @Override
    public void topicClick(int operateId, int topicId, Map<String, String> content) {
        // Both ids become media entries, for example operateId=3 and topicId=40.
        record("topicClick", 0, null, null, false, content, "operateId", operateId, "topicId", topicId);
    }

    @Override
    public void topicClick(String operateId, String topicId, Map<String, String> content) {
        // String ids give the same two keys as the int overload.
        record("topicClick", 0, null, null, false, content, "operateId", operateId, "topicId", topicId);
    }

    @Override
    public void audioDownloadCount(int operateId, int idx, String audioName, String audioUrl, int mode, long stime, long etime, int code, Map<String, String> content) {
        // stime and etime are longs under their own names, so unlike spentSecondsTime they never
        // set the read seconds; they sit in media with the other six values.
        record("audioDownloadCount", 0, null, null, false, content, "operateId", operateId, "idx", idx, "audioName", audioName, "audioUrl", audioUrl, "mode", mode, "stime", stime, "etime", etime, "code", code);
    }

    @Override
    public void openToMiniProgram(String targetAppId, String targetPath, String source, Map<String, String> content) {
        // The three strings become media entries; content, if given, becomes args.
        record("openToMiniProgram", 0, null, null, false, content, "targetAppId", targetAppId, "targetPath", targetPath, "source", source);
    }

    @Override
    public void accountLoginStatusChange() {
        // Records of the account that was signed in go out before the next account's come in.
        BusinessLogicManager.getInstance().userBehaviorAnalyticsLogic().coerceUploadReport();
    }

    @Override
    public void submitPushClick(String pushId) {
        // Push clicks skip record and go to the manager as they are, so they get no session, page
        // or time from createEntry.
        BusinessLogicManager.getInstance().submitPushClick(pushId);
    }

    @Override
    public void submitToken(String tokenId, int pushId) {
        // No content map is passed, so the record has media only: tokenId and pushId.
        record("submitToken", 0, null, null, false, null, "tokenId", tokenId, "pushId", pushId);
    }

    @Override
    public String getDeviceInitInfo() {
        // Same single read of the fetcher as createEntry; the answer is null until
        // setAiolosParamFetcher supplies one.
        IAiolosParamFetcher fetcher = paramFetcher;
        return fetcher == null ? null : fetcher.getDeviceInitInfo();
    }

    @Override
    public void customReport(String eventId, Map<String, String> content) {
        // With no fields this record has args from content and no media.
        record(eventId, 0, null, null, false, content);
    }

    @Override
    public void customReport(String eventId, Map<String, String> content, Object obj) {
        // Unlike the overload above, obj adds one media entry.
        record(eventId, 0, null, null, false, content, "obj", obj);
    }

    @Override
    public void customReportWithPageInfo(String eventId, int operateId, Map<String, String> content, Object obj) {
        // Recorded exactly like customReport with operateId and obj; the only page information is
        // the page name every record gets from createEntry.
        record(eventId, 0, null, null, false, content, "operateId", operateId, "obj", obj);
    }

    @Override
    public void onStart(Context context) {
        // Lifecycle events go to SharjahAnalysisStubs with this instance; no record is written
        // here.
        SharjahAnalysisStubs.onStart(this, context);
    }

    @Override
    public void onStop(Context context) {
        // Counterpart of onStart, handed to the stubs the same way.
        SharjahAnalysisStubs.onStop(this, context);
    }

    @Override
    public void onResume(Context context) {
        // Passed on to the stubs like the other lifecycle calls.
        SharjahAnalysisStubs.onResume(this, context);
    }

    @Override
    public void onPause(Context context) {
        // Paired with onResume and passed to the stubs the same way.
        SharjahAnalysisStubs.onPause(this, context);
    }

    @Override
    public void loginAction(long version, String id, int type, long dd, long hh) {
        // version, dd and hh are longs, but none is spentSecondsTime, so all five values end up
        // only in media, and with a null map there are no args.
        record("loginAction", 0, null, null, false, null, "version", version, "id", id, "type", type, "dd", dd, "hh", hh);
    }

    @Override
    public void mediaToSearch(String txt, Map<String, String> content) {
        // The search text becomes the txt entry of media.
        record("mediaToSearch", 0, null, null, false, content, "txt", txt);
    }

    @Override
    public void setAiolosParamFetcher(IAiolosParamFetcher fetcher) {
        // May be replaced or cleared at any time; later records and getDeviceInitInfo use whatever
        // fetcher is set when they run.
        paramFetcher = fetcher;
    }

    @Override
    public void videoDownloadCount(int idx, int pos, String audioName, String audioUrl, int mode, int stime, long etime, long code, int flag, Map<String, String> content) {
        // etime and code are longs here while stime is an int; all of them become plain media
        // strings, nine entries in all.
        record("videoDownloadCount", 0, null, null, false, content, "idx", idx, "pos", pos, "audioName", audioName, "audioUrl", audioUrl, "mode", mode, "stime", stime, "etime", etime, "code", code, "flag", flag);
    }

    @Override
    public void videoDownloadCount(String idx, String pos, String audioName, String audioUrl, String mode, String stime, long etime, long code, int flag, Map<String, String> content) {
        // Keys match the int overload; the String values are stored as they are.
        record("videoDownloadCount", 0, null, null, false, content, "idx", idx, "pos", pos, "audioName", audioName, "audioUrl", audioUrl, "mode", mode, "stime", stime, "etime", etime, "code", code, "flag", flag);
    }

    @Override
    public void setMsaData(String oaId, String vaId, String aaId) {
        // Each call replaces all three keys; a null id is stored as a null value, which HashMap
        // allows.
        msaData.put("oaid", oaId);
        msaData.put("vaid", vaId);
        msaData.put("aaid", aaId);
    }

    @Override
    public void playVideoCount(String lid, int pos, int mode, int vid, String idx, String vurl, int sec, int cpos, long code, int count, long ros, int flag1, int flag2, int flag3, int flag4, Map<String, String> content) {
        // Fifteen name/value pairs, so thirty field items; none is spentSecondsTime, so the read
        // seconds stay unset.
        record("playVideoCount", 0, null, null, false, content, "lid", lid, "pos", pos, "mode", mode, "vid", vid, "idx", idx, "vurl", vurl, "sec", sec, "cpos", cpos, "code", code, "count", count, "ros", ros, "flag1", flag1, "flag2", flag2, "flag3", flag3, "flag4", flag4);
    }

    @Override
    public void playVideoCount(String lid, String pos, int mode, String vid, String idx, String vurl, String sec, String cpos, long code, String count, long ros, int flag1, int flag2, int flag3, int flag4, Map<String, String> content) {
        // Same fifteen keys as the int overload, with many values already strings.
        record("playVideoCount", 0, null, null, false, content, "lid", lid, "pos", pos, "mode", mode, "vid", vid, "idx", idx, "vurl", vurl, "sec", sec, "cpos", cpos, "code", code, "count", count, "ros", ros, "flag1", flag1, "flag2", flag2, "flag3", flag3, "flag4", flag4);
    }

    @Override
    public void playVideoSoundModeCount(int lid, int pos, int type, int vid, String idx, String vurl, int mode, long sec, long cpos, int code, int ros, int flag, Map<String, String> content) {
        // sec and cpos are longs, yet only spentSecondsTime sets the read time, so they are media
        // strings like the other ten values.
        record("playVideoSoundModeCount", 0, null, null, false, content, "lid", lid, "pos", pos, "type", type, "vid", vid, "idx", idx, "vurl", vurl, "mode", mode, "sec", sec, "cpos", cpos, "code", code, "ros", ros, "flag", flag);
    }

    @Override
    public void playVideoSoundModeCount(String lid, String pos, String type, int vid, String idx, String vurl, String mode, long sec, long cpos, int code, int ros, int flag, Map<String, String> content) {
        // Same twelve keys as the int overload.
        record("playVideoSoundModeCount", 0, null, null, false, content, "lid", lid, "pos", pos, "type", type, "vid", vid, "idx", idx, "vurl", vurl, "mode", mode, "sec", sec, "cpos", cpos, "code", code, "ros", ros, "flag", flag);
    }

    @Override
    public void playAudioCount(int lid, int pos, int mode, String idx, String vurl, int type, long sec, int cpos, long code, int count, int ros, int flag, Map<String, String> content) {
        // Twelve media entries from lid through flag; content goes to args.
        record("playAudioCount", 0, null, null, false, content, "lid", lid, "pos", pos, "mode", mode, "idx", idx, "vurl", vurl, "type", type, "sec", sec, "cpos", cpos, "code", code, "count", count, "ros", ros, "flag", flag);
    }

    @Override
    public void playAudioCount(String lid, int pos, String mode, String idx, String vurl, String type, long sec, String cpos, long code, int count, int ros, int flag, Map<String, String> content) {
        // Same keys as the int overload, with mode, type and cpos passed as strings.
        record("playAudioCount", 0, null, null, false, content, "lid", lid, "pos", pos, "mode", mode, "idx", idx, "vurl", vurl, "type", type, "sec", sec, "cpos", cpos, "code", code, "count", count, "ros", ros, "flag", flag);
    }

    @Override
    public void temporaryPlayVideoCountToReport(String eventId, String lid, String pos, int mode, String vid, String idx, String vurl, String sec, String cpos, long code, String count, long ros, int flag1, int flag2, int flag3, int flag4, int flag5, Map<String, String> content) {
        // The event code is fixed to temporaryPlayVideoCountToReport; the eventId argument is only
        // stored as a media entry, so it neither picks the event nor drops the report when empty.
        record("temporaryPlayVideoCountToReport", 0, null, null, false, content, "eventId", eventId, "lid", lid, "pos", pos, "mode", mode, "vid", vid, "idx", idx, "vurl", vurl, "sec", sec, "cpos", cpos, "code", code, "count", count, "ros", ros, "flag1", flag1, "flag2", flag2, "flag3", flag3, "flag4", flag4, "flag5", flag5);
    }

    @Override
    public void temporaryPlayAudioCountToReport(String lid, int pos, String mode, String idx, String vurl, String type, long sec, String cpos, long code, int count, int ros, int flag1, int flag2, Map<String, String> content) {
        // Recorded as a batched event, since the immediate flag is false, with fourteen media
        // entries.
        record("temporaryPlayAudioCountToReport", 0, null, null, false, content, "lid", lid, "pos", pos, "mode", mode, "idx", idx, "vurl", vurl, "type", type, "sec", sec, "cpos", cpos, "code", code, "count", count, "ros", ros, "flag1", flag1, "flag2", flag2);
    }

    @Override
    public void audioDownloadCount(String audioId, String audioUrl, String playUrl, String audioName, String sources, long startTime, long endTime, int downloadProgress, Map<String, String> content) {
        // Second audioDownloadCount shape with its own keys; records from both overloads share the
        // event code and differ only in their media keys.
        record("audioDownloadCount", 0, null, null, false, content, "audioId", audioId, "audioUrl", audioUrl, "playUrl", playUrl, "audioName", audioName, "sources", sources, "startTime", startTime, "endTime", endTime, "downloadProgress", downloadProgress);
    }

    @Override
    public void audioPlayError(int audioId, int playType, String audioName, String audioUrl, String cType, Map<String, String> params) {
        // The map named params fills args, as content does elsewhere.
        record("audioPlayError", 0, null, null, false, params, "audioId", audioId, "playType", playType, "audioName", audioName, "audioUrl", audioUrl, "cType", cType);
    }

    @Override
    public void videoPlayError(int audioId, int playType, String audioName, String audioUrl, String cType, Map<String, String> params) {
        // Same keys as audioPlayError, under the event code videoPlayError.
        record("videoPlayError", 0, null, null, false, params, "audioId", audioId, "playType", playType, "audioName", audioName, "audioUrl", audioUrl, "cType", cType);
    }

    @Override
    public void audioPlayError(String audioId, String playType, String audioName, String audioUrl, String cType, Map<String, String> params) {
        // String ids give the same five keys as the int overload.
        record("audioPlayError", 0, null, null, false, params, "audioId", audioId, "playType", playType, "audioName", audioName, "audioUrl", audioUrl, "cType", cType);
    }

    @Override
    public void videoPlayError(String audioId, String playType, String audioName, String audioUrl, String cType, Map<String, String> params) {
        // String overload of videoPlayError with the same keys.
        record("videoPlayError", 0, null, null, false, params, "audioId", audioId, "playType", playType, "audioName", audioName, "audioUrl", audioUrl, "cType", cType);
    }

    @Override
    public void resetCheckDevelopmentHistroyAlbumInfoMap() {
        // Works on the manager's development-history logic, not on behaviour records.
        BusinessLogicManager.getInstance().getUserDevelopmentHistroyAnalyticsLogic().reset();
    }

    @Override
    public void uploadDevelopmentHistory() {
        // Asks that logic for an upload now, by the same call accountLoginStatusChange makes on
        // the behaviour logic.
        BusinessLogicManager.getInstance().getUserDevelopmentHistroyAnalyticsLogic().coerceUploadReport();
    }

    @Override
    public void analyticsTerminate(IEasyExitCallBack callBack) {
        // The listener's argument is ignored; the caller's callback runs when the manager invokes
        // the listener, and a null callback is simply skipped while the exit report still runs.
        BusinessLogicManager.getInstance().exitReport(exit -> {
            if (callBack != null) {
                callBack.exitCallBack();
            }
        });
    }

    @Override
    public void forceAnalyticsTerminate() {
        // Passing null means no one is told when the exit report ends; destroyModule makes the
        // same call.
        BusinessLogicManager.getInstance().exitReport(null);
    }

    @Override
    public void updateUserTag(long userId, String tag, Map<String, String> content) {
        // userId is a long but not spentSecondsTime, so it only appears in media, for example
        // userId=1001.
        record("updateUserTag", 0, null, null, false, content, "userId", userId, "tag", tag);
    }

    @Override
    public void saveCourseListEntry(long courseId, int index, int type, Map<String, String> content) {
        // courseId, index and type become three media entries; no read seconds are set.
        record("saveCourseListEntry", 0, null, null, false, content, "courseId", courseId, "index", index, "type", type);
    }

    @Override
    public void saveCourseListEntry(String courseId, String index, String type, Map<String, String> content) {
        // Same three keys as the numeric overload.
        record("saveCourseListEntry", 0, null, null, false, content, "courseId", courseId, "index", index, "type", type);
    }

    @Override
    public void saveCourseDetailEntry(long courseId, int lessonId, int sectionId, int stepId, int type, int status, int duration, int result, Map<String, String> content) {
        // duration is an int and its key is not spentSecondsTime, so the read seconds stay unset
        // even though it holds a length.
        record("saveCourseDetailEntry", 0, null, null, false, content, "courseId", courseId, "lessonId", lessonId, "sectionId", sectionId, "stepId", stepId, "type", type, "status", status, "duration", duration, "result", result);
    }

    @Override
    public void saveCourseDetailEntry(String courseId, String lessonId, String sectionId, String stepId, String type, String status, int duration, int result, Map<String, String> content) {
        // String overload with the same eight keys.
        record("saveCourseDetailEntry", 0, null, null, false, content, "courseId", courseId, "lessonId", lessonId, "sectionId", sectionId, "stepId", stepId, "type", type, "status", status, "duration", duration, "result", result);
    }

    @Override
    public void saveCourseStepEntry(long courseId, int lessonId, int sectionId, int stepId, int type, int status, int duration, int result, Map<String, String> content) {
        // Same eight keys as the course detail report, under its own event code.
        record("saveCourseStepEntry", 0, null, null, false, content, "courseId", courseId, "lessonId", lessonId, "sectionId", sectionId, "stepId", stepId, "type", type, "status", status, "duration", duration, "result", result);
    }

    @Override
    public void saveCourseStepEntry(String courseId, String lessonId, String sectionId, String stepId, String type, String status, int duration, int result, Map<String, String> content) {
        // String overload of the step report.
        record("saveCourseStepEntry", 0, null, null, false, content, "courseId", courseId, "lessonId", lessonId, "sectionId", sectionId, "stepId", stepId, "type", type, "status", status, "duration", duration, "result", result);
    }

    @Override
    public void saveCourseClockEntry(long courseId, int lessonId, int sectionId, int stepId, int type, int status, String extra, Map<String, String> content) {
        // extra is one more media string; a null extra is stored as the text null.
        record("saveCourseClockEntry", 0, null, null, false, content, "courseId", courseId, "lessonId", lessonId, "sectionId", sectionId, "stepId", stepId, "type", type, "status", status, "extra", extra);
    }

    @Override
    public void saveCourseClockEntry(String courseId, String lessonId, String sectionId, String stepId, String type, String status, String extra, Map<String, String> content) {
        // String overload of the clock report.
        record("saveCourseClockEntry", 0, null, null, false, content, "courseId", courseId, "lessonId", lessonId, "sectionId", sectionId, "stepId", stepId, "type", type, "status", status, "extra", extra);
    }

    @Override
    public void saveLightCourseClickEntry(String courseId, Map<String, String> content) {
        // Only courseId goes into media.
        record("saveLightCourseClickEntry", 0, null, null, false, content, "courseId", courseId);
    }

    @Override
    public void saveUserAudioEntry(int audioId, String audioName, String audioUrl, String duration) {
        // No content map, so media holds the four audio values and the record has no args.
        record("saveUserAudioEntry", 0, null, null, false, null, "audioId", audioId, "audioName", audioName, "audioUrl", audioUrl, "duration", duration);
    }

    @Override
    public void saveUserAudioEntry(String audioId, String audioName, String audioUrl, String duration) {
        // String id overload with the same four keys.
        record("saveUserAudioEntry", 0, null, null, false, null, "audioId", audioId, "audioName", audioName, "audioUrl", audioUrl, "duration", duration);
    }

    @Override
    public void saveUserVideoEntry(int videoId, String videoName, String videoUrl, String duration) {
        // Like the audio entry but with video keys, and again no args.
        record("saveUserVideoEntry", 0, null, null, false, null, "videoId", videoId, "videoName", videoName, "videoUrl", videoUrl, "duration", duration);
    }

    @Override
    public void saveUserVideoEntry(String videoId, String videoName, String videoUrl, String duration) {
        // String id overload of the video entry.
        record("saveUserVideoEntry", 0, null, null, false, null, "videoId", videoId, "videoName", videoName, "videoUrl", videoUrl, "duration", duration);
    }

    @Override
    public void saveUserDistanceEntry(int distance, int type) {
        // Two ints, stored as strings in media.
        record("saveUserDistanceEntry", 0, null, null, false, null, "distance", distance, "type", type);
    }

    @Override
    public void saveUserUsageEntry(long duration, int type) {
        // duration is a long under its own key, so it does not set the read seconds.
        record("saveUserUsageEntry", 0, null, null, false, null, "duration", duration, "type", type);
    }

    @Override
    public void saveWordCardEntry(int cardId, String word, int index, int type, int status, int count, int result, Map<String, String> content) {
        // Seven media entries from cardId to result.
        record("saveWordCardEntry", 0, null, null, false, content, "cardId", cardId, "word", word, "index", index, "type", type, "status", status, "count", count, "result", result);
    }

    @Override
    public void saveWordCardEntry(String cardId, String word, int index, int type, int status, int count, int result, Map<String, String> content) {
        // Same seven keys with a String cardId.
        record("saveWordCardEntry", 0, null, null, false, content, "cardId", cardId, "word", word, "index", index, "type", type, "status", status, "count", count, "result", result);
    }

    @Override
    public void saveWordVideoEntry(int videoId, String word, int index, int type, int status, int count, int result, int position, long duration, int flag1, int flag2, int flag3, Map<String, String> content) {
        // Twelve media entries; duration is a long, but only spentSecondsTime sets the read
        // seconds.
        record("saveWordVideoEntry", 0, null, null, false, content, "videoId", videoId, "word", word, "index", index, "type", type, "status", status, "count", count, "result", result, "position", position, "duration", duration, "flag1", flag1, "flag2", flag2, "flag3", flag3);
    }

    @Override
    public void saveWordVideoEntry(String videoId, String word, int index, int type, int status, int count, int result, int position, long duration, int flag1, int flag2, int flag3, Map<String, String> content) {
        // String id overload with the same twelve keys.
        record("saveWordVideoEntry", 0, null, null, false, content, "videoId", videoId, "word", word, "index", index, "type", type, "status", status, "count", count, "result", result, "position", position, "duration", duration, "flag1", flag1, "flag2", flag2, "flag3", flag3);
    }

    @Override
    public void customEventsReport(String eventId, int platform, Map<String, String> propsMap) {
        // platform is set on the record itself, not in media, and with no fields the record has no
        // media.
        record(eventId, platform, null, null, false, propsMap);
    }

    @Override
    public void customEventsReport(String eventId, int platform, boolean forceFlag, Map<String, String> propsMap) {
        // forceFlag boxes to Boolean, so it prints as true or false in media.
        record(eventId, platform, null, null, false, propsMap, "forceFlag", forceFlag);
    }

    @Override
    public void customEventsReport(String eventId, boolean forceFlag, Map<String, String> propsMap) {
        // Overloads without a platform pass 0.
        record(eventId, 0, null, null, false, propsMap, "forceFlag", forceFlag);
    }

    @Override
    public void customEventsReport(String eventId, Map<String, String> propsMap) {
        // The plainest batched report: args from the map, platform 0, no media.
        record(eventId, 0, null, null, false, propsMap);
    }

    @Override
    public void customEventsReport(String eventId, int platform, PagePathDataEntry fromPageEntry, PagePathDataEntry toPageEntry, Map<String, String> propsMap) {
        // The two page entries are set on the record as given; null ones are passed through as
        // null.
        record(eventId, platform, fromPageEntry, toPageEntry, false, propsMap);
    }

    @Override
    public void customEventsReport(String eventId, PagePathDataEntry fromPageEntry, PagePathDataEntry toPageEntry, Map<String, String> propsMap) {
        // Page overload with platform 0.
        record(eventId, 0, fromPageEntry, toPageEntry, false, propsMap);
    }

    @Override
    public void customEventsImmediateReport(String eventId, int platform, boolean forceFlag, Map<String, String> propsMap) {
        // Immediate counterpart of the forceFlag report: same media, but sent under the immediate
        // type.
        record(eventId, platform, null, null, true, propsMap, "forceFlag", forceFlag);
    }

    @Override
    public void customEventsImmediateReport(String eventId, boolean forceFlag, Map<String, String> propsMap) {
        // Immediate, with platform 0 and forceFlag in media.
        record(eventId, 0, null, null, true, propsMap, "forceFlag", forceFlag);
    }

    @Override
    public void customEventsImmediateReport(String eventId, int platform, Map<String, String> propsMap) {
        // Immediate with a platform and no media.
        record(eventId, platform, null, null, true, propsMap);
    }

    @Override
    public void customEventsImmediateReport(String eventId, Map<String, String> propsMap) {
        // Immediate counterpart of the plainest report.
        record(eventId, 0, null, null, true, propsMap);
    }

    @Override
    public void customEventsImmediateReport(String eventId, int platform, PagePathDataEntry fromPageEntry, PagePathDataEntry toPageEntry, Map<String, String> propsMap) {
        // Immediate with pages and a platform.
        record(eventId, platform, fromPageEntry, toPageEntry, true, propsMap);
    }

    @Override
    public void customEventsImmediateReport(String eventId, PagePathDataEntry fromPageEntry, PagePathDataEntry toPageEntry, Map<String, String> propsMap) {
        // Immediate with pages and platform 0.
        record(eventId, 0, fromPageEntry, toPageEntry, true, propsMap);
    }

    @Override
    public void customEventsReportWithReadInfo(String eventId, int platform, PagePathDataEntry fromPageEntry, PagePathDataEntry toPageEntry, boolean forceFlag, int mediaEventParams, long spentSecondsTime, String mediaUrl, int mediaType, int mediaPosition, Map<String, String> propsMap) {
        // spentSecondsTime is a long, so it boxes to Long and sets both the media entry and the
        // read seconds: 42 gives spentSecondsTime=42 in media and 42 read seconds.
        record(eventId, platform, fromPageEntry, toPageEntry, false, propsMap, "forceFlag", forceFlag, "mediaEventParams", mediaEventParams, "spentSecondsTime", spentSecondsTime, "mediaUrl", mediaUrl, "mediaType", mediaType, "mediaPosition", mediaPosition);
    }

    @Override
    public void customEventsReportWithReadInfo(String eventId, int platform, boolean forceFlag, boolean forcePastNew, int mediaEventParams, long spentSecondsTime, String mediaUrl, int mediaType, int mediaPosition, Map<String, String> propsMap) {
        // forcePastNew becomes one more true or false entry in media.
        record(eventId, platform, null, null, false, propsMap, "forceFlag", forceFlag, "forcePastNew", forcePastNew, "mediaEventParams", mediaEventParams, "spentSecondsTime", spentSecondsTime, "mediaUrl", mediaUrl, "mediaType", mediaType, "mediaPosition", mediaPosition);
    }

    @Override
    public void customEventsReportWithReadInfo(String eventId, PagePathDataEntry fromPageEntry, PagePathDataEntry toPageEntry, boolean forceFlag, int mediaEventParams, long spentSecondsTime, String mediaUrl, int mediaType, int mediaPosition, Map<String, String> propsMap) {
        // Page overload of the media-url read report, platform 0.
        record(eventId, 0, fromPageEntry, toPageEntry, false, propsMap, "forceFlag", forceFlag, "mediaEventParams", mediaEventParams, "spentSecondsTime", spentSecondsTime, "mediaUrl", mediaUrl, "mediaType", mediaType, "mediaPosition", mediaPosition);
    }

    @Override
    public void customEventsReportWithReadInfo(String eventId, boolean forceFlag, boolean forcePastNew, int mediaEventParams, long spentSecondsTime, String mediaUrl, int mediaType, int mediaPosition, Map<String, String> propsMap) {
        // No pages and platform 0; the read seconds still come from spentSecondsTime.
        record(eventId, 0, null, null, false, propsMap, "forceFlag", forceFlag, "forcePastNew", forcePastNew, "mediaEventParams", mediaEventParams, "spentSecondsTime", spentSecondsTime, "mediaUrl", mediaUrl, "mediaType", mediaType, "mediaPosition", mediaPosition);
    }

    @Override
    public void customEventsReportWithReadInfo(String eventId, int platform, PagePathDataEntry fromPageEntry, PagePathDataEntry toPageEntry, boolean forceFlag, int mediaEventParams, long spentSecondsTime, int mediaType, int mediaResult, int mediaRank, int mediaCount, int mediaPosition, Map<String, String> propsMap) {
        // Result, rank and count take the place of the media url; seven media entries beside
        // forceFlag.
        record(eventId, platform, fromPageEntry, toPageEntry, false, propsMap, "forceFlag", forceFlag, "mediaEventParams", mediaEventParams, "spentSecondsTime", spentSecondsTime, "mediaType", mediaType, "mediaResult", mediaResult, "mediaRank", mediaRank, "mediaCount", mediaCount, "mediaPosition", mediaPosition);
    }

    @Override
    public void customEventsReportWithReadInfo(String eventId, int platform, boolean forceFlag, boolean forcePastNew, int mediaEventParams, long spentSecondsTime, int mediaType, int mediaResult, int mediaRank, int mediaCount, int mediaPosition, Map<String, String> propsMap) {
        // forcePastNew replaces the page entries in this variant.
        record(eventId, platform, null, null, false, propsMap, "forceFlag", forceFlag, "forcePastNew", forcePastNew, "mediaEventParams", mediaEventParams, "spentSecondsTime", spentSecondsTime, "mediaType", mediaType, "mediaResult", mediaResult, "mediaRank", mediaRank, "mediaCount", mediaCount, "mediaPosition", mediaPosition);
    }

    @Override
    public void customEventsReportWithReadInfo(String eventId, PagePathDataEntry fromPageEntry, PagePathDataEntry toPageEntry, boolean forceFlag, int mediaEventParams, long spentSecondsTime, int mediaType, int mediaResult, int mediaRank, int mediaCount, int mediaPosition, Map<String, String> propsMap) {
        // Page overload with platform 0.
        record(eventId, 0, fromPageEntry, toPageEntry, false, propsMap, "forceFlag", forceFlag, "mediaEventParams", mediaEventParams, "spentSecondsTime", spentSecondsTime, "mediaType", mediaType, "mediaResult", mediaResult, "mediaRank", mediaRank, "mediaCount", mediaCount, "mediaPosition", mediaPosition);
    }

    @Override
    public void customEventsReportWithReadInfo(String eventId, boolean forceFlag, boolean forcePastNew, int mediaEventParams, long spentSecondsTime, int mediaType, int mediaResult, int mediaRank, int mediaCount, int mediaPosition, Map<String, String> propsMap) {
        // No pages and platform 0, with the same result, rank and count keys.
        record(eventId, 0, null, null, false, propsMap, "forceFlag", forceFlag, "forcePastNew", forcePastNew, "mediaEventParams", mediaEventParams, "spentSecondsTime", spentSecondsTime, "mediaType", mediaType, "mediaResult", mediaResult, "mediaRank", mediaRank, "mediaCount", mediaCount, "mediaPosition", mediaPosition);
    }

    @Override
    public void customEventsReportWithTime(String eventId, int platform, PagePathDataEntry fromPageEntry, PagePathDataEntry toPageEntry, boolean forceFlag, long spentSecondsTime, int mediaType, Map<String, String> propsMap) {
        // The WithTime reports carry spentSecondsTime as well, so they also set the read seconds.
        record(eventId, platform, fromPageEntry, toPageEntry, false, propsMap, "forceFlag", forceFlag, "spentSecondsTime", spentSecondsTime, "mediaType", mediaType);
    }

    @Override
    public void customEventsReportWithTime(String eventId, PagePathDataEntry fromPageEntry, PagePathDataEntry toPageEntry, boolean forceFlag, long spentSecondsTime, int mediaType, Map<String, String> propsMap) {
        // Page overload with platform 0.
        record(eventId, 0, fromPageEntry, toPageEntry, false, propsMap, "forceFlag", forceFlag, "spentSecondsTime", spentSecondsTime, "mediaType", mediaType);
    }

    @Override
    public void customEventsReportWithTime(String eventId, int platform, boolean forceFlag, boolean forcePastNew, long spentSecondsTime, int mediaType, Map<String, String> propsMap) {
        // forcePastNew instead of pages.
        record(eventId, platform, null, null, false, propsMap, "forceFlag", forceFlag, "forcePastNew", forcePastNew, "spentSecondsTime", spentSecondsTime, "mediaType", mediaType);
    }

    @Override
    public void customEventsReportWithTime(String eventId, boolean forceFlag, boolean forcePastNew, long spentSecondsTime, int mediaType, Map<String, String> propsMap) {
        // Fewest arguments of the WithTime reports: platform 0 and no pages.
        record(eventId, 0, null, null, false, propsMap, "forceFlag", forceFlag, "forcePastNew", forcePastNew, "spentSecondsTime", spentSecondsTime, "mediaType", mediaType);
    }

    @Override
    public void customEventsImmediateReportWithTime(String eventId, int platform, PagePathDataEntry fromPageEntry, PagePathDataEntry toPageEntry, boolean forceFlag, long spentSecondsTime, int blockId, Map<String, String> propsMap) {
        // blockId is added to media, and this immediate report also sets the read seconds from
        // spentSecondsTime.
        record(eventId, platform, fromPageEntry, toPageEntry, true, propsMap, "forceFlag", forceFlag, "spentSecondsTime", spentSecondsTime, "blockId", blockId);
    }

    @Override
    public void customEventsImmediateReportWithTime(String eventId, PagePathDataEntry fromPageEntry, PagePathDataEntry toPageEntry, boolean forceFlag, long spentSecondsTime, int blockId, Map<String, String> propsMap) {
        // Immediate, with pages and platform 0.
        record(eventId, 0, fromPageEntry, toPageEntry, true, propsMap, "forceFlag", forceFlag, "spentSecondsTime", spentSecondsTime, "blockId", blockId);
    }

    @Override
    public void customEventsImmediateReportWithTime(String eventId, int platform, boolean forceFlag, boolean forcePastNew, long spentSecondsTime, int blockId, Map<String, String> propsMap) {
        // Immediate, with forcePastNew instead of pages.
        record(eventId, platform, null, null, true, propsMap, "forceFlag", forceFlag, "forcePastNew", forcePastNew, "spentSecondsTime", spentSecondsTime, "blockId", blockId);
    }

    @Override
    public void customEventsImmediateReportWithTime(String eventId, boolean forceFlag, boolean forcePastNew, long spentSecondsTime, int blockId, Map<String, String> propsMap) {
        // Immediate, no pages and platform 0.
        record(eventId, 0, null, null, true, propsMap, "forceFlag", forceFlag, "forcePastNew", forcePastNew, "spentSecondsTime", spentSecondsTime, "blockId", blockId);
    }

    @Override
    public void customEventsReportWithReadInfo(String eventId, PagePathDataEntry fromPageEntry, PagePathDataEntry toPageEntry, boolean forceFlag, int mediaEventParams, long spentSecondsTime, int mediaType, int mediaResult, int mediaRank, int mediaCount, Map<String, String> propsMap) {
        // Variant without mediaPosition: six media entries beside forceFlag.
        record(eventId, 0, fromPageEntry, toPageEntry, false, propsMap, "forceFlag", forceFlag, "mediaEventParams", mediaEventParams, "spentSecondsTime", spentSecondsTime, "mediaType", mediaType, "mediaResult", mediaResult, "mediaRank", mediaRank, "mediaCount", mediaCount);
    }

    @Override
    public void customEventsReportWithReadInfo(String eventId, int platform, PagePathDataEntry fromPageEntry, PagePathDataEntry toPageEntry, boolean forceFlag, int mediaEventParams, long spentSecondsTime, int mediaType, int mediaResult, int mediaRank, int mediaCount, Map<String, String> propsMap) {
        // Same keys with an explicit platform.
        record(eventId, platform, fromPageEntry, toPageEntry, false, propsMap, "forceFlag", forceFlag, "mediaEventParams", mediaEventParams, "spentSecondsTime", spentSecondsTime, "mediaType", mediaType, "mediaResult", mediaResult, "mediaRank", mediaRank, "mediaCount", mediaCount);
    }

    @Override
    public void customEventsReportWithReadInfo(String eventId, boolean forceFlag, boolean forcePastNew, int mediaEventParams, long spentSecondsTime, int mediaType, int mediaResult, int mediaRank, int mediaCount, Map<String, String> propsMap) {
        // No pages, forcePastNew in media, platform 0.
        record(eventId, 0, null, null, false, propsMap, "forceFlag", forceFlag, "forcePastNew", forcePastNew, "mediaEventParams", mediaEventParams, "spentSecondsTime", spentSecondsTime, "mediaType", mediaType, "mediaResult", mediaResult, "mediaRank", mediaRank, "mediaCount", mediaCount);
    }

    @Override
    public void customEventsReportWithReadInfo(String eventId, int platform, boolean forceFlag, boolean forcePastNew, int mediaEventParams, long spentSecondsTime, int mediaType, int mediaResult, int mediaRank, int mediaCount, Map<String, String> propsMap) {
        // No pages, forcePastNew in media, with a platform.
        record(eventId, platform, null, null, false, propsMap, "forceFlag", forceFlag, "forcePastNew", forcePastNew, "mediaEventParams", mediaEventParams, "spentSecondsTime", spentSecondsTime, "mediaType", mediaType, "mediaResult", mediaResult, "mediaRank", mediaRank, "mediaCount", mediaCount);
    }

    @Override
    public void customEventsImmediateReportWithReadInfo(String eventId, int platform, PagePathDataEntry fromPageEntry, PagePathDataEntry toPageEntry, boolean forceFlag, int mediaEventParams, long spentSecondsTime, String readId, int rank, Map<String, String> map) {
        // readId is a String and rank an int; both land in media next to the read seconds.
        record(eventId, platform, fromPageEntry, toPageEntry, true, map, "forceFlag", forceFlag, "mediaEventParams", mediaEventParams, "spentSecondsTime", spentSecondsTime, "readId", readId, "rank", rank);
    }

    @Override
    public void customEventsImmediateReportWithReadInfo(String eventId, PagePathDataEntry fromPageEntry, PagePathDataEntry toPageEntry, boolean forceFlag, int mediaEventParams, long spentSecondsTime, String readId, int rank, Map<String, String> map) {
        // Immediate readId report with platform 0.
        record(eventId, 0, fromPageEntry, toPageEntry, true, map, "forceFlag", forceFlag, "mediaEventParams", mediaEventParams, "spentSecondsTime", spentSecondsTime, "readId", readId, "rank", rank);
    }

    @Override
    public void customEventsImmediateReportWithReadInfo(String eventId, int platform, boolean forceFlag, boolean forcePastNew, int mediaEventParams, long spentSecondsTime, String readId, int rank, Map<String, String> map) {
        // Immediate readId report with forcePastNew instead of pages.
        record(eventId, platform, null, null, true, map, "forceFlag", forceFlag, "forcePastNew", forcePastNew, "mediaEventParams", mediaEventParams, "spentSecondsTime", spentSecondsTime, "readId", readId, "rank", rank);
    }

    @Override
    public void customEventsImmediateReportWithReadInfo(String eventId, boolean forceFlag, boolean forcePastNew, int mediaEventParams, long spentSecondsTime, String readId, int rank, Map<String, String> map) {
        // Immediate readId report, no pages and platform 0.
        record(eventId, 0, null, null, true, map, "forceFlag", forceFlag, "forcePastNew", forcePastNew, "mediaEventParams", mediaEventParams, "spentSecondsTime", spentSecondsTime, "readId", readId, "rank", rank);
    }

    @Override
    public void customEventsImmediateReportWithReadInfo(String eventId, int platform, PagePathDataEntry fromPageEntry, PagePathDataEntry toPageEntry, boolean forceFlag, int mediaEventParams, long spentSecondsTime, int mediaType, int mediaResult, int mediaRank, int mediaCount, Map<String, String> propsMap) {
        // Immediate counterpart of the result, rank and count report without mediaPosition.
        record(eventId, platform, fromPageEntry, toPageEntry, true, propsMap, "forceFlag", forceFlag, "mediaEventParams", mediaEventParams, "spentSecondsTime", spentSecondsTime, "mediaType", mediaType, "mediaResult", mediaResult, "mediaRank", mediaRank, "mediaCount", mediaCount);
    }

    @Override
    public void customEventsImmediateReportWithReadInfo(String eventId, PagePathDataEntry fromPageEntry, PagePathDataEntry toPageEntry, boolean forceFlag, int mediaEventParams, long spentSecondsTime, int mediaType, int mediaResult, int mediaRank, int mediaCount, Map<String, String> propsMap) {
        // Same, with platform 0.
        record(eventId, 0, fromPageEntry, toPageEntry, true, propsMap, "forceFlag", forceFlag, "mediaEventParams", mediaEventParams, "spentSecondsTime", spentSecondsTime, "mediaType", mediaType, "mediaResult", mediaResult, "mediaRank", mediaRank, "mediaCount", mediaCount);
    }

    @Override
    public void customEventsImmediateReportWithReadInfo(String eventId, int platform, boolean forceFlag, boolean forcePastNew, int mediaEventParams, long spentSecondsTime, int mediaType, int mediaResult, int mediaRank, int mediaCount, Map<String, String> propsMap) {
        // Same, with forcePastNew instead of pages.
        record(eventId, platform, null, null, true, propsMap, "forceFlag", forceFlag, "forcePastNew", forcePastNew, "mediaEventParams", mediaEventParams, "spentSecondsTime", spentSecondsTime, "mediaType", mediaType, "mediaResult", mediaResult, "mediaRank", mediaRank, "mediaCount", mediaCount);
    }

    @Override
    public void customEventsImmediateReportWithReadInfo(String eventId, boolean forceFlag, boolean forcePastNew, int mediaEventParams, long spentSecondsTime, int mediaType, int mediaResult, int mediaRank, int mediaCount, Map<String, String> propsMap) {
        // Same, with no pages and platform 0.
        record(eventId, 0, null, null, true, propsMap, "forceFlag", forceFlag, "forcePastNew", forcePastNew, "mediaEventParams", mediaEventParams, "spentSecondsTime", spentSecondsTime, "mediaType", mediaType, "mediaResult", mediaResult, "mediaRank", mediaRank, "mediaCount", mediaCount);
    }

    @Override
    public void customEventsReportWithReadInfo(String eventId, int platform, PagePathDataEntry fromPageEntry, PagePathDataEntry toPageEntry, boolean forceFlag, int mediaEventParams, long spentSecondsTime, String readId, int rank, Map<String, String> map) {
        // Batched twin of the immediate readId report.
        record(eventId, platform, fromPageEntry, toPageEntry, false, map, "forceFlag", forceFlag, "mediaEventParams", mediaEventParams, "spentSecondsTime", spentSecondsTime, "readId", readId, "rank", rank);
    }

    @Override
    public void customEventsReportWithReadInfo(String eventId, PagePathDataEntry fromPageEntry, PagePathDataEntry toPageEntry, boolean forceFlag, int mediaEventParams, long spentSecondsTime, String readId, int rank, Map<String, String> map) {
        // Batched readId report with platform 0.
        record(eventId, 0, fromPageEntry, toPageEntry, false, map, "forceFlag", forceFlag, "mediaEventParams", mediaEventParams, "spentSecondsTime", spentSecondsTime, "readId", readId, "rank", rank);
    }

    @Override
    public void customEventsReportWithReadInfo(String eventId, int platform, boolean forceFlag, boolean forcePastNew, int mediaEventParams, long spentSecondsTime, String readId, int rank, Map<String, String> map) {
        // Batched readId report with forcePastNew instead of pages.
        record(eventId, platform, null, null, false, map, "forceFlag", forceFlag, "forcePastNew", forcePastNew, "mediaEventParams", mediaEventParams, "spentSecondsTime", spentSecondsTime, "readId", readId, "rank", rank);
    }

    @Override
    public void customEventsReportWithReadInfo(String eventId, boolean forceFlag, boolean forcePastNew, int mediaEventParams, long spentSecondsTime, String readId, int rank, Map<String, String> map) {
        // Batched readId report, no pages and platform 0.
        record(eventId, 0, null, null, false, map, "forceFlag", forceFlag, "forcePastNew", forcePastNew, "mediaEventParams", mediaEventParams, "spentSecondsTime", spentSecondsTime, "readId", readId, "rank", rank);
    }

    @Override
    public void aftInit() {
        // Makes the same startup call that initModule ends with.
        BusinessLogicManager.getInstance().startup();
    }

    @Override
    public void destroyModule() {
        // Same exit report as forceAnalyticsTerminate, with no callback.
        BusinessLogicManager.getInstance().exitReport(null);
    }

    @Override
    public void eventPot(String eventId, String label, String classInfo, int count, AnalysisModuleTypeMode... modes) {
        // label, classInfo and count become media entries, and with a null map there are no args.
        record(eventId, 0, null, null, false, null, "label", label, "classInfo", classInfo, "count", count);
    }

    @Override
    public void eventPot(String eventId, String label, String classInfo, AnalysisModuleTypeMode... modes) {
        // Two media entries, label and classInfo.
        record(eventId, 0, null, null, false, null, "label", label, "classInfo", classInfo);
    }

    @Override
    public void eventPot(String eventId, String label, AnalysisModuleTypeMode... modes) {
        // A single media entry, label.
        record(eventId, 0, null, null, false, null, "label", label);
    }

    @Override
    public void eventPot(String eventId, Map<String, String> map, AnalysisModuleTypeMode... modes) {
        // The map goes into args and there is no media.
        record(eventId, 0, null, null, false, map);
    }

    @Override
    public void eventPot(String eventId, AnalysisModuleTypeMode... modes) {
        // A bare record: event code, session, page and time only.
        record(eventId, 0, null, null, false, null);
    }
}
