package com.tech.bbs.analysis.interfaces;

import java.util.Map;

import com.tech.bbs.base.analytics.ModuleTracker;

/**
 * system ： tech
 * 主要功能包括:
 * · onCreate记录页面
 * · onStart记录页面
 * · onResume记录页面
 * · onPause记录页面
 * · setTofKey设置额外上报信息
 * · loginAction记录登录成功行为
 * · calculateEvent记录计算事件
 * · startEventWithKey开始计算事件
 * · endEventAction计算结束
 * · recordEventWithKey记录事件
 * · ab功能
 * · recordPageAction记录行为
 * · onStop记录页面
 * · onExit监听
 * · 用户等级
 */

public interface AnalysisService extends ModuleTracker {

    /**
     * On create.
     *
     * @param pageName the page name
     */
    void onCreate(String pageName);

    /**
     * On start.
     *
     * @param pageName the page name
     */
    void onStart(String pageName);

    /**
     * On resume.
     *
     * @param pageName the page name
     */
    void onResume(String pageName);

    /**
     * Sets custom headers.
     *
     * @param customHeaders the custom headers
     */
    void setCustomHeaders(Map<String, String> customHeaders);

    /**
     * On pause.
     *
     * @param pageName the page name
     */
    void onPause(String pageName);

    /**
     * On stop.
     *
     * @param pageName the page name
     */
    void onStop(String pageName);

    /**
     * Sets tof key.
     *
     * @param tofkey    the tofkey
     * @param tofSecret the tof secret
     */
    public void setTofKey(String tofkey, String tofSecret);

    /**
     * Record event.
     *
     * @param eventName the event name
     */
    public void calculateEvent(String eventName);

    /**
     * Record event.
     *
     * @param eventName the event name
     * @param key       the key
     */
    public void calculateEvent(String eventName, String key);

    /**
     * Record event.
     *
     * @param eventName the event name
     * @param key       the key
     * @param value     the value
     */
    public void calculateEvent(String eventName, String key, String value);

    /**
     * 计算结束事件
     *
     * @param eventName
     */
    public void endEventAction(String eventName);

    /**
     * 计算结束事件
     *
     * @param eventName
     * @param key       the key
     */
    public void endEventAction(String eventName, String key);

    /**
     * 计算结束事件
     *
     * @param eventName
     * @param key       the key
     * @param value     the value
     */
    public void endEventAction(String eventName, String key, String value);

    /**
     * Login action.
     *
     * @param userId   the user id
     * @param nickName the nick name
     * @param level    the level
     * @param vip      the vip
     * @param time     the time
     */
    public void loginAction(String userId, String nickName, int level, long vip, long time);

    /**
     * 设置用户等级.
     *
     * @param USER_LOGIN_LEVEL_KEY the lv key
     * @param lv                   the lv value
     */
    public void setUserLevel(String USER_LOGIN_LEVEL_KEY, int lv);

    /**
     * 设置用户属性.
     *
     * @param key   键值
     * @param value 属性值
     */
    public void setUserProperty(String key, String value);

    /**
     * 记录动作.
     *
     * @param pageName 页面名称
     * @param type     类型
     * @param increasing   是否总动作次数
     */
    public void recordUserProperty(String pageName, String type, int increasing);

    /**
     * 记录行为.
     *
     * @param pageName 页面名称
     * @param action   行为
     * @param value    值
     * @param count    次数
     */
    public void recordPageAction(String pageName, String action, String value, int count);

    /**
     * Gets user id.
     *
     * @return the user id
     */
    public String getUserId();

    /**
     * Gets android id.
     *
     * @return the android id
     */
    public String getAndroidid();

    /**
     * Gets device user type.
     *
     * @return the device user type
     */
    public String getDeviceUserType();

    /**
     * Gets device init info.
     *
     * @return the device init info
     */
    public String getDeviceInitInfo();

    /**
     * Gets app user type.
     *
     * @return the app user type
     */
    public String getAppUserType();

    /**
     * Gets imei.
     *
     * @return the imei
     */
    public String getImei();

    /**
     * Gets mac.
     *
     * @return the mac
     */
    public String getMac();

    /**
     * Gets deviceid.
     *
     * @return the deviceid
     */
    public String getDeviceid();

    /**
     * Gets ab test result.
     *
     * @param path      the path
     * @param deviceId  the device id
     * @return the ab test result
     */
    public String getABTestResult(String path, String deviceId);

    /**
     * Is ab test need report new boolean.
     *
     * @param path         the path
     * @param currentGroup the current group
     * @return the boolean
     */
    public boolean isABTestNeedReportNew(String path, String currentGroup);

