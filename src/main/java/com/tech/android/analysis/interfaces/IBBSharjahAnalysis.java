/*
 * Declares the reporting contract for this analysis service on top of IBBAnalysis: lifecycle and
 * page hooks, fixed-purpose media, download, course and word-card counters, and a large family of
 * generic customEvents calls keyed by an event id and a String-to-String property map. Many
 * business calls come in pairs where id-like arguments are int or long in one form and String in
 * the other. The generic calls differ by whether they take a platform int, a from/to
 * PagePathDataEntry pair or a forceFlag/forcePastNew pair, and by which media fields they carry.
 * Every member returns void except getDeviceInitInfo, so callers get no result back from any
 * report.
 */
package com.tech.android.analysis.interfaces;

import android.content.Context;

import com.tech.android.analysis.sharjah.bean.PagePathDataEntry;

import java.util.Map;

public interface IBBSharjahAnalysis extends IBBAnalysis {
    @Override
    public void onPageStart         (String pageName);
    @Override
    public void onPageEnd           (String pageName);

    /**
     * These are int and String overloads of one call: an int operateId binds this form and a
     * String binds the next one, while content carries extra key-value pairs.
     */
    void audioTopicClick            (int operateId, Map<String, String> content);
    void audioTopicClick            (String operateId, Map<String, String> content);
    /**
     * Ten numeric fields come before content, and all but minute (a long) are int; because their
     * types match, swapping two of them still compiles.
     */
    void addPictureBookRecord       (int pb_id, int pb_page_id, int pb_mmt_id, int mmt_id,
                                     int frag_id, long minute, int score, int flag_read, int flag_box,
                                     int reams, Map<String, String> content);
    /**
     * The String form changes only the first four ids to String; frag_id through reams keep the
     * same numeric types as the int form.
     */
    void addPictureBookRecord       (String pb_id, String pb_page_id, String pb_mmt_id, String mmt_id,
                                     int frag_id, long minute, int score, int flag_read, int flag_box,
                                     int reams, Map<String, String> content);
    /**
     * customReport has four shapes: with or without operateId between eventId and content, and
     * with or without a trailing Object. The Object parameter accepts any value, including a map,
     * so argument order alone decides which overload is called.
     */
    void customReport               (String eventId, int operateId, Map<String, String> content);
    void customReport               (String eventId, int operateId, Map<String, String> content, Object obj);
    /**
     * Both forms take operateId before topicId, and the two ids share a type, so the compiler does
     * not catch them reversed.
     */
    void topicClick                 (int operateId, int topicId, Map<String, String> content);
    void topicClick                 (String operateId, String topicId, Map<String, String> content);

    /**
     * This download counter takes an int operateId and idx, long start and end times (stime,
     * etime) and an int result code. The String-keyed audioDownloadCount further down has a
     * different field list, not only different types.
     */
    void audioDownloadCount         (int operateId, int idx, String audioName, String audioUrl,
                                     int mode, long stime, long etime, int code,
                                     Map<String, String> content);

    /* 小程序打开接口 */
    public void openToMiniProgram(String targetAppId, String targetPath, String source, Map<String, String> content);

    /**
     * Takes no arguments, so the caller passes no login state with it.
     */
    public void accountLoginStatusChange();

    /* 上报PUSH CLICK触发 */
    public void submitPushClick(String pushId);

    /**
     * pushId is an int here but a String in submitPushClick, so a push id held as text must be
     * converted before calling this.
     */
    public void submitToken(String tokenId, int pushId);

    /**
     * This is the only member of the interface that returns a value; the implementation decides
     * the string's format.
     */
    public String getDeviceInitInfo();

    /* custom report - 自定义上报链路 */
    public void customReport            (String eventId, Map<String, String> content);
    public void customReport            (String eventId, Map<String, String> content, Object obj);
    /**
     * Has exactly the parameters of the four-argument customReport with operateId and Object, so
     * only the method name tells the two apart.
     */
    public void customReportWithPageInfo(String eventId, int operateId, Map<String, String> content, Object obj);

