/*
 * Pulls a TrackID value out of link text and keeps it in static fields together with the time it
 * was set. getTrackId returns the value only while that time is within the cache duration, and
 * clears it once the duration has passed. Each public method builds a JoinPoint from a static part
 * made in the static initializer and passes a closure to IPCIntercept's around advice. The work
 * itself is done by the matching ...Impl method, which takes the same arguments plus the
 * JoinPoint.
 */
package com.tech.bbs.network.util;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.tech.android.base.util.LogUtils;
import com.tech.android.ipc.annotation.IpcMethod;
import com.tech.bbs.ipc.intercept.IPCIntercept;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 从链接中解析 TrackID，并在内存中缓存一段时间
 */
@Keep
public class TrackIDGenerator {

    /**
     * Null until setTrackIdImpl stores a non-empty id, and reset to null when getTrackIdImpl finds
     * it expired.
     */
    private static String mTrackId = null;//追踪ID
    /**
     * Start of the cache window in epoch milliseconds. It is written by both setTrackIdImpl and
     * setCacheTimeMillisImpl.
     */
    private static long mSetTrackIdMS = 0;

    // 默认缓存 1小时
    private static final long CACHE_DURATION_MS = 1 * 60 * 60 * 1000;
    //缓存时间(毫秒)
    private static long mCacheTimeMS = CACHE_DURATION_MS;

    /**
     * 提取TrackId
     *
     * @param trackIdSegment 链接段
     * @return TrackId
     */
    private static String extractTrackId(String trackIdSegment) {
        // 检查输入参数是否为空
        if (trackIdSegment == null || trackIdSegment.isEmpty()) {
            // Null or empty input yields null, so setTrackIdImpl keeps the previous id.
            return null;
        }
        String parameterPart = "";
        // 查找第一个问号的位置，获取参数部分
        int questionMarkIndex = trackIdSegment.indexOf('?');
        // Only the text after the first '?' is searched. Input without '?', such as
        // "TrackID=simple789", is searched whole.
        if (questionMarkIndex >= 0) {
            parameterPart = trackIdSegment.substring(questionMarkIndex + 1);
        }else{
            parameterPart = trackIdSegment;
        }

        String trackId = null;
        // 方式1: 按&分割
        trackId = parseByAmpersand(parameterPart);
        if (trackId != null) {
            return trackId;
        }

        // 方式2: 正则匹配 JSON 格式（带双引号）
        trackId = parseByJsonLike(parameterPart);
        if (trackId != null) {
            return trackId;
        }

        return null;
    }

    /**
     * {方式1：按&分割参数}
     * 用于处理标准的URL参数格式（key1=value1&key2=value2）
     * 适合：普通URL参数解析，但无法处理带双引号的JSON格式
     */
    private static String parseByAmpersand(String parameterPart) {
        // Keys match "TrackID" exactly and case-sensitively. The value is everything after the
        // segment's first '=', up to the next '&'.
        String[] segments = parameterPart.split("&");
        for (String segment : segments) {
            int equalIndex = segment.indexOf('=');
            // Segments with no '=' or starting with '=' are skipped.
            if (equalIndex > 0) {
                String key = segment.substring(0, equalIndex);
                if ("TrackID".equals(key)) {
                    return segment.substring(equalIndex + 1);
                }
            }
        }
        return null;
    }

    /**
     * {方式2：正则匹配 JSON 样式（带双引号）}
     * 用于处理带双引号的JSON格式
     * 适合：解析 "TrackID":"value" 或 "TrackID"="value" 这样的格式
     */
    private static String parseByJsonLike(String trackIdSegment) {
        // Matches a quoted TrackID, optional spaces, then '=' or ':', then a quoted value without
        // inner quotes. Group 1 is that value.
        String jsonRegex = "\"TrackID\"\\s*[=:]\\s*\"([^\"]*)\"";
        Pattern pattern = Pattern.compile(jsonRegex);
        Matcher matcher = pattern.matcher(trackIdSegment);
        // Only the first match in the text is used.
        if (matcher.find()) {
            return matcher.group(1);
        }
        return null;
    }

