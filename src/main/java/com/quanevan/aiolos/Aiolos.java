/*
 * Records analytics events as JSON objects in an in-memory queue and uploads them in batches by
 * HTTP POST from one background thread. Each public record method passes through track,
 * trackDuration or trackDurationMap into trackMap. trackMap stamps the event with type, name,
 * label, time and session id, caps the queue, and schedules a flush once the configured batch size
 * is reached. Start calls store a timestamp in startedEvents under a key, and the matching end
 * call removes it to compute a duration. Nothing is recorded until startup supplies a config.
 * Device reports and AB-test requests share the same sender thread and post helper.
 */
package com.quanevan.aiolos;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.quanevan.aiolos.interfaces.IAiolosBusinessProvider;
import com.quanevan.aiolos.interfaces.IOnExitListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Aiolos analytics SDK: keeps the recorded events in a queue and sends them in batches to the
 * Aiolos server (address from the config's domain info, or the system property "aiolos.server").
 * A batch that fails to send stays queued and goes out with the next one.
 */
public class Aiolos {
    /** System property naming the server when the config holds no http address. */
    public static final String SERVER_PROPERTY = "aiolos.server";
    /** Most events kept while the server cannot be reached; the oldest go first. */
    static final int MAX_QUEUED = 1000;

    /**
     * Created eagerly, so every caller in the process shares the queue, timers and identifiers
     * below.
     */
    private static final Aiolos INSTANCE = new Aiolos();

    public static Aiolos getInstance() {
        return INSTANCE;
    }

    /**
     * One worker thread runs each upload, device report and AB request in the order submitted, so
     * flushes never overlap; a flush queued behind another snapshots the queue only after the
     * earlier one has removed what it sent.
     */
    private final ExecutorService sender = Executors.newSingleThreadExecutor();
    /**
     * Guarded by the instance lock; trackMap appends at the tail and trims from the head.
     */
    private final LinkedList<JSONObject> queue = new LinkedList<>();
    /**
     * Maps a start key to the wall-clock millis of its start: an event id, a finishEvent, or
     * "module:" plus a module id. A repeated start overwrites, so the duration counts from the
     * latest start.
     */
    private final Map<String, Long> startedEvents = new HashMap<>();
    private final Map<String, String> userTags = new HashMap<>();
    private final Map<String, String> customParams = new HashMap<>();
    private final Map<String, String> abResults = new HashMap<>();
    private AiolosConfigBuild config;
    private IAiolosBusinessProvider businessProvider;
    /**
     * Set once per instance; no method here replaces it.
     */
    private String sessionId = UUID.randomUUID().toString();
    private String deviceInitInfo;
    /**
     * Kept as empty strings rather than null, so getAiolosHeader and getDeviceid never receive
     * null from these three.
     */
    private String oaid = "";
    private String vaid = "";
    private String aaid = "";
    private String appSetId;
    private String googleAppInstanceId;
    private long accountId;
    private boolean sending;

    /**
     * Must run before any recording, because trackMap drops every event while config is null. Tags
     * from outsideHeader go into userTags, so a later setUserTagParams with the same key replaces
     * them. The startup event is queued straight after and can itself trigger a flush when
     * clearEventDataSize is 1 or less.
     */
    public synchronized void startup(AiolosConfigBuild build) {
        config = build;
        accountId = build.accountId;
        if (build.outsideHeader != null) {
            userTags.putAll(build.outsideHeader);
        }
        track("startup", null, null, null);
    }

    public void setIAiolosBusinessProvider(IAiolosBusinessProvider provider) {
        businessProvider = provider;
    }

    // region events

    public void recordEvent(String eventId) {
        track("event", eventId, null, null);
    }

    public void recordEvent(String eventId, String label) {
        track("event", eventId, label, null);
    }

    public void recordEvent(String eventId, String label, String value) {
        track("event", eventId, label, value);
    }

    public void recordEventWithKey(String eventName, String preferences, String extvars) {
        track("event", eventName, preferences, extvars);
    }

    public void recordEventWithKey(String eventName, String eventMap, String preferences, String key, String value) {
        // A null key is stored as "key"; preferences and the value end up together in the event's
        // extra object.
        Map<String, String> extra = new HashMap<>();
        extra.put("preferences", preferences);
        extra.put(key == null ? "key" : key, value);
        trackMap("event", eventName, eventMap, extra);
    }

    public void calculateEvent(String eventName, int count) {
        // The count travels as a string under the extra key "value".
        track("calculate", eventName, null, String.valueOf(count));
    }

    public void calculateEvent(String eventName, String key, int count) {
        track("calculate", eventName, key, String.valueOf(count));
    }

    public void calculateEvent(String eventName, String key, String value, int count) {
        Map<String, String> extra = new HashMap<>();
        extra.put("count", String.valueOf(count));
        // The label joins key and value, so key "level" and value "3" give "level=3", while the
        // count goes under extra "count".
        trackMap("calculate", eventName, key + "=" + value, extra);
    }

    public void startEvent(String eventId) {
        startEvent(eventId, null, null);
    }

    public void startEvent(String eventId, String label) {
        startEvent(eventId, label, null);
    }

    public synchronized void startEvent(String eventId, String label, String value) {
        // The stamp is stored before the event is queued; a later endEvent with the same id reads
        // and removes it.
        startedEvents.put(eventId, System.currentTimeMillis());
        track("eventStart", eventId, label, value);
    }

    public void endEvent(String eventId) {
        // A duration is added only when a start for this id is still stored; otherwise the end
        // event is queued without one.
        trackDuration("eventEnd", eventId, null, null);
    }

    public void endEventAction(String eventName) {
        // The start is looked up under the event name, so it pairs with startEvent or with the
        // finishEvent of startEventWithKey.
        trackDuration("actionEnd", eventName, null, null);
    }

    public void endEventAction(String eventName, String key) {
        trackDuration("actionEnd", eventName, key, null);
    }

    public void endEventAction(String eventName, String key, String value) {
        trackDuration("actionEnd", eventName, key, value);
    }

    public synchronized void startEventWithKey(String eventName, String startMap, String finishEvent) {
        // The start time is keyed by finishEvent, not eventName, so the end call must pass the
        // same finishEvent to get a duration.
        startedEvents.put(finishEvent, System.currentTimeMillis());
        track("eventStart", eventName, startMap, finishEvent);
    }

    public synchronized void startEventWithKey(String eventName, String startMap, String finishEvent,
                                               String preferences, String extvars) {
        startedEvents.put(finishEvent, System.currentTimeMillis());
        Map<String, String> extra = new HashMap<>();
        extra.put("preferences", preferences);
        extra.put("extvars", extvars);
        extra.put("finishEvent", finishEvent);
        trackMap("eventStart", eventName, startMap, extra);
    }

    public void endEventWithKey(String eventName, String eventMap, String finishEvent) {
        // finishEvent is the timer key and the event name; eventName becomes the label and
        // eventMap the value.
        trackDuration("eventEnd", finishEvent, eventName, eventMap);
    }

    public void endEventWithKey(String eventName, String eventMap, String finishEvent, String preference, String extvar) {
        Map<String, String> extra = new HashMap<>();
        extra.put("preferences", preference);
        extra.put("extvars", extvar);
        // The label joins name and map with a colon, so "buy" and "a=1" give "buy:a=1".
        trackDurationMap("eventEnd", finishEvent, eventName + ":" + eventMap, extra);
    }

    public void startTrack(String eventId, String label) {
        track("track", eventId, label, null);
    }

    public void startTrack(String eventId, String label, String value) {
        track("track", eventId, label, value);
    }

    public void startTrack(String eventId, Map<String, String> params) {
        trackMap("track", eventId, null, params);
    }

    public void startTrack(String eventId, String label, Map<String, String> params) {
        trackMap("track", eventId, label, params);
    }

    public void viewActivating(String pageId) {
        track("view", pageId, null, null);
    }

    public void viewActivating(String pageId, String areaId) {
        track("view", pageId, areaId, null);
    }

    public void enterModule(String moduleId) {
        // Only the map update holds the lock here; track takes the lock itself inside trackMap.
        synchronized (this) {
            startedEvents.put("module:" + moduleId, System.currentTimeMillis());
        }
        track("moduleEnter", moduleId, null, null);
    }

    public void exitModule(String moduleId) {
        // The "module:" prefix keeps module timers apart from event timers that share an id.
        trackDuration("moduleExit", "module:" + moduleId, moduleId, null);
    }

    public void loginAction(long aid, String nickName, int level, long vip, long time) {
        synchronized (this) {
            // A nonzero aid flips getOpenID and getAppUserType, and every later header carries it.
            accountId = aid;
        }
        Map<String, String> extra = new HashMap<>();
        extra.put("nickName", nickName);
        extra.put("level", String.valueOf(level));
        extra.put("vip", String.valueOf(vip));
        extra.put("time", String.valueOf(time));
        trackMap("login", String.valueOf(aid), null, extra);
    }

    public void updateUserTag(long experimentKey, String flowGroup, Map<String, String> map) {
        // experimentKey becomes the event name, flowGroup the label and the map the extra object.
        trackMap("userTag", String.valueOf(experimentKey), flowGroup, map);
    }

    // endregion

    // region page life cycle

    public void onCreate() {
        track("page", "create", null, null);
    }

    public void onStart(String pageName) {
        track("page", "start", pageName, null);
    }

    public void onResume() {
        track("page", "resume", null, null);
    }

    /** Leaving a page sends what is queued. */
    public void onPause() {
        track("page", "pause", null, null);
        // flush only submits work to the sender thread, so this returns before any upload happens.
        flush(null);
    }

    public void onStop(String pageName) {
        track("page", "stop", pageName, null);
        flush(null);
    }

    /** Sends what is queued, then tells the listener (also when sending fails). */
    public void onExit(IOnExitListener listener) {
        // The exit event is added to the queue before flush is submitted, so the batch snapshot
        // includes it; without a config it is dropped, yet the listener is still called.
        track("exit", null, null, null);
        flush(listener);
    }

    // endregion

    // region properties

    public synchronized void setUserTagParams(Map<String, String> map) {
        if (map != null) {
            userTags.putAll(map);
        }
    }

    public synchronized void setUserTagParams(String key, String value) {
        userTags.put(key, value);
    }

    public synchronized void setCS(String key, String value) {
        customParams.put(key, value);
    }

    public synchronized void setTag(String key, String value) {
        // The "tag_" prefix keeps these apart from setCS keys in the shared customParams map,
        // which is merged into the header.
        customParams.put("tag_" + key, value);
    }

    public synchronized void setTofKey(String tofKey, String tofSecret) {
        customParams.put("tofKey", tofKey);
    }

    public synchronized void setOaid(String oaid) {
        this.oaid = oaid == null ? "" : oaid;
    }

    public synchronized void setMsaData(String oaid, String vaid, String aaid) {
        // A null argument is stored as an empty string.
        this.oaid = oaid == null ? "" : oaid;
        this.vaid = vaid == null ? "" : vaid;
        this.aaid = aaid == null ? "" : aaid;
    }

    public synchronized void setGoogleAppInstanceId(String appInstanceId) {
        googleAppInstanceId = appInstanceId;
    }

    public synchronized String getGoogleAppInstanceId() {
        return googleAppInstanceId;
    }

    public synchronized void setAppSetId(String appSetId) {
        this.appSetId = appSetId;
    }

    public void setHuaweiPromoteInfo(String campId, String campName, String adType, String adSize) {
        // The store name string becomes the event name of the promote event.
        promote("huawei", campId, campName, adType, adSize);
    }

    public void setHonorPromoteInfo(String campId, String campName, String adType, String adSize) {
        promote("honor", campId, campName, adType, adSize);
    }

    private void promote(String store, String campId, String campName, String adType, String adSize) {
        Map<String, String> extra = new HashMap<>();
        extra.put("fromCampID", campId);
        extra.put("fromCampName", campName);
        extra.put("adType", adType);
        extra.put("adSize", adSize);
        trackMap("promote", store, null, extra);
    }

    public synchronized String getOaid() {
        return oaid;
    }

    public synchronized String getVaid() {
        return vaid;
    }

    public synchronized String getAaid() {
        return aaid;
    }

    public synchronized String getCurrentSessionId() {
        return sessionId;
    }

    public synchronized String getOpenID() {
        // An accountId of 0 means no login yet and yields an empty string.
        return accountId == 0 ? "" : String.valueOf(accountId);
    }

    public long getTimeStamp() {
        return System.currentTimeMillis();
    }

    /** "1" before any account has logged in on this device, "0" after. */
    public synchronized String getAppUserType() {
        return accountId == 0 ? "1" : "0";
    }

    /** "1" until the device has been reported by initDevice, "0" after. */
    public synchronized String getDeviceUserType() {
        return deviceInitInfo == null ? "1" : "0";
    }

    public synchronized String getDeviceInitInfo() {
        return deviceInitInfo;
    }

    public String getAndroidid(Context context) {
        // config is read once into a local so the check and the later use see the same value.
        AiolosConfigBuild build = config;
        if (context == null || build == null || !build.allowToCollectAndroidId) {
            return "";
        }
        // ANDROID_ID is read only when the config allows it; a null result becomes "".
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public String getDeviceid(Context context) {
        String androidId = getAndroidid(context);
        // Falls back to the OAID, which is "" until set, so the result can still be empty.
        return TextUtils.isEmpty(androidId) ? getOaid() : androidId;
    }

    /** IMEI, MAC and serial number cannot be read by apps on current Android versions. */
    public String getImei(Context context) {
        return "";
    }

    public String getMac(Context context) {
        return "";
    }

    public String getSerial(Context context) {
        return "";
    }

    public synchronized Map<String, String> getAiolosHeader() {
        // Order decides conflicts: customParams replace userTags on a shared key, then config and
        // identity fields replace both. A user tag named "channel", for example, is overwritten by
        // config.channel.
        Map<String, String> header = new HashMap<>(userTags);
        header.putAll(customParams);
        if (config != null) {
            // String.valueOf turns a null config field into the text "null".
            header.put("appKey", String.valueOf(config.appKey));
            header.put("channel", String.valueOf(config.channel));
            header.put("platform", String.valueOf(config.platform));
            header.put("platform2", String.valueOf(config.platform2));
            header.put("projectId", String.valueOf(config.projectID));
            header.put("productId", String.valueOf(config.productID));
            header.put("deviceType", String.valueOf(config.deviceType));
        }
        header.put("accountId", String.valueOf(accountId));
        header.put("sessionId", sessionId);
        header.put("oaid", oaid);
        if (appSetId != null) {
            header.put("appSetId", appSetId);
        }
        if (googleAppInstanceId != null) {
            header.put("appInstanceId", googleAppInstanceId);
        }
        if (businessProvider != null) {
            // The provider is called while this instance's lock is held.
            String trackId = businessProvider.getTrackId();
            if (trackId != null) {
                header.put("trackId", trackId);
            }
        }
        return header;
    }

    // endregion

    // region device report and AB tests

    /** Reports the device once; the server's answer is kept and handed to the init callback. */
    public void initDevice() {
        // The config snapshot is taken on the calling thread; the report is skipped when startup
        // has not run.
        final AiolosConfigBuild build = config;
        if (build == null) {
            return;
        }
        sender.execute(() -> {
            // The body is the full header plus device model and OS release.
            JSONObject body = new JSONObject(getAiolosHeader());
            try {
                body.put("model", Build.MODEL);
                body.put("os", Build.VERSION.RELEASE);
            } catch (JSONException ignored) {
            }
            String answer = post("device", body.toString());
            // On a failed post deviceInitInfo stays null, the callback is not called, and nothing
            // here retries.
            if (answer == null) {
                return;
            }
            synchronized (Aiolos.this) {
                deviceInitInfo = answer;
            }
            if (build.deviceInitCallback != null) {
                // The callback runs on the sender thread and outside the instance lock.
                build.deviceInitCallback.onInitData(answer);
            }
        });
    }

    /** Asks the server for the AB group of a path; the answer is read later by getABTestResult. */
    public void requestABTest(final String path, final String userId) {
        sender.execute(() -> {
            JSONObject body = new JSONObject();
            try {
                body.put("path", path);
                body.put("userId", userId);
            } catch (JSONException ignored) {
            }
            // The whole response body is taken as the group name, with surrounding whitespace
            // trimmed.
            String group = post("abtest", body.toString());
            if (group != null) {
                synchronized (Aiolos.this) {
                    // A later successful request for the same path overwrites the stored group.
                    abResults.put(path, group.trim());
                }
            }
        });
    }

    public void requestABTestNew(String path, String userId) {
        requestABTest(path, userId);
    }

    public synchronized String getABTestResult(String path, String deviceId) {
        // Null until a requestABTest for this path has succeeded.
        return abResults.get(path);
    }

    public synchronized String getABTestResultNew(String file, String abName) {
        return abResults.get(file);
    }

    /** A group needs reporting when it differs from the one the server gave for the path. */
    public synchronized boolean isABTestNeedReportNew(String path, String currentGroup) {
        String known = abResults.get(path);
        // No stored group gives false; stored "B" and current "A" give true.
        return known != null && !known.equals(currentGroup);
    }

    // endregion

    // region queue and upload

    private void track(String type, String name, String label, String value) {
        // With no value the extra map stays null, so the event carries no extra object.
        Map<String, String> extra = null;
        if (value != null) {
            extra = new HashMap<>();
            extra.put("value", value);
        }
        trackMap(type, name, label, extra);
    }

    private void trackDuration(String type, String startKey, String label, String value) {
        // Always a map, because trackDurationMap may add a duration to it even when there is no
        // value.
        Map<String, String> extra = new HashMap<>();
        if (value != null) {
            extra.put("value", value);
        }
        trackDurationMap(type, startKey, label, extra);
    }

    private void trackDurationMap(String type, String startKey, String label, Map<String, String> extra) {
        Long start;
        synchronized (this) {
            // Removing the start means a second end call for the same key gets no duration.
            start = startedEvents.remove(startKey);
        }
        if (start != null) {
            // A start at 1000 ms and an end at 3500 ms give "2500".
            extra.put("duration", String.valueOf(System.currentTimeMillis() - start));
        }
        trackMap(type, startKey, label, extra);
    }

    private void trackMap(String type, String name, String label, Map<String, String> extra) {
        JSONObject event = new JSONObject();
        boolean full;
        synchronized (this) {
            // Without a config the event is discarded before anything is built or queued.
            if (config == null) {
                return;
            }
            try {
                event.put("type", type);
                event.put("name", name);
                // org.json put with a null value stores no key, so a null name or label is simply
                // absent from the event.
                event.put("label", label);
                event.put("time", System.currentTimeMillis());
                event.put("sessionId", sessionId);
                if (extra != null) {
                    event.put("extra", new JSONObject(extra));
                }
            } catch (JSONException e) {
                // On a JSON error the event is dropped and no flush is triggered.
                return;
            }
            queue.add(event);
            // At 1001 queued events the oldest one is removed, keeping the newest 1000.
            while (queue.size() > MAX_QUEUED) {
                queue.removeFirst();
            }
            // The threshold is at least 1, so a size of 0 or less flushes on every event. While
            // the queue stays at or above it, each new event schedules another flush.
            full = queue.size() >= Math.max(1, config.clearEventDataSize);
        }
        if (full) {
            // Called after the lock is released; flush itself only submits a task.
            flush(null);
        }
    }

    /** Sends the queued events as one batch; they leave the queue only once the server took them. */
    private void flush(final IOnExitListener listener) {
        sender.execute(() -> {
            List<JSONObject> batch;
            synchronized (Aiolos.this) {
                // A copy, so events added during the upload are not sent now and stay queued for
                // the next flush.
                batch = new ArrayList<>(queue);
            }
            if (!batch.isEmpty()) {
                JSONObject body = new JSONObject();
                try {
                    body.put("header", new JSONObject(getAiolosHeader()));
                    body.put("events", new JSONArray(batch));
                } catch (JSONException ignored) {
                }
                // post returns null on any failure, leaving the batch queued for the next flush.
                if (post("events", body.toString()) != null) {
                    synchronized (Aiolos.this) {
                        // JSONObject uses identity equality, so exactly the sent objects leave;
                        // events added meanwhile stay, and any trimmed during the upload are
                        // simply absent.
                        queue.removeAll(batch);
                    }
                }
            }
            if (listener != null) {
                // Called on the sender thread even when the batch was empty or the upload failed.
                listener.onExit();
            }
        });
    }

    private String serverUrl() {
        AiolosConfigBuild build = config;
        // domainInfo is used only when it starts with "http"; otherwise the system property is
        // read.
        String url = build != null && build.domainInfo != null && build.domainInfo.startsWith("http")
                ? build.domainInfo : System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // The trailing slash lets the path be appended directly, so a base ending in /api becomes
        // /api/ and then /api/events.
        return url.endsWith("/") ? url : url + "/";
    }

    /** POSTs JSON to the server; returns the answer, or null when it was not taken. */
    private String post(String path, String json) {
        String base = serverUrl();
        if (base == null) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(base + path).openConnection();
            // Each of connect and read gives up after 5 seconds, which surfaces as an exception
            // and a null result.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // Any status outside 200 to 299 counts as not taken; 204 passes, since 204 / 100 is 2.
            if (connection.getResponseCode() / 100 != 2) {
                return null;
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                int read;
                // Reading stops at end of stream, when read returns -1.
                while ((read = in.read(buffer)) > 0) {
                    answer.write(buffer, 0, read);
                }
            }
            // An empty body gives "", which is not null, so the caller still treats the post as
            // taken.
            return answer.toString("UTF-8");
        } catch (Exception e) {
            // Any exception, such as a bad URL, a timeout or a refused connection, is reported as
            // null.
            return null;
        } finally {
            if (connection != null) {
                // The connection is released on success, on a non-2xx status and on failure alike.
                connection.disconnect();
            }
        }
    }

    // endregion
}