    /* 生命周期开始、结束 */
    @Override
    public void onStart(Context context);
    /**
     * onStart/onStop and onResume/onPause are redeclared from IBBAnalysis, and each takes only a
     * Context.
     */
    @Override
    public void onStop(Context context);

    @Override
    public void onResume        (Context context);
    @Override
    public void onPause         (Context context);

    /* 用户登录统计 */
    public void loginAction     (long version, String id, int type, long dd,
                                 long hh);

    /* 媒资搜索统计 */
    void mediaToSearch          (String txt, Map<String, String> content);

    /* 当前各项配置参数 */
    public void setAiolosParamFetcher(IAiolosParamFetcher fetcher);

    /**
     * 视频的下载
     *
     * @param idx
     *      媒资ID
     * @param pos
     *      位置
     * @param audioName
     *      视频名称
     * @param audioUrl
     *      视频URL
     * @param mode
     *      控制手段
     * @param stime
     *      开始下载时刻
     * @param etime
     *      结束时刻
     * @param code
     *      错误码
     * @param content
     *      附加信息
     * */
    void videoDownloadCount(int idx, int pos, String audioName, String audioUrl, int mode, int stime,
                            long etime, long code, int flag, Map<String, String> content);
    /**
     * In the String form, idx, pos, mode and stime become String, while etime and code stay long
     * and flag stays int; in the int form, stime is an int but etime is a long.
     */
    void videoDownloadCount(String idx, String pos, String audioName, String audioUrl, String mode,
                            String stime, long etime, long code, int flag, Map<String, String> content);

    /**
     * set aiolos msa data
     **/
    void setMsaData(String oaId, String vaId, String aaId);

    /**
     * 媒体播放器 -- 视频
     *
     * @param lid
     *      课程ID
     * @param pos
     *      课程位置
     * @param vid
     *      视频ID
     * @param idx
     *      视频索引
     * @param mode
     *      播放模式
     * @param vurl
     *      视频URL
     * @param sec
     *      当前进度
     * @param cpos
     *      播放位置
     * @param code
     *      错误码
     * @param count
     *      次数
     * @param ros
     *      排序
     * @param flag1/flag2/flag3/flag4
     *      附加辅助信息段
     * @param content
     *      附加信息
     * */
    void playVideoCount(String lid, int pos, int mode, int vid, String idx, String vurl,
                        int sec, int cpos, long code, int count, long ros,
                        int flag1, int flag2, int flag3, int flag4, Map<String, String> content);
    /**
     * In the String form of playVideoCount, pos, vid, sec, cpos and count become String. lid is a
     * String in both forms, mode and the four flags stay int, and code and ros stay long.
     */
    void playVideoCount(String lid, String pos, int mode, String vid, String idx, String vurl,
                        String sec, String cpos, long code, String count, long ros, int flag1, int flag2,
                        int flag3, int flag4, Map<String, String> content);

    /**
     * 媒体播放器 -- 语音
     *
     * @param lid
     *      课程ID
     * @param pos
     *      课程位置
     * @param vid
     *      视频ID
     * @param idx
     *      视频索引
     * @param type
     *      视频类型
     * @param vurl
     *      视频URL
     * @param mode
     *      播放模式
     * @param sec
     *      当前进度
     * @param cpos
     *      播放位置
     * @param code
     *      错误码
     * @param ros
     *      排序
     * @param flag
     *      附加辅助信息段
     * @param content
     *      附加信息
     * */
    void playVideoSoundModeCount(int lid, int pos, int type, int vid, String idx, String vurl,
                                 int mode, long sec, long cpos, int code, int ros,
                                 int flag, Map<String, String> content);
    /**
     * In the String form, lid, pos, type and mode become String; vid stays int, sec and cpos stay
     * long, and code, ros and flag stay int. Here type comes before vid and mode comes after vurl,
     * unlike playVideoCount, where mode is the third argument.
     */
    void playVideoSoundModeCount(String lid, String pos, String type, int vid, String idx, String vurl,
                                 String mode, long sec, long cpos, int code, int ros,
                                 int flag, Map<String, String> content);