    /**
     * Builds the three static parts that the public methods pass to Factory.makeJP.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("TrackIDGenerator.java", TrackIDGenerator.class);
        setTrackIdPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "setTrackId", "com.tech.bbs.network.util.TrackIDGenerator", "java.lang.String", "trackIdLink", "", "void"), 30);
        getTrackIdPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getTrackId", "com.tech.bbs.network.util.TrackIDGenerator", "", "", "", "java.lang.String"), 39);
        setCacheTimePoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "setCacheTimeMillis", "com.tech.bbs.network.util.TrackIDGenerator", "long", "timeMillis", "", "void"), 57);
    }

    @IpcMethod
    public static void setCacheTimeMillis(long timeMillis) {
        try {
            // The long is boxed with Conversions.longObject both for the join point arguments and
            // for the closure's argument array.
            JoinPoint pointCut = Factory.makeJP(setCacheTimePoint,
                    (Object) null, (Object) null, Conversions.longObject(timeMillis));
            IPCIntercept.aspectOf().around(new CacheTimeSetClosure(new Object[]{
                    Conversions.longObject(timeMillis),
                    pointCut}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            // Rethrows whatever the advice throws, checked exceptions included, without wrapping.
            // sneakyThrow never returns, so this throw is only there for the compiler's control
            // flow.
            throw sneakyThrow(throwable);
        }
    }

    static final void setCacheTimeMillisImpl(long timeMillis, JoinPoint joinPoint) {
        // Zero or negative durations are ignored, and the previous duration stays.
        if (timeMillis <= 0) {
            return;
        }

        mCacheTimeMS = timeMillis;
        // The window restarts here too. For example, an id set at 10:00 followed by a 30-minute
        // duration set at 10:20 stays valid until 10:50.
        mSetTrackIdMS = System.currentTimeMillis();
        LogUtils.logFormatted(TrackIDGenerator.class.getSimpleName(), "setCacheTimeMillis:设置缓存时间->" + millisToHms(mCacheTimeMS));
    }


    /**
     * 获取TrackId
     *
     * @return TrackId
     */
    @IpcMethod
    public static String getTrackId() {
        try {
            JoinPoint pointCut = Factory.makeJP(getTrackIdPoint, (Object) null, (Object) null);
            // The advice's result is cast to String.
            return (String) IPCIntercept.aspectOf().around(new TrackIdGetClosure(new Object[]{pointCut}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final String getTrackIdImpl(JoinPoint pt) {
        // Null or empty ids return null without logging.
        if (TextUtils.isEmpty(mTrackId)) {
            return null;
        }

        LogUtils.logFormatted(TrackIDGenerator.class.getSimpleName(), "getTrackId:" +
                "当前时间->" + getDateTime(System.currentTimeMillis()) +
                ",TrackId设置时间->" + getDateTime(mSetTrackIdMS) +
                ",缓存时间->" + millisToHms(mCacheTimeMS) +
                ",trackId=" + mTrackId
        );
        // Math.abs counts a set time in the future by its distance too. With the default 3,600,000
        // ms, an id is returned at exactly 3,600,000 ms after setting and cleared at 3,600,001.
        long differenceMS = Math.abs(System.currentTimeMillis() - mSetTrackIdMS);

        if (differenceMS <= mCacheTimeMS) {
            return mTrackId;
        } else {
            LogUtils.logFormatted(TrackIDGenerator.class.getSimpleName(), "getTrackId:缓存TrackID已失效，重置");
            // After clearing, later calls return null at the emptiness check until setTrackId
            // stores a new id.
            mTrackId = null;
            mSetTrackIdMS = 0;
            return null;
        }
    }


    /**
     * Prints what extractTrackId finds for sample links: abc123, xyz789, def456, test123, json456,
     * simple789.
     */
    public static void test(){
        // 方式1测试 - 按&分割
        System.out.println(extractTrackId("demoapp://story.demoapp.example/main?TrackID=abc123&target=RouteInfo&data={from: \"DemoApp2\",routelnfo:\"action=story_mall&url=https://mall.demoapp.example?source=DemoApp2\"}"));
        System.out.println(extractTrackId("action=native_videoalbum&TrackID=xyz789&topicId=1005693&videoId=160527"));

        // 方式2测试 - JSON格式
        System.out.println(extractTrackId("demoapp://account/openGoodsPage?TrackID=def456"));
        // The ampersand pass finds the '=' after "TrackID", but its key is the whole {"scene":...
        // prefix and does not match. The regex then returns test123.
        System.out.println(extractTrackId("demoapp://business/openAppReview?{\"scene\":\"3\",\"from\":\"休息页面\",\"JsonUrlTemplateID\":358,\"TrackID\"=\"test123\"}"));
        // With no '=' in the text, the ampersand pass skips the only segment, and the regex
        // returns json456.
        System.out.println(extractTrackId("demoapp://business/openAppReview?{\"scene\":\"3\",\"from\":\"休息页面\",\"JsonUrlTemplateID\":358,\"TrackID\":\"json456\"}"));

        // 测试简单输入
        System.out.println(extractTrackId("TrackID=simple789"));
    }

    /**
     * 设置TrackId
     *
     * @param trackIdLink 链接段
     */
    @IpcMethod
    public static void setTrackId(String trackIdLink) {
        try {
            JoinPoint pointCut = Factory.makeJP(setTrackIdPoint, (Object) null, (Object) null, trackIdLink);
            IPCIntercept.aspectOf().around(new TrackIdSetClosure(new Object[]{trackIdLink, pointCut}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void setTrackIdImpl(String trackIdLink, JoinPoint joinPoint) {
        // When no id is found or it is empty, both the stored id and its set time are left
        // unchanged.
        String trackId = extractTrackId(trackIdLink);
        if (TextUtils.isEmpty(trackId)) {
            return;
        }

        mTrackId = trackId;
        // Setting a new id starts a fresh cache window of the current mCacheTimeMS.
        mSetTrackIdMS = System.currentTimeMillis();

        LogUtils.logFormatted(TrackIDGenerator.class.getSimpleName(), "setTrackId:设置TrackId的时间->" + getDateTime(mSetTrackIdMS), new NullPointerException("测试"));
    }

    /**
     * 将时间戳格式化为本地时间字符串
     *
     * @param timestamp 时间戳
     * @return 时间字符串
     */
    private static String getDateTime(long timestamp) {
        // A new formatter is made on each call. It uses the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // 时间戳转为日期
        Date date = new Date(timestamp);
        // 格式化时间
        return sdf.format(date);
    }

    private static String millisToHms(long millis) {
        // Hours do not wrap at 24: 90,061,000 ms gives 90,061 s, which formats as "25:01:01".
        long totalSeconds = millis / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    // 将受检异常原样抛出，不需要在方法签名中声明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged. This method
        // never returns normally.
        throw (T) thrown;
    }

    /**
     * Set once by initJoinPoints from the static initializer and read by getTrackId.
     */
    private static JoinPoint.StaticPart getTrackIdPoint;
    private static JoinPoint.StaticPart setCacheTimePoint;
    private static JoinPoint.StaticPart setTrackIdPoint;

    static {
        // This block comes after every static field declaration, so no later field initializer
        // overwrites the static parts it assigns.
        initJoinPoints();
    }
}
