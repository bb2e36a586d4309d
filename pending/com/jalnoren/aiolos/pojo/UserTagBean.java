/*
 * Gathers user tags from UserTagStore by key and packs them, with the current session id, into
 * JSON. processMapData copies non-empty stored values into the map, getData builds {"eud":
 * session, "tag": {key: value}} from that map, and clearCache deletes the same keys from the
 * store.
 */
package com.jalnoren.aiolos.pojo;

import android.text.TextUtils;

import com.jalnoren.aiolos.AiolosManager;
import com.jalnoren.aiolos.h.AiolosLog;
import com.jalnoren.aiolos.h.UserTagStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class UserTagBean {
    private Map<String, String> mMap = new HashMap<>();
    private String session;
    /**
     * Only the store entries are removed; mMap itself keeps its entries, so a later getData still
     * returns them.
     */
    public void clearCache(){
        Set<Map.Entry<String, String>> entries = mMap.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())){
                UserTagStore.remove(entry.getKey());
            }
        }
    }

    public JSONObject getData() throws JSONException {
        // Returns null, not an empty object, when nothing was loaded; the cached session is then
        // left unchanged.
        if (mMap.size() == 0) {
            return null;
        }
        // The session id is re-read from AiolosManager on each call and kept for getSession.
        session = AiolosManager.getInstance().getSessionId();
        JSONObject root = new JSONObject();
        root.put("eud", session);

        JSONObject child = new JSONObject();

        Set<Map.Entry<String, String>> entries = mMap.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                child.put(entry.getKey(), entry.getValue());
            }
        }
        root.put("tag", child);
        AiolosLog.log("【新版用户标签】:data:" + root.toString());
        return root;
    }

    public void processMapData(List<String> keyArray) {
        // Empty keys and keys whose stored value is empty are skipped; a key already in the map is
        // overwritten with the newly read value.
        for (String key : keyArray) {
            if (TextUtils.isEmpty(key)) continue;
            String ut = UserTagStore.getString(key, "");
            if (TextUtils.isEmpty(ut)) continue;
            mMap.put(key, ut);
        }
    }

    public Map<String, String> getMap() {
        return mMap;
    }

    public String getSession() {
        return session == null ? "" : session;
    }

    public void setMap(Map<String, String> map) {
        this.mMap = map;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