    /**
     * 媒体播放器 -- 音频
     *
     * @param lid
     *      课程ID
     * @param pos
     *      课程位置
     * @param idx
     *      视频索引
     * @param mode
     *      模式
     * @param type
     *      模式类型--并非Clz(课程类型)
     * @param vurl
     *      视频URL
     * @param sec
     *      当前进度
     * @param cpos
     *      播放位置
     * @param code
     *      错误码
     * @param count
     *      次数
     * @param ros
     *      排序
     * @param flag
     *      附加辅助信息段
     * @param content
     *      附加信息
     * */
    void playAudioCount(int lid, int pos, int mode, String idx, String vurl, int type,
                        long sec, int cpos, long code, int count, int ros,
                        int flag, Map<String, String> content);
    /**
     * In the String form, lid, mode, type and cpos become String; pos, count, ros and flag stay
     * int, and sec and code stay long. mode comes before idx, but type follows vurl.
     */
    void playAudioCount(String lid, int pos, String mode, String idx, String vurl,
                        String type, long sec, String cpos, long code, int count,
                        int ros, int flag, Map<String, String> content);

    /**
     *   临时上报 - 视频
     * */
    void temporaryPlayVideoCountToReport(String eventId, String lid, String pos, int mode, String vid,
                                         String idx, String vurl, String sec, String cpos, long code,
                                         String count, long ros, int flag1, int flag2, int flag3, int flag4,
                                         int flag5, Map<String, String> content);
    /**
     *   临时上报 - 语音
     * */
    void temporaryPlayAudioCountToReport(String lid, int pos, String mode, String idx, String vurl,
                                         String type, long sec, String cpos, long code, int count,
                                         int ros, int flag1, int flag2, Map<String, String> content);

    /**
     * 音频下载
     * */
    void audioDownloadCount(String audioId, String audioUrl, String playUrl, String audioName, String sources,
                            long startTime, long endTime, int downloadProgress, Map<String, String> content);

    /**
     * audioPlayError and videoPlayError share one parameter list, so only the method name decides
     * the media kind. Each has an int form and a String form for audioId and playType, and cType
     * is a String in all four.
     */
    void audioPlayError(int audioId, int playType, String audioName, String audioUrl, String cType, Map<String, String> params);

    void videoPlayError(int audioId, int playType, String audioName, String audioUrl, String cType, Map<String, String> params);

    /**
     * A String id selects this form. The forms cannot be mixed, so a String audioId needs a String
     * playType too, or no overload matches.
     */
    void audioPlayError(String audioId, String playType, String audioName, String audioUrl, String cType, Map<String, String> params);

    void videoPlayError(String audioId, String playType, String audioName, String audioUrl, String cType, Map<String, String> params);

    /**
     * This and uploadDevelopmentHistory take no arguments and return nothing, so a caller cannot
     * tell from the call whether anything was reset or sent.
     */
    void resetCheckDevelopmentHistroyAlbumInfoMap();

    void uploadDevelopmentHistory();

    /**
     * Receives an IEasyExitCallBack whose exitCallBack returns a boolean; forceAnalyticsTerminate
     * takes no callback at all.
     */
    void analyticsTerminate(IEasyExitCallBack callBack);

    void forceAnalyticsTerminate();

    /**
     * This is the only call keyed by a user id, given as a long, and tag is a single string.
     */
    void updateUserTag(long userId, String tag, Map<String, String> content);

    /**
     * In the numeric form, courseId is a long while index and type are int; the String form below
     * turns all three into String.
     */
    void saveCourseListEntry(long courseId, int index, int type, Map<String, String> content);

