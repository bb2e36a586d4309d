/*
 * Forwards verification-box show and click events to a single settable listener as an event id, an
 * argument array and a key/value map. When no listener is set, the calls do nothing.
 */
package com.tech.bbs.verify.base.manager;

import com.tech.bbs.verify.base.listener.VerifyShaJiaListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 验证框的额外事件上报：展示与点击交给注册的 VerifyShaJiaListener，未注册时不上报
 */
public class VerifyShaJiaManager {

    private static final VerifyShaJiaManager INSTANCE = new VerifyShaJiaManager();

    private VerifyShaJiaListener listener;

    public static VerifyShaJiaManager get() {
        return INSTANCE;
    }

    public void setListener(VerifyShaJiaListener listener) {
        this.listener = listener;
    }

    public void recordShow(String key) {
        record("验证框展示", key, null);
    }

    public void recordClick(String action, String key) {
        record("验证框点击", key, action);
    }

    private void record(String eventId, String key, String action) {
        if (listener == null) {
            return;
        }
        Map<String, String> kvs = new HashMap<>();
        kvs.put("key", key);
        if (action != null) {
            kvs.put("action", action);
        }
        // recordClick("close", "k1") sends {"k1", "close"} with {key=k1, action=close}, and
        // recordShow("k1") sends {"k1"} with {key=k1}.
        listener.recordEvent(eventId, action == null ? new String[]{key} : new String[]{key, action}, kvs);
    }
}