    /**
     * Get oaid string.
     *
     * @return the string
     */
    public String getOaid();

    /**
     * 初始化设备信息上报
     */
    public void initDevice();

    /**
     * 获取当前页面的sessionId
     *
     * @return
     */
    public String getCurrentSessionId();

    /**进行ab测试
     *
     * @param file
     * @param abName
     * @return
     */
    public String getABTestResultNew(String file, String abName);

    /**请求ab测试
     *
     * @param url1
     * @param url
     */
    public void requestABTest(String url1, String url);

    /**请求ab测试
     *
     * @param path
     * @param userId
     */
    public void requestABTestNew(String path, String userId);

    /**开始计算事件
     *
     * @param startEvent
     * @param startMap
     * @param finishEvent
     */
    public void startEventWithKey(String startEvent, String startMap,
                                  String finishEvent);

    /**
     * 结束计算事件
     *
     * @param eventName
     * @param eventMap
     * @param finishEvent
     */
    public void endEventWithKey(String eventName, String eventMap,
                                String finishEvent);
    /**
     * 开始计算事件
     * @param eventName  事件名称
     * @param startMap  开始事件key值 必须
     * @param finishEvent  结束事件key值 必须
     * @param preferences 事件信息参数(map)
     * @param extvars 事件信息参数(key_value)
     */

    public void startEventWithKey(String eventName, String startMap,
                                  String finishEvent, String preferences, String extvars);

    /**
     * 结束计算事件
     *
     * @param eventName
     * @param eventMaps
     * @param finishEvent
     */
    public void endEventWithKey(String eventName, String eventMaps,
                                String finishEvent, String preference, String extvar);
    /**
     * 记录事件
     * @param eventName  事件名称
     * @param preferences 事件信息参数(map)
     * @param key 事件信息参数(key)
     * @param value 事件信息参数(value)
     */

    public void recordEventWithKey(String eventName, String preferences, String key,
                                   String value);

    /**
     * 记录事件
     * @param eventName  事件名称
     * @param eventMap 事件信息参数
     * @param preferences 事件信息参数(map)
     * @param key 事件信息参数(key)
     * @param value 事件信息参数(value)
     */

    public void recordEventWithKey(String eventName, String eventMap, String preferences, String key,
                                   String value);

    /**
     * 记录事件
     * @param eventName  事件名称
     * @param preferences 事件信息参数(map)
     * @param extvars 事件信息参数
     */

    public void recordEventWithKey(String eventName, String preferences, String extvars);

    /**退出APP监听
     *
     * @param listener
     */
    public void onExit(ExitListener listener);

    /**设置OAID
     *
     * @param oaid
     */
    public void setOaid(String oaid);

    /**获取app的id
     * @return
     */
    public String getOpenID();

    /**
     * 获取appId
     */
    public String getAppId();

    /**获取 渠道id
     * @return
     */
    public String getChannelId();
    /**设置sessionid
     * @param sessionId
     */
    public  void setSessionId(String sessionId);
    /**
     * 设置Google appInstanceId
     */
    public void setGoogleAppInstanceId(String appInstanceId);

    /**
     * 获取Google appInstanceId
     */
    public String getGoogleAppInstanceId();
    /**
     * Returns a long; this interface fixes neither its unit nor its origin, so callers must follow
     * the implementation.
     */
    public long getTimeStamp();
    /**
     * 华为新用户定义。
     */
    void setHuaweiPromoteInfo(String fromCampID,String fromCampName,String adType,String adSize);

    /**
     * 华为新用户定义。
     */
    void setHuaweiPromoteInfo(String fromCampID,String fromCampName,String adType);
    /**
     * 打Tag
     * @param tagKey
     * @param tagValue
     */
    void setTag(String tagKey, String tagValue);

    /**
     * 分片实验上报
     * @param experimentKey
     * @param flowGroup
     * @param map
     */
    void updateUserTag(long experimentKey, String flowGroup, Map<String, String> map);

    /**
     * Takes all three identifiers in one call. setOaid above sets only the first one.
     */
    void setMsaData(String oaid, String vaid, String aaid);

    /**
     * Callback passed to onExit. It has a single no-argument method, so a lambda can implement it.
     */
    public interface ExitListener {
        public void onExit();
    }

    /**
     * Returns headers in the same Map<String, String> shape that setCustomHeaders accepts.
     */
    Map<String, String> getAiolosHeader();

    /**
     * Reports an event with four plain fields.
     */
    void sendEventWithFields(String key, String field1, String field2, String field3);

    /**
     * Channel the analytics SDK reports under.
     */
    String getAppChannel();
}