    void saveCourseListEntry(String courseId, String index, String type, Map<String, String> content);

    /**
     * saveCourseDetailEntry and saveCourseStepEntry have the same parameters in both forms. Only
     * the ids, type and status become String, while duration and result stay int either way.
     */
    void saveCourseDetailEntry(long courseId, int lessonId, int sectionId, int stepId, int type, int status,
                               int duration, int result, Map<String, String> content);

    void saveCourseDetailEntry(String courseId, String lessonId, String sectionId, String stepId, String type,
                               String status, int duration, int result, Map<String, String> content);

    void saveCourseStepEntry(long courseId, int lessonId, int sectionId, int stepId, int type, int status,
                             int duration, int result, Map<String, String> content);

    void saveCourseStepEntry(String courseId, String lessonId, String sectionId, String stepId, String type,
                             String status, int duration, int result, Map<String, String> content);

    /**
     * Clock entries carry a String extra where the detail and step entries carry duration and
     * result.
     */
    void saveCourseClockEntry(long courseId, int lessonId, int sectionId, int stepId, int type, int status,
                              String extra, Map<String, String> content);

    void saveCourseClockEntry(String courseId, String lessonId, String sectionId, String stepId, String type,
                              String status, String extra, Map<String, String> content);

    /**
     * Takes only a String courseId and content, and has no numeric form.
     */
    void saveLightCourseClickEntry(String courseId, Map<String, String> content);

    /**
     * duration is a String in both forms; only audioId changes between int and String.
     */
    void saveUserAudioEntry(int audioId, String audioName, String audioUrl, String duration);

    void saveUserAudioEntry(String audioId, String audioName, String audioUrl, String duration);

    /**
     * As with the audio entries, only videoId changes type, and duration stays a String.
     */
    void saveUserVideoEntry(int videoId, String videoName, String videoUrl, String duration);

    void saveUserVideoEntry(String videoId, String videoName, String videoUrl, String duration);

    /**
     * Both values are plain ints and there is no content map, while saveUserUsageEntry below takes
     * its duration as a long.
     */
    void saveUserDistanceEntry(int distance, int type);

    void saveUserUsageEntry(long duration, int type);

    /**
     * Only cardId changes type between the two forms; word is a String and the other fields stay
     * int in both.
     */
    void saveWordCardEntry(int cardId, String word, int index, int type, int status, int count, int result,
                           Map<String, String> content);

    void saveWordCardEntry(String cardId, String word, int index, int type, int status, int count, int result,
                           Map<String, String> content);

    /**
     * Only videoId changes type; position and the three flags are int and duration is long in both
     * forms.
     */
    void saveWordVideoEntry(int videoId, String word, int index, int type, int status, int count, int result,
                            int position, long duration, int flag1, int flag2, int flag3, Map<String, String> content);

    void saveWordVideoEntry(String videoId, String word, int index, int type, int status, int count, int result,
                            int position, long duration, int flag1, int flag2, int flag3, Map<String, String> content);

    /**
     * 原子化EVENT打点，无业务逻辑统计
     *
     * @param eventId 事件ID
     * @param platform 平台编码
     * @param propsMap 统计参数(所有上报键值信息)
     * */
    void customEventsReport(String eventId, int platform, Map<String, String> propsMap);


    /**
     * The map-only customEventsReport shapes take eventId and the property map, with an optional
     * platform int, an optional forceFlag, or both in the order platform then forceFlag.
     */
    void customEventsReport(String eventId, int platform, boolean forceFlag, Map<String, String> propsMap);

    void customEventsReport(String eventId, boolean forceFlag, Map<String, String> propsMap);

    void customEventsReport(String eventId, Map<String, String> propsMap);

