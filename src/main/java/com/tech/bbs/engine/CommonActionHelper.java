/*
 * Routes JSON action requests to handlers. dispatch parses the JSON into a CommonAction and tries
 * the handler registered for that action name. If none is registered, or that handler returns
 * null, the request goes to one fallback handler instead. Handlers are stored in static fields
 * through the setters, so registrations are shared process-wide. The per-action map is a
 * ConcurrentHashMap, while the fallback is a plain static field.
 */
package com.tech.bbs.engine;

import android.text.TextUtils;

import com.tech.bbs.engine.template.ICommonActionHandler;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonActionHelper {

  private static Map<String, ICommonActionHandler> commonActionHandlerMap = new ConcurrentHashMap<>();
  private static ICommonActionHandler mCommonActionHandler;

  protected static String dispatch(String commonActionJson) {
    CommonAction commonAction = new CommonAction(commonActionJson);

    String ret = null;
    if(commonAction.available() && commonActionHandlerMap != null) {
      ICommonActionHandler commonActionHandler = commonActionHandlerMap.get(commonAction.action);
      if (commonActionHandler != null) {
        ret = commonActionHandler.action(commonAction.action, commonAction.params, commonAction.callbackName);
      }
    }

    // A null result counts as unhandled and goes to the fallback, which yields "" when no fallback
    // is set.
    return ret == null ? dispatchCommonAction(commonAction) : ret;
  }

  /**
   * 分发到CommonActionHandler中。
   */
  private static String dispatchCommonAction(CommonAction commonAction) {
    if (mCommonActionHandler == null) {
      return "";
    }
    if (commonAction == null) {
      return mCommonActionHandler.action(null, null, null);
    }
    return mCommonActionHandler.action(commonAction.action, commonAction.params, commonAction.callbackName);
  }

  public static class CommonAction {

    String action;
    String params;
    String callbackName;

    /**
     * Empty or invalid JSON leaves every field null, and optString returns "" for missing keys, so
     * in both cases available() is false.
     */
    public CommonAction(String commonActionJson) {
      if (!TextUtils.isEmpty(commonActionJson)) {
        try {
          JSONObject jsonObject = new JSONObject(commonActionJson);
          action = jsonObject.optString("action");
          params = jsonObject.optString("params");
          callbackName = jsonObject.optString("callbackName");
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }

    /**
     * When this is false, dispatch skips the map and sends the request straight to the fallback.
     */
    public boolean available() {
      return !TextUtils.isEmpty(action);
    }
  }

  protected static void removeCommonActionHandler(String action) {
    if (commonActionHandlerMap != null) {
      commonActionHandlerMap.remove(action);
    }
  }

  protected static void setCommonActionHandler(ICommonActionHandler commonActionHandler) {
    mCommonActionHandler = commonActionHandler;
  }

  /**
   * Registering an action again replaces its earlier handler, and ConcurrentHashMap throws
   * NullPointerException for a null action or handler.
   */
  protected static void setCommonActionHandler(String action, ICommonActionHandler commonActionHandler) {
    if (commonActionHandlerMap == null) {
      commonActionHandlerMap = new ConcurrentHashMap<>();
    }

    commonActionHandlerMap.put(action, commonActionHandler);
  }
}
