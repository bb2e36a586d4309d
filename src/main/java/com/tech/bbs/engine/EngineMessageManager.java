/*
 * Routes string messages from the game layer by key. Game-status values go to every registered
 * status handler, protocol values go to one protocol handler, common actions go to
 * CommonActionHelper, and any other key goes to a custom message manager. sendMessage is the
 * public entry point: it logs, dispatches through the private dispatchMessage, and turns a null
 * result into an empty string. All state is static, so handlers registered anywhere are shared by
 * every caller. Once any game status has been dispatched, the engine counts as started, and status
 * handlers added after that get engineStart() straight away.
 */
package com.tech.bbs.engine;

import android.text.TextUtils;

import com.tech.bbs.engine.constants.GameStatus;
import com.tech.bbs.engine.template.CustomMessageManager;
import com.tech.bbs.engine.template.GameStatusHandler;
import com.tech.bbs.engine.template.ICommonActionHandler;
import com.tech.bbs.engine.template.ICustomMessageManager;
import com.tech.bbs.engine.template.IGameStatusHandler;
import com.tech.bbs.engine.template.IProtocolHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EngineMessageManager {

    static String TAG = "EngineMessage";

    // 消息系列ID（用于游戏层透传类和外部模块注册使用）
    public static final String EVENT_GAME_STATUS = "gameStatus";// 游戏状态事件
    public static final String EVENT_OPEN_PROTOCOL = "openProtocol";// 路由事件
    public static final String EVENT_ACTION_COMMON = "commonAction";// 通用动作事件

    /**
     * Set only through setProtocolHandler; while it is null, protocol messages yield null.
     */
    private static IProtocolHandler protocolHandler;

    /**
     * While null, custom keys fall back to CustomMessageManager.getInstance().
     */
    private static ICustomMessageManager customMessageHandler;

    // 游戏引擎状态监听
    private static List<IGameStatusHandler> gameStatusHandlerList = new CopyOnWriteArrayList<>();

    /**
     * Set by dispatchGameStatus and never reset here; read by addGameStatusHandler.
     */
    private static boolean isEngineStarted = false;

    public static void addGameStatusHandler(GameStatusHandler gameStatusHandler) {
        if (gameStatusHandler == null) {
            return;
        }
        // Duplicate registrations are ignored, so each handler is notified at most once per
        // status.
        if (gameStatusHandlerList.contains(gameStatusHandler)) {
            return;
        }
        gameStatusHandlerList.add(gameStatusHandler);
        // A handler added after the engine started would otherwise miss the start event, so it
        // gets engineStart() immediately.
        if (isEngineStarted) {
            gameStatusHandler.engineStart();
        }
    }

    private static String dispatchCustomMessage(String key, String value) {
        // Exceptions from the custom manager are printed and swallowed, so the caller sees null,
        // which sendMessage turns into "".
        try {
            if (customMessageHandler == null) {
                return CustomMessageManager.getInstance().dispatchMessage(key, value);
            } else {
                return customMessageHandler.dispatchMessage(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String dispatchGameStatus(String value) {
        // The flag is set before the empty check, so any status value marks the engine started,
        // even with no handlers registered.
        isEngineStarted = true;
        if (gameStatusHandlerList == null || gameStatusHandlerList.size() == 0) {
            return null;
        }
        try {
            // CopyOnWriteArrayList iterates over a snapshot, so handlers added or removed during
            // dispatch do not change this loop. An exception from one handler skips the remaining
            // handlers for this status.
            for (IGameStatusHandler handler : gameStatusHandlerList) {
                if (handler == null) {
                    continue;
                }
                handler.gameStatus(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Status dispatch never returns a value to the game layer.
        return null;
    }

    private static String dispatchMessage(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            EngineLogHelper.printLog("EngineMessage", "收到游戏层发送的消息:key = null");
            return null;
        }
        // The description is worked out before routing and is used only in the two log calls.
        String desc = getDesc(key, value);
        EngineLogHelper.printLog("EngineMessage", "收到游戏层发送的消息:" + desc, "key=" + key, "value=" + value);
        String result = null;
        // Keys are compared exactly. For example, key "commonAction" with value v goes to
        // CommonActionHelper.dispatch(v), while "CommonAction" falls through to the custom
        // manager.
        if (TextUtils.equals(EVENT_GAME_STATUS, key)) {
            result = dispatchGameStatus(value);
        } else if (TextUtils.equals(EVENT_OPEN_PROTOCOL, key)) {
            result =  dispatchProtocol(value);
        } else if (TextUtils.equals(EVENT_ACTION_COMMON, key)) {
            result =  CommonActionHelper.dispatch(value);
        } else {
            result =  dispatchCustomMessage(key, value);
        }
        EngineLogHelper.printLog("EngineMessage", desc+"处理结果", "key="+key,"value="+value, "结果：" + result);
        return result;
    }

    private static String dispatchProtocol(String value) {
        try {
            if (protocolHandler != null) {
                return protocolHandler.dispatchProtocol(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Gives a readable label for logging. The protocol key gets the route label and every
     * non-status key gets the custom-message label. A status key is labelled by its value, and
     * unknown status values are also labelled as custom.
     */
    private static String getDesc(String key, String msg) {
        if (TextUtils.equals(EVENT_OPEN_PROTOCOL, key)) {
            return "路由";
        }
        if (!TextUtils.equals(EVENT_GAME_STATUS, key)) {
            return "自定义消息";
        }
        switch (msg) {
            case GameStatus.EngineStart:
                return "游戏引擎启动" ;
            case GameStatus.GameLoaded:
                return "游戏加载完成";
            case GameStatus.GameStart:
                return "开始游戏";
            case GameStatus.GamePause:
                return "游戏暂停";
            case GameStatus.GameExit:
                return "触发退出游戏";
            case GameStatus.GameCompletedNExit:
                return "游戏通关请求退出";
            case GameStatus.GameCompleted:
                return "游戏通关";
            case GameStatus.GameDestroy:
                return "游戏释放完成";
            default:
                return "自定义消息";
        }
    }

    /**
     * 移除游戏状态监听
     *
     * @param gameStatusHandler gameStatusHandler
     */
    public static void removeGameStatusHandler(GameStatusHandler gameStatusHandler) {
        if (gameStatusHandler == null) {
            return;
        } else {
            gameStatusHandlerList.remove(gameStatusHandler);
        }
    }

    public static String sendMessage(String key, String value) {
        String result = dispatchMessage(key, value);
        // Callers always get a non-null string.
        return result == null ? "" : result;
    }

    public static void setCustomMessageHandler(ICustomMessageManager customMessageManager) {
        customMessageHandler = customMessageManager;
    }

    /**
     * 设置通用协议管理器
     */
    public static void setProtocolHandler(IProtocolHandler protocolHandler) {
        EngineMessageManager.protocolHandler = protocolHandler;
    }

    public static void setCommonActionHandler(String action, ICommonActionHandler actionHandler) {
        CommonActionHelper.setCommonActionHandler(action, actionHandler);
    }

    public static void removeCommonActionHandler(String action) {
        CommonActionHelper.removeCommonActionHandler(action);
    }

    /**
     * Unlike the overload above, this passes a handler to CommonActionHelper without any action
     * name.
     */
    public static void setCommonActionHandler(ICommonActionHandler commonActionHandler) {
        CommonActionHelper.setCommonActionHandler(commonActionHandler);
    }
}