    /**
     * 原子化EVENT打点，无业务逻辑统计
     *
     * @param eventId 事件ID
     * @param platform 平台编码
     * @param fromPageEntry 前页面
     * @param toPageEntry 后页面
     * @param propsMap 统计参数(所有上报键值信息)
     * */
    void customEventsReport(String eventId, int platform, PagePathDataEntry fromPageEntry,
                            PagePathDataEntry toPageEntry, Map<String, String> propsMap);

    /**
     * The page-path shapes take a from and a to PagePathDataEntry, with or without platform, and
     * no forceFlag.
     */
    void customEventsReport(String eventId, PagePathDataEntry fromPageEntry, PagePathDataEntry toPageEntry, Map<String, String> propsMap);


    /**
     * 实时上报
     * */
    void customEventsImmediateReport(String eventId, int platform, boolean forceFlag, Map<String, String> propsMap);

    /**
     * The six customEventsImmediateReport shapes match the six customEventsReport shapes parameter
     * for parameter; only the method name differs.
     */
    void customEventsImmediateReport(String eventId, boolean forceFlag, Map<String, String> propsMap);

    void customEventsImmediateReport(String eventId, int platform, Map<String, String> propsMap);

    void customEventsImmediateReport(String eventId, Map<String, String> propsMap);

    void customEventsImmediateReport(String eventId, int platform, PagePathDataEntry fromPageEntry, PagePathDataEntry toPageEntry, Map<String, String> propsMap);

    void customEventsImmediateReport(String eventId, PagePathDataEntry fromPageEntry, PagePathDataEntry toPageEntry, Map<String, String> propsMap);

    /**
     * 媒体播放，记录点统计 - 媒体播放
     *
     * @param eventId 事件ID
     * @param platform 平台编码
     * @param mediaEventParams 事件码
     * @param spentSecondsTime 花费时间(秒)
     * @param mediaUrl 视频URL
     * @param mediaType 视频类型
     * @param mediaPosition 播放位置
     * @param propsMap 统计参数(所有上报键值信息)
     * */
    void customEventsReportWithReadInfo(String eventId, int platform, PagePathDataEntry fromPageEntry, PagePathDataEntry toPageEntry, boolean forceFlag, int mediaEventParams, long spentSecondsTime, String mediaUrl, int mediaType, int mediaPosition, Map<String, String> propsMap);

    /**
     * In the mediaUrl group, the page-path forms take from, to and forceFlag, while the flag forms
     * take forceFlag and forcePastNew in the same position, each with or without platform.
     */
    void customEventsReportWithReadInfo(String eventId, int platform, boolean forceFlag, boolean forcePastNew, int mediaEventParams, long spentSecondsTime, String mediaUrl, int mediaType, int mediaPosition, Map<String, String> propsMap);

    void customEventsReportWithReadInfo(String eventId, PagePathDataEntry fromPageEntry, PagePathDataEntry toPageEntry, boolean forceFlag, int mediaEventParams, long spentSecondsTime, String mediaUrl, int mediaType, int mediaPosition, Map<String, String> propsMap);

    void customEventsReportWithReadInfo(String eventId, boolean forceFlag, boolean forcePastNew, int mediaEventParams, long spentSecondsTime, String mediaUrl, int mediaType, int mediaPosition, Map<String, String> propsMap);

    /**
     * In the result, rank and count forms, mediaType, mediaResult, mediaRank, mediaCount and
     * mediaPosition are five adjacent ints, so a misplaced argument still compiles.
     */
    void customEventsReportWithReadInfo(String eventId, int platform, PagePathDataEntry fromPageEntry, PagePathDataEntry toPageEntry, boolean forceFlag, int mediaEventParams, long spentSecondsTime, int mediaType, int mediaResult, int mediaRank, int mediaCount, int mediaPosition, Map<String, String> propsMap);

    void customEventsReportWithReadInfo(String eventId, int platform, boolean forceFlag, boolean forcePastNew,int mediaEventParams, long spentSecondsTime, int mediaType, int mediaResult, int mediaRank, int mediaCount, int mediaPosition, Map<String, String> propsMap);

