/*
 * Declares one boolean hook per kind of log output, and each hook receives the active tag list
 * first. The kinds are JSON, formatted messages from debug to wtf level, objects, tag-content
 * pairs, plain messages, bundles, lists, maps and XML. Each hook answers with a boolean, and the
 * interface does not fix what true or false means.
 */
package com.tech.bbs.base.interfaces;

import java.util.List;

public interface LogFilter {

    boolean logJson(List<String> tags ,Object json);

    boolean logDebugFormat(List<String> tags ,String message, Object... args);

    boolean logInfoFormat(List<String> tags ,String message, Object... args);

    boolean logWarnFormat(List<String> tags ,String message, Object... args);

    boolean logErrorFormat(List<String> tags ,String message, Object... args);

    boolean logWtfFormat(List<String> tags ,String message, Object... args);

    boolean logObject(List<String> tags ,Object object);

    boolean logPair(List<String> tags ,String tag, String content);

    boolean logMessage(List<String> tags ,String message);

    boolean logTagged(List<String> tags ,String tag, Object content);

    boolean logBundle(List<String> tags ,Object bundle);

    boolean logList(List<String> tags ,Object list);

    boolean logMap(List<String> tags ,Object map);

    boolean logXml(List<String> tags ,Object xml);
}