    void customEventsReportWithReadInfo(String eventId, PagePathDataEntry fromPageEntry, PagePathDataEntry toPageEntry, boolean forceFlag, int mediaEventParams, long spentSecondsTime, int mediaType, int mediaResult, int mediaRank, int mediaCount, int mediaPosition, Map<String, String> propsMap);

    void customEventsReportWithReadInfo(String eventId, boolean forceFlag, boolean forcePastNew,int mediaEventParams, long spentSecondsTime, int mediaType, int mediaResult, int mediaRank, int mediaCount, int mediaPosition, Map<String, String> propsMap);

    /**
     * 媒体播放，记录点统计
     *
     * @param eventId 事件Id
     * @param platform 平台Id
     *
     * @param fromPageEntry 前页面名称
     * @param toPageEntry 后页面名称
     * @param forceFlag 是否强制上报
     * @param spentSecondsTime 花费时间（秒） !!!!!
     * @param mediaType 视频类型
     * @param propsMap 键值对，参数内容
     * */
    void customEventsReportWithTime(String eventId, int platform, PagePathDataEntry fromPageEntry, PagePathDataEntry toPageEntry, boolean forceFlag, long spentSecondsTime, int mediaType, Map<String, String> propsMap);

    /**
     * customEventsReportWithTime has the same four shapes, and spentSecondsTime and mediaType
     * follow forceFlag or forcePastNew in each one.
     */
    void customEventsReportWithTime(String eventId, PagePathDataEntry fromPageEntry, PagePathDataEntry toPageEntry, boolean forceFlag, long spentSecondsTime, int mediaType, Map<String, String> propsMap);

    void customEventsReportWithTime(String eventId, int platform, boolean forceFlag, boolean forcePastNew, long spentSecondsTime, int mediaType, Map<String, String> propsMap);

    void customEventsReportWithTime(String eventId, boolean forceFlag, boolean forcePastNew, long spentSecondsTime, int mediaType, Map<String, String> propsMap);


    /**
     * The immediate WithTime forms mirror the four WithTime shapes but take an int blockId where
     * those take mediaType.
     */
    void customEventsImmediateReportWithTime(String eventId, int platform, PagePathDataEntry fromPageEntry, PagePathDataEntry toPageEntry, boolean forceFlag, long spentSecondsTime, int blockId, Map<String, String> propsMap);

    void customEventsImmediateReportWithTime(String eventId, PagePathDataEntry fromPageEntry, PagePathDataEntry toPageEntry, boolean forceFlag, long spentSecondsTime, int blockId, Map<String, String> propsMap);

    void customEventsImmediateReportWithTime(String eventId, int platform, boolean forceFlag, boolean forcePastNew,long spentSecondsTime, int blockId, Map<String, String> propsMap);

    void customEventsImmediateReportWithTime(String eventId, boolean forceFlag, boolean forcePastNew,long spentSecondsTime, int blockId, Map<String, String> propsMap);

    /**
     * These four forms leave mediaPosition out of the result, rank and count group. Because it is
     * a trailing int before the map, adding or dropping one int argument silently switches between
     * the two groups.
     */
    void customEventsReportWithReadInfo(String eventId, PagePathDataEntry fromPageEntry, PagePathDataEntry toPageEntry, boolean forceFlag, int mediaEventParams, long spentSecondsTime, int mediaType, int mediaResult, int mediaRank, int mediaCount, Map<String, String> propsMap);

    void customEventsReportWithReadInfo(String eventId, int platform, PagePathDataEntry fromPageEntry, PagePathDataEntry toPageEntry, boolean forceFlag, int mediaEventParams, long spentSecondsTime, int mediaType, int mediaResult, int mediaRank, int mediaCount, Map<String, String> propsMap);

    void customEventsReportWithReadInfo(String eventId, boolean forceFlag, boolean forcePastNew,int mediaEventParams, long spentSecondsTime, int mediaType, int mediaResult, int mediaRank, int mediaCount, Map<String, String> propsMap);

    void customEventsReportWithReadInfo(String eventId, int platform, boolean forceFlag, boolean forcePastNew,int mediaEventParams, long spentSecondsTime, int mediaType, int mediaResult, int mediaRank, int mediaCount, Map<String, String> propsMap);

    /**
     * The readId group replaces the media fields with a String readId and an int rank. It exists
     * in the same four shapes for both the immediate and the non-immediate calls.
     */
    void customEventsImmediateReportWithReadInfo(String eventId, int platform, PagePathDataEntry fromPageEntry, PagePathDataEntry toPageEntry, boolean forceFlag, int mediaEventParams, long spentSecondsTime, String readId, int rank, Map<String, String> map);

    void customEventsImmediateReportWithReadInfo(String eventId, PagePathDataEntry fromPageEntry, PagePathDataEntry toPageEntry, boolean forceFlag, int mediaEventParams, long spentSecondsTime, String readId, int rank, Map<String, String> map);

    void customEventsImmediateReportWithReadInfo(String eventId, int platform, boolean forceFlag, boolean forcePastNew,int mediaEventParams, long spentSecondsTime, String readId, int rank, Map<String, String> map);

    void customEventsImmediateReportWithReadInfo(String eventId, boolean forceFlag, boolean forcePastNew,int mediaEventParams, long spentSecondsTime, String readId, int rank, Map<String, String> map);

    /**
     * These are the immediate forms of the result, rank and count group without mediaPosition; no
     * immediate form takes mediaPosition or a mediaUrl.
     */
    void customEventsImmediateReportWithReadInfo(String eventId, int platform, PagePathDataEntry fromPageEntry, PagePathDataEntry toPageEntry, boolean forceFlag, int mediaEventParams, long spentSecondsTime, int mediaType, int mediaResult, int mediaRank, int mediaCount, Map<String, String> propsMap);

    void customEventsImmediateReportWithReadInfo(String eventId, PagePathDataEntry fromPageEntry, PagePathDataEntry toPageEntry, boolean forceFlag, int mediaEventParams, long spentSecondsTime, int mediaType, int mediaResult, int mediaRank, int mediaCount, Map<String, String> propsMap);

    void customEventsImmediateReportWithReadInfo(String eventId, int platform, boolean forceFlag, boolean forcePastNew,int mediaEventParams, long spentSecondsTime, int mediaType, int mediaResult, int mediaRank, int mediaCount, Map<String, String> propsMap);

    void customEventsImmediateReportWithReadInfo(String eventId, boolean forceFlag, boolean forcePastNew,int mediaEventParams, long spentSecondsTime, int mediaType, int mediaResult, int mediaRank, int mediaCount, Map<String, String> propsMap);

    /**
     * A String readId here and a String mediaUrl in the eleven-argument form differ by one
     * trailing int, so the argument count decides which one is called.
     */
    void customEventsReportWithReadInfo(String eventId, int platform, PagePathDataEntry fromPageEntry, PagePathDataEntry toPageEntry, boolean forceFlag, int mediaEventParams, long spentSecondsTime, String readId, int rank, Map<String, String> map);

    void customEventsReportWithReadInfo(String eventId, PagePathDataEntry fromPageEntry, PagePathDataEntry toPageEntry, boolean forceFlag, int mediaEventParams, long spentSecondsTime, String readId, int rank, Map<String, String> map);

    void customEventsReportWithReadInfo(String eventId, int platform, boolean forceFlag, boolean forcePastNew,int mediaEventParams, long spentSecondsTime, String readId, int rank, Map<String, String> map);

    void customEventsReportWithReadInfo(String eventId, boolean forceFlag, boolean forcePastNew,int mediaEventParams, long spentSecondsTime, String readId, int rank, Map<String, String> map);

}
